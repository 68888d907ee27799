/*
 * RecyclerView section that shows a header title and one card per RHM telemetry entry collected
 * through addTelemetry. The sectioned adapter asks for the item count, builds holders from the
 * header and RHM layouts, and binds each card by its position in the telemetries list. Binding
 * switches a card between a disconnected look, with no RSSI or temperature rows and no click, and
 * a connected look that shows signal and temperature and passes card clicks to the listener.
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
import ru.melritra.pan.pandorabt.entity.RhmTelemetry;
import ru.melritra.pan.pandorabt.helper.HelpMethods;
import ru.melritra.pan.pandorabt.helper.TelemetryUtil;
import ru.melritra.pan.pandorabt.helper.ThemeResUtil;
import ru.melritra.pan.pandorabt.helper.converter.Converter;

/**
 * Секция RHM.
 */

public class RhmSection extends StatelessSection {

    /**
     * Filled only by addTelemetry; the list order sets the card positions.
     */
    private List<RhmTelemetry> telemetries;
    private NumberFormat numberFormat;

    public interface OnRhmListener {
        void onRhmClick(RhmTelemetry rhmTelemetry);
    }

    String title;
    Context context;

    private OnRhmListener listener;

    public RhmSection(Context context, String title, OnRhmListener listener) {
        super(R.layout.list_view_section_header, R.layout.list_view_rhm);
        this.context = context;
        this.listener = listener;
        this.telemetries = new ArrayList<>();
        this.title = title;

        // The pattern #0.00 gives two decimals, such as 3.10, with the default locale's separator;
        // no value in this class is formatted with it.
        numberFormat = new DecimalFormat("#0.00"); // вывод значений столько-то знаков после запятой
    }

    // заполнение карточки RHM
    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        RhmViewHolder itemHolder = (RhmViewHolder) holder;

        // The position counts within this section, so it indexes telemetries directly.
        final RhmTelemetry telemetry = telemetries.get(position);

        // The address comes from the telemetry data; unlike the relay cards, the default name has
        // no number, so cards without a stored name all show the same text.
        itemHolder.nameText.setText(Application.getInstance().getNameManager().getName(Converter.addressToString(telemetry.getData()),
                context.getString(R.string.text_rhm)));
        itemHolder.addressText.setText(Converter.addressToString(telemetry.getData()));

        // Connection state is reduced to 1 or 0 so it fits the byte argument of the state text
        // helper.
        byte statusConnect = (byte) (telemetry.getStatus().isConnected() ? 1 : 0);
        itemHolder.stateText.setText(TelemetryUtil.getConnectionStateText(statusConnect, context));

        if (statusConnect == 0) {
            itemHolder.mainImage.setImageResource(ThemeResUtil.getResourceId(R.attr.ic_info_rhm_unknown, Application.getInstance().getContext()));
            // The attention color stays on this recycled holder until a connected bind restores
            // the saved colors.
            itemHolder.stateText.setTextColor(ThemeResUtil.getColor(R.attr.colorAttention, Application.getInstance().getContext()));

            itemHolder.rssiLayout.setVisibility(View.GONE);
            itemHolder.temperLayout.setVisibility(View.GONE);
            // Clears a listener an earlier connected entry may have left on this recycled card.
            itemHolder.cardView.setOnClickListener(null);

        } else {
            itemHolder.mainImage.setImageResource(ThemeResUtil.getResourceId(R.attr.ic_info_rhm, Application.getInstance().getContext()));
            // Restores the colors captured when the holder was made.
            itemHolder.stateText.setTextColor(itemHolder.stateTextColors);

            itemHolder.rssiLayout.setVisibility(View.VISIBLE);
            itemHolder.temperLayout.setVisibility(View.VISIBLE);

            // RSSI
            int res = HelpMethods.getRssiLevel(telemetry.getLevel());
            itemHolder.rssiImage.setImageResource(TelemetryUtil.getRssiLevelImage(res, context));
            // The level value feeds the RSSI lookup and is also printed raw with a dB suffix.
            itemHolder.rssiText.setText(String.valueOf(telemetry.getLevel()) + " db");

            // Температура
            itemHolder.temperImage.setImageResource(ThemeResUtil.getResourceId(R.attr.temp, Application.getInstance().getContext()));
            // The telemetry state is shown as the temperature, cast to int and followed by the
            // degree suffix.
            itemHolder.temperText.setText((int)telemetry.getState() + "°C");

            // A new listener is made on each bind and captures this entry, so a click reports the
            // telemetry shown now.
            itemHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRhmClick(telemetry);
                }
            });
        }

    }

    // холдер заголовка секции
    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    // холдер карточки RHM
    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new RhmViewHolder(view);
    }

    /**
     * Appends at the end and notifies nothing; the caller must refresh the adapter to show it.
     */
    public void addTelemetry(RhmTelemetry telemetry) {
        this.telemetries.add(telemetry);
    }

    // заполнение заголовка секции
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        headerHolder.titleText.setText(title);
    }

    // количество элементов секции
    @Override
    public int getContentItemsTotal() {
        // Only this count is reported; whether the header is added to it is left to the sectioned
        // adapter.
        return telemetries.size();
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
    private static class RhmViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        private ImageView mainImage;
        private TextView nameText;
        private TextView stateText;
        private final ColorStateList stateTextColors;
        private TextView addressText;
        private RelativeLayout rssiLayout;
        private RelativeLayout temperLayout;
        private TextView rssiText;
        private ImageView rssiImage;
        private TextView temperText;
        private ImageView temperImage;

        RhmViewHolder(View itemView) {
            super(itemView);
            // The card id comes from the RHM item layout.
            cardView = (CardView) itemView.findViewById(R.id.cardview_keychain);
            mainImage = (ImageView) itemView.findViewById(R.id.mainImage);
            nameText = (TextView) itemView.findViewById(R.id.name);
            stateText = (TextView) itemView.findViewById(R.id.state);
            // Read before any bind recolors the text, so the connected state can return to the
            // layout's own colors.
            stateTextColors = stateText.getTextColors();
            addressText = (TextView) itemView.findViewById(R.id.address);
            rssiLayout = (RelativeLayout) itemView.findViewById(R.id.layout_rssi);
            temperLayout = (RelativeLayout) itemView.findViewById(R.id.layout_temper);
            rssiText = (TextView) itemView.findViewById(R.id.rssi_text);
            rssiImage = (ImageView) itemView.findViewById(R.id.rssi_image);
            temperText = (TextView) itemView.findViewById(R.id.temper_text);
            temperImage = (ImageView) itemView.findViewById(R.id.temper_image);
        }
    }

}
