/*
 * Assigns the fragment's recyclerView field the view with id recyclerView in the given root view,
 * failing at construction if that view is missing or not a RecyclerView, and clears the field on
 * unbind.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.timerChannels.channels;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class X1900TimerChannelSettingsFragment_ViewBinding implements Unbinder {
  private X1900TimerChannelSettingsFragment target;

  public X1900TimerChannelSettingsFragment_ViewBinding(X1900TimerChannelSettingsFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    X1900TimerChannelSettingsFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
