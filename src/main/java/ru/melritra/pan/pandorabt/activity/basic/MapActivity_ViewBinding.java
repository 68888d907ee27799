/*
 * Binds MapActivity's view fields to the views in its layout, and clears them again on unbind. The
 * constructor looks up each view by id in the source view and assigns it to the activity's
 * package-private field. unbind sets each field to null and then lets the superclass clear its own
 * bindings.
 */
package ru.melritra.pan.pandorabt.activity.basic;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.osmdroid.views.MapView;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.activity.AbstractSupportBluetoothServiceActivity_ViewBinding;

public class MapActivity_ViewBinding extends AbstractSupportBluetoothServiceActivity_ViewBinding {
  /**
   * Held until unbind, which uses its null value to detect a second call.
   */
  private MapActivity target;

  public MapActivity_ViewBinding(MapActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the view is missing or has another type, so the layout must contain
    // every one of these ids.
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.modeIcon = Utils.findRequiredViewAsType(source, R.id.modeIcon, "field 'modeIcon'", ImageView.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
    target.skinContainer = Utils.findRequiredViewAsType(source, R.id.skinContainer, "field 'skinContainer'", FrameLayout.class);
    target.statusLine = Utils.findRequiredView(source, R.id.status_line, "field 'statusLine'");
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.searchButton = Utils.findRequiredViewAsType(source, R.id.map_image_show_car, "field 'searchButton'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    // Calling unbind a second time raises an error rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.status = null;
    target.date = null;
    target.modeIcon = null;
    target.position = null;
    target.skinContainer = null;
    target.statusLine = null;
    target.mapView = null;
    target.searchButton = null;

    super.unbind();
  }
}
