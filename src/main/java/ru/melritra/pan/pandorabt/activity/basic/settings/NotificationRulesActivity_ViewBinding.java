/*
 * Assigns NotificationRulesActivity's toolbar and notifRuleList fields from views found by id in
 * the source view, and nulls them again on unbind. The parent binding handles the fields of the
 * base activity.
 */
package ru.melritra.pan.pandorabt.activity.basic.settings;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.activity.AbstractSupportBluetoothServiceActivity_ViewBinding;

public class NotificationRulesActivity_ViewBinding extends AbstractSupportBluetoothServiceActivity_ViewBinding {

    private NotificationRulesActivity target10;

    public NotificationRulesActivity_ViewBinding(NotificationRulesActivity target, View source) {
        super(target, source);
        this.target10 = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.notifRuleList = Utils.findRequiredViewAsType(source, R.id.notifRuleList, "field 'notifRuleList'", ListView.class);

    }

    @Override
    public void unbind() {
        NotificationRulesActivity target = this.target10;
        // A second unbind finds target10 already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target10 = null;


        target.toolbar = null;
        target.notifRuleList = null;


        super.unbind();
    }
}
