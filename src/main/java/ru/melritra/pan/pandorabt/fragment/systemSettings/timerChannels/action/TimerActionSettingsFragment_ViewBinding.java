/*
 * Butter Knife binding that assigns the fragment's recyclerView from the inflated view, failing if
 * that id is missing or has the wrong type. unbind clears the reference again.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.timerChannels.action;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class TimerActionSettingsFragment_ViewBinding implements Unbinder {
  private TimerActionSettingsFragment target;

  public TimerActionSettingsFragment_ViewBinding(TimerActionSettingsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TimerActionSettingsFragment target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
