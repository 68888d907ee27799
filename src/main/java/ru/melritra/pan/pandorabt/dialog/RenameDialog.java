/*
 * Shows an edit box filled with the name the NameManager holds for an address and, on OK, stores
 * the edited text under that address. newInstance keeps id and defaultName both in fields and in
 * the fragment arguments. onCreateDialog reads them back from the arguments, so the dialog
 * rebuilds the same state after recreation.
 */
package ru.melritra.pan.pandorabt.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.R;

/**
 * Lets the user name a peripheral (beacon or relay). The name is stored by address in the
 * NameManager and shown wherever that address is listed.
 */
public class RenameDialog extends AbstractBluetoothDialog {
    public static String className = RenameDialog.class.getName();
    public static String TAG = className;

    /**
     * Address string of the peripheral, the key of the stored name.
     */
    private String id;
    /**
     * Text shown when the NameManager has no name stored for id yet.
     */
    private String defaultName;

    /**
     * The fields are also stored in the arguments, so they are restored if the
     * fragment is recreated.
     */
    public static RenameDialog newInstance(String id, String defaultName) {
        RenameDialog dialog = new RenameDialog();
        dialog.id = id;
        dialog.defaultName = defaultName;
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("defaultName", defaultName);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The arguments take precedence over the fields, because after recreation the fields start
        // out null and the arguments are the only copy left.
        if (getArguments() != null) {
            id = getArguments().getString("id");
            defaultName = getArguments().getString("defaultName");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.beacon_cmd_rename);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_edit_string_value, null);
        builder.setView(view);

        // Starts with the stored name, or the default name when none is stored yet.
        EditText nameText = view.findViewById(R.id.value);
        nameText.setText(Application.getInstance().getNameManager().getName(id, defaultName));
        // Places the cursor after the last character, so typing appends to the name.
        nameText.setSelection(nameText.getText().length());

        // The text is passed to setName as typed, even when empty. An AlertDialog button closes
        // the dialog by itself, so no dismiss call is needed here.
        builder.setPositiveButton(R.string.text_button_ok, (dialog, which) ->
                Application.getInstance().getNameManager().setName(id, nameText.getText().toString()));
        builder.setNegativeButton(R.string.text_button_cancel, (dialog, which) -> dismiss());
        return builder.create();
    }
}
