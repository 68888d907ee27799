/*
 * Connects an IntLikeFloatSeekbarSettingViewHolder to its row layout. The constructor looks up
 * each widget by resource id and stores it in the holder's fields. unbind sets those same fields
 * back to null so the holder no longer refers to the views, and it may succeed once per binding.
 */
package ru.melritra.pan.pandorabt.adapter.holder.tableSettings;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class IntLikeFloatSeekbarSettingViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. unbind sets this to null, which is how a second unbind is detected.
     */
    private IntLikeFloatSeekbarSettingViewHolder target;

    public IntLikeFloatSeekbarSettingViewHolder_ViewBinding(IntLikeFloatSeekbarSettingViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if source has no view with the id or the view is not of
        // the given class, so a layout lacking any of these seven ids fails during construction.
        // The quoted string names the field in that error.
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
        IntLikeFloatSeekbarSettingViewHolder target = this.target;
        // A repeated unbind finds target already null and throws instead of doing nothing.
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
