/*
 * Binds the fragment's recyclerView from the inflated view and nulls it again on unbind, so the
 * field is set only between these two calls.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.timerChannels.channels;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class X31xxTimerChannelSettingsFragment_ViewBinding implements Unbinder {
  private X31xxTimerChannelSettingsFragment target;

  @UiThread
  public X31xxTimerChannelSettingsFragment_ViewBinding(X31xxTimerChannelSettingsFragment target,
      View source) {
    this.target = target;

    // Fails at once if the view lacks this id or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    X31xxTimerChannelSettingsFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
