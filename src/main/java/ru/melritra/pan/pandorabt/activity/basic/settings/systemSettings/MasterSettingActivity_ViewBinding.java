/*
 * Assigns MasterSettingActivity's eight view fields from views found by id in the source view, and
 * sets them back to null on unbind. Each lookup is required: a missing view, or one of the wrong
 * type, fails at bind time with the quoted field name in the message. The parent binding handles
 * the views of the base activity.
 */
package ru.melritra.pan.pandorabt.activity.basic.settings.systemSettings;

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

public class MasterSettingActivity_ViewBinding extends AbstractSupportBluetoothServiceActivity_ViewBinding {

    /**
     * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
     */
    private MasterSettingActivity target11;

    public MasterSettingActivity_ViewBinding(MasterSettingActivity target, View source) {
        super(target, source);
        this.target11 = target;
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
        MasterSettingActivity target = this.target11;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target11 = null;



        target.toolbar = null;
        target.contentLayout = null;
        target.updateLayout = null;
        target.connectionStateTextView = null;
        target.pulseBt = null;
        target.progressLayout = null;
        target.progressText = null;
        target.progressBar = null;



        // The parent's unbind runs last, after this class's own fields have been cleared.
        super.unbind();
    }
}
