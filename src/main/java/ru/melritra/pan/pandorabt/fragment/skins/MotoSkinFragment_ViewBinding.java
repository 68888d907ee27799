/*
 * Wires a MotoSkinFragment's view fields to an inflated view hierarchy and later unwires them. The
 * constructor finds each id in source and assigns the typed view to the matching field. unbind
 * sets those same fields back to null and forgets the fragment. Binding has to happen before
 * applyTelemetry uses the fields, and unbind succeeds only once.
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

public class MotoSkinFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards signals that bindings are cleared.
   */
  private MotoSkinFragment target;

  public MotoSkinFragment_ViewBinding(MotoSkinFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType fails when the id is absent from source or the view
    // has a different class; the quoted field name is included in that failure message.
    target.engine = Utils.findRequiredViewAsType(source, R.id.engine, "field 'engine'", ImageView.class);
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
    target.autostartTimeLayout = Utils.findRequiredViewAsType(source, R.id.autostartTimeLayout, "field 'autostartTimeLayout'", RelativeLayout.class);
    target.timeValue = Utils.findRequiredViewAsType(source, R.id.timeValue, "field 'timeValue'", TextView.class);
  }

  @Override
  public void unbind() {
    MotoSkinFragment target = this.target;
    // Calling unbind twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binding itself stops referencing the fragment.
    this.target = null;

    // Mirrors the constructor field for field; a newly bound field needs a matching null
    // assignment here.
    target.engine = null;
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
    target.autostartTimeLayout = null;
    target.timeValue = null;
  }
}
