/*
 * Looks up the clone screen's required views in the given root and stores them in
 * CloneSettingActivity's fields after the superclass binds its own; unbind clears them again.
 */
package ru.melritra.pan.pandorabt.activity.basic.clone;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.daasuu.ahp.AnimateHorizontalProgressBar;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.activity.AbstractSupportBluetoothServiceActivity_ViewBinding;
import ru.melritra.pan.pandorabt.view.Pulse;

public class CloneSettingActivity_ViewBinding extends AbstractSupportBluetoothServiceActivity_ViewBinding {
    private CloneSettingActivity target;

    /**
     * findRequiredViewAsType throws, naming the field, if an id is missing or has another type, so
     * every view field is non-null once this constructor returns.
     */
    public CloneSettingActivity_ViewBinding(CloneSettingActivity target, View source) {
        super(target, source);
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
        target.updateLayout = Utils.findRequiredViewAsType(source, R.id.updateLayout, "field 'updateLayout'", RelativeLayout.class);
        target.connectionStateTextView = Utils.findRequiredViewAsType(source, R.id.connectionStateTextView, "field 'connectionStateTextView'", TextView.class);
        target.pulseBt = Utils.findRequiredViewAsType(source, R.id.pulseBt, "field 'pulseBt'", Pulse.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", LinearLayout.class);
        target.progressText = Utils.findRequiredViewAsType(source, R.id.progressText, "field 'progressText'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", AnimateHorizontalProgressBar.class);
    }

    @Override
    public void unbind() {
        // A second unbind finds target null and throws, so bindings can be cleared only once.
        CloneSettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target reference is cleared before the views, so the binding no longer holds the
            // activity; the superclass then clears its own bindings last.
            this.target = null;
            target.toolbar = null;
            target.contentLayout = null;
            target.updateLayout = null;
            target.connectionStateTextView = null;
            target.pulseBt = null;
            target.progressLayout = null;
            target.progressText = null;
            target.progressBar = null;
            super.unbind();
        }
    }
}
