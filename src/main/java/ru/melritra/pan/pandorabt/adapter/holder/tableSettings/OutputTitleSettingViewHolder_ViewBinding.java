/*
 * Binds the single title TextView of an OutputTitleSettingViewHolder by id, throwing if it is
 * missing. unbind nulls it and throws on a second call.
 */
package ru.melritra.pan.pandorabt.adapter.holder.tableSettings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class OutputTitleSettingViewHolder_ViewBinding implements Unbinder {
    private OutputTitleSettingViewHolder target;

    public OutputTitleSettingViewHolder_ViewBinding(OutputTitleSettingViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        OutputTitleSettingViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
    }
}
