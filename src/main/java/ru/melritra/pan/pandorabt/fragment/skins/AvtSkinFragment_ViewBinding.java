/*
 * Connects AvtSkinFragment's package-private view fields to views in an inflated layout and later
 * releases them, following ButterKnife's Unbinder contract. The constructor looks up each id in
 * source and assigns it to the matching field, so the fragment's update methods can only work
 * after it has run. unbind reverses this by nulling the same fields. One instance serves one
 * binding cycle, and a second unbind call is refused.
 */
package ru.melritra.pan.pandorabt.fragment.skins;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class AvtSkinFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets this to null, which marks the binding as cleared.
     */
    private AvtSkinFragment target;

    public AvtSkinFragment_ViewBinding(AvtSkinFragment target, View source) {
        this.target = target;

        // Each lookup is required: a missing id, or a view of another class, makes ButterKnife
        // throw with the quoted field name in its message. A layout lacking any of these views
        // therefore fails here rather than inside applyTelemetry.
        target.engine = Utils.findRequiredViewAsType(source, R.id.engine, "field 'engine'", ImageView.class);
        target.autostartTimeLayout = Utils.findRequiredViewAsType(source, R.id.autostartTimeLayout, "field 'autostartTimeLayout'", RelativeLayout.class);
        target.timeValue = Utils.findRequiredViewAsType(source, R.id.timeValue, "field 'timeValue'", TextView.class);
        target.movingSens = Utils.findRequiredViewAsType(source, R.id.movingSens, "field 'movingSens'", ImageView.class);
        target.angleSens = Utils.findRequiredViewAsType(source, R.id.angleSens, "field 'angleSens'", ImageView.class);
        target.ignition = Utils.findRequiredViewAsType(source, R.id.ignition, "field 'ignition'", ImageView.class);
        target.brake = Utils.findRequiredViewAsType(source, R.id.brake, "field 'brake'", ImageView.class);
        target.clutch = Utils.findRequiredViewAsType(source, R.id.clutch, "field 'clutch'", ImageView.class);
        target.trunk = Utils.findRequiredViewAsType(source, R.id.trunk, "field 'trunk'", ImageView.class);
        target.extSensor = Utils.findRequiredViewAsType(source, R.id.extSensor, "field 'extSensor'", ImageView.class);
        target.shockSensor = Utils.findRequiredViewAsType(source, R.id.shockSensor, "field 'shockSensor'", ImageView.class);
        target.alarmMode = Utils.findRequiredViewAsType(source, R.id.alarmMode, "field 'alarmMode'", ImageView.class);
        target.fuelValue = Utils.findRequiredViewAsType(source, R.id.fuelValue, "field 'fuelValue'", TextView.class);
        target.fuelPanel = Utils.findRequiredViewAsType(source, R.id.fuelPanel, "field 'fuelPanel'", LinearLayout.class);
        target.outTempValue = Utils.findRequiredViewAsType(source, R.id.outTempValue, "field 'outTempValue'", TextView.class);
        target.engineTempValue = Utils.findRequiredViewAsType(source, R.id.engineTempValue, "field 'engineTempValue'", TextView.class);
        target.accumValue = Utils.findRequiredViewAsType(source, R.id.accumValue, "field 'accumValue'", TextView.class);
    }

    @Override
    public void unbind() {
        AvtSkinFragment target = this.target;
        // Reading and clearing target before nulling the fields makes a second unbind fail fast
        // instead of silently repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the references releases the fragment's hold on the destroyed views. Any
        // applyTelemetry call after this would hit null views.
        target.engine = null;
        target.autostartTimeLayout = null;
        target.timeValue = null;
        target.movingSens = null;
        target.angleSens = null;
        target.ignition = null;
        target.brake = null;
        target.clutch = null;
        target.trunk = null;
        target.extSensor = null;
        target.shockSensor = null;
        target.alarmMode = null;
        target.fuelValue = null;
        target.fuelPanel = null;
        target.outTempValue = null;
        target.engineTempValue = null;
        target.accumValue = null;
    }
}
