/*
 * Binds DefaultActivity's toolbar field from the layout and clears it again on unbind. A layout
 * without a toolbar view leaves the field null, which setToolbarTitle and setHomeButtonEnabled
 * check for. A second unbind throws IllegalStateException.
 */
package ru.melritra.pan.pandorabt.activity.base;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class DefaultActivity_ViewBinding implements Unbinder {
	private DefaultActivity target;

	public DefaultActivity_ViewBinding(DefaultActivity target, View source) {
		this.target = target;

		target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
	}

	@Override
	public void unbind() {
		DefaultActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
	}
}
