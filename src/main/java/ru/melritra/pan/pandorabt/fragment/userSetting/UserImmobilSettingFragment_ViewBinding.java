/*
 * A ButterKnife binding: its constructor looks up the view with id recyclerView and assigns it to
 * the fragment, and unbind clears that field. Calling unbind a second time throws.
 */
package ru.melritra.pan.pandorabt.fragment.userSetting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class UserImmobilSettingFragment_ViewBinding implements Unbinder {
  private UserImmobilSettingFragment target;

  public UserImmobilSettingFragment_ViewBinding(UserImmobilSettingFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserImmobilSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
