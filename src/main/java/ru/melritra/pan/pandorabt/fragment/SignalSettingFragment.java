/*
 * Shows a menu of signal-system settings and keeps it in step with the device through the service
 * handler. On resume, on a pulse click, or on a device_type service event while the device is
 * ready, a timer polls the device every 3 seconds. The screen stays in its updating state until a
 * type_telemetry event with state 1 arrives; that event shows the content and applies the
 * telemetry's program-mode flag. Menu clicks and the program-mode button send commands, and their
 * replies come back as bus events in receivedData. programMode is shared by telemetry, command
 * replies and the button, and decides whether a button press asks for a PIN.
 */
package ru.melritra.pan.pandorabt.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.activity.basic.settings.systemSettings.SystemSettingActivity;
import ru.melritra.pan.pandorabt.activity.basic.settings.systemSettings.UserSettingActivity;
import ru.melritra.pan.pandorabt.adapter.SignalSettingFragmentAdapter;
import ru.melritra.pan.pandorabt.adapter.component.SimpleDividerItemDecoration;
import ru.melritra.pan.pandorabt.adapter.entity.SignalSettingItem;
import ru.melritra.pan.pandorabt.dialog.EnterPinDialog;
import ru.melritra.pan.pandorabt.dialog.RenameDialog;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.entity.clone.CloneStatus;
import ru.melritra.pan.pandorabt.helper.ThemeResUtil;
import ru.melritra.pan.pandorabt.helper.Units;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ReceiveDateEvent;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ServiceUpdateEvent;
import ru.melritra.pan.pandorabt.helper.converter.Converter;
import ru.melritra.pan.pandorabt.view.Pulse;

public class SignalSettingFragment extends AbstractFragment {

	/**
	 * Created in initView and null before that, which showTelemetry checks for.
	 */
	SignalSettingFragmentAdapter adapter;

