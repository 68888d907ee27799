/*
 * Connects SaveSystemFileFragment to its layout. It looks up each view by id and stores it in the
 * matching fragment field, with the save view also becoming saveButton. The save view's click is
 * routed to onButtonSave. unbind reverses this and may be called only once per binding.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hkm.ui.processbutton.iml.ActionProcessButton;
import com.rengwuxian.materialedittext.MaterialEditText;

import ru.melritra.pan.pandorabt.R;

public class SaveSystemFileFragment_ViewBinding implements Unbinder {
  private SaveSystemFileFragment target;

  private View saveView;

  public SaveSystemFileFragment_ViewBinding(final SaveSystemFileFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the layout lacks the id or
    // the view has another type.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", CoordinatorLayout.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", MaterialEditText.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", MaterialEditText.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", MaterialEditText.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", MaterialEditText.class);
    target.installer = Utils.findRequiredViewAsType(source, R.id.installer, "field 'installer'", MaterialEditText.class);
    target.owner = Utils.findRequiredViewAsType(source, R.id.owner, "field 'owner'", MaterialEditText.class);
    target.installDate = Utils.findRequiredViewAsType(source, R.id.installDate, "field 'installDate'", MaterialEditText.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", MaterialEditText.class);
    target.fileName = Utils.findRequiredViewAsType(source, R.id.fileName, "field 'fileName'", MaterialEditText.class);
    View view;
    // The save view is looked up once and used both as the saveButton field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.save, "field 'saveButton' and method 'onButtonSave'");
    target.saveButton = Utils.castView(view, R.id.save, "field 'saveButton'", ActionProcessButton.class);
    saveView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // does not start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonSave();
      }
    });
  }

  @Override
  public void unbind() {
    SaveSystemFileFragment target = this.target;
    // target is nulled below, so a second unbind on the same binding fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
    target.code = null;
    target.year = null;
    target.type = null;
    target.number = null;
    target.installer = null;
    target.owner = null;
    target.installDate = null;
    target.comment = null;
    target.fileName = null;
    target.saveButton = null;

    // Removing the listener stops the save view from keeping a reference to the fragment through
    // the click callback.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
