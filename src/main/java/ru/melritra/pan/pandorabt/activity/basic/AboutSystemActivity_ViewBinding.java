/*
 * Binds the view fields of AboutSystemActivity from the inflated layout by id, after the base
 * binding has bound its own fields, and sets them to null again on unbind.
 */
package ru.melritra.pan.pandorabt.activity.basic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.activity.AbstractSupportBluetoothServiceActivity_ViewBinding;
import ru.melritra.pan.pandorabt.view.Pulse;

public class AboutSystemActivity_ViewBinding extends AbstractSupportBluetoothServiceActivity_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings have already been
   * cleared.
   */
  private AboutSystemActivity target6;

  public AboutSystemActivity_ViewBinding(AboutSystemActivity target6, View source) {
    super(target6, source);

    this.target6 = target6;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or the
    // view has a different class, so each id must exist with the listed type.
    target6.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target6.updateLayout = Utils.findRequiredViewAsType(source, R.id.updateLayout, "field 'updateLayout'", RelativeLayout.class);
    target6.pulseBt = Utils.findRequiredViewAsType(source, R.id.pulseBt, "field 'pulseBt'", Pulse.class);
    target6.connectionStateTextView = Utils.findRequiredViewAsType(source, R.id.connectionStateTextView, "field 'connectionStateTextView'", TextView.class);
    target6.aboutContent = Utils.findRequiredViewAsType(source, R.id.content_about, "field 'aboutContent'", LinearLayout.class);
    target6.systemLayout = Utils.findRequiredViewAsType(source, R.id.layout_system, "field 'systemLayout'", RelativeLayout.class);
    target6.systemButton = Utils.findRequiredViewAsType(source, R.id.button_system, "field 'systemButton'", CardView.class);
    target6.bluetoothButton = Utils.findRequiredViewAsType(source, R.id.button_bluetooth, "field 'bluetoothButton'", CardView.class);
    target6.systemImage = Utils.findRequiredViewAsType(source, R.id.image_system, "field 'systemImage'", ImageView.class);
    target6.bluetoothImage = Utils.findRequiredViewAsType(source, R.id.image_bluetooth, "field 'bluetoothImage'", ImageView.class);
    target6.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipyRefreshLayout.class);
    target6.deviceRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_devices, "field 'deviceRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AboutSystemActivity target6 = this.target6;
    // A second unbind throws instead of doing nothing.
    if (target6 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target6 = null;

    target6.toolbar = null;
    target6.updateLayout = null;
    target6.pulseBt = null;
    target6.connectionStateTextView = null;
    target6.aboutContent = null;
    target6.systemLayout = null;
    target6.systemButton = null;
    target6.bluetoothButton = null;
    target6.systemImage = null;
    target6.bluetoothImage = null;
    target6.refresh = null;
    target6.deviceRecycler = null;

    // This class's fields are cleared before the base binding clears its own.
    super.unbind();
  }
}
