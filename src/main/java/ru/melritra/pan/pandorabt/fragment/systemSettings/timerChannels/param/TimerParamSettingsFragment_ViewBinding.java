/*
 * Connects the RecyclerView with id recyclerView in the inflated layout to
 * TimerParamSettingsFragment.recyclerView, and clears that field again on unbind.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.timerChannels.param;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class TimerParamSettingsFragment_ViewBinding implements Unbinder {
  private TimerParamSettingsFragment target;

  public TimerParamSettingsFragment_ViewBinding(TimerParamSettingsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TimerParamSettingsFragment target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
