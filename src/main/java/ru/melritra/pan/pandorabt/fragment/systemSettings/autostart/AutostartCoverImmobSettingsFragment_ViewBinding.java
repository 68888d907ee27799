/*
 * Connects the fragment's RecyclerView field to the required view with that id in the given root,
 * and disconnects it again. unbind sets the field back to null and may run only once for each
 * binding instance.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.autostart;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class AutostartCoverImmobSettingsFragment_ViewBinding implements Unbinder {
  private AutostartCoverImmobSettingsFragment fragment;

  @UiThread
  public AutostartCoverImmobSettingsFragment_ViewBinding(AutostartCoverImmobSettingsFragment fragment, View source) {
    this.fragment = fragment;

    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AutostartCoverImmobSettingsFragment fragment = this.fragment;
    // Calling unbind a second time throws, because the stored fragment reference was already
    // cleared.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.recyclerView = null;
  }
}
