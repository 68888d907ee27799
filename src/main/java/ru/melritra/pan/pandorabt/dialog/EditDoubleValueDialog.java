/*
 * Asks the user for a decimal number within a range and passes it to a listener. newInstance
 * stores the title, start value, bounds, message ids and listener in fields, and onCreateDialog
 * builds the text field with the start value. The OK button, wired in onStart, and the keyboard
 * Done action run the same check: parse, test the range, then call the listener or show a toast.
 * Every confirmation attempt dismisses the dialog, valid or not, and so do certain Bluetooth
 * connection states.
 */
package ru.melritra.pan.pandorabt.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ServiceUpdateEvent;

public class EditDoubleValueDialog extends AbstractBottomBluetoothDialog {
    private double value;
    private double max;
    private double min;
    private EditText editText;
    private TextInputLayout inputLayout;
    private String title;
    private int parseErrorRes;
    private int rangeErrorRes;

    /**
     * Receives accepted values. When it is null, every confirmation shows the range message
     * instead.
     */
    private OnValueSetListener listener;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The keyboard is requested here because the dialog window already exists once
        // onCreateDialog has run.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setSoftInputMode(
                    LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The positive button is looked up in onStart because AlertDialog creates its buttons only
        // when it is shown. Replacing its click listener bypasses the automatic dismissal, so only
        // the dismiss() call below closes the dialog.
        AlertDialog alertDialog = (AlertDialog)getDialog();
        if (alertDialog != null) {
            Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        // Both bounds are inclusive: with min 0 and max 10, "10" is accepted while
                        // "10.5" shows the range message. Text that Double.valueOf cannot parse,
                        // such as an empty field, lands in the catch and shows the parse message.
                        double entered = Double.valueOf(editText.getText().toString());
                        if (entered >= min && entered <= max && listener != null) {
                            listener.onValueSet(entered);
                        } else {
                            Toast.makeText(getContext(), rangeErrorRes, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(getContext(), parseErrorRes, Toast.LENGTH_SHORT).show();
                    }

                    // Runs whether the value was accepted or rejected, so an invalid entry also
                    // closes the dialog.
                    dismiss();
                }
            });
        }
    }

    /**
     * Any of these four connection states closes the dialog; other states are ignored.
     */
    @Override
    public void receivedBluetoothState(ServiceUpdateEvent event) {
        switch (event.getState()) {
            case "TRY_CONNECT":
            case "GAT_CON":
            case "SET_COM_PORT":
            case "GAT_DISCON":
                dismiss();
                break;
        }
    }

    /**
     * max is taken before min. The values live only in fields, not in fragment arguments.
     */
    public static EditDoubleValueDialog newInstance(String title, double value, double max, double min, int parseErrorRes, int rangeErrorRes, OnValueSetListener listener) {
        EditDoubleValueDialog instance = new EditDoubleValueDialog();
        instance.title = title;
        instance.value = value;
        instance.max = max;
        instance.min = min;
        instance.parseErrorRes = parseErrorRes;
        instance.rangeErrorRes = rangeErrorRes;
        instance.listener = listener;
        return instance;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setCancelable(false);
        builder.setTitle(title);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_edit_double_value, null);
        builder.setView(view);


        inputLayout = (TextInputLayout) view.findViewById(R.id.editLayout);
        editText = (EditText) view.findViewById(R.id.value);
        // The start value is written with String.valueOf, so 2.5 appears as "2.5", and the cursor
        // is placed after it.
        editText.setText(String.valueOf(value));
        editText.setSelection(editText.getText().length());
        editText.setOnEditorActionListener((textView, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                try {
                    double entered = Double.valueOf(textView.getText().toString());
                    if (entered >= min && entered <= max && listener != null) {
                        listener.onValueSet(entered);
                    } else {
                        Toast.makeText(getContext(), rangeErrorRes, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(getContext(), parseErrorRes, Toast.LENGTH_SHORT).show();
                }

                dismiss();
            }
            // Returning false leaves the Done action unconsumed, so the default editor handling
            // still runs afterwards.
            return false;
        });


        // The empty listener only makes the builder create the OK button; its real handler is
        // installed in onStart.
        builder.setPositiveButton(R.string.text_button_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                //nothing to do here
            }
        });
        builder.setNegativeButton(R.string.text_button_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        return builder.create();
    }

    public interface OnValueSetListener {
        void onValueSet(double value);
    }
}
