/*
 * Binds the views of SignalLogFragment's layout into its package-visible fields and wires the
 * clear button to clearHistory, then undoes both in unbind. Every lookup is required, so a layout
 * lacking one of these ids fails when the binding is built. The listener is debounced, so repeated
 * rapid taps collapse into one call.
 */
package ru.melritra.pan.pandorabt.fragment.log;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.view.Pulse;

public class SignalLogFragment_ViewBinding implements Unbinder {
  private SignalLogFragment target;

  /**
   * Kept only so unbind can remove the click listener, which holds a reference to the fragment.
   */
  private View clearButton;

  public SignalLogFragment_ViewBinding(final SignalLogFragment target, View source) {
    this.target = target;

    View view;
    target.comLayout = Utils.findRequiredViewAsType(source, R.id.layout_history, "field 'comLayout'", RelativeLayout.class);
    target.updateLayout = Utils.findRequiredViewAsType(source, R.id.updateLayout, "field 'updateLayout'", RelativeLayout.class);
    target.connectionStateTextView = Utils.findRequiredViewAsType(source, R.id.connectionStateTextView, "field 'connectionStateTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.pulseBt = Utils.findRequiredViewAsType(source, R.id.pulseBt, "field 'pulseBt'", Pulse.class);
    view = Utils.findRequiredView(source, R.id.butt_clear, "method 'clearHistory'");
    clearButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearHistory();
      }
    });
  }

  @Override
  public void unbind() {
    SignalLogFragment target = this.target;
    // Unbinding works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.comLayout = null;
    target.updateLayout = null;
    target.connectionStateTextView = null;
    target.recyclerView = null;
    target.pulseBt = null;

    clearButton.setOnClickListener(null);
    clearButton = null;
  }
}
