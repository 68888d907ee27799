/*
 * Shows a single-choice list of labelled int values with two buttons. Tapping a row only records
 * its index. The enter button reports the chosen value, and the delete button reports the same
 * value negated. Any Bluetooth state event closes the dialog, whatever the action. The title,
 * items, listener and initial index are held in fields set by newInstance.
 */
package ru.melritra.pan.pandorabt.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ServiceUpdateEvent;

public class SelectFuelIntSettingListDialog extends AbstractBottomBluetoothDialog {

    private OnItemSelectedListener listener;
    private int selectedIndex;
    private List<DialogSelectIntItem> items;
    private String title;

    /**
     * selected is the initially checked row. Passing -1 checks nothing, and then neither button
     * reports anything until a row is tapped.
     */
    public static SelectFuelIntSettingListDialog newInstance(String title,
                                                             List<DialogSelectIntItem> items,
                                                             int selected,
                                                             OnItemSelectedListener listener) {
        SelectFuelIntSettingListDialog dialog = new SelectFuelIntSettingListDialog();
        dialog.listener = listener;
        dialog.selectedIndex = selected;
        dialog.items = items;
        dialog.title = title;
        return dialog;
    }

    /**
     * Each label is a string resource id resolved with getString, so this needs an attached
     * fragment. It runs inside onCreateDialog.
     */
    private String[] getItemNames() {
        String[] itemNames = new String[items.size()];
        for (int i = 0; i < itemNames.length; i++) {
            itemNames[i] = getString(items.get(i).getLabelResId());
        }
        return itemNames;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Resetting to -1 means that if this instance builds a dialog again, no row is checked.
        // Both buttons then stay silent until a new tap.
        selectedIndex = -1;
    }

    @Override
    public void receivedBluetoothState(ServiceUpdateEvent serviceUpdateEvent) {
        // Any event dismisses the dialog; the action is not inspected.
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] itemNames = getItemNames();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        // Reports the value as is, for example 5. Nothing is reported when the listener is null or
        // the index is out of range.
        builder.setPositiveButton(R.string.fuel_correct_button_enter, (dialog, which) -> {
            if (listener == null) {
                return;
            }
            if (selectedIndex >= 0 && selectedIndex < items.size()) {
                DialogSelectIntItem item = items.get(selectedIndex);
                listener.onItemSelected(item.getValue());
            }
        });
        // Reports the negated value, so an item with value 5 gives -5 and the listener tells the
        // two buttons apart by sign. A value of 0 is reported as 0 by both buttons.
        builder.setNeutralButton(R.string.fuel_correct_button_delete_current, (dialog, which) -> {
            if (listener == null) {
                return;
            }
            if (selectedIndex >= 0 && selectedIndex < items.size()) {
                DialogSelectIntItem item = items.get(selectedIndex);
                listener.onItemSelected(-item.getValue());
            }
        });

        // A tap only stores the index; the dialog stays open until a button is pressed.
        builder.setSingleChoiceItems(itemNames, selectedIndex, (dialog, which) -> selectedIndex = which);
        return builder.create();
    }

    /**
     * Pairs a string resource id for the row label with the int reported to the listener.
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

    public interface OnItemSelectedListener {

        void onItemSelected(int parameter);
    }
}
