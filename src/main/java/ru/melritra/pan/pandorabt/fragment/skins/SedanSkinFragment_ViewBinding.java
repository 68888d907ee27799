/*
 * Connects SedanSkinFragment's view fields to the views of its inflated layout and releases them
 * again. The constructor looks up every field by its layout id and required type and stores it on
 * the fragment; unbind clears the same fields and the stored target. A missing or mistyped view
 * makes the constructor fail, and a second unbind call throws, so binding and unbinding must
 * happen exactly once each, in that order.
 */
package ru.melritra.pan.pandorabt.fragment.skins;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class SedanSkinFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards, which is how a repeated unbind is
   * detected.
   */
  private SedanSkinFragment target;

  /**
   * Each lookup searches source for the id and casts to the given class; the quoted field name is
   * used only to build the error message when the view is absent or of another type.
   */
  public SedanSkinFragment_ViewBinding(SedanSkinFragment target, View source) {
    this.target = target;

    target.engine = Utils.findRequiredViewAsType(source, R.id.engine, "field 'engine'", ImageView.class);
    target.hoodOpened = Utils.findRequiredViewAsType(source, R.id.hoodOpened, "field 'hoodOpened'", ImageView.class);
    target.webasto = Utils.findRequiredViewAsType(source, R.id.webasto, "field 'webasto'", ImageView.class);
    target.accum = Utils.findRequiredViewAsType(source, R.id.accum, "field 'accum'", ImageView.class);
    target.accumValue = Utils.findRequiredViewAsType(source, R.id.accumValue, "field 'accumValue'", TextView.class);
    target.engineTemp = Utils.findRequiredViewAsType(source, R.id.engineTemp, "field 'engineTemp'", ImageView.class);
    target.engineTempValue = Utils.findRequiredViewAsType(source, R.id.engineTempValue, "field 'engineTempValue'", TextView.class);
    target.engineRpmValue = Utils.findRequiredViewAsType(source, R.id.engineRpmValue, "field 'engineRpmValue'", TextView.class);
    target.movingSens = Utils.findRequiredViewAsType(source, R.id.movingSens, "field 'movingSens'", ImageView.class);
    // The autostart timer container is the only field bound as a RelativeLayout; the rest are
    // ImageView or TextView.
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

  /**
   * Clears target before the fields, so the guard below already sees null if unbind is called
   * again.
   */
  @Override
  public void unbind() {
    SedanSkinFragment target = this.target;
    // Throws on a repeated call rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments any update method on the fragment would dereference null views, so
    // telemetry must not be applied after unbind.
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
    target.doorBackRight = null;
    target.doorBackLeft = null;
  }
}
