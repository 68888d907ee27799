/*
 * Connects ControlCarFragment's @BindView fields to views in the inflated layout and clears them
 * again on unbind. The constructor looks up each id in the source view and assigns the result to
 * the matching field. findRequiredViewAsType fails with an IllegalStateException naming the field
 * when an id is missing or the view has a different type. unbind nulls the same fields and its own
 * target, so a second call throws.
 */
package ru.melritra.pan.pandorabt.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.view.Pulse;

public class ControlCarFragment_ViewBinding implements Unbinder {
    private ControlCarFragment target;

    /**
     * Must run on the UI thread; afterward each listed field is non-null, or construction has
     * failed.
     */
    @UiThread
    public ControlCarFragment_ViewBinding(ControlCarFragment target, View source) {
        this.target = target;

        // The quoted description names the field in the failure message, e.g. "field 'carLayout'"
        // when R.id.carLayout is absent from the layout.
        target.carLayout = Utils.findRequiredViewAsType(source, R.id.carLayout, "field 'carLayout'", RelativeLayout.class);
        target.updateLayout = Utils.findRequiredViewAsType(source, R.id.updateLayout, "field 'updateLayout'", RelativeLayout.class);
        target.connectionStateTextView = Utils.findRequiredViewAsType(source, R.id.connectionStateTextView, "field 'connectionStateTextView'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.subStatus = Utils.findRequiredViewAsType(source, R.id.subStatus, "field 'subStatus'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", RingProgressBar.class);
        target.modeIcon = Utils.findRequiredViewAsType(source, R.id.modeIcon, "field 'modeIcon'", ImageView.class);
        target.carPanel = Utils.findRequiredViewAsType(source, R.id.carPanel, "field 'carPanel'", RelativeLayout.class);
        target.skinContainer = Utils.findRequiredViewAsType(source, R.id.skinContainer, "field 'skinContainer'", FrameLayout.class);
        target.selectSim = Utils.findRequiredViewAsType(source, R.id.selectSim, "field 'selectSim'", RelativeLayout.class);
        // Field name and id differ here: currentSim is bound to R.id.currentSimText, and
        // totalAlarmCountText below is bound to R.id.totalAlarmCount.
        target.currentSim = Utils.findRequiredViewAsType(source, R.id.currentSimText, "field 'currentSim'", TextView.class);
        target.totalAlarmCountCircle = Utils.findRequiredViewAsType(source, R.id.totalAlarmCountCircle, "field 'totalAlarmCountCircle'", ImageView.class);
        target.totalAlarmCountText = Utils.findRequiredViewAsType(source, R.id.totalAlarmCount, "field 'totalAlarmCountText'", TextView.class);
        target.pulseBt = Utils.findRequiredViewAsType(source, R.id.pulseBt, "field 'pulseBt'", Pulse.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        ControlCarFragment target = this.target;
        // target is null only after an earlier unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so the binding holds no reference to the fragment afterward.
        this.target = null;

        // From here on the fragment's view fields are null, so any code that touches them after
        // unbind fails with a NullPointerException.
        target.carLayout = null;
        target.updateLayout = null;
        target.connectionStateTextView = null;
        target.status = null;
        target.subStatus = null;
        target.date = null;
        target.loader = null;
        target.modeIcon = null;
        target.carPanel = null;
        target.skinContainer = null;
        target.selectSim = null;
        target.currentSim = null;

        target.totalAlarmCountCircle = null;
        target.totalAlarmCountText = null;
        target.pulseBt = null;
    }
}
