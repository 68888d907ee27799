/*
 * Provides a raw command terminal. The user types hex bytes, send validates them and passes them
 * to the service handler, and sent messages, replies, telemetry blocks and errors arriving on the
 * event bus are prepended to a scrolling history. A text watcher inserts a space after each pair
 * of hex digits typed. The view switches between the terminal layout and a waiting layout
 * according to device readiness and service connection events.
 */
package ru.melritra.pan.pandorabt.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.entity.Message;
import ru.melritra.pan.pandorabt.entity.Response;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.helper.ThemeResUtil;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ReceiveDateEvent;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ServiceUpdateEvent;
import ru.melritra.pan.pandorabt.helper.converter.Converter;
import ru.melritra.pan.pandorabt.view.Pulse;

public class TerminalFragment extends AbstractFragment {


	@Override
	public int getLayoutId() {
		return R.layout.fragment_terminal;
	}

	@Override
	public int getTitleResId() {
		return R.string.drawer_item_terminal;
	}


	/**
	 * Loaded into the history view when the view is initialised.
	 */
	String textHistory;

	RelativeLayout comLayout;
	RelativeLayout updateLayout;
	EditText editMessage;
	TextView connectionStateTextView;

	TextView textMessageHistory;
	Pulse pulseBt;
	/**
	 * Accepts one or more groups of one or two hex digits separated by whitespace, with optional
	 * whitespace around the whole string. For example, "01 A0 3" matches, while "0102" (a
	 * four-digit group) and "01,A0" do not.
	 */
	private Pattern hexPattern = Pattern.compile("^\\s*([0-9a-fA-F]{1,2}\\s+)*[0-9a-fA-F]{1,2}\\s*$");


	/**
	 * New entries are prepended, so the history reads newest first.
	 */
	private void showErrorMessage(String messageError) {
		String s = textMessageHistory.getText().toString();

		String str = "Answer - ERROR " + getCurrentTime() + " :" + "\n" + messageError + "\n" + s;

		textMessageHistory.setText(str);

	}

	/**
	 * Unlike the settings screen, this screen keeps the pulse running while connected.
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
				pulseBt.start();
				break;
		}
	}

	private void showUpdatingState() {
		comLayout.setVisibility(View.GONE);
		updateLayout.setVisibility(View.VISIBLE);
		updateConnectionState();
	}


	/**
	 * Creates a new formatter on each call and formats the time in the default time zone.
	 */
	private static String getCurrentTime() {
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
		return formatter.format(new Date());
	}

