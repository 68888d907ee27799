/*
 * Attaches the title, info, switch, security overlay and container views of an
 * OutputIntSwitchSettingViewHolder by resource id, and clears them in unbind. Each lookup throws
 * if its view is absent or has another type. unbind throws if the bindings were already cleared,
 * and it nulls the target reference before the fields.
 */
package ru.melritra.pan.pandorabt.adapter.holder.tableSettings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class OutputIntSwitchSettingViewHolder_ViewBinding implements Unbinder {
    private OutputIntSwitchSettingViewHolder target;

    public OutputIntSwitchSettingViewHolder_ViewBinding(OutputIntSwitchSettingViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", ImageView.class);
        target.switchCompat = Utils.findRequiredViewAsType(source, R.id.switchCompat, "field 'switchCompat'", SwitchCompat.class);
        target.securityLayout = Utils.findRequiredViewAsType(source, R.id.securityLayout, "field 'securityLayout'", RelativeLayout.class);
        target.settingContainer = Utils.findRequiredViewAsType(source, R.id.settingContainer, "field 'settingContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        OutputIntSwitchSettingViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.info = null;
        target.switchCompat = null;
        target.securityLayout = null;
        target.settingContainer = null;
    }
}
