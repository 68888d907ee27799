/*
 * RecyclerView section that shows a header title and one card per relay collected through
 * addRelay. The sectioned adapter asks for the item count, builds holders from the header and
 * relay layouts, and binds each card by its position in the relays list. Binding switches a card
 * between a disconnected look, with no RSSI or voltage rows and no click, and a connected look
 * that shows signal and voltage and passes card clicks to the listener.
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
import ru.melritra.pan.pandorabt.entity.Relay;
import ru.melritra.pan.pandorabt.helper.HelpMethods;
import ru.melritra.pan.pandorabt.helper.TelemetryUtil;
import ru.melritra.pan.pandorabt.helper.ThemeResUtil;
import ru.melritra.pan.pandorabt.helper.converter.Converter;

/**
 * Секция реле.
 */

public class RelaySection extends StatelessSection {

    private OnRelayListener listener;
    /**
     * Filled only by addRelay; the list order sets each card's position and the numbered default
     * name.
     */
    List<Relay> relays;
    String title;
    private NumberFormat numberFormat;

    Context context;

    public interface OnRelayListener {
        void onRelayClick(Relay relay);
    }

    public RelaySection(Context context, String title, OnRelayListener listener) {
        super(R.layout.list_view_section_header, R.layout.list_view_relay);
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.relays = new ArrayList<>();

        // The pattern #0.00 prints at least one integer digit and exactly two decimals, so 3.1
        // shows as 3.10; the decimal separator follows the default locale.
        numberFormat = new DecimalFormat("#0.00"); // вывод значений столько-то знаков после запятой
    }
    
    // заполнение карточки реле
    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        RelayViewHolder itemHolder = (RelayViewHolder) holder;

        // The position counts within this section, so it indexes relays directly.
        final Relay relay = relays.get(position);

        // The address string is the key for the stored name; the default passed with it is the
        // relay text plus the 1-based position, so the card at position 2 falls back to the text
        // followed by 3.
        itemHolder.nameText.setText(
                Application.getInstance().getNameManager().getName(Converter.addressToString(relay.getAddress()),
                        context.getString(R.string.text_relay) + " " + (position + 1)));
        itemHolder.addressText.setText(Converter.addressToString(relay.getAddress()));

        // Connection state is reduced to 1 or 0 so it fits the byte argument of the state text
        // helper.
        byte statusConnect = (byte) (relay.getStatus().isConnected() ? 1 : 0);
        itemHolder.stateText.setText(TelemetryUtil.getConnectionStateText(statusConnect, context));

        if (statusConnect == 0) {
            itemHolder.mainImage.setImageResource(ThemeResUtil.getResourceId(R.attr.ic_info_relay_unknown, Application.getInstance().getContext()));
            itemHolder.stateText.setTextColor(ThemeResUtil.getColor(R.attr.colorAttention, Application.getInstance().getContext()));
            // Recycled holders may still carry the listener from an earlier connected relay, so it
            // is cleared to keep a disconnected card from reacting to clicks.
            itemHolder.cardView.setOnClickListener(null);

            // Both rows are hidden so that stale values from an earlier relay bound to this holder
            // are not shown.
            itemHolder.rssiLayout.setVisibility(View.GONE);
            itemHolder.voltageLayout.setVisibility(View.GONE);

        } else {
            itemHolder.mainImage.setImageResource(ThemeResUtil.getResourceId(R.attr.ic_info_relay, Application.getInstance().getContext()));
            // Restores the layout's original colors saved in the holder, undoing the attention
            // color a recycled disconnected card may still have.
            itemHolder.stateText.setTextColor(itemHolder.stateTextColors);

            itemHolder.rssiLayout.setVisibility(View.VISIBLE);
            itemHolder.voltageLayout.setVisibility(View.VISIBLE);

            // RSSI
            int res = HelpMethods.getRssiLevel(relay.getStatusByte());
            // The same status byte feeds the level lookup and is also printed raw as the dB
            // figure.
            itemHolder.rssiImage.setImageResource(TelemetryUtil.getRssiLevelImage(res, context));
            itemHolder.rssiText.setText(String.valueOf(relay.getStatusByte()) + " db");

            // Напряжение
            itemHolder.voltageImage.setImageResource(TelemetryUtil.getVoltageImage(relay.getTimeout(), context));
            // The timeout value is divided by 1000 and formatted as volts, so 12500 reads 12.50 V.
            itemHolder.voltageText.setText(numberFormat.format((double) relay.getTimeout() / 1000) + " V");

            // A new listener is made on each bind and captures this relay, so a click reports the
            // relay shown now, not the one first bound to the holder.
            itemHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRelayClick(relay);
                }
            });
        }
    }

    // холдер заголовка секции
    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    // холдер карточки реле
    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new RelayViewHolder(view);
    }

    /**
     * Appends at the end and notifies nothing; the list only changes on screen after the caller
     * refreshes the adapter.
     */
    public void addRelay(Relay relay) {
        this.relays.add(relay);
    }

    // заполнение заголовка секции
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        RelaySection.HeaderViewHolder headerHolder = (RelaySection.HeaderViewHolder) holder;
        headerHolder.titleText.setText(title);
    }


    // количество элементов секции
    @Override
    public int getContentItemsTotal() {
        return relays.size();
    }



    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleText;

        public HeaderViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.text_section_header);
        }
    }

    /**
     * Each card view is looked up once per holder, so binding only sets values.
     */
    private static class RelayViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        private RelativeLayout mainLayout;
        private ImageView mainImage;
        private TextView nameText;
        private TextView stateText;
        private final ColorStateList stateTextColors;
        private TextView addressText;
        private RelativeLayout rssiLayout;
        private TextView rssiText;
        private ImageView rssiImage;
        private RelativeLayout voltageLayout;
        private TextView voltageText;
        private ImageView voltageImage;

        RelayViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.cardview_relay);
            mainLayout = (RelativeLayout) itemView.findViewById(R.id.main_layout);
            mainImage = (ImageView) itemView.findViewById(R.id.mainImage);
            nameText = (TextView) itemView.findViewById(R.id.name);
            stateText = (TextView) itemView.findViewById(R.id.state);
            // Read before any bind changes the color, so this keeps the layout's own colors for
            // the connected state.
            stateTextColors = stateText.getTextColors();
            addressText = (TextView) itemView.findViewById(R.id.address);
            rssiLayout = (RelativeLayout) itemView.findViewById(R.id.layout_rssi);
            rssiText = (TextView) itemView.findViewById(R.id.rssi_text);
            rssiImage = (ImageView) itemView.findViewById(R.id.rssi_image);
            voltageLayout = (RelativeLayout) itemView.findViewById(R.id.layout_voltage);
            voltageText = (TextView) itemView.findViewById(R.id.voltage_text);
            voltageImage = (ImageView) itemView.findViewById(R.id.voltage_image);
        }
    }

}
