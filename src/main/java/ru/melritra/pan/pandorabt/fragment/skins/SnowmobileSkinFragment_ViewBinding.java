/*
 * Binds the snowmobile skin's views. The constructor looks up each view by id in the inflated
 * layout and assigns it to the matching fragment field, and unbind clears them all. Unbind may run
 * only once per binding; afterwards the fragment holds no references to the old view tree.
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

public class SnowmobileSkinFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, which also marks the binding as
   * cleared.
   */
  private SnowmobileSkinFragment target;

  public SnowmobileSkinFragment_ViewBinding(SnowmobileSkinFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent from the layout or the view is
    // not of the given class; the quoted field text goes into that error message.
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
    SnowmobileSkinFragment target = this.target;
    // A second unbind call throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old views while the fragment
    // itself lives on, and any later use of them fails with a NullPointerException.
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