	/**
	 * Inserts a space after each complete pair of hex digits. ps holds the count of non-space
	 * characters before the change, and a space is inserted only when that count has grown to an
	 * even number. For example, typing "0" gives 1, which is odd, so nothing happens; typing "1"
	 * gives 2, which is greater than 1, so a space replaces the selection and the text becomes "01
	 * ". That insertion re-enters the watcher with ps 2 and a count of 2, so no second space is
	 * added. Deletions shrink the count and never insert.
	 */
	private void addMessageWatcher() {

		editMessage.addTextChangedListener(new TextWatcher() {
			int ps = 0;
			String s = " ";

			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				ps = editMessage.getText().toString().replace(" ", "").length();
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				String str = editMessage.getText().toString().replace(" ", "");
				int b = str.length() % 2;

				if (b == 0) {
					if (ps < str.length()) {
						// A selection index can be -1 when there is no cursor, so both ends are
						// clamped to 0 and put in order before replacing.
						int start = Math.max(editMessage.getSelectionStart(), 0);
						int end = Math.max(editMessage.getSelectionEnd(), 0);
						editMessage.getText().replace(Math.min(start, end), Math.max(start, end), s, 0, s.length());
					}
				}

			}
		});
	}


	private void showComState() {
		comLayout.setVisibility(View.VISIBLE);
		updateLayout.setVisibility(View.GONE);
		pulseBt.stop();
	}


	@Override
	protected void initView(Bundle savedInstanceState) {
		pulseBt.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.blPulseDrawable, getContext()));
		// A click only reconnects from the disconnected level; at any other level it is ignored.
		pulseBt.setOnClickListener(view -> {
			if (serviceHandler.getLevel() == 0) {
				serviceHandler.connect();
			}
		});


		addMessageWatcher();
		textMessageHistory.setMovementMethod(new ScrollingMovementMethod());
		textMessageHistory.setText(textHistory);

	}


	/**
	 * Hides the soft keyboard before clearing. The clear button calls this and then
	 * clearMessageEdit.
	 */
	public void clearHistory() {
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
		textMessageHistory.setText("");
	}

	public void clearMessageEdit() {
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getContext().INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
		editMessage.setText("");
	}


	protected boolean isDeviceReady() {
		return serviceHandler.isActive() && serviceHandler.getStatus() == 1;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Drops the handler reference once the fragment is detached.
		serviceHandler = null;
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();

		// A ready device shows the terminal straight away; there is no need to wait for telemetry.
		if (this.isDeviceReady()) {
			showComState();
		} else {
			showUpdatingState();
		}


	}

	@Override
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void receivedData(ReceiveDateEvent event) {

		switch (event.getEventName()) {
			// Both directions share showMessage, which tells them apart by event name.
			case "send_message":
			case "receive_message":
				if (event.getMessage() != null) {
					showMessage(event.getEventName(), event.getMessage());
				}
				break;
			case "type_error":
				if (event.getErrorText() != null) {
					showErrorMessage(event.getErrorText());
				}
				break;
			case "type_resp":
				if (event.getResponse() != null) {
					showResponse(event.getResponse());
				}
				break;
			case "type_telemetry":
				Telemetry telemetry = event.getTelemetry();
				if (telemetry != null) {
					showTelemetry(telemetry);
				}

				break;

		}

	}


	@Override
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void receivedServiceEvent(ServiceUpdateEvent event) {
		switch (event.getAction()) {
			case "TRY_CONNECT":
			case "GAT_CON":
			case "GAT_DISCON":
			case "SET_COM_PORT":
				showUpdatingState();
				break;
			case "device_type":
				if (this.isDeviceReady()) {
					showComState();
				} else {
					showUpdatingState();
				}
				break;

		}
	}


	/**
	 * The message must be 1 to 120 characters, counting spaces, and must match hexPattern. The
	 * byte from the first token goes to sendData as its first argument, and the remaining bytes
	 * form the payload. For example, "01 A0 3" splits into "01", "A0" and "3": the byte from "01"
	 * is the first argument and the other two are the payload. Nothing is sent if conversion gives
	 * null or no bytes.
	 */
	public void send() {
		String msg = editMessage.getText().toString();
		if (msg.length() != 0 && msg.length() <= 120) {
			if (!hexPattern.matcher(msg).matches()) {
				Toast.makeText(getActivity(), getActivity().getString(R.string.error_format_message), Toast.LENGTH_LONG).show();
			} else {
				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getContext().INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);

				String[] sB = msg.trim().split("\\s+");
				byte[] arrayB = Converter.hexToBytes(sB);
				if (arrayB != null && arrayB.length >= 1) {
					serviceHandler.sendData(arrayB[0], Arrays.copyOfRange(arrayB, 1, arrayB.length));
				}
			}
		} else {
			Toast.makeText(getActivity(), getActivity().getString(R.string.error_length_message), Toast.LENGTH_LONG).show();
		}
	}

	// показ сообщения история com
	private void showMessage(@NonNull String event, @NonNull Message message) {

		String s = textMessageHistory.getText().toString();

		if (event.equalsIgnoreCase("send_message")) {
			String str = "\nAsk - " + getCurrentTime() + " :" + "\n" + Converter.bytesToHex(message.getCrc()) + "\n" + s;
			textMessageHistory.setText(str);
		} else if (event.equalsIgnoreCase("receive_message")) {
			// Received lines also show the header read as a little-endian number and cast to int.
			// The command is printed as at least two uppercase hex digits plus a space; for
			// example, 10 prints as "0A ".
			String str = "\nAnswer - " + getCurrentTime() + " :" + "\n" + Converter.bytesToHex(message.getCrc()) + "\n" + "Error: " + (int) Converter.bytesToNumber(message.getHeader(), ByteOrder.LITTLE_ENDIAN) + "; cmd/reply: " + String.format("%02X ", message.getCommand()) + "\n" + s;

			textMessageHistory.setText(str);
		}


	}


	// показ телеметрии
	private void showTelemetry(@NonNull Telemetry telemetry) {
		String s = textMessageHistory.getText().toString();

		// Telemetry is shown as the hex of its raw data block.
		String str = "\nAnswer - " + getCurrentTime() + " :" + "\n" + Converter.bytesToHex(telemetry.getDataBlock()) + "\n" + s;

		textMessageHistory.setText(str);
	}

	// показ ответа от устройства
	private void showResponse(@NonNull Response response) {

	}

}
