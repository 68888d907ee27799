/*
 * Binds the fragment's five views from the inflated layout. Each is looked up by id and cast to
 * its expected type, failing if it is missing or of the wrong type, then assigned into the
 * fragment's package-visible fields. unbind clears those fields and the stored target.
 */
package ru.melritra.pan.pandorabt.fragment.peripheral;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.view.Pulse;

public class PeripheralFragment_ViewBinding implements Unbinder {
  private PeripheralFragment target;

  public PeripheralFragment_ViewBinding(PeripheralFragment target, View source) {
    this.target = target;

    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.pulseBt = Utils.findRequiredViewAsType(source, R.id.pulseBt, "field 'pulseBt'", Pulse.class);
    target.updateLayout = Utils.findRequiredViewAsType(source, R.id.updateLayout, "field 'updateLayout'", RelativeLayout.class);
    target.connectionStateTextView = Utils.findRequiredViewAsType(source, R.id.connectionStateTextView, "field 'connectionStateTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    PeripheralFragment target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe = null;
    target.recyclerView = null;
    target.pulseBt = null;
    target.updateLayout = null;
    target.connectionStateTextView = null;
  }
}
