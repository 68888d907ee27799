/*
 * Explains why location access is needed and offers one choice in a dialog that cannot be
 * dismissed. OK asks the system for fine and coarse location under request code 12314, so the
 * result reaches the host activity's permission callback with that code. Cancel shows a denial
 * toast and finishes the host activity.
 */
package ru.melritra.pan.pandorabt.dialog;

import android.Manifest;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import ru.melritra.pan.pandorabt.R;

public class LocPermissionDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setMessage(getString(R.string.text_permission_location));
        builder.setPositiveButton(getString(R.string.text_button_ok), (dialog, id) -> {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 12314);
            dismiss();
        });
        builder.setNegativeButton(getString(R.string.text_button_cancel), (dialog, id) -> {
            Toast.makeText(getActivity(), R.string.error_fine_gps_denied, Toast.LENGTH_LONG).show();
            getActivity().finish();
        });
        return builder.create();
    }
}