	private Timer updateTimer;
	/**
	 * True while the device reports program mode, either from telemetry or from a zero status in a
	 * cmd41_1 reply. It is reset to false each time the updating state is shown.
	 */
	private boolean programMode = false;
	/**
	 * Set true on each resume and checked, together with device readiness, before any command is
	 * sent.
	 */
	private boolean resumed = true;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_signal_settings;
	}

	@Override
	public int getTitleResId() {
		return R.string.drawer_item_sys_setting;
	}

	RelativeLayout content;
	RecyclerView recyclerView;

	Button programmModeButton;
	RelativeLayout updateLayout;
	TextView connectionStateTextView;
	Pulse pulseBt;

	/**
	 * Levels other than the three listed leave both the text and the pulse unchanged. At level 2
	 * the pulse keeps whatever state it already had.
	 */
	private void updateConnectionState() {
		// 0 - disconnected, 1 - connecting, 2 - connected
		switch (serviceHandler.getLevel()) {
			case 0:
				connectionStateTextView.setText(R.string.text_bl_state_disconnected);
				pulseBt.stop();
				break;
			case 1:
				connectionStateTextView.setText(R.string.text_bl_state_connecting);
				pulseBt.start();
				break;
			case 2:
				connectionStateTextView.setText(R.string.text_bl_state_connected);
				break;
		}
	}

	/**
	 * Hides the settings list and shows the waiting layout. The list comes back only through
	 * showContentState, after valid telemetry arrives.
	 */
	private void showUpdatingState() {
		content.setVisibility(View.GONE);
		updateLayout.setVisibility(View.VISIBLE);
		programMode = false;
		updateConnectionState();
	}

	/**
	 * Positions here match the click switch in initView: 0 opens user settings, 1 opens system
	 * settings, 2 resets the settings and 3 asks for the clone status.
	 */
	private List<SignalSettingItem> createSettingItems() {
		List<SignalSettingItem> items = new ArrayList<>();
		items.add(new SignalSettingItem(R.string.title_activity_user_setting, true, false));
		items.add(new SignalSettingItem(R.string.title_activity_advanced_setting, true, true));
		items.add(new SignalSettingItem(R.string.text_reset_base_settings, true, false));
		items.add(new SignalSettingItem(R.string.title_activity_clone_setting, true, false));

		return items;
	}

	private void showContentState() {
		content.setVisibility(View.VISIBLE);
		updateLayout.setVisibility(View.GONE);
		pulseBt.stop();
	}


	/**
	 * Runs on the Timer's background thread, not the main thread. Each tick sends cmdNeg1_1 with
	 * type 1 only while the handler exists, the device is ready and the fragment is resumed. Ticks
	 * that fail these checks are skipped, and the timer keeps running.
	 */
	private class UpdateTimerTask extends TimerTask {

		@Override
		public void run() {
			if (serviceHandler != null && SignalSettingFragment.this.isDeviceReady() && resumed) {
				serviceHandler.sendData((byte) 1, Units.cmdNeg1_1);
			}

		}
	}


	/**
	 * Cancels any previous timer first, so at most one polling timer runs. The first poll is sent
	 * at once (delay 0), then every 3000 ms.
	 */
	private void startUpdateTimer() {
		stopUpdateTimer();
		updateTimer = new Timer();
		updateTimer.schedule(new UpdateTimerTask(), 0, 3000);
	}

	/**
	 * A cancelled Timer cannot be reused, so startUpdateTimer always creates a new one.
	 */
	private void stopUpdateTimer() {
		if (updateTimer != null) {
			updateTimer.cancel();
			updateTimer = null;
		}
	}


	/**
	 * The device counts as ready when the handler reports active and its status is 1.
	 */
	protected boolean isDeviceReady() {
		return serviceHandler.isActive() && serviceHandler.getStatus() == 1;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stopping polling here pairs with the restart in onResume, so no polls are sent while
		// paused.
		stopUpdateTimer();
	}

	@Override
	public void onResume() {
		super.onResume();
		resumed = true;

		if (SignalSettingFragment.this.isDeviceReady()) {
			startUpdateTimer();
		}
		// Always falls back to the updating state, even when polling starts, so the list reappears
		// only after the next telemetry event with state 1.
		showUpdatingState();
	}

	@Override
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void receivedData(ReceiveDateEvent event) {

		switch (event.getEventName()) {
			case "receive_message":
				// A null message sends the screen back to the updating state; otherwise received
				// messages change nothing here.
				if (event.getMessage() == null || event.getEventName() == null) {
					showUpdatingState();
				}
				break;
			case "type_resp":
				// проверка на программный режим
				if (event.getResponse() != null && event.getResponse().getData().length > 1) {
					byte bCmd = event.getResponse().getData()[0];
					if (Units.cmd41_1[0] == bCmd) {
						if (event.getResponse().getData()[1] == 0) {
							programMode = true;
							adapter.setHideSecurity(true);
							adapter.notifyDataSetChanged();
							programmModeButton.setText(R.string.text_button_exit_program_mode);
						} else {
							showToast(getString(R.string.text_warning), getString(R.string.text_error_cmd_to_program_mode));
						}

					}

				}
				break;
			case "type_telemetry":
				// State 1 is the only accepted state. Any other state, or missing telemetry,
				// returns the screen to the updating state.
				if (event.getTelemetry() != null && event.getTelemetry().getState() == 1) {
					showTelemetry(event.getTelemetry());
					showContentState();
				} else {
					showUpdatingState();
				}

				break;
			case "table_cmd_not":
				showToast(getString(R.string.text_warning), getString(R.string.text_error_cmd_is_not_support));
				break;
			case "clone_settings":
				CloneStatus codeError = event.getCloneStatus();
				// An undefined clone status is ignored silently, and statuses not listed here also
				// do nothing.
				if (codeError == CloneStatus.CLONE_ERROR_UNDEF) {
					return;
				} else if (codeError == CloneStatus.CLONE_NOT_USED) {
					showToast(getString(R.string.text_warning), getString(R.string.text_clone_status_is_not_used));
				} else if (codeError == CloneStatus.CLONE_NEED_CLONE) {
					// The device needs cloning, so this continues into the login, cloning or
					// device-selection flow.
					startCloning();
				} else if (codeError == CloneStatus.CLONE_IS_OK) {
					showWarningToast(getString(R.string.text_attention), getString(R.string.text_clone_status_is_compl));
				}
				break;
			case "reset_settings":
				// Result code 0 means the reset succeeded; any other code is reported as an error.
				if (event.getResultCode() == 0) {
					showWarningToast(getString(R.string.text_attention), getString(R.string.event_reset_base_settings));
				} else {
					showToast(getString(R.string.text_warning), getString(R.string.error_reset_base_settings));
				}

				break;
		}

	}

	@Override
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void receivedServiceEvent(ServiceUpdateEvent event) {
		switch (event.getAction()) {
			// Each connection change hides the content until fresh telemetry arrives.
			case "TRY_CONNECT":
			case "GAT_CON":
			case "GAT_DISCON":
			case "SET_COM_PORT":
				showUpdatingState();
				break;
			case "device_type":
				// Once the device type is known and the device is ready, polling restarts.
				if (SignalSettingFragment.this.isDeviceReady()) {
					startUpdateTimer();
				}
				showUpdatingState();
				break;

		}
	}


	/**
	 * Order matters here. Without an account the user must log in first. With an account, cloning
	 * opens only if a current device is chosen; otherwise device selection opens instead.
	 */
	private void startCloning() {
		if (getSessionManager().getAccount() == null) {                // no account: sign in first
			listener.getNavigator().openLogin(getActivity());
		} else if (getSessionManager().getCurrentDevice() != null) {   // есть текущий объект
			listener.getNavigator().openCloning((Context) getActivity());
		} else {                                                       // нет объекта

			listener.getNavigator().openDeviceSelection(getActivity());
		}
	}


	/**
	 * Bound to the program-mode button. In program mode it sends cmd42_1 directly. Otherwise it
	 * asks for a PIN and sends cmd41_1 followed by the PIN bytes; the reply is handled under
	 * type_resp.
	 */
	public void setProgramMode() {

		if (programMode) {
			serviceHandler.sendData((byte) 1, Units.cmd42_1);
		} else {
			EnterPinDialog.newInstance(getString(R.string.text_dialog_pin_title), code -> {
				// Readiness is checked again inside the callback because the PIN may be entered
				// after the connection has changed.
				if (serviceHandler != null && isDeviceReady() && resumed) {
					byte[] array = Converter.stringToBytes(code);
					byte[] sendArray = Converter.concat(Units.cmd41_1, array);

					serviceHandler.sendData((byte) 1, sendArray);

				}
			}).show(getFragmentManager(), RenameDialog.className);
		}
	}


	@Override
	protected void initView(Bundle savedInstanceState) {
		pulseBt.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.blPulseDrawable, getContext()));
		// When the device is ready, a click restarts polling with an immediate request. Otherwise
		// it starts a connection, but only from the disconnected level; while connecting, a click
		// does nothing.
		pulseBt.setOnClickListener(view -> {
			if (SignalSettingFragment.this.isDeviceReady()) {
				startUpdateTimer();
			} else if (serviceHandler.getLevel() == 0) {
				serviceHandler.connect();
			}
		});

		adapter = new SignalSettingFragmentAdapter(new SignalSettingFragmentAdapter.onItemClickListener() {
			@Override
			public void onItemClicked(int position) {
				switch (position) {
					case 0:
						startActivity(new Intent(getContext(), UserSettingActivity.class));
						break;

					case 1:
						startActivity(new Intent(getContext(), SystemSettingActivity.class));
						break;

					// Positions 2 and 3 send cmdNeg32_1 followed by cmd114 (reset) or cmd113 (clone
					// status).
					case 2:
						// If the device is not ready, the click is dropped without any feedback;
						// the same holds for position 3.
						if (serviceHandler != null && SignalSettingFragment.this.isDeviceReady() && resumed) {
							byte[] array = Converter.concat(Units.cmdNeg32_1, Units.cmd114);
							serviceHandler.sendData((byte) 1, array);
						}
						break;
					case 3:
						if (serviceHandler != null && SignalSettingFragment.this.isDeviceReady() && resumed) {
							byte[] array = Converter.concat(Units.cmdNeg32_1, Units.cmd113);
							serviceHandler.sendData((byte) 1, array);
						}
						break;
				}
			}

			@Override
			public void onSecurityClicked() {
				showToast(getString(R.string.text_warning), getString(R.string.text_dialog_security_setting));
			}
		});
		RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
		recyclerView.setLayoutManager(mLayoutManager);
		recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
		recyclerView.setAdapter(adapter);
		adapter.setItems(createSettingItems());
		// Security items start visible. Telemetry or a successful program-mode reply hides them.
		adapter.setHideSecurity(false);
	}


	// показ телеметрии
	private void showTelemetry(@NonNull Telemetry telemetry) {

		if (adapter != null) {
			// The telemetry's program-mode flag overrides the local state, and the button text
			// follows it.
			programMode = telemetry.isProgramMode();
			adapter.setHideSecurity(programMode);
			adapter.notifyDataSetChanged();
			if (programMode) {
				programmModeButton.setText(R.string.text_button_exit_program_mode);
			} else {
				programmModeButton.setText(R.string.text_button_program_mode);
			}
		}
	}

}
