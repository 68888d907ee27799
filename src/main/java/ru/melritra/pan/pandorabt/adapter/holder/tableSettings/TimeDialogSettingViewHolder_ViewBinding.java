/*
 * Attaches the title, info, number and value views of a TimeDialogSettingViewHolder by resource
 * id, and each lookup throws if its view is missing or mistyped. unbind nulls the four fields and
 * throws if the bindings were already cleared.
 */
package ru.melritra.pan.pandorabt.adapter.holder.tableSettings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class TimeDialogSettingViewHolder_ViewBinding implements Unbinder {
    private TimeDialogSettingViewHolder target;

    public TimeDialogSettingViewHolder_ViewBinding(TimeDialogSettingViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", ImageView.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
        target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    }

    @Override
    public void unbind() {
        TimeDialogSettingViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.info = null;
        target.number = null;
        target.value = null;
    }
}
