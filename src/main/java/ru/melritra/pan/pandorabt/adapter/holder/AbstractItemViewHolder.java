/*
 * Base RecyclerView holder that binds its view fields in the constructor and offers a reusable
 * StringBuilder and a typed bind.
 */
package ru.melritra.pan.pandorabt.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public abstract class AbstractItemViewHolder<T> extends RecyclerView.ViewHolder {

    protected StringBuilder builder = new StringBuilder();

    public AbstractItemViewHolder(View itemView) {
        super(itemView);
        // This runs before subclass field initializers, so a subclass view field given an
        // initializer would overwrite the bound view.
        ButterKnife.bind(this, itemView);
    }

    protected void resetBuilder() {
        builder.setLength(0);
        // Empties the builder and also shrinks its capacity.
        builder.trimToSize();
    }

    public abstract void bind(T model, int position);
}
