/*
 * Shows a list of commands for one peripheral device. Tapping a row immediately passes that
 * command and the device to the listener, then closes the dialog; there is no confirm step. A
 * cancel button closes the dialog without reporting. Any Bluetooth state event dismisses the
 * dialog. The title set by newInstance is stored but not applied to the builder.
 */
package ru.melritra.pan.pandorabt.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.entity.periph.PeripheralDeviceItem;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ServiceUpdateEvent;

public class SelectPeripheralCmdDialog extends AbstractBottomBluetoothDialog {

    private OnItemSelectedListener listener;
    /**
     * This starts at -1 and nothing assigns it again, so the list opens with no row checked.
     */
    private int selectedIndex = -1;

    private String title;
    private PeripheralDeviceItem device;
    private List<CmdItem> items;

    private String[] getItemNames() {
        String[] itemNames = new String[items.size()];
        for (int i = 0; i < itemNames.length; i++) {
            itemNames[i] = getString(items.get(i).getLabelResId());
        }
        return itemNames;
    }

    @Override
    public void receivedBluetoothState(ServiceUpdateEvent serviceUpdateEvent) {
        dismiss();
    }

    /**
     * The device is not read here; it is only handed back to the listener with the chosen command.
     */
    public static SelectPeripheralCmdDialog newInstance(String title,
                                                        List<CmdItem> items,
                                                        PeripheralDeviceItem device,
                                                        OnItemSelectedListener listener) {
        SelectPeripheralCmdDialog dialog = new SelectPeripheralCmdDialog();
        dialog.listener = listener;
        dialog.device = device;
        dialog.items = items;
        dialog.title = title;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] itemNames = getItemNames();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setNegativeButton(R.string.text_button_cancel, (dialog, which) -> dismiss());

        builder.setSingleChoiceItems(itemNames, selectedIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With a null listener the method returns before dismiss, so the tap leaves the
                // dialog open.
                if (listener == null) {
                    return;
                }

                // which comes from the list and so is not negative; only the upper bound is
                // checked against the item count.
                if (which < items.size()) {
                    CmdItem item = items.get(which);
                    listener.onItemSelected(item, device);
                }

                // Closes the dialog right after reporting, so a tap both selects and confirms.
                dismiss();
            }
        });
        return builder.create();
    }

    /**
     * Holds the int command reported to the listener and the string resource id shown as the row
     * label.
     */
    public static class CmdItem {
        private int command;
        private int labelResId;

        public CmdItem(int command, int labelResId) {
            this.command = command;
            this.labelResId = labelResId;
        }

        public int getCommand() {
            return command;
        }

        public int getLabelResId() {
            return labelResId;
        }
    }

    /**
     * Receives the tapped command along with the device given to newInstance.
     */
    public interface OnItemSelectedListener {

        void onItemSelected(CmdItem cmdItem, PeripheralDeviceItem item);
    }
}
