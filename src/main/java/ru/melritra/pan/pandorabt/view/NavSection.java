/*
 * Supplies one section of a sectioned RecyclerView: a title header and one card for each
 * navigation entry appended through addNav. Each bind reduces the entry's status to connected or
 * not. A disconnected card shows the unknown icon and attention-coloured state text, hides RSSI
 * and loses its click listener. A connected card shows RSSI and reports clicks to the listener.
 * The two branches reset each other's changes, so recycled holders never keep stale state.
 */
package ru.melritra.pan.pandorabt.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.entity.Nav;
import ru.melritra.pan.pandorabt.helper.HelpMethods;
import ru.melritra.pan.pandorabt.helper.TelemetryUtil;
import ru.melritra.pan.pandorabt.helper.ThemeResUtil;
import ru.melritra.pan.pandorabt.helper.converter.Converter;

public class NavSection extends StatelessSection {

    String title;
    /**
     * Bound by index, so the order of addNav calls is the display order.
     */
    List<Nav> navs;
    Context context;
    private OnNavListener listener;
    private NumberFormat numberFormat;

    public NavSection(Context context, String title, OnNavListener listener){
        // StatelessSection receives the header and nav item layout ids, inflates them, and passes
        // the views to the two holder factories below.
        super(R.layout.list_view_section_header, R.layout.list_view_nav);

        this.context = context;
        this.listener = listener;
        this.title = title;
        this.navs = new ArrayList<>();
        numberFormat = new DecimalFormat("#0.00");
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        final NavViewHolder viewHolder = (NavViewHolder) holder;

        final Nav nav = navs.get(position);

        // The default text is the label alone, with no position number, so every entry without a
        // stored name gets the same default.
        viewHolder.nameText.setText(Application.getInstance().getNameManager().getName(Converter.formatAddress(nav.getAddress()),
                context.getString(R.string.text_nav)));
        viewHolder.addressText.setText(Converter.formatAddress(nav.getAddress()));

        // The state is 0 or 1. Only the connected flag is read; registration plays no part here.
        byte state = 0;

        if(nav.getStatus().isConnected()){
            state += 1;
        }

        viewHolder.stateText.setText(TelemetryUtil.getStateText(state, context));

        if(state == 0){
            viewHolder.mainImage.setImageResource(ThemeResUtil.getThemeDrawableResId(R.attr.ic_info_gps_unknown, Application.getInstance().getContext()));

            // The attention colour is applied only when disconnected; the other branch puts back
            // the layout's colours.
            viewHolder.stateText.setTextColor(ThemeResUtil.getThemeColor(R.attr.colorAttention, Application.getInstance().getContext()));

            // Hidden here and shown again in the other branch, so a recycled card never shows the
            // previous entry's signal.
            viewHolder.rssiLayout.setVisibility(View.GONE);

            viewHolder.cardView.setOnClickListener(null);
        } else {
            viewHolder.mainImage.setImageResource(ThemeResUtil.getThemeDrawableResId(R.attr.ic_info_gps, Application.getInstance().getContext()));
            viewHolder.stateText.setTextColor(viewHolder.stateTextColors);

            viewHolder.rssiLayout.setVisibility(View.VISIBLE);

            // The raw RSSI picks the icon through its level, while the text shows the raw value,
            // e.g. -60 gives "-60 db".
            int rssi_level = HelpMethods.rssiToLevel(nav.getRssi());
            viewHolder.rssiImage.setImageResource(TelemetryUtil.getRssiImageResId(rssi_level, context));
            viewHolder.rssiText.setText(nav.getRssi() + " db");

            // Clicks are wired only for connected entries; disconnected entries clear the listener.
            viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The nav captured at bind time is passed on, so a click reports the entry
                    // last bound to this card.
                    listener.onNavSelected(nav);
                }
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
            return new HeaderViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new NavViewHolder(view);
    }

    /**
     * Only appends. Nothing here notifies the adapter, so the caller has to do that for the new
     * row to appear.
     */
    public void addNav(Nav nav) {
        this.navs.add(nav);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        ((HeaderViewHolder) holder).titleText.setText(title);
    }

    /**
     * Return number of items on this section
     *
     * @return number of items on this section
     */
    @Override
    public int getContentItemsTotal() {
        // The count of appended entries, so the section's row count grows with each addNav call.
        return this.navs.size();
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleText;

        public HeaderViewHolder(View view) {
            super(view);

            titleText =  view.findViewById(R.id.text_section_header);
        }
    }

    private static class NavViewHolder extends RecyclerView.ViewHolder {

        CardView cardView;
        private RelativeLayout mainLayout;
        private ImageView mainImage;
        private TextView nameText;
        private TextView stateText;
        /**
         * Read in the constructor before any bind tints the text, so the connected branch can
         * restore the original colours.
         */
        private final ColorStateList stateTextColors;
        private TextView addressText;
        private RelativeLayout rssiLayout;
        private TextView rssiText;
        private ImageView rssiImage;

        NavViewHolder(View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.cardview_nav);
            mainLayout = itemView.findViewById(R.id.main_layout);
            mainImage = itemView.findViewById(R.id.mainImage);
            nameText = itemView.findViewById(R.id.name);
            stateText = itemView.findViewById(R.id.state);
            stateTextColors = stateText.getTextColors();
            addressText = itemView.findViewById(R.id.address);

            rssiLayout = itemView.findViewById(R.id.layout_rssi);
            rssiText = itemView.findViewById(R.id.rssi_text);
            rssiImage = itemView.findViewById(R.id.rssi_image);
        }
    }

    /**
     * Called only for entries that were connected at their last bind, because disconnected cards
     * have no click listener.
     */
    public interface OnNavListener {
        void onNavSelected(Nav nav);
    }
}
