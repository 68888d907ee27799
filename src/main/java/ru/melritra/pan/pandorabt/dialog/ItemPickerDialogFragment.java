package ru.melritra.pan.pandorabt.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.io.Serializable;
import java.util.ArrayList;

import ru.melritra.pan.pandorabt.R;

/**
 * Single-choice list of titled items. Tapping an item reports it with its position and closes the
 * dialog.
 */
public class ItemPickerDialogFragment extends DialogFragment {

    private String title;
    private ArrayList<Item> items;
    private int selectedIndex;
    private OnItemSelectedListener listener;

    /**
     * The fields, but not the listener, are also kept in the arguments, so they are restored if the
     * fragment is recreated. A selected index of -1 preselects nothing.
     */
    public static ItemPickerDialogFragment newInstance(String title, ArrayList<Item> items, int selectedIndex,
                                                       OnItemSelectedListener listener) {
        ItemPickerDialogFragment dialog = new ItemPickerDialogFragment();
        dialog.title = title;
        dialog.items = items;
        dialog.selectedIndex = selectedIndex;
        dialog.listener = listener;
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putSerializable("items", items);
        args.putInt("selectedIndex", selectedIndex);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments() != null) {
            title = getArguments().getString("title");
            items = (ArrayList<Item>) getArguments().getSerializable("items");
            selectedIndex = getArguments().getInt("selectedIndex");
        }
        String[] titles = new String[items.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = items.get(i).getTitle();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setSingleChoiceItems(titles, selectedIndex, (dialog, which) -> {
            selectedIndex = which;
            if (listener != null) {
                listener.onItemSelected(items.get(which), which);
            }
            dismiss();
        });
        builder.setNegativeButton(R.string.text_button_cancel, (dialog, which) -> dismiss());
        return builder.create();
    }

    /**
     * One entry of the list: the shown title and the value it stands for.
     */
    public static class Item implements Serializable {
        private String title;
        private int value;

        public Item(String title, int value) {
            this.title = title;
            this.value = value;
        }

        public String getTitle() {
            return title;
        }

        public int getValue() {
            return value;
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(Item item, int position);
    }
}
