/*
 * Supplies one section of a sectioned RecyclerView: a title header and one card for each keychain
 * appended through addKeychain. Each bind builds a two-bit mask from the registered and connected
 * flags. A zero mask gives the unknown icon, attention-coloured state text, a hidden RSSI row and
 * no click listener. Any other mask shows the normal icon and colours, RSSI and a click listener.
 * Because holders are recycled, each branch undoes what the other sets.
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
import ru.melritra.pan.pandorabt.entity.Keychain;
import ru.melritra.pan.pandorabt.helper.HelpMethods;
import ru.melritra.pan.pandorabt.helper.TelemetryUtil;
import ru.melritra.pan.pandorabt.helper.ThemeResUtil;
import ru.melritra.pan.pandorabt.helper.converter.Converter;

public class KeychainSection extends StatelessSection {

    String title;
    /**
     * Rows are bound by index, so the order of addKeychain calls is the order on screen.
     */
    List<Keychain> keychains;
    Context context;
    private OnKeychainListener listener;
    private NumberFormat numberFormat;

    public KeychainSection(Context context, String title, OnKeychainListener listener){
        // StatelessSection receives the header and keychain item layout ids, inflates them, and
        // hands the views to the two factory methods below.
        super(R.layout.list_view_section_header, R.layout.list_view_keychain);

        this.context = context;
        this.listener = listener;
        this.title = title;
        this.keychains = new ArrayList<>();
        numberFormat = new DecimalFormat("#0.00");
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RelayViewHolder viewHolder = (RelayViewHolder) holder;

        final Keychain keychain = keychains.get(position);

        // The name manager is keyed by the formatted address. The second argument is the localized
        // label plus position + 1, e.g. "label 1" for the first row.
        viewHolder.nameText.setText(Application.getInstance().getNameManager().getName(Converter.formatAddress(keychain.getAddress()),
                context.getString(R.string.text_keychain) + " " + (position + 1)));
        viewHolder.addressText.setText(Converter.formatAddress(keychain.getAddress()));

        // The registered flag adds 1 and the connected flag adds 2, giving 0 to 3. Registered but
        // not connected gives 1, which still takes the normal branch with RSSI shown and clicks
        // enabled.
        byte stageMask = 0;

        if(keychain.getStatus().isRegistered()){
            stageMask += 1;
        }
        if(keychain.getStatus().isConnected()){
            stageMask += 2;
        }

        // The whole mask is passed to the text lookup, not just the connected flag.
        viewHolder.stateText.setText(TelemetryUtil.getKeychainStateText(stageMask, context));

        if(stageMask == 0){
            viewHolder.mainImage.setImageResource(ThemeResUtil.getThemeDrawableResId(R.attr.ic_info_keychain_unknown, Application.getInstance().getContext()));

            // The attention colour is set here; the other branch puts back the layout's colours.
            viewHolder.stateText.setTextColor(ThemeResUtil.getThemeColor(R.attr.colorAttention, Application.getInstance().getContext()));

            // Only the RSSI row is toggled, since the keychain card has no voltage or temperature
            // rows.
            viewHolder.rssiLayout.setVisibility(View.GONE);

            viewHolder.cardView.setOnClickListener(null);
        } else {
            viewHolder.mainImage.setImageResource(ThemeResUtil.getThemeDrawableResId(R.attr.ic_info_keychain, Application.getInstance().getContext()));
            viewHolder.stateText.setTextColor(viewHolder.stateTextColors);

            viewHolder.rssiLayout.setVisibility(View.VISIBLE);

            // The raw RSSI picks the icon through its level, while the text shows the raw value
            // followed by " db".
            int rssi_level = HelpMethods.rssiToLevel(keychain.getRssi());
            viewHolder.rssiImage.setImageResource(TelemetryUtil.getRssiImageResId(rssi_level, context));
            viewHolder.rssiText.setText(keychain.getRssi() + " db");

            // Rows with a zero mask get no listener; their earlier one is cleared in the other
            // branch.
            viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onKeychainSelected(keychain);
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
        return new RelayViewHolder(view);
    }

    /**
     * Only appends. Nothing here notifies the adapter, so the caller has to do that for the new
     * row to appear.
     */
    public void addKeychain(Keychain keychain) {
        this.keychains.add(keychain);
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
        return this.keychains.size();
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleText;

        public HeaderViewHolder(View view) {
            super(view);

            titleText =  view.findViewById(R.id.text_section_header);
        }
    }

    /**
     * Holds the views of one keychain card from list_view_keychain, looked up once per holder.
     */
    private static class RelayViewHolder extends RecyclerView.ViewHolder {

        CardView cardView;
        private RelativeLayout mainLayout;
        private ImageView mainImage;
        private TextView nameText;
        private TextView stateText;
        /**
         * Captured before any bind tints the state text, so rows with a non-zero mask can restore
         * the layout's colours.
         */
        private final ColorStateList stateTextColors;
        private TextView addressText;
        private RelativeLayout rssiLayout;
        private TextView rssiText;
        private ImageView rssiImage;

        RelayViewHolder(View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.cardview_keychain);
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
     * Called for any keychain whose mask was non-zero at its last bind.
     */
    public interface OnKeychainListener {
        void onKeychainSelected(Keychain keychain);
    }
}
