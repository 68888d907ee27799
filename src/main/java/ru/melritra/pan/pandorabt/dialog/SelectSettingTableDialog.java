/*
 * Shows an alert dialog whose RecyclerView lists SettingTableItem rows from newInstance. A row
 * click passes the item to the listener and closes the dialog. A cancel button closes it without
 * reporting. The dialog also closes when one of four connection actions arrives on the event bus.
 * Items and listener are held in plain fields, so they must be set before onCreateDialog runs.
 */
package ru.melritra.pan.pandorabt.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.SelectSettingTableAdapter;
import ru.melritra.pan.pandorabt.adapter.component.SimpleDividerItemDecoration;
import ru.melritra.pan.pandorabt.adapter.entity.SettingTableItem;
import ru.melritra.pan.pandorabt.adapter.holder.SettingTableViewHolder;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ServiceUpdateEvent;

public class SelectSettingTableDialog extends AbstractBluetoothDialog {

    private SelectSettingTableAdapter adapter;
    private List<SettingTableItem> items;
    private RecyclerView recyclerView;
    private onItemClick listener;

    /**
     * EventBus delivers this on the main thread. The four listed actions map to 0 to 3 and
     * dismiss; any other action maps to -1 and leaves the dialog open.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedBluetoothState(ServiceUpdateEvent serviceUpdateEvent) {
        int actionInt = -1;
        if (serviceUpdateEvent.getAction().equals("GAT_CON")) {
            actionInt = 1;
        } else if (serviceUpdateEvent.getAction().equals("GAT_DISCON")) {
            actionInt = 2;
        } else if (serviceUpdateEvent.getAction().equals("TRY_CONNECT")) {
            actionInt = 0;
        } else if (serviceUpdateEvent.getAction().equals("SET_COM_PORT")){
            actionInt = 3;
        }

        switch (actionInt) {
            case 0:
            case 1:
            case 2:
            case 3:
                dismiss();
                break;
        }
    }

    /**
     * Items and listener are stored in fields, not fragment arguments, so a system-recreated
     * instance starts without them.
     */
    public static SelectSettingTableDialog newInstance(List<SettingTableItem> settingTableItem, onItemClick listener) {
        SelectSettingTableDialog selectSettingTableDialog = new SelectSettingTableDialog();
        selectSettingTableDialog.items = settingTableItem;
        selectSettingTableDialog.listener = listener;
        return selectSettingTableDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        final LayoutInflater inflater = getActivity().getLayoutInflater();
        View selectDialogLayout = inflater.inflate(R.layout.dialog_select_setting_table, null);
        builder.setView(selectDialogLayout);
        builder.setTitle(getString(R.string.text_dialog_select_table_title));

        // A default LinearLayoutManager gives a vertical list.
        recyclerView = (RecyclerView) selectDialogLayout.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        // A click closes the dialog even when no listener is set, so a choice is never applied
        // twice.
        adapter = new SelectSettingTableAdapter(new SettingTableViewHolder.SettingClickedListener() {
            @Override
            public void onClicked(SettingTableItem item) {
                if (listener != null) {
                    listener.onItemSelected(item);
                }
                dismiss();
            }
        });

        // The rows are added before the adapter is attached, so the list shows its items on first
        // layout.
        adapter.addItems(items);
        recyclerView.setAdapter(adapter);
        // A divider is drawn between rows.
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        builder.setNegativeButton(R.string.text_button_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });


        return builder.create();
    }

    /**
     * Receives the clicked row's item.
     */
    public interface onItemClick {
        void onItemSelected(SettingTableItem item);

    }
}
