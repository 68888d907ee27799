/*
 * Binds DtcFragment's views from the source view. The content and update panes, the recycler view,
 * the connection-state text and the pulse view are stored on the fragment. The updateDtc and clear
 * buttons are stored too and wired through debouncing click listeners to onUpdateDtc and
 * onClearErrors. unbind nulls every bound field, detaches both listeners and throws
 * IllegalStateException if called a second time.
 */
package ru.melritra.pan.pandorabt.fragment.dtc;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.view.Pulse;

public class DtcFragment_ViewBinding implements Unbinder {
  private DtcFragment target;

  private View updateDtcView;

  private View clearView;

  public DtcFragment_ViewBinding(final DtcFragment target, View source) {
    this.target = target;

    View view;
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.updateDtc, "field 'updateDtc' and method 'onUpdateDtc'");
    target.updateDtc = Utils.castView(view, R.id.updateDtc, "field 'updateDtc'", Button.class);
    // Both button views are kept in this class so unbind can remove their listeners after the
    // fragment's fields are nulled.
    updateDtcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onUpdateDtc();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onClearErrors'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", Button.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClearErrors();
      }
    });
    target.updateLayout = Utils.findRequiredViewAsType(source, R.id.updateLayout, "field 'updateLayout'", RelativeLayout.class);
    target.connectionStateTextView = Utils.findRequiredViewAsType(source, R.id.connectionStateTextView, "field 'connectionStateTextView'", TextView.class);
    target.pulseBt = Utils.findRequiredViewAsType(source, R.id.pulseBt, "field 'pulseBt'", Pulse.class);
  }

  @Override
  public void unbind() {
    DtcFragment target = this.target;
    if (target != null) {
      // Nulling target first makes a repeated unbind take the throwing branch.
      this.target = null;

      target.content = null;
      target.recyclerView = null;
      target.updateDtc = null;
      target.clear = null;
      target.updateLayout = null;
      target.connectionStateTextView = null;
      target.pulseBt = null;

      updateDtcView.setOnClickListener(null);
      updateDtcView = null;
      clearView.setOnClickListener(null);
      clearView = null;
    } else {
      throw new IllegalStateException("Bindings already cleared.");
    }
  }
}
