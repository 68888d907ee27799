/*
 * Header row for diagnostic info: the code as title, then the description and the date, each after
 * its label string with one space between.
 */
package ru.melritra.pan.pandorabt.adapter.holder;

import android.view.View;
import android.widget.TextView;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.entity.DtcMainInfoViewModel;
import ru.melritra.pan.pandorabt.helper.DateUtil;

public class DtcMainInfoViewHolder extends AbstractItemViewHolder<DtcMainInfoViewModel> {

    TextView title;
    TextView vinValue;
    TextView time;

    public DtcMainInfoViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(DtcMainInfoViewModel model, int position) {
        title.setText(model.getCode());
        vinValue.setText(itemView.getContext().getString(R.string.dtc_main_view_vin_title).concat(" ").concat(model.getDescription()));
        // The date's milliseconds are formatted by DateUtil with day, full month name, hour and
        // minute.
        time.setText(itemView.getContext().getString(R.string.dtc_main_view_time_title).concat(" ").concat(DateUtil.formatDate(model.getDate().getTime(), "dd MMMM HH:mm")));
    }
}
