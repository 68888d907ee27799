/*
 * Abstract holder base carrying security and content layout fields, which its Unbinder class
 * fills.
 */
package ru.melritra.pan.pandorabt.adapter.holder;

import android.widget.RelativeLayout;

public abstract class SignalSettingItemViewHolder<T> extends AbstractItemViewHolder<Object> {

    RelativeLayout securityLayout;
    RelativeLayout contentLayout;

    protected SignalSettingItemViewHolder() {super(null);}
}
