/*
 * Shows a single-choice list of plain-text labels mapped to int values, with one confirm button.
 * Tapping a row records its index, and confirm passes that row's value to the listener. Any
 * Bluetooth state event dismisses the dialog. The index is reset on detach, so a later dialog from
 * the same instance starts with nothing checked.
 */
package ru.melritra.pan.pandorabt.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ServiceUpdateEvent;

public class SelectSimListDialog  extends AbstractBottomBluetoothDialog {

    private OnItemSelectedListener listener;
    private int selectedIndex;
    private List<DialogSelectIntItem> items;
    private String title;

    /**
     * selected is the initially checked row; -1 checks none, and confirm then reports nothing
     * until a row is tapped.
     */
    public static SelectSimListDialog newInstance(String title,
                                                  List<DialogSelectIntItem> items,
                                                  int selected,
                                                  OnItemSelectedListener listener) {
        SelectSimListDialog dialog = new SelectSimListDialog();
        dialog.listener = listener;
        dialog.selectedIndex = selected;
        dialog.items = items;
        dialog.title = title;
        return dialog;
    }

    /**
     * Labels are used as given strings, not resource ids, so no context is needed to build them.
     */
    private String[] getItemNames() {
        String[] itemNames = new String[items.size()];
        for (int i = 0; i < itemNames.length; i++) {
            itemNames[i] = items.get(i).getLabel();
        }
        return itemNames;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, the next dialog built by this instance shows no checked row, and confirm
        // stays silent until a tap.
        selectedIndex = -1;
    }

    @Override
    public void receivedBluetoothState(ServiceUpdateEvent serviceUpdateEvent) {
        // Any event closes the dialog, whatever its action.
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] itemNames = getItemNames();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        // Reports only the int value, not the label or index. A null listener or an out-of-range
        // index reports nothing.
        builder.setPositiveButton(R.string.text_button_confirm, (dialog, which) -> {
            if (listener == null) {
                return;
            }
            if (selectedIndex >= 0 && selectedIndex < items.size()) {
                DialogSelectIntItem item = items.get(selectedIndex);
                listener.onItemSelected(item.getValue());
            }
        });

        // A tap stores the index and leaves the dialog open until confirm.
        builder.setSingleChoiceItems(itemNames, selectedIndex, (dialog, which) -> selectedIndex = which);
        return builder.create();
    }

    /**
     * Pairs a display string with the int reported on confirm.
     */
    public static class DialogSelectIntItem {
        private String label;
        private int value;

        public DialogSelectIntItem(String label, int value) {
            this.label = label;
            this.value = value;
        }

        public String getLabel() {
            return label;
        }

        public int getValue() {
            return value;
        }
    }

    public interface OnItemSelectedListener {

        void onItemSelected(int value);
    }
}
