/*
 * Connects an IntSeekbarProtectSettingViewHolder to its row layout. The constructor finds each
 * widget by resource id, including the setting container and security overlay used for locked
 * items, and stores it in the holder. unbind sets the same nine fields back to null, and it may
 * run once per binding.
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

public class IntSeekbarProtectSettingViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. unbind sets it to null, which marks the binding as cleared.
     */
    private IntSeekbarProtectSettingViewHolder target;

    public IntSeekbarProtectSettingViewHolder_ViewBinding(IntSeekbarProtectSettingViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view has a
        // different class, so the layout must contain all nine ids. The quoted string names the
        // field in the error message.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", ImageView.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
        target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
        target.minValue=  Utils.findRequiredViewAsType(source, R.id.min, "field 'minValue'", TextView.class);
        target.maxValue = Utils.findRequiredViewAsType(source, R.id.max, "field 'maxValue'", TextView.class);
        target.valueBar = Utils.findRequiredViewAsType(source, R.id.valueBar, "field 'valueBar'", SeekBar.class);
        // The two RelativeLayouts are looked up the same way as the other views and must exist
        // even for rows that are never locked.
        target.settingContainer = Utils.findRequiredViewAsType(source, R.id.settingContainer, "field 'settingContainer'", RelativeLayout.class);
        target.securityLayout = Utils.findRequiredViewAsType(source, R.id.securityLayout, "field 'securityLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        IntSeekbarProtectSettingViewHolder target = this.target;
        // A second unbind throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.info = null;
        target.number = null;
        target.value = null;
        target.minValue=  null;
        target.maxValue = null;
        target.valueBar = null;
        target.settingContainer = null;
        target.securityLayout = null;
    }
}
