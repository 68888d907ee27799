/*
 * Places a beacon's signal and battery icons on a parent layout and toggles their visibility. The
 * constructor adds both icons to the parent, sized width by height and hidden. setBeacon must be
 * called before setMargins or updateLayout, which read the beacon to pick the icons and then move
 * both icons to the given margins. Only the battery icon reacts to taps, reporting the view, the
 * current beacon and this view's index.
 */
package ru.melritra.pan.pandorabt.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ru.melritra.pan.pandorabt.entity.Beacon;
import ru.melritra.pan.pandorabt.helper.TelemetryUtil;

public class BeaconView {
    private Context context;
    private ViewGroup parent;
    private ImageView rssiIcon;
    private ImageView voltageIcon;
    private onClick listener;
    private Beacon beacon;
    private int index;

    public BeaconView(ViewGroup parent, int index, Context context, int width,
                      int height, onClick listener) {
        this.context = context;
        this.parent = parent;
        this.index = index;
        rssiIcon = new ImageView(context);
        voltageIcon = new ImageView(context);
        this.listener = listener;

        // One LayoutParams object is given to both icons, so any change to it applies to both.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        rssiIcon.setLayoutParams(params);
        voltageIcon.setLayoutParams(params);

        voltageIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // beacon is read at tap time, so it reflects the latest setBeacon call and is null
                // before any.
                listener.onBeaconClick(v, beacon, index);
            }
        });

        // The battery icon is added first, so the signal icon is drawn above it.
        parent.addView(voltageIcon);
        parent.addView(rssiIcon);
        hide();
    }

    public void show() {
        rssiIcon.setVisibility(View.VISIBLE);
        voltageIcon.setVisibility(View.VISIBLE);
    }


    public void setBeacon(Beacon beacon) {
        this.beacon = beacon;
    }

    public void setMargins(int topMargin, int leftMargin) {
        rssiIcon.setImageResource(TelemetryUtil.getRssiIconResForValue((int) beacon.getStatusByte(), context));
        voltageIcon.setImageResource(TelemetryUtil.getBeaconBatteryIconRes(beacon.getTimeout(),
                beacon.getStatus().hasHighStateBit(), context));

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) voltageIcon.getLayoutParams();
        params.leftMargin = leftMargin;
        params.topMargin = topMargin;
        rssiIcon.setLayoutParams(params);
        voltageIcon.setLayoutParams(params);
    }


    /**
     * Same as setMargins: the first argument is the top margin, the second the left one.
     */
    public void updateLayout(int topMargin, int leftMargin) {
        setMargins(topMargin, leftMargin);
    }


    public void hide() {
        rssiIcon.setVisibility(View.GONE);
        voltageIcon.setVisibility(View.GONE);
    }


    public interface onClick {
        void onBeaconClick(View v, Beacon beacon, int index);
    }
}
