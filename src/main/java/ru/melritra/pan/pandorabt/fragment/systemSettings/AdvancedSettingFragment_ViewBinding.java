/*
 * Binds the advanced settings RecyclerView by id into the fragment's field and clears it again on
 * unbind, which throws if called a second time.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class AdvancedSettingFragment_ViewBinding implements Unbinder {
  private AdvancedSettingFragment target;

  public AdvancedSettingFragment_ViewBinding(AdvancedSettingFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout has no recyclerView view of that type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AdvancedSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
