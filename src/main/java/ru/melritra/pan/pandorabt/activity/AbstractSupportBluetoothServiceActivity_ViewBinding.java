package ru.melritra.pan.pandorabt.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

/**
 * Binds the toolbar view into the activity and clears it on unbind.
 */
public class AbstractSupportBluetoothServiceActivity_ViewBinding implements Unbinder {
  private AbstractSupportBluetoothServiceActivity target;

  public AbstractSupportBluetoothServiceActivity_ViewBinding(
      AbstractSupportBluetoothServiceActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    AbstractSupportBluetoothServiceActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
