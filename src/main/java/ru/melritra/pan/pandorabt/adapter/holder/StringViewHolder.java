/*
 * Read-only row copying the model's title and value strings into two text views on each bind.
 */
package ru.melritra.pan.pandorabt.adapter.holder;

import android.view.View;
import android.widget.TextView;

import ru.melritra.pan.pandorabt.adapter.entity.StringItemModel;

public class StringViewHolder extends AbstractItemViewHolder<StringItemModel> {

    TextView title;
    TextView value;

    public StringViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(StringItemModel model, int position) {
        title.setText(model.getTitle());
        value.setText(model.getValue());
    }
}
