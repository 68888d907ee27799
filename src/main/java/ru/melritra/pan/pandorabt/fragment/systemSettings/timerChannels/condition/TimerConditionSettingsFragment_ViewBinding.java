/*
 * Butter Knife binding that finds the recycler view in the inflated layout, assigns it to the
 * fragment's field, and clears that field again on unbind.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.timerChannels.condition;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class TimerConditionSettingsFragment_ViewBinding implements Unbinder {
  private TimerConditionSettingsFragment fragment;

  public TimerConditionSettingsFragment_ViewBinding(TimerConditionSettingsFragment fragment,
      View source) {
    this.fragment = fragment;

    // Throws if the layout has no view with this id or if it is not a RecyclerView.
    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TimerConditionSettingsFragment fragment = this.fragment;
    // A second unbind throws because the fragment reference was already set to null.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.recyclerView = null;
  }
}
