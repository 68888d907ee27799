/*
 * Connects the fragment to its layout: the constructor looks up the required RecyclerView in the
 * source view and assigns it to the fragment's field, and unbind clears that field and the stored
 * target. The constructor must run before the fragment uses recyclerView, and unbind may be called
 * once.
 */
package ru.melritra.pan.pandorabt.fragment.userSetting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

/**
 * Binds the layout's recyclerView into the fragment and releases it on unbind.
 */
@SuppressWarnings("all")
public class UserWebastoSettingFragment_ViewBinding implements Unbinder {

    private UserWebastoSettingFragment target;

    public UserWebastoSettingFragment_ViewBinding(UserWebastoSettingFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        UserWebastoSettingFragment target = this.target;
        // A second unbind is an error, so a binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view reference lets the detached view hierarchy be collected.
        target.recyclerView = null;
    }
}
