/*
 * Wires the views of an IntSeekbarWithExtremeValuesProtectSettingViewHolder to its row layout and
 * later releases them. The constructor finds each view by resource id under source and casts it to
 * its widget type. Butter Knife's findRequiredViewAsType throws if a view is missing or has the
 * wrong type, and the quoted field name appears in that error. unbind nulls the same nine fields
 * and can succeed only once per binding.
 */
package ru.melritra.pan.pandorabt.adapter.holder.tableSettings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class IntSeekbarWithExtremeValuesProtectSettingViewHolder_ViewBinding implements Unbinder {
    private IntSeekbarWithExtremeValuesProtectSettingViewHolder target;

    public IntSeekbarWithExtremeValuesProtectSettingViewHolder_ViewBinding(IntSeekbarWithExtremeValuesProtectSettingViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", ImageView.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
        target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
        // The ids min and max differ from the field names minValue and maxValue, so the
        // description strings name the fields to keep lookup errors readable.
        target.minValue = Utils.findRequiredViewAsType(source, R.id.min, "field 'minValue'", TextView.class);
        target.maxValue = Utils.findRequiredViewAsType(source, R.id.max, "field 'maxValue'", TextView.class);
        target.valueBar = Utils.findRequiredViewAsType(source, R.id.valueBar, "field 'valueBar'", SeekBar.class);
        target.settingContainer = Utils.findRequiredViewAsType(source, R.id.settingContainer, "field 'settingContainer'", RelativeLayout.class);
        target.securityLayout = Utils.findRequiredViewAsType(source, R.id.securityLayout, "field 'securityLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        IntSeekbarWithExtremeValuesProtectSettingViewHolder target = this.target;
        // Calling unbind a second time throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its own reference before clearing the holder's fields.
        this.target = null;

        target.title = null;
        target.info = null;
        target.number = null;
        target.value = null;
        target.minValue = null;
        target.maxValue = null;
        target.valueBar = null;
        target.settingContainer = null;
        target.securityLayout = null;
    }
}
