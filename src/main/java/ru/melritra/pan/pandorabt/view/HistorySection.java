/*
 * Supplies one section of a sectioned RecyclerView: a title header and one card for each Telemetry
 * entry appended through addItem or addTelemetry. Each row shows the event time as HH:mm, plus a
 * title, a description and an icon taken from EventUtil for the event data. Title and subtitle use
 * the attention colour unless GPS is invalid and the frame is not a known command. Every row
 * forwards clicks to the listener along with its Telemetry.
 */
package ru.melritra.pan.pandorabt.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.util.ArrayList;
import java.util.List;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.helper.DateUtil;
import ru.melritra.pan.pandorabt.helper.EventUtil;
import ru.melritra.pan.pandorabt.helper.ThemeResUtil;
import ru.melritra.pan.pandorabt.helper.Units;

public class HistorySection extends StatelessSection {

    String title;
    /**
     * Bound by index with no sorting, so the order of appends is the display order.
     */
    List<Telemetry> items;
    Context context;
    private onHistoryListener listener;

    public HistorySection(Context context, String title, onHistoryListener listener){
        super(R.layout.list_view_section_header, R.layout.list_view_history);

        this.context = context;
        this.listener = listener;

        this.title = title;
        this.items = new ArrayList<>();
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HistoryViewHolder itemHolder = (HistoryViewHolder) holder;
        final Telemetry item = items.get(position);

        itemHolder.timeText.setText(DateUtil.formatDate(item.getDate().getTime(), "HH:mm"));

        // The tag is the row's position within this section, not its position in the adapter.
        itemHolder.subtitleText.setTag(position);
        // Index 1 of the event data selects the title, so every Telemetry here needs event data at
        // least two bytes long.
        itemHolder.titleText.setText(EventUtil.getEventTitle(item.getEventData()[1], context));
        itemHolder.subtitleText.setText(EventUtil.getEventDescription(item.getPanicActive(), item.getChargeOn(), item.getEventData(), context));
        // The normal title colour is used only when GPS is invalid and the frame is not a known
        // command. A valid GPS fix, or a known command frame, gives the attention colour instead.
        itemHolder.titleText.setTextColor(
                ((!item.getGpsValid()) && (!Units.isKnownCommandFrame(item.getEventData())))?
                        ThemeResUtil.getThemeColor(R.attr.pandora_title_text_color, context):
                        ThemeResUtil.getThemeColor(R.attr.colorAttention, context)
        );
        // The same test as the title, so both lines of a row always share one colour.
        itemHolder.subtitleText.setTextColor(
                ((!item.getGpsValid()) && (!Units.isKnownCommandFrame(item.getEventData())))?
                        ThemeResUtil.getThemeColor(R.attr.pandora_title_text_color, context):
                        ThemeResUtil.getThemeColor(R.attr.colorAttention, context)
        );
        itemHolder.iconView.setImageResource(EventUtil.getEventIconResId(item.getEventData(), context));
        // Every row gets a fresh listener on each bind, capturing that bind's item, so a recycled
        // card never reports an older entry.
        itemHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemSelected(item);
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View itemView) {
        return new HistoryViewHolder(itemView);
    }

    public void addItem(Telemetry telemetry) {
        this.items.add(telemetry);
    }

    /**
     * Same as addItem: both append to the one list, and neither notifies the adapter.
     */
    public void addTelemetry(Telemetry telemetry) {
        addItem(telemetry);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        ((HeaderViewHolder) holder).titleText.setText(title);
    }

    @Override
    public int getContentItemsTotal() {
        return this.items.size();
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleText;

        public HeaderViewHolder(View view) {
            super(view);
            titleText =  view.findViewById(R.id.text_section_header);
        }
    }

    /**
     * Holds the views of one history card, looked up once so that binding does not search the
     * layout again.
     */
    private static class HistoryViewHolder extends RecyclerView.ViewHolder {

        CardView cardView;
        private TextView timeText;
        private TextView titleText;
        private TextView subtitleText;
        private ImageView iconView;

        HistoryViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardview_history);
            timeText = itemView.findViewById(R.id.time);
            titleText = itemView.findViewById(R.id.title);
            subtitleText = itemView.findViewById(R.id.subTitle);
            iconView = itemView.findViewById(R.id.historyIcon);
        }
    }

    /**
     * Receives the Telemetry of whichever card was tapped; it is called for every row.
     */
    public interface onHistoryListener {
        void onItemSelected(Telemetry telemetry);
    }
}
