/*
 * Supplies one section of a sectioned RecyclerView: a header showing the title, and one card for
 * each door module appended through addModule. On each bind, the module's status collapses to
 * connected or not. A disconnected card shows the unknown icon and attention-coloured state text,
 * hides its telemetry rows and drops its click listener. A connected card shows RSSI, voltage and
 * temperature and forwards clicks to the listener. Because holders are recycled, each branch
 * resets every property the other branch changes.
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
import ru.melritra.pan.pandorabt.entity.DoorModule;
import ru.melritra.pan.pandorabt.helper.HelpMethods;
import ru.melritra.pan.pandorabt.helper.TelemetryUtil;
import ru.melritra.pan.pandorabt.helper.ThemeResUtil;
import ru.melritra.pan.pandorabt.helper.converter.Converter;

public class DoorModuleSection extends StatelessSection {

    String title;
    /**
     * Rows are bound by index, so the order of addModule calls is the order on screen.
     */
    List<DoorModule> modules;
    Context context;
    private OnDoorModuleListener listener;
    /**
     * Gives at least one integer digit and exactly two decimals, e.g. 0.5 becomes "0.50" and 12.6
     * becomes "12.60".
     */
    private NumberFormat numberFormat;

    public DoorModuleSection(Context context, String title, OnDoorModuleListener listener){
        // StatelessSection receives the header and item layout ids, inflates them, and passes the
        // views to getHeaderViewHolder and getItemViewHolder.
        super(R.layout.list_view_section_header, R.layout.list_view_door_module);

        this.context = context;
        this.listener = listener;
        this.title = title;
        this.modules = new ArrayList<>();
        this.numberFormat = new DecimalFormat("#0.00");
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DoorModuleViewHolder viewHolder = (DoorModuleViewHolder) holder;

        final DoorModule module = modules.get(position);

        // The name manager is keyed by the formatted address. The second argument is the localized
        // label plus position + 1, so the row at position 2 gets a default ending in 3.
        viewHolder.nameText.setText(Application.getInstance().getNameManager().getName(Converter.formatAddress(module.getAddress()),
                context.getString(R.string.text_door_module) + " " + (position + 1)));
        viewHolder.addressText.setText(Converter.formatAddress(module.getAddress()));

        // The status collapses to 0 (not connected) or 1 (connected); that one byte drives both
        // the state text and the branch below.
        byte state = 0;
        if (module.getStatus().isConnected()) state = 1;

        viewHolder.stateText.setText(TelemetryUtil.getStateText(state, context));

        // This branch clears any click listener a recycled holder may still carry.
        if(state == 0){
            viewHolder.cardView.setOnClickListener(null);
            viewHolder.mainImage.setImageResource(ThemeResUtil.getThemeDrawableResId(R.attr.ic_info_dms_unknown, Application.getInstance().getContext()));

            // The attention colour is set here; the other branch puts back the layout's colours.
            viewHolder.stateText.setTextColor(ThemeResUtil.getThemeColor(R.attr.colorAttention, Application.getInstance().getContext()));

            // Hidden here and shown again in the other branch, so a recycled card never keeps
            // showing the readings of the previous module.
            viewHolder.rssiLayout.setVisibility(View.GONE);
            viewHolder.voltageLayout.setVisibility(View.GONE);
            viewHolder.temperatureLayout.setVisibility(View.GONE);
        } else {
            viewHolder.mainImage.setImageResource(ThemeResUtil.getThemeDrawableResId(R.attr.ic_info_dms, Application.getInstance().getContext()));
            viewHolder.stateText.setTextColor(viewHolder.stateTextColors);

            viewHolder.rssiLayout.setVisibility(View.VISIBLE);
            viewHolder.voltageLayout.setVisibility(View.VISIBLE);
            viewHolder.temperatureLayout.setVisibility(View.VISIBLE);

            // The raw RSSI picks the icon through its level, while the text shows the raw value,
            // e.g. -70 gives "-70 db".
            int rssi_level = HelpMethods.rssiToLevel(module.getRssi());
            viewHolder.rssiImage.setImageResource(TelemetryUtil.getRssiImageResId(rssi_level, context));
            viewHolder.rssiText.setText(module.getRssi() + " db");

            viewHolder.voltageImage.setImageResource(TelemetryUtil.getVoltageImageResId(module.getVoltage(), context));
            // The raw voltage is divided by 1000.0 before formatting, so 12600 is shown as "12.60
            // V".
            viewHolder.voltageText.setText(numberFormat.format(module.getVoltage() / 1000.0) + " V");

            viewHolder.temperatureLayout.setVisibility(View.VISIBLE);
            // -128 means no temperature reading
            viewHolder.temperatureText.setText(module.getTemperature() != -128 ? String.format("%d%s",
                    module.getTemperature(), "°C") : "--");
            viewHolder.temperatureImage.setImageResource(ThemeResUtil.getThemeDrawableResId(R.attr.temp, context));

            // The anonymous listener captures the module of this bind, so a click always reports
            // the module last bound to the card.
            viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onModuleSelected(module);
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
        return new DoorModuleViewHolder(view);
    }

    /**
     * Only appends. Nothing here notifies the adapter, so the caller has to do that for the new
     * row to appear.
     */
    public void addModule(DoorModule module) {
        this.modules.add(module);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        headerHolder.titleText.setText(title);
    }

    /**
     * Return number of items on this section
     *
     * @return number of items on this section
     */
    @Override
    public int getContentItemsTotal() {
        // The count of appended modules, so the section's row count grows with each addModule
        // call.
        return this.modules.size();
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleText;

        public HeaderViewHolder(View view) {
            super(view);

            titleText = view.findViewById(R.id.text_section_header);
        }
    }

    private static class DoorModuleViewHolder extends RecyclerView.ViewHolder {

        CardView cardView;
        private RelativeLayout mainLayout;
        private ImageView mainImage;
        private TextView nameText;
        private TextView stateText;
        /**
         * Read once when the holder is built, before any bind has tinted it, so connected rows can
         * restore the layout's original colours.
         */
        private final ColorStateList stateTextColors;
        private TextView addressText;
        private RelativeLayout rssiLayout;
        private TextView rssiText;
        private ImageView rssiImage;
        private RelativeLayout voltageLayout;
        private TextView voltageText;
        private ImageView voltageImage;
        private RelativeLayout temperatureLayout;
        private TextView temperatureText;
        private ImageView temperatureImage;

        DoorModuleViewHolder(View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.cardview_door_module);
            mainLayout = itemView.findViewById(R.id.main_layout);
            mainImage = itemView.findViewById(R.id.mainImage);
            nameText = itemView.findViewById(R.id.name);
            stateText = itemView.findViewById(R.id.state);
            stateTextColors = stateText.getTextColors();
            addressText = itemView.findViewById(R.id.address);

            rssiLayout = itemView.findViewById(R.id.layout_rssi);
            rssiText = itemView.findViewById(R.id.rssi_text);
            rssiImage = itemView.findViewById(R.id.rssi_image);

            voltageLayout = itemView.findViewById(R.id.layout_voltage);
            voltageText = itemView.findViewById(R.id.voltage_text);
            voltageImage = itemView.findViewById(R.id.voltage_image);

            temperatureLayout = itemView.findViewById(R.id.layout_temperature);
            temperatureText = itemView.findViewById(R.id.temper_text);
            temperatureImage = itemView.findViewById(R.id.temper_image);
        }
    }

    /**
     * Invoked only from connected cards, because disconnected cards have their click listener set
     * to null.
     */
    public interface OnDoorModuleListener {
        void onModuleSelected(DoorModule module);
    }
}
