/*
 * A ButterKnife binding: its constructor attaches the fragment's recyclerView to the view with id
 * recyclerView, and unbind clears that field.
 */
package ru.melritra.pan.pandorabt.fragment.userSetting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class UserHandsFreeSettingFragment_ViewBinding implements Unbinder {
  private UserHandsFreeSettingFragment target;

  public UserHandsFreeSettingFragment_ViewBinding(UserHandsFreeSettingFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserHandsFreeSettingFragment target = this.target;
    // unbind works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
