package ru.melritra.pan.pandorabt.fragment.skins;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

/**
 * Links the CabrioSkinFragment view fields to views in the inflated layout, and clears them on
 * unbind.
 */
public class CabrioSkinFragment_ViewBinding implements Unbinder {
    private CabrioSkinFragment target;

    /**
     * Each lookup finds the view by id and casts it to the given type; the quoted field name is
     * used to describe a missing or mismatched view.
     */
    public CabrioSkinFragment_ViewBinding(CabrioSkinFragment target, View source) {
        this.target = target;

        target.engine = Utils.c(source, R.id.engine, "field 'engine'", ImageView.class);
        target.hoodOpened = Utils.c(source, R.id.hoodOpened, "field 'hoodOpened'", ImageView.class);
        target.webasto = Utils.c(source, R.id.webasto, "field 'webasto'", ImageView.class);
        target.accum = Utils.c(source, R.id.accum, "field 'accum'", ImageView.class);
        target.accumValue = Utils.c(source, R.id.accumValue, "field 'accumValue'", TextView.class);
        target.engineTemp = Utils.c(source, R.id.engineTemp, "field 'engineTemp'", ImageView.class);
        target.engineTempValue = Utils.c(source, R.id.engineTempValue, "field 'engineTempValue'", TextView.class);
        target.engineRpmValue = Utils.c(source, R.id.engineRpmValue, "field 'engineRpmValue'", TextView.class);
        target.movingSens = Utils.c(source, R.id.movingSens, "field 'movingSens'", ImageView.class);
        target.autostartTimeLayout = Utils.c(source, R.id.autostartTimeLayout, "field 'autostartTimeLayout'", RelativeLayout.class);
        target.timeValue = Utils.c(source, R.id.timeValue, "field 'timeValue'", TextView.class);
        target.brake = Utils.c(source, R.id.brake, "field 'brake'", ImageView.class);
        target.parking = Utils.c(source, R.id.parking, "field 'parking'", ImageView.class);
        target.ignition = Utils.c(source, R.id.ignition, "field 'ignition'", ImageView.class);
        target.alarmMode = Utils.c(source, R.id.alarmMode, "field 'alarmMode'", ImageView.class);
        target.cabineTemp = Utils.c(source, R.id.cabineTemp, "field 'cabineTemp'", ImageView.class);
        target.cabineTempValue = Utils.c(source, R.id.cabineTempValue, "field 'cabineTempValue'", TextView.class);
        target.sirenMode = Utils.c(source, R.id.sirenMode, "field 'sirenMode'", ImageView.class);
        target.hfLock = Utils.c(source, R.id.hfLock, "field 'hfLock'", ImageView.class);
        target.hfUnLock = Utils.c(source, R.id.hfUnLock, "field 'hfUnLock'", ImageView.class);
        target.trunk = Utils.c(source, R.id.trunk, "field 'trunk'", ImageView.class);
        target.extSensor = Utils.c(source, R.id.extSensor, "field 'extSensor'", ImageView.class);
        target.shockSensor = Utils.c(source, R.id.shockSensor, "field 'shockSensor'", ImageView.class);
        target.fuel = Utils.c(source, R.id.fuel, "field 'fuel'", ImageView.class);
        target.angleSens = Utils.c(source, R.id.angleSens, "field 'angleSens'", ImageView.class);
        target.fuelValue = Utils.c(source, R.id.fuelValue, "field 'fuelValue'", TextView.class);
        target.doorFrontRight = Utils.c(source, R.id.doorFrontRight, "field 'doorFrontRight'", ImageView.class);
        target.doorFrontLeft = Utils.c(source, R.id.doorFrontLeft, "field 'doorFrontLeft'", ImageView.class);
    }

    @Override
    public void unbind() {
        CabrioSkinFragment target = this.target;
        // Unbinding twice is an error, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are set to null so the fragment holds no references to views after unbind;
        // update methods must not run after this point.
        target.engine = null;
        target.hoodOpened = null;
        target.webasto = null;
        target.accum = null;
        target.accumValue = null;
        target.engineTemp = null;
        target.engineTempValue = null;
        target.engineRpmValue = null;
        target.movingSens = null;
        target.autostartTimeLayout = null;
        target.timeValue = null;
        target.brake = null;
        target.parking = null;
        target.ignition = null;
        target.alarmMode = null;
        target.cabineTemp = null;
        target.cabineTempValue = null;
        target.sirenMode = null;
        target.hfLock = null;
        target.hfUnLock = null;
        target.trunk = null;
        target.extSensor = null;
        target.shockSensor = null;
        target.fuel = null;
        target.angleSens = null;
        target.fuelValue = null;
        target.doorFrontRight = null;
        target.doorFrontLeft = null;
    }
}
