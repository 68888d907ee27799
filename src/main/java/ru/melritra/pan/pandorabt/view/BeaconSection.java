/*
 * One section of a sectioned RecyclerView that shows a title header and a card per Beacon. Beacons
 * are appended with addBeacon and bound by position. Each card shows a display name, the address
 * text and a state derived from two status flags; for a non-zero state it also shows signal and
 * voltage readings. Tapping a card with a non-zero state passes that beacon to OnBeaconListener.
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
import ru.melritra.pan.pandorabt.entity.Beacon;
import ru.melritra.pan.pandorabt.helper.HelpMethods;
import ru.melritra.pan.pandorabt.helper.TelemetryUtil;
import ru.melritra.pan.pandorabt.helper.ThemeResUtil;
import ru.melritra.pan.pandorabt.helper.converter.Converter;

public class BeaconSection extends StatelessSection {

    Context context;
    String sectionTitle;
    List<Beacon> beacons;

    private OnBeaconListener listener;

    /**
     * Two decimals with at least one integer digit, e.g. 3.7 becomes "3.70" and 0.5 becomes
     * "0.50".
     */
    private NumberFormat numberFormat;


    public BeaconSection(Context context, String sectionTitle, OnBeaconListener listener) {
        super(R.layout.list_view_section_header, R.layout.list_view_beacon);
        this.context = context;
        this.listener = listener;
        this.sectionTitle = sectionTitle;
        beacons = new ArrayList<>();
        numberFormat = new DecimalFormat("#0.00");
    }

    @Override
    public int getContentItemsTotal() {
        return beacons.size();
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new BeaconViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        headerHolder.headerText.setText(sectionTitle);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final BeaconViewHolder itemHolder = (BeaconViewHolder) holder;

        final Beacon beacon = beacons.get(position);

        // getName receives the address string and a default built from the beacon label and
        // position + 1, so the first card's default ends in " 1".
        itemHolder.nameView.setText(Application.getInstance().getNameManager()
                .getName(Converter.addressToString(beacon.getAddress()), context.getString(R.string.text_beacon) + " " + (position + 1)));
        itemHolder.addressView.setText(Converter.addressToString(beacon.getAddress()));

        // two status flags packed into a state value: high flag * 2 + low flag
        byte status = (byte) ((beacon.getStatus().hasHighStateBit() ? 1 : 0) * 2 + (beacon.getStatus().hasLowStateBit() ? 1: 0));

        // The packed status ranges from 0 to 3; for example the high flag alone gives 2 and both
        // flags give 3.
        itemHolder.stateView.setText(TelemetryUtil.getBeaconStateText(status, context));

        // Status 0 is the unknown state: readings are hidden and the click listener is cleared.
        // Clearing matters because view holders are reused, so a holder that earlier showed a
        // known beacon would otherwise keep its old listener.
        if(status == 0) {
            itemHolder.mainImage.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.ic_info_beacon_unknown, Application.getInstance().getContext()));
            itemHolder.stateView.setTextColor(ThemeResUtil.getThemeColor(R.attr.colorAttention, Application.getInstance().getContext()));
            itemHolder.rssiLayout.setVisibility(View.GONE);
            itemHolder.voltageLayout.setVisibility(View.GONE);
            itemHolder.cardView.setOnClickListener(null);
            return;
        } else {
            itemHolder.mainImage.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.ic_info_beacon, Application.getInstance().getContext()));
            // Restores the colors saved when the holder was created, undoing the attention color a
            // reused holder may carry from an unknown beacon.
            itemHolder.stateView.setTextColor(itemHolder.stateViewColors);
            itemHolder.rssiLayout.setVisibility(View.VISIBLE);
            itemHolder.voltageLayout.setVisibility(View.VISIBLE);

            // The status byte drives both the signal icon level and the number printed with a "
            // db" suffix.
            int rssi = HelpMethods.getRssiLevel(beacon.getStatusByte());
            itemHolder.rssiImage.setImageResource(TelemetryUtil.getRssiMipmapRes(rssi, context));
            itemHolder.rssiText.setText(String.valueOf(beacon.getStatusByte()) + " db");

            itemHolder.voltageImage.setImageResource(TelemetryUtil.getBatteryIconRes(beacon.getTimeout(), context));
            // getTimeout is divided by 1000 and shown in volts, e.g. 3700 gives "3.70 V"; the same
            // raw value picks the battery icon.
            itemHolder.voltageText.setText(numberFormat.format(beacon.getTimeout() / 1000.0) + " V");
        }

        // Reached only for a non-zero status; the listener gets the beacon captured for this bind.
        itemHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBeaconSelected(beacon);
            }
        });
    }


    /**
     * Only appends to the backing list; nothing here tells the adapter to redraw.
     */
    public void addBeacon(Beacon beacon) {
        this.beacons.add(beacon);
    }


    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView headerText;

        public HeaderViewHolder(View view) {
            super(view);
            headerText = (TextView) view.findViewById(R.id.text_section_header);
        }
    }

    /**
     * Looks up every child view once per inflated card so binding only sets values.
     */
    private static class BeaconViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        private RelativeLayout mainLayout;
        private ImageView mainImage;
        private TextView nameView;
        private TextView stateView;
        /**
         * Captured once from the layout's original text colors so binding can restore them after
         * the attention color was applied.
         */
        private final ColorStateList stateViewColors;
        private TextView addressView;

        private RelativeLayout rssiLayout;
        private ImageView rssiImage;
        private TextView rssiText;

        private RelativeLayout voltageLayout;
        private ImageView voltageImage;
        private TextView voltageText;

        BeaconViewHolder(View view) {
            super(view);
            cardView = (CardView) view.findViewById(R.id.cardview_beacon);
            mainLayout = (RelativeLayout) view.findViewById(R.id.main_layout);
            mainImage = (ImageView) view.findViewById(R.id.mainImage);
            nameView = (TextView) view.findViewById(R.id.name);
            stateView = (TextView) view.findViewById(R.id.state);
            stateViewColors = stateView.getTextColors();
            addressView = (TextView) view.findViewById(R.id.address);

            rssiLayout = (RelativeLayout) view.findViewById(R.id.layout_rssi);
            rssiText = (TextView) view.findViewById(R.id.rssi_text);
            rssiImage = (ImageView) view.findViewById(R.id.rssi_image);

            voltageLayout = (RelativeLayout) view.findViewById(R.id.layout_voltage);
            voltageText = (TextView) view.findViewById(R.id.voltage_text);
            voltageImage = (ImageView) view.findViewById(R.id.voltage_image);
        }

    }

    public interface OnBeaconListener {
        void onBeaconSelected(Beacon beacon);
    }
}
