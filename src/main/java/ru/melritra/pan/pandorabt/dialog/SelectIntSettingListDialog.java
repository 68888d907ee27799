/*
 * Shows a single-choice list of labelled int values with OK and cancel buttons. Tapping a row
 * records its index, and OK passes the chosen item and its index to the listener. Cancel has an
 * empty handler, so it only closes the dialog. Any Bluetooth state event dismisses the dialog.
 * Unlike similar lists, the index is not reset on detach.
 */
package ru.melritra.pan.pandorabt.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ServiceUpdateEvent;

public class SelectIntSettingListDialog extends AbstractBottomBluetoothDialog {

    private OnItemSelectedListener listener;
    private int selectedIndex;
    private List<DialogSelectIntItem> items;
    private String title;

    /**
     * selected is the initially checked row; -1 checks none, and OK then reports nothing until a
     * row is tapped.
     */
    public static SelectIntSettingListDialog newInstance(String title,
                                                         List<DialogSelectIntItem> items,
                                                         int selected,
                                                         OnItemSelectedListener listener) {
        SelectIntSettingListDialog dialog = new SelectIntSettingListDialog();
        dialog.listener = listener;
        dialog.selectedIndex = selected;
        dialog.items = items;
        dialog.title = title;
        return dialog;
    }

    /**
     * Labels are string resource ids resolved with getString while the fragment is attached.
     */
    private String[] getItemNames() {
        String[] itemNames = new String[items.size()];
        for (int i = 0; i < itemNames.length; i++) {
            itemNames[i] = getString(items.get(i).getLabelResId());
        }
        return itemNames;
    }

    @Override
    public void receivedBluetoothState(ServiceUpdateEvent serviceUpdateEvent) {
        // Dismisses the dialog for any event, without inspecting the action.
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] itemNames = getItemNames();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        // Passes both the item and its index, for example the third row gives index 2. A null
        // listener or an out-of-range index reports nothing.
        builder.setPositiveButton(R.string.text_button_ok, (dialog, which) -> {
            if (listener == null) {
                return;
            }
            if (selectedIndex >= 0 && selectedIndex < items.size()) {
                DialogSelectIntItem item = items.get(selectedIndex);
                listener.onItemSelected(item, selectedIndex);
            }
        });
        // The empty handler still lets the alert dialog close on the button, but nothing is
        // reported.
        builder.setNegativeButton(R.string.text_button_cancel, (dialog, which) -> {

        });

        // A tap only updates the stored index; the report happens on OK.
        builder.setSingleChoiceItems(itemNames, selectedIndex, (dialog, which) -> selectedIndex = which);
        return builder.create();
    }

    /**
     * Pairs a string resource id for the row label with an int value.
     */
    public static class DialogSelectIntItem {
        private int labelResId;
        private int value;

        public DialogSelectIntItem(int labelResId, int value) {
            this.labelResId = labelResId;
            this.value = value;
        }

        public int getLabelResId() {
            return labelResId;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Receives the selected item together with its position in the list.
     */
    public interface OnItemSelectedListener {

        void onItemSelected(DialogSelectIntItem item, int index);
    }


}
