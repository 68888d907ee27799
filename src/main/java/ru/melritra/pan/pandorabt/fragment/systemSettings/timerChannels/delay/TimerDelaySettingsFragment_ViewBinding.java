/*
 * ButterKnife binding for the delay fragment. On construction it finds the RecyclerView with id
 * recyclerView in the root view and assigns it to the fragment's field. On unbind it clears that
 * field.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.timerChannels.delay;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class TimerDelaySettingsFragment_ViewBinding implements Unbinder {
  private TimerDelaySettingsFragment target;

  public TimerDelaySettingsFragment_ViewBinding(TimerDelaySettingsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TimerDelaySettingsFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
