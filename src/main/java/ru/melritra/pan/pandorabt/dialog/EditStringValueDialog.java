/*
 * Edits one string value in an alert dialog whose OK action succeeds only while the text passes
 * the optional regex and stays shorter than maxLength. newInstance stores every setting in fields,
 * and onCreateDialog builds the views from them. A text-change subscription keeps value equal to
 * the last text that passed both checks and shows or clears the error as the user types. The OK
 * button (wired in onStart) and the keyboard Done action re-check the live text before handing
 * value to the listener. The dialog also closes itself on certain Bluetooth connection events.
 */
package ru.melritra.pan.pandorabt.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.regex.Pattern;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ServiceUpdateEvent;

public class EditStringValueDialog extends AbstractBottomBluetoothDialog {

    private String title;
    private String value;
    /**
     * Passed straight to EditText.setInputType, so it takes the platform InputType flags.
     */
    private int inputType;
    private TextInputLayout inputLayout;
    /**
     * The limit is exclusive: text is accepted only while its length is at most maxLength - 1, so
     * maxLength 10 allows 9 characters. The counter, however, is set to maxLength itself.
     */
    private int maxLength;
    private OnValueSetListener listener;
    /**
     * Null turns the regex check off, so any text of acceptable length passes.
     */
    private Pattern pattern;
    /**
     * When null, invalid input only shakes the field and shows no error text.
     */
    private String errorMessage;
    private EditText editText;

    public interface OnValueSetListener {
        void onValueSet(String value);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // SOFT_INPUT_STATE_VISIBLE makes the keyboard appear as soon as the dialog opens, so the
        // user can type at once.
        if (getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // AlertDialog.getButton only returns the button once the dialog is shown, which has
        // happened by onStart. Setting the button's own click listener replaces the AlertDialog
        // handler that would dismiss on any click, so a failed check keeps the dialog open.
        AlertDialog d = (AlertDialog) getDialog();
        if (d != null) {
            Button positiveButton = (Button) d.getButton(Dialog.BUTTON_POSITIVE);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pattern and the length are both checked against the live text; when
                    // both pass, value already holds that text.
                    if (pattern == null || pattern.matcher(editText.getText().toString()).matches()) {
                        if (editText.getText().toString().length() <= maxLength - 1) {
                            if (listener != null) {
                                listener.onValueSet(value);
                            }
                            dismiss();
                        } else {
                            if (errorMessage != null) {
                                inputLayout.setErrorEnabled(true);
                                inputLayout.setError(errorMessage);
                            }
                            shakeEditText();
                        }
                    } else {
                        if (errorMessage != null) {
                            inputLayout.setErrorEnabled(true);
                            inputLayout.setError(errorMessage);
                        }
                        shakeEditText();
                    }
                }
            });
        }
    }


    /**
     * Наблюдатель выполнения подключения/переподключения Bluetooth
     *
     * @param status состояние подключения
     */
    @Override
    public void receivedBluetoothState(ServiceUpdateEvent status) {
        // The four listed statuses close the dialog, and any other status leaves it open. The last
        // case falls through to the end, so no break is needed.
        switch (status.getStatus()) {
            case "TRY_CONNECT":
            case "GAT_CON":
            case "GAT_DISCON":
            case "SET_COM_PORT":
                dismiss();
        }
    }

    private void shakeEditText() {
        // Clearing first restarts the shake from the beginning when the user taps again while an
        // earlier shake is still running.
        editText.clearAnimation();
        Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        editText.startAnimation(shake);
    }

    /**
     * A null listener means OK only closes the dialog. The value is also the starting text; if it
     * fails the checks, the error shows at once and OK is refused until the text is edited.
     */
    public static EditStringValueDialog newInstance(String title, String value, int inputType, Pattern pattern, int maxLength, OnValueSetListener listener, String errorMessage) {
        EditStringValueDialog dialog = new EditStringValueDialog();
        dialog.title = title;
        dialog.value = value;
        dialog.errorMessage = errorMessage;
        dialog.inputType = inputType;
        dialog.maxLength = maxLength;
        dialog.listener = listener;
        dialog.pattern = pattern;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Установка заголовка
        builder.setCancelable(false);
        builder.setTitle(title);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_edit_string_value, null);
        builder.setView(dialogLayout);
        inputLayout = (TextInputLayout) dialogLayout.findViewById(R.id.editLayout);
        inputLayout.setCounterMaxLength(maxLength);
        //configure input field
        editText = (EditText) dialogLayout.findViewById(R.id.value);
        editText.setInputType(inputType);
        editText.setText(value);
        //set cursor to end of text
        editText.setSelection(editText.getText().length());
        //set listener for check input
        RxTextView.textChanges(editText).subscribe(new Observer<CharSequence>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CharSequence charSequence) {
                // Example with maxLength 5 and no pattern: "abcd" (4) passes and becomes value,
                // while "abcde" (5) fails, leaving value at "abcd" and showing the error.
                if ((pattern == null || pattern.matcher(charSequence.toString()).matches()) && (charSequence.toString().length() <= maxLength - 1)) {
                    inputLayout.setErrorEnabled(false);
                    value = charSequence.toString();
                } else {
                    if (errorMessage != null) {
                        inputLayout.setErrorEnabled(true);
                        inputLayout.setError(errorMessage);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        //handle "OK" button from keyboard
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Same test as the OK button. Returning true on failure consumes the Done action
                // so the keyboard stays up. Returning false after a success lets the default Done
                // handling run.
                if ((pattern == null || pattern.matcher(editText.getText().toString()).matches()) && (editText.getText().toString().length() <= maxLength - 1)) {
                    if (listener != null) {
                        listener.onValueSet(value);
                    }
                    dismiss();
                } else {
                    if (errorMessage != null) {
                        inputLayout.setErrorEnabled(true);
                        inputLayout.setError(errorMessage);
                    }
                    shakeEditText();
                    return true;
                }
            }
            return false;
        });

        // The empty listener is only needed so the builder creates the button; onStart replaces
        // its click handling.
        builder.setPositiveButton(R.string.text_button_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        builder.setNegativeButton(R.string.text_button_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        Dialog dialog = builder.create();
        return dialog;
    }
}
