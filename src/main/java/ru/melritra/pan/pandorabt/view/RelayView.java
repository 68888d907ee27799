/*
 * Pair of image views for one relay, added to the given group and kept hidden until show. The
 * second image is added first, so the first image is drawn above it. A caller sets the relay, then
 * updateLayout picks icons from the relay's signal and connection and moves both images to the
 * same margins. Only the second image takes clicks, which report the relay and the index fixed at
 * construction.
 */
package ru.melritra.pan.pandorabt.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ru.melritra.pan.pandorabt.entity.Relay;
import ru.melritra.pan.pandorabt.helper.TelemetryUtil;

public class RelayView {

    private ImageView firstImage;   // изображение статуса
    private ImageView secondImage;
    private Context context;            // контекст
    private onClick listener;           // обработчик нажатия

    private Relay relay;

    public void show() {
        firstImage.setVisibility(View.VISIBLE);
        secondImage.setVisibility(View.VISIBLE);
    }

    public RelayView(ViewGroup viewGroup, Context context, final int index, int width,
                     int margins, onClick listener) {
        this.context = context;
        this.listener = listener;
        firstImage = new ImageView(context);
        secondImage = new ImageView(context);
        // The margins argument becomes the height, and both images share this one params object.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, margins);
        firstImage.setLayoutParams(layoutParams);
        secondImage.setLayoutParams(layoutParams);
        viewGroup.addView(secondImage);
        viewGroup.addView(firstImage);

        secondImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick2(v, relay, index);
            }
        });

        hide();
    }

    public void setRelay(Relay relay) {
        this.relay = relay;
    }

    /**
     * Requires setRelay first, because relay is read here; x sets the top margin and y the left
     * margin.
     */
    public void updateLayout(int x, int y) {
        firstImage.setImageResource(TelemetryUtil.getSignalImage(relay.getStatusByte(), context));
        secondImage.setImageResource(TelemetryUtil.getConnectionImage(relay.getStatus().isConnected(), context));

        // Changes the shared params in place, so both images end up at the same spot.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) secondImage.getLayoutParams();
        layoutParams.leftMargin = y;
        layoutParams.topMargin = x;

        firstImage.setLayoutParams(layoutParams);
        secondImage.setLayoutParams(layoutParams);
    }

    public void hide() {
        firstImage.setVisibility(View.GONE);
        secondImage.setVisibility(View.GONE);
    }

    public interface onClick {
        void onClick2(View v, Relay relay, int index);
    }

}
