/*
 * Edits an integer that is shown and typed as a decimal fraction of itself. The stored int is
 * divided by scale for display, and the typed number is multiplied by scale and rounded before it
 * reaches the listener. newInstance keeps the settings in fields and in fragment arguments, and
 * onCreateDialog reloads them from the arguments and builds the text field. The OK button, wired
 * in onStart, and the keyboard Done action apply the same parse, range check and rounding. Every
 * confirmation attempt ends by dismissing the dialog, as do certain Bluetooth connection states.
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

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ServiceUpdateEvent;

public class EditIntLikeFloatValueDialog extends AbstractBottomBluetoothDialog {
    /**
     * Formats the initial text. After newInstance its decimal separator is '.' when it is a
     * DecimalFormat.
     */
    private NumberFormat numberFormat;
    private int value;
    private int max;
    private int min;
    /**
     * Units of the stored int per displayed unit: with scale 10, the int 123 is shown as 12.3.
     */
    private int scale;
    private int divisor;
    private EditText editText;
    private TextInputLayout inputLayout;
    private String title;
    private int parseErrorRes;
    private int rangeErrorRes;

    /**
     * Set only by newInstance and not kept in the arguments. After the system recreates the dialog
     * it is null, and every confirmation then shows the range message.
     */
    private OnValueSetListener listener;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setSoftInputMode(
                    LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AlertDialog alertDialog = (AlertDialog)getDialog();
        if (alertDialog != null) {
            // The button exists only once the dialog is shown, which is why it is wired here and
            // not in onCreateDialog; this listener replaces the automatic dismissal.
            Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        // Text that Float.valueOf cannot parse, such as an empty field or a comma
                        // used as decimal separator, is caught below and shows the parse message.
                        float entered = (Float.valueOf(editText.getText().toString()) / divisor) * divisor;
                        // Bounds are compared in displayed units. With min 0, max 250 and scale
                        // 10, any number from 0 to 25 inclusive passes, so "12.3" is sent as 123
                        // and "25.1" shows the range message.
                        if (entered >= (float) min/scale && entered <= (float) max/scale && listener != null) {
                            // The product is rounded to the nearest int, so a small float error
                            // does not drop the last unit.
                            listener.onValueSet(Math.round(entered * scale));
                        } else {
                            Toast.makeText(getContext(), rangeErrorRes, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(getContext(), parseErrorRes, Toast.LENGTH_SHORT).show();
                    }

                    // Runs for accepted, out-of-range and unparsable input alike.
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
     * Note the argument order: max comes before min. A scale of 0 makes the initial text and the
     * bounds infinite or NaN. The values, but not the listener, are also kept in the arguments, from
     * which onCreateDialog restores them if the system recreates the dialog.
     */
    public static EditIntLikeFloatValueDialog newInstance(String title, int value, int max, int min, int scale, int divisor, NumberFormat numberFormat, int parseErrorRes, int rangeErrorRes, OnValueSetListener listener) {
        EditIntLikeFloatValueDialog instance = new EditIntLikeFloatValueDialog();
        instance.title = title;
        instance.value = value;
        instance.max = max;
        instance.min = min;
        instance.scale = scale;
        instance.parseErrorRes = parseErrorRes;
        instance.rangeErrorRes = rangeErrorRes;
        instance.divisor = divisor;
        // The separator is forced to '.' so that the initial text can be parsed back by
        // Float.valueOf. The change is made on the caller's own format object; formats other than
        // DecimalFormat are left unchanged.
        if (numberFormat instanceof DecimalFormat) {
            DecimalFormat decimalFormat = (DecimalFormat) numberFormat;
            DecimalFormatSymbols decimalFormatSymbols = decimalFormat.getDecimalFormatSymbols();
            decimalFormatSymbols.setDecimalSeparator('.');
            decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
        }
        instance.numberFormat = numberFormat;
        instance.listener = listener;
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("value", value);
        args.putInt("max", max);
        args.putInt("min", min);
        args.putInt("scale", scale);
        args.putInt("divisor", divisor);
        // NumberFormat is Serializable, so the format travels in the arguments with its '.'
        // separator.
        args.putSerializable("numberFormat", numberFormat);
        args.putInt("parseErrorRes", parseErrorRes);
        args.putInt("rangeErrorRes", rangeErrorRes);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Values from the arguments take precedence over the fields. Every instance built by
        // newInstance has them.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            value = getArguments().getInt("value");
            max = getArguments().getInt("max");
            min = getArguments().getInt("min");
            scale = getArguments().getInt("scale");
            divisor = getArguments().getInt("divisor");
            numberFormat = (NumberFormat) getArguments().getSerializable("numberFormat");
            parseErrorRes = getArguments().getInt("parseErrorRes");
            rangeErrorRes = getArguments().getInt("rangeErrorRes");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setCancelable(false);
        builder.setTitle(title);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_edit_int_like_float_value, null);
        builder.setView(view);


        inputLayout = (TextInputLayout) view.findViewById(R.id.editLayout);
        editText = (EditText) view.findViewById(R.id.value);
        // With value 123, scale 10 and a "#0.0" format, the text reads "12.3", and the cursor is
        // placed after it.
        editText.setText(numberFormat.format((float) value/scale));
        editText.setSelection(editText.getText().length());
        editText.setOnEditorActionListener((textView, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                try {
                    // Same parse, range check and rounding as the OK handler in onStart, so the
                    // two must be changed together.
                    float entered = (Float.valueOf(textView.getText().toString()) / divisor) * divisor;
                    if (entered >= (float) min/scale && entered <= (float) max/scale && listener != null) {
                        listener.onValueSet(Math.round(entered * scale));
                    } else {
                        Toast.makeText(getContext(), rangeErrorRes, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(getContext(), parseErrorRes, Toast.LENGTH_SHORT).show();
                }

                dismiss();
            }
            // Returning false leaves the Done action unconsumed, so the default editor handling
            // still runs.
            return false;
        });


        // The empty listener only makes the builder create the OK button; its real handler is set
        // in onStart.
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
        void onValueSet(int value);
    }
}
