/*
 * Linear layout manager that allows vertical scrolling only while scrollEnabled is true. That
 * field starts false and this class never sets it, so vertical scrolling is off.
 */
package ru.melritra.pan.pandorabt.adapter.component;

import androidx.recyclerview.widget.LinearLayoutManager;

public class NotScrollLinearLayoutManager extends LinearLayoutManager {

    private boolean scrollEnabled;

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    protected NotScrollLinearLayoutManager() {
        super(null);
    }
}
