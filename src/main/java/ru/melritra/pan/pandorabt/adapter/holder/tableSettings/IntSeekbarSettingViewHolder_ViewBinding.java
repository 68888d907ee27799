/*
 * Connects an IntSeekbarSettingViewHolder to its row layout by finding each of its seven widgets
 * by resource id. unbind sets those fields back to null so the holder stops referring to the
 * views, and a second unbind throws.
 */
package ru.melritra.pan.pandorabt.adapter.holder.tableSettings;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class IntSeekbarSettingViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. It is set to null on unbind, which detects a repeated unbind.
     */
    private IntSeekbarSettingViewHolder target;

    public IntSeekbarSettingViewHolder_ViewBinding(IntSeekbarSettingViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not the
        // given class, so each of these ids must exist in the row layout.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", ImageView.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
        target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
        target.minValue=  Utils.findRequiredViewAsType(source, R.id.min, "field 'minValue'", TextView.class);
        target.maxValue = Utils.findRequiredViewAsType(source, R.id.max, "field 'maxValue'", TextView.class);
        target.valueBar = Utils.findRequiredViewAsType(source, R.id.valueBar, "field 'valueBar'", SeekBar.class);
    }

    @Override
    public void unbind() {
        IntSeekbarSettingViewHolder target = this.target;
        // target being null means unbind already ran, so this throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.info = null;
        target.number = null;
        target.value = null;
        target.minValue=  null;
        target.maxValue = null;
        target.valueBar = null;
    }
}
