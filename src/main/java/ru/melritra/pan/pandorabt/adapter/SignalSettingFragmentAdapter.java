/*
 * Lists SignalSettingItem rows, each with a title and an optional trans icon. Secured rows also
 * get an overlay that dims the row and takes its taps. A tap on an ordinary row reports its
 * position through onItemClickListener, while a tap on a secured row's overlay calls
 * onSecurityClicked instead. The adapter owns its list, refilled by setItems. The holder is an
 * inner class, so bind reads that list directly. A hideSecurity flag, when true, makes secured
 * rows behave like ordinary ones.
 */
package ru.melritra.pan.pandorabt.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.entity.SignalSettingItem;

public class SignalSettingFragmentAdapter extends RecyclerView.Adapter<SignalSettingFragmentAdapter.SignalWindowViewHolder> {

    private List<SignalSettingItem> items;

    private onItemClickListener itemClickListener;
    /**
     * When true, secured rows are bound like unsecured ones, with the overlay hidden and the row
     * clickable. Setting it triggers no refresh, so only rows bound afterwards use the new value.
     */
    private boolean hideSecurity = false;

    public SignalSettingFragmentAdapter(onItemClickListener callback) {
        this.itemClickListener = callback;
        this.items = new ArrayList<>();
    }

    public void setHideSecurity(boolean hideSecurity) {
        this.hideSecurity = hideSecurity;
    }

    @Override
    public void onBindViewHolder(SignalWindowViewHolder holder, int position) {
        // Only the position and flag are passed; the holder fetches the item itself from the outer
        // list.
        holder.bind(position,hideSecurity);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public SignalWindowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View rootView = inflater
                .inflate(R.layout.list_view_signal_setting_item, parent, false);
        return new SignalWindowViewHolder(rootView);
    }

    public void setItems(List<SignalSettingItem> items) {
        // The given rows are copied into the adapter's own list, so later changes to the caller's
        // list are not seen until setItems runs again.
        this.items.clear();
        this.items.addAll(items);
        // The rows present before the clear are replaced, so the whole list is reported changed.
        this.notifyDataSetChanged();
    }

    public class SignalWindowViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private ImageView transImageView;
        private RelativeLayout securityLayout;
        private TextView securityTextView;
        private ImageView securityImageView;
        private RelativeLayout contentLayout;

        public SignalWindowViewHolder(View rootView) {
            super(rootView);
            titleView = (TextView) rootView.findViewById(R.id.title);
            transImageView = (ImageView) rootView.findViewById(R.id.transImage);
            securityLayout = (RelativeLayout) rootView.findViewById(R.id.security);
            securityTextView = (TextView) rootView.findViewById(R.id.securityText);
            securityImageView = (ImageView) rootView.findViewById(R.id.securityImage);
            contentLayout= (RelativeLayout) rootView.findViewById(R.id.contentView);
        }

        public void bind(int position, boolean hideSecurity) {
            SignalSettingItem signalSettingItem = items.get(position);
            titleView.setText(signalSettingItem.getTitle());
            // Holders are reused, so both listeners are dropped first and no listener from an
            // earlier binding survives a rebind.
            contentLayout.setOnClickListener(null);
            securityLayout.setOnClickListener(null);
            if (signalSettingItem.hasTransIcon()) {
                transImageView.setVisibility(View.VISIBLE);
            } else {
                transImageView.setVisibility(View.GONE);
            }
            // For example, a secured row with hideSecurity false shows the overlay and disables
            // the content at 30% opacity, so only the overlay reports taps. The same row with
            // hideSecurity true takes the else branch and reports onItemClicked.
            if (signalSettingItem.isSecured() && !hideSecurity) {
                securityLayout.setVisibility(View.VISIBLE);
                contentLayout.setEnabled(false);
                contentLayout.setAlpha(0.3f);
                securityLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) itemClickListener.onSecurityClicked();
                    }
                });
            } else {
                contentLayout.setAlpha(1f);
                securityLayout.setVisibility(View.GONE);
                contentLayout.setEnabled(true);
                // The lambda captures the position passed to bind, that is, the row's position at
                // bind time.
                contentLayout.setOnClickListener(view -> {
                    if (itemClickListener != null) itemClickListener.onItemClicked(position);
                });
            }
        }
    }

    /**
     * Callbacks from rows; the holder checks for a null listener before each call, so passing null
     * just disables reporting.
     */
    public interface onItemClickListener {

        void onSecurityClicked();

        void onItemClicked(int position);

    }
}
