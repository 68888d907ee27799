/*
 * Connects TerminalFragment's view fields to the views of its layout and wires two buttons: clear
 * calls clearHistory then clearMessageEdit, and send calls send. The constructor must run before
 * the fragment uses those fields. unbind nulls them, removes both click listeners, and throws if
 * called a second time.
 */
package ru.melritra.pan.pandorabt.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.view.Pulse;

public class TerminalFragment_ViewBinding implements Unbinder {
	private TerminalFragment target;

	public TerminalFragment_ViewBinding(TerminalFragment target, View source) {
		this.target = target;

		// The history container is found under layout_history and the history text under
		// text_history_com. Each required lookup throws if the view is missing or has a different
		// type.
		target.comLayout = Utils.findRequiredViewAsType(source, R.id.layout_history, "field 'comLayout'", RelativeLayout.class);
		target.updateLayout = Utils.findRequiredViewAsType(source, R.id.updateLayout, "field 'updateLayout'", RelativeLayout.class);
		target.editMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'editMessage'", EditText.class);
		target.connectionStateTextView = Utils.findRequiredViewAsType(source, R.id.connectionStateTextView, "field 'connectionStateTextView'", TextView.class);
		target.textMessageHistory = Utils.findRequiredViewAsType(source, R.id.text_history_com, "field 'textMessageHistory'", TextView.class);
		target.pulseBt = Utils.findRequiredViewAsType(source, R.id.pulseBt, "field 'pulseBt'", Pulse.class);
		clearView = Utils.findRequiredView(source, R.id.butt_clear, "method 'clearHistory' and method 'clearMessageEdit'");
		// Both debouncing listeners ignore repeat clicks in quick succession.
		clearView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.clearHistory();
				// The history is cleared first, then the input; both calls hide the keyboard.
				target.clearMessageEdit();
			}
		});
		sendView = Utils.findRequiredView(source, R.id.butt_send, "method 'send'");
		sendView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.send();
			}
		});
	}

	@Override
	public void unbind() {
		TerminalFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.comLayout = null;
		target.updateLayout = null;
		target.editMessage = null;
		target.connectionStateTextView = null;
		target.textMessageHistory = null;
		target.pulseBt = null;

		clearView.setOnClickListener(null);
		clearView = null;
		sendView.setOnClickListener(null);
		sendView = null;
	}

	/**
	 * Both button views are kept only so that unbind can detach their listeners.
	 */
	private View clearView;
	private View sendView;
}
