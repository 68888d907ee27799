/*
 * Binds the skin fragment's views. The constructor finds each required view by id in source and
 * assigns it, checked against its expected type, to the fragment's package-private fields. unbind
 * sets those fields back to null. If a view is missing or has the wrong type,
 * Utils.findRequiredViewAsType throws and the field label appears in the message. Each binding can
 * be cleared only once, because unbind drops target and throws if called again.
 */
package ru.melritra.pan.pandorabt.fragment.skins;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class ElectroSkinFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only until unbind, and null marks the binding as already cleared.
   */
  private ElectroSkinFragment target;

  /**
   * source must contain every listed id. The lookups run in order, so the first missing or
   * mistyped view throws and leaves the later fields unset.
   */
  public ElectroSkinFragment_ViewBinding(ElectroSkinFragment target, View source) {
    this.target = target;

    // The string argument only labels the field in the exception message. It does not affect the
    // lookup.
    target.hoodOpened = Utils.findRequiredViewAsType(source, R.id.hoodOpened, "field 'hoodOpened'", ImageView.class);
    target.engine = Utils.findRequiredViewAsType(source, R.id.engine, "field 'engine'", ImageView.class);
    target.engineRpmValue = Utils.findRequiredViewAsType(source, R.id.engineRpmValue, "field 'engineRpmValue'", TextView.class);
    target.chargeImageState = Utils.findRequiredViewAsType(source, R.id.chargeImageState, "field 'chargeImageState'", ImageView.class);
    target.chargeImageValue = Utils.findRequiredViewAsType(source, R.id.chargeImageValue, "field 'chargeImageValue'", ImageView.class);
    target.chargeValue = Utils.findRequiredViewAsType(source, R.id.chargeValue, "field 'chargeValue'", TextView.class);
    target.sohValue = Utils.findRequiredViewAsType(source, R.id.sohValue, "field 'sohValue'", TextView.class);
    target.sohImageState = Utils.findRequiredViewAsType(source, R.id.sohImageState, "field 'sohImageState'", ImageView.class);
    target.batteryTempValue = Utils.findRequiredViewAsType(source, R.id.batteryTempValue, "field 'batteryTempValue'", TextView.class);
    target.autostartTimeLayout = Utils.findRequiredViewAsType(source, R.id.autostartTimeLayout, "field 'autostartTimeLayout'", RelativeLayout.class);
    target.timeValue = Utils.findRequiredViewAsType(source, R.id.timeValue, "field 'timeValue'", TextView.class);
    target.webasto = Utils.findRequiredViewAsType(source, R.id.webasto, "field 'webasto'", ImageView.class);
    target.movingSens = Utils.findRequiredViewAsType(source, R.id.movingSens, "field 'movingSens'", ImageView.class);
    target.brake = Utils.findRequiredViewAsType(source, R.id.brake, "field 'brake'", ImageView.class);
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
    target.angleSens = Utils.findRequiredViewAsType(source, R.id.angleSens, "field 'angleSens'", ImageView.class);
    target.doorFrontRight = Utils.findRequiredViewAsType(source, R.id.doorFrontRight, "field 'doorFrontRight'", ImageView.class);
    target.doorFrontLeft = Utils.findRequiredViewAsType(source, R.id.doorFrontLeft, "field 'doorFrontLeft'", ImageView.class);
    target.doorBackRight = Utils.findRequiredViewAsType(source, R.id.doorBackRight, "field 'doorBackRight'", ImageView.class);
    target.doorBackLeft = Utils.findRequiredViewAsType(source, R.id.doorBackLeft, "field 'doorBackLeft'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied into a local so the field can be cleared before the view fields are nulled.
    ElectroSkinFragment target = this.target;
    // A second unbind fails at once instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the fragment's references to the old views. Any update method
    // run after this would dereference null.
    target.hoodOpened = null;
    target.engine = null;
    target.engineRpmValue = null;
    target.chargeImageState = null;
    target.chargeImageValue = null;
    target.chargeValue = null;
    target.sohValue = null;
    target.sohImageState = null;
    target.batteryTempValue = null;
    target.autostartTimeLayout = null;
    target.timeValue = null;
    target.webasto = null;
    target.movingSens = null;
    target.brake = null;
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
    target.angleSens = null;
    target.doorFrontRight = null;
    target.doorFrontLeft = null;
    target.doorBackRight = null;
    target.doorBackLeft = null;
  }
}
