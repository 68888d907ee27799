/*
 * Asks for a four-character PIN and passes it to a listener, closing the dialog after every
 * attempt. The field is capped at pinLength characters, so the only failing case is a short entry,
 * which shows a toast instead. OK is handled by a listener set on the button in onStart, which
 * takes over from the builder's listener once the dialog is shown. The keyboard Done action uses
 * the same check. Bluetooth connection events also close the dialog.
 */
package ru.melritra.pan.pandorabt.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ServiceUpdateEvent;

public class EnterPinDialog extends AbstractBluetoothDialog {

    private String title;
    private OnValueSetListener listener;
    private EditText pinField;
    /**
     * The length filter uses this field, but the counter and both length checks use the literal 4,
     * so all of them must change together.
     */
    private final int pinLength = 4;

    public interface OnValueSetListener {
        void onValueSet(String value);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        AlertDialog d = (AlertDialog) getDialog();
        if (d != null) {
            Button positiveButton = (Button) d.getButton(Dialog.BUTTON_POSITIVE);
            positiveButton.setOnClickListener(v -> {
                // pinField is only assigned in onCreateDialog, so this guards a click arriving
                // before the views exist.
                if (pinField == null) return;
                // Example: "123" gives a toast and "1234" is delivered; either way the dialog is
                // then dismissed. Exceptions thrown by the listener are swallowed, so they neither
                // crash nor keep the dialog open.
                if (pinField.getText().length() == 4) {
                    try {
                        if (listener != null) {
                            listener.onValueSet(pinField.getText().toString());
                        }
                    } catch (Exception ignored) {
                    }
                } else {
                    Toast.makeText(getContext(), getString(R.string.text_error_pin_length), Toast.LENGTH_SHORT).show();
                }
                dismiss();
            });
        }
    }

    /**
     * Наблюдатель выполнения подключения/переподключения Bluetooth
     *
     * @param status состояние подключения
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedBluetoothState(ServiceUpdateEvent status) {
        // ThreadMode.MAIN makes EventBus deliver here on the main thread, where dismiss may run.
        // The four listed statuses close the dialog, and any other status leaves it open.
        switch (status.getStatus()) {
            case "TRY_CONNECT":
            case "GAT_CON":
            case "GAT_DISCON":
            case "SET_COM_PORT":
                dismiss();
        }
    }

    public static EnterPinDialog newInstance(String title, OnValueSetListener listener) {
        EnterPinDialog dialog = new EnterPinDialog();
        dialog.title = title;
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Установка заголовка
        builder.setTitle(title);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_pin, null);
        builder.setView(dialogLayout);
        ((TextInputLayout) dialogLayout.findViewById(R.id.inputLayout)).setCounterMaxLength(4);
        pinField = dialogLayout.findViewById(R.id.editPin);
        // Stops input past four characters, so the check for exactly 4 can only fail with a
        // shorter PIN.
        pinField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pinLength)});
        pinField.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (pinField.getText().length() == 4) {
                    try {
                        if (listener != null)
                            listener.onValueSet(pinField.getText().toString());
                    } catch (Exception ignored) {
                    }
                } else
                    Toast.makeText(getContext(), getString(R.string.text_error_pin_length), Toast.LENGTH_SHORT).show();
                dismiss();
            }
            // Always false, so the default Done handling still runs after the dialog is dismissed.
            return false;
        });
        // Runs only until onStart replaces the button's click handling; it applies the same rule
        // as that handler.
        builder.setPositiveButton(R.string.text_button_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                if (pinField.getText().length() == 4) {
                    try {
                        if (listener != null)
                            listener.onValueSet(pinField.getText().toString());
                    } catch (Exception ignored) {
                    }
                } else
                    Toast.makeText(getContext(), getString(R.string.text_error_pin_length), Toast.LENGTH_SHORT).show();
                dismiss();
            }
        });
        builder.setNegativeButton(R.string.text_button_cancel, (dialog, id) -> dialog.dismiss());
        Dialog dialog = builder.create();
        return dialog;
    }
}
