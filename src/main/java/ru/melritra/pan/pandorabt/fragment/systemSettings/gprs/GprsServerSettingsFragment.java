/*
 * Edits the GPRS server address and port as two protected rows and stores each change in the
 * shared settingTable. initView creates the adapter and its click listener, then attaches them to
 * the bound recyclerView, so it must run first. applySettingData reads the current address bytes
 * and port into the rows, with id 0 for the address and id 1 for the port. onValueChanged converts
 * an edited value back to the table's form: text is turned into bytes, and the port is stored as
 * an int.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.gprs;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.TableChangeSettingAdapter;
import ru.melritra.pan.pandorabt.adapter.component.SimpleDividerItemDecoration;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.EditStringProtectedSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntSeekbarProtectSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.ProtectedTableSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.TableSettingItem;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.TableSettingViewHolder;
import ru.melritra.pan.pandorabt.dialog.SettingInfoDialog;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;
import ru.melritra.pan.pandorabt.helper.ArrayUtils;

public class GprsServerSettingsFragment extends SettingAbstractFragment {

    /**
     * Created in initView; applySettingData depends on it being there already.
     */
    TableChangeSettingAdapter adapter;

    RecyclerView recyclerView;

    public static GprsServerSettingsFragment newInstance(String settingParentTitle){
        GprsServerSettingsFragment fragment = new GprsServerSettingsFragment();
        fragment.settingParentTitle = settingParentTitle;
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
            @Override
            public void onSecurityClicked(TableSettingItem item) {
                if (item instanceof ProtectedTableSettingItem) {
                    showSecureDialog(((ProtectedTableSettingItem) item).getLockMessage());
                }

            }

            @Override
            public void onInfoClicked(TableSettingItem item) {
                if (getFragmentManager() == null) return;
                SettingInfoDialog.newInstance(item.getSummary(), item.getDescription())
                        .show(getFragmentManager(), item.getSummary());

            }

            // Called when the user commits a row's new value; the row's id decides which table
            // field is written.
            @Override
            public void onValueChanged(TableSettingItem item) {
                if (settingTable == null && item.getValue() != null) return;
                switch (item.getId()) {
                    case 0: {
                        // getBytes() with no argument encodes the string with the platform's
                        // default charset.
                        EditStringProtectedSettingItem tmp = (EditStringProtectedSettingItem) item;
                        // the address is stored as a byte array of the item's maximum length
                        settingTable.setGprsServerAddress(ArrayUtils.toFixedLength(tmp.getValue().getBytes(), tmp.getMaxLength()));
                        break;
                    }
                    case 1: {
                        // The port comes straight from the seekbar row, so it keeps the 1 to 65535
                        // bounds that row was built with.
                        settingTable.setGprsServerPort(((IntSeekbarProtectSettingItem) item).getValue());
                        break;
                    }
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void applySettingData(SettingTable settingTable, Telemetry telemetry) {
        super.applySettingData(settingTable, telemetry);
        // Without both the table and the telemetry no rows can be built, so the previous rows stay
        // on screen.
        if (settingTable == null || telemetry == null) return;

        // Clearing first keeps repeated calls from stacking duplicate rows.
        adapter.clearItems();

        List<TableSettingItem> items = new ArrayList<>();

        // The stored address bytes are shown as text. Editing is limited to
        // SettingTable.GPRS_SERVER_ADDRESS_LENGTH, and the row's lock follows the inverted panic
        // flag.
        items.add(new EditStringProtectedSettingItem(0,
                settingParentTitle.concat(".").concat(String.valueOf(1)),
                getString(R.string.gprs_server_ip_label),
                getString(R.string.gprs_server_ip_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                ArrayUtils.bytesToString(settingTable.getGprsServerAddress()),
                SettingTable.GPRS_SERVER_ADDRESS_LENGTH,
                1,
                null,
                null));
        // The bounds 1 and 65535 cover every non-zero network port number. Bad input and
        // out-of-range values are reported with the two error string resources.
        items.add(new IntSeekbarProtectSettingItem(1,
                settingParentTitle.concat(".").concat(String.valueOf(2)),
                getString(R.string.gprs_server_port_label),
                getString(R.string.gprs_server_port_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getGprsServerPort(), 1, 65535, 0,
                "",
                R.string.text_setting_input_error,
                R.string.text_setting_range_error));


        adapter.addItems(items);


    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gprs_server_settings;
    }

    @Override
    public int getTitleResId() {
        return R.string.gprs_server_label;
    }
}
