/*
 * Connects CamperSkinFragment's view fields to the views of an inflated layout and releases them
 * again. The constructor looks up each field's view by id under source and assigns it on target;
 * unbind sets the same fields back to null and forgets the target. Binding must come before any
 * telemetry update on the fragment, and after unbind those updates would hit null views.
 */
package ru.melritra.pan.pandorabt.fragment.skins;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class CamperSkinFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it becomes null after unbind, which is how a second unbind is detected.
   */
  private CamperSkinFragment target;

  public CamperSkinFragment_ViewBinding(CamperSkinFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType looks the id up under source and casts the view to the given class;
    // the quoted field description goes into the IllegalStateException ButterKnife raises when the
    // view is missing or of another type, so a layout lacking any of these ids fails at bind time
    // rather than on the first update.
    target.engine = Utils.findRequiredViewAsType(source, R.id.engine, "field 'engine'", ImageView.class);
    target.hoodOpened = Utils.findRequiredViewAsType(source, R.id.hoodOpened, "field 'hoodOpened'", ImageView.class);
    target.webasto = Utils.findRequiredViewAsType(source, R.id.webasto, "field 'webasto'", ImageView.class);
    target.accum = Utils.findRequiredViewAsType(source, R.id.accum, "field 'accum'", ImageView.class);
    target.accumValue = Utils.findRequiredViewAsType(source, R.id.accumValue, "field 'accumValue'", TextView.class);
    target.engineTemp = Utils.findRequiredViewAsType(source, R.id.engineTemp, "field 'engineTemp'", ImageView.class);
    target.engineTempValue = Utils.findRequiredViewAsType(source, R.id.engineTempValue, "field 'engineTempValue'", TextView.class);
    target.movingSens = Utils.findRequiredViewAsType(source, R.id.movingSens, "field 'movingSens'", ImageView.class);
    target.autostartTimeLayout = Utils.findRequiredViewAsType(source, R.id.autostartTimeLayout, "field 'autostartTimeLayout'", RelativeLayout.class);
    target.timeValue = Utils.findRequiredViewAsType(source, R.id.timeValue, "field 'timeValue'", TextView.class);
    target.brake = Utils.findRequiredViewAsType(source, R.id.brake, "field 'brake'", ImageView.class);
    target.parking = Utils.findRequiredViewAsType(source, R.id.parking, "field 'parking'", ImageView.class);
    target.ignition = Utils.findRequiredViewAsType(source, R.id.ignition, "field 'ignition'", ImageView.class);
    target.alarmMode = Utils.findRequiredViewAsType(source, R.id.alarmMode, "field 'alarmMode'", ImageView.class);
    target.cabineTemp = Utils.findRequiredViewAsType(source, R.id.cabineTemp, "field 'cabineTemp'", ImageView.class);
    target.cabineTempValue = Utils.findRequiredViewAsType(source, R.id.cabineTempValue, "field 'cabineTempValue'", TextView.class);
    target.sirenMode = Utils.findRequiredViewAsType(source, R.id.sirenMode, "field 'sirenMode'", ImageView.class);
    target.hfLock = Utils.findRequiredViewAsType(source, R.id.hfLock, "field 'hfLock'", ImageView.class);
    target.hfUnLock = Utils.findRequiredViewAsType(source, R.id.hfUnLock, "field 'hfUnLock'", ImageView.class);
    target.trunk = Utils.findRequiredViewAsType(source, R.id.trunk, "field 'trunk'", ImageView.class);
    target.extSensor = Utils.findRequiredViewAsType(source, R.id.extSensor, "field 'extSensor'", ImageView.class);
    target.shockSensor = Utils.findRequiredViewAsType(source, R.id.shockSensor, "field 'shockSensor'", ImageView.class);
    target.fuel = Utils.findRequiredViewAsType(source, R.id.fuel, "field 'fuel'", ImageView.class);
    target.angleSens = Utils.findRequiredViewAsType(source, R.id.angleSens, "field 'angleSens'", ImageView.class);
    target.fuelValue = Utils.findRequiredViewAsType(source, R.id.fuelValue, "field 'fuelValue'", TextView.class);
    target.doorFrontRight = Utils.findRequiredViewAsType(source, R.id.doorFrontRight, "field 'doorFrontRight'", ImageView.class);
    target.doorFrontLeft = Utils.findRequiredViewAsType(source, R.id.doorFrontLeft, "field 'doorFrontLeft'", ImageView.class);
    target.doorBackRight = Utils.findRequiredViewAsType(source, R.id.doorBackRight, "field 'doorBackRight'", ImageView.class);
    target.doorBackLeft = Utils.findRequiredViewAsType(source, R.id.doorBackLeft, "field 'doorBackLeft'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled; nulling it before
    // clearing makes a repeated unbind hit the exception instead of clearing twice.
    CamperSkinFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference the fragment holds, so the views can be collected once the layout
    // is gone; the fragment's update methods must not run after this.
    target.engine = null;
    target.hoodOpened = null;
    target.webasto = null;
    target.accum = null;
    target.accumValue = null;
    target.engineTemp = null;
    target.engineTempValue = null;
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
    target.doorBackRight = null;
    target.doorBackLeft = null;
  }
}
