/*
 * Binds the one title TextView of a TitleSettingViewHolder by id, throwing if absent. unbind nulls
 * it and throws when called twice.
 */
package ru.melritra.pan.pandorabt.adapter.holder.tableSettings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class TitleSettingViewHolder_ViewBinding implements Unbinder {
    private TitleSettingViewHolder target;

    public TitleSettingViewHolder_ViewBinding(TitleSettingViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        TitleSettingViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
    }
}
