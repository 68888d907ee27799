/*
 * Connects the fragment's recyclerView field to the view with id R.id.recyclerView in the inflated
 * layout, and clears it again on unbind.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.timerChannels;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class ChannelBlockSettingFragment_ViewBinding implements Unbinder {
  private ChannelBlockSettingFragment target;

  public ChannelBlockSettingFragment_ViewBinding(ChannelBlockSettingFragment target, View source) {
    this.target = target;

    // Binding fails at once if the layout lacks that view or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChannelBlockSettingFragment target = this.target;
    // A second unbind throws, since the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
