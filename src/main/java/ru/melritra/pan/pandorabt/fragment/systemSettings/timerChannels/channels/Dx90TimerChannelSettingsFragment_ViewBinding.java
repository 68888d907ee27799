/*
 * Binds the fragment's recyclerView field to the view with id R.id.recyclerView in the given
 * source view, and clears that field again on unbind.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.timerChannels.channels;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class Dx90TimerChannelSettingsFragment_ViewBinding implements Unbinder {
  private Dx90TimerChannelSettingsFragment target;

  public Dx90TimerChannelSettingsFragment_ViewBinding(Dx90TimerChannelSettingsFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Dx90TimerChannelSettingsFragment target = this.target;
    // Unbind can run only once: target is dropped before the field is cleared, so a second call
    // throws instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
