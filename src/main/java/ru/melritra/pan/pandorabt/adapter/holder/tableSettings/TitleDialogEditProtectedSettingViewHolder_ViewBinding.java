/*
 * Attaches the title, info, number, security overlay and container views of a
 * TitleDialogEditProtectedSettingViewHolder by resource id. Each lookup throws if its view is
 * missing or has another type, with the field named in the message. unbind nulls all five fields
 * after dropping the target reference. A second call to unbind throws IllegalStateException.
 */
package ru.melritra.pan.pandorabt.adapter.holder.tableSettings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class TitleDialogEditProtectedSettingViewHolder_ViewBinding implements Unbinder {
    private TitleDialogEditProtectedSettingViewHolder target;

    public TitleDialogEditProtectedSettingViewHolder_ViewBinding(TitleDialogEditProtectedSettingViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", ImageView.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
        target.securityLayout = Utils.findRequiredViewAsType(source, R.id.securityLayout, "field 'securityLayout'", RelativeLayout.class);
        target.settingContainer = Utils.findRequiredViewAsType(source, R.id.settingContainer, "field 'settingContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        TitleDialogEditProtectedSettingViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.info = null;
        target.number = null;
        target.securityLayout = null;
        target.settingContainer = null;
    }
}
