/*
 * Connects SignalSettingFragment's view fields to the views of its layout and wires the
 * program-mode button to setProgramMode. The constructor fills the fields; unbind clears them,
 * removes the button listener and may run only once.
 */
package ru.melritra.pan.pandorabt.fragment;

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

public class SignalSettingFragment_ViewBinding implements Unbinder {
	private SignalSettingFragment target;

	public SignalSettingFragment_ViewBinding(SignalSettingFragment target, View source) {
		this.target = target;

		// Each required lookup throws if the id is missing or the view has a different type.
		target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.programmMode, "field 'programmModeButton' and method 'setProgramMode'");
		target.programmModeButton = Utils.castView(view, R.id.programmMode, "field 'programmModeButton'", Button.class);
		// The debouncing listener ignores repeat clicks in quick succession, so a double tap
		// triggers setProgramMode once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.setProgramMode();
			}
		});
		target.updateLayout = Utils.findRequiredViewAsType(source, R.id.updateLayout, "field 'updateLayout'", RelativeLayout.class);
		target.connectionStateTextView = Utils.findRequiredViewAsType(source, R.id.connectionStateTextView, "field 'connectionStateTextView'", TextView.class);
		target.pulseBt = Utils.findRequiredViewAsType(source, R.id.pulseBt, "field 'pulseBt'", Pulse.class);
	}

	@Override
	public void unbind() {
		SignalSettingFragment target = this.target;
		// A second unbind throws, because the first one already cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.content = null;
		target.recyclerView = null;
		target.programmModeButton = null;
		target.updateLayout = null;
		target.connectionStateTextView = null;
		target.pulseBt = null;

		view.setOnClickListener(null);
		view = null;
	}

	/**
	 * Holds the program-mode button so unbind can remove its listener.
	 */
	private View view;
}
