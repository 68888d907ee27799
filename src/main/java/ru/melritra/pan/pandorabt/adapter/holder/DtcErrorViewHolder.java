/*
 * Shows a diagnostic error's title and description in two text views.
 */
package ru.melritra.pan.pandorabt.adapter.holder;

import android.view.View;
import android.widget.TextView;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.entity.DtcErrorViewModel;

public class DtcErrorViewHolder extends AbstractItemViewHolder<DtcErrorViewModel> {

    TextView title;
    TextView descr;

    public DtcErrorViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(DtcErrorViewModel model, int position) {
        title.setText(model.getTitle());
        // An empty description is replaced by the unknown-error string read through the row's
        // context.
        if (!model.getDescription().isEmpty())
            descr.setText(model.getDescription());
        else
            descr.setText(itemView.getContext().getString(R.string.error_unknown));
    }
}
