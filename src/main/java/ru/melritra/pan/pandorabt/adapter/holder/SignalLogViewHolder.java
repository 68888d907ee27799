/*
 * Log row putting the model's time and data strings into two text views as given.
 */
package ru.melritra.pan.pandorabt.adapter.holder;

import android.view.View;
import android.widget.TextView;

import ru.melritra.pan.pandorabt.adapter.entity.SignalLogViewModel;

public class SignalLogViewHolder extends AbstractItemViewHolder<SignalLogViewModel> {

    TextView time;
    TextView data;

    public SignalLogViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(SignalLogViewModel model, int position) {
        time.setText(model.getTime());
        data.setText(model.getData());
    }
}
