/*
 * Binds the fragment's recyclerView field to the view with id recyclerView in the inflated layout,
 * and clears it again on unbind. The constructor fails through ButterKnife's
 * findRequiredViewAsType if that view is missing or of the wrong type. unbind may be called only
 * once, because a second call throws.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.gsm;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class GsmPhoneNumberSettingsFragment_ViewBinding implements Unbinder {
  private GsmPhoneNumberSettingsFragment target;

  @UiThread
  public GsmPhoneNumberSettingsFragment_ViewBinding(GsmPhoneNumberSettingsFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GsmPhoneNumberSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
