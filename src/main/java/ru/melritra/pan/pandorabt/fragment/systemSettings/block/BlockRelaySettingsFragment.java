/*
 * Shows the relay-blocking settings of a settings table as a list and writes user edits back into
 * it. initView creates the adapter and its listener. applySettingData rebuilds the rows from the
 * current SettingTable and Telemetry each time it receives both. Rows and the onValueChanged
 * switch are linked by item id, and each id fixes the cast used to read its value. Integer values
 * are narrowed to byte before they reach the table.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.block;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.TableChangeSettingAdapter;
import ru.melritra.pan.pandorabt.adapter.component.SimpleDividerItemDecoration;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.BooleanSwitchProtectedSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntSeekbarProtectSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.ProtectedTableSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.TableSettingItem;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.TableSettingViewHolder;
import ru.melritra.pan.pandorabt.dialog.SettingInfoDialog;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;
import ru.melritra.pan.pandorabt.helper.converter.Converter;

/**
 * A simple {@link Fragment} subclass.
 */
public class BlockRelaySettingsFragment extends SettingAbstractFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Stays null until initView runs, and applySettingData depends on it.
     */
    TableChangeSettingAdapter adapter;

    public BlockRelaySettingsFragment() {
    }

    /**
     * Stores the parent title that prefixes every row title.
     */
    public static BlockRelaySettingsFragment newInstance(String mSettingParentTitle) {
        BlockRelaySettingsFragment f = new BlockRelaySettingsFragment();
        f.settingParentTitle = mSettingParentTitle;
        return f;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
            @Override
            public void onSecurityClicked(TableSettingItem item) {
                // Only protected items have a lock message to show.
                if (item instanceof ProtectedTableSettingItem) {
                    showSecureDialog(((ProtectedTableSettingItem)item).getLockMessage());
                }
            }

            @Override
            public void onInfoClicked(TableSettingItem item) {
                // Drops the tap while the fragment is not attached.
                if (getFragmentManager() == null) return;
                SettingInfoDialog.newInstance(item.getSummary(), item.getDescription())
                        .show(getFragmentManager(), item.getSummary());
            }

            @Override
            public void onValueChanged(TableSettingItem item) {

                if (settingTable == null && item.getValue() != null) return;
                // The id selects both setter and cast: ids 0 and 3 must be integer seekbar items,
                // and ids 1 and 2 must be protected switches.
                switch (item.getId()) {
                    case 0:
                        // byteValue keeps the low eight bits. A value of 100 stays 100, but any
                        // value above 127 turns negative, for example 200 becomes -56 with the
                        // same bit pattern.
                        settingTable.setRelaySensitivityThreshold(((IntSeekbarProtectSettingItem) item).getValue().byteValue());
                        break;
                    case 1:
                        settingTable.setNotUseMoveWithRelayBlock(((BooleanSwitchProtectedSettingItem) item).getValue());
                        break;
                    case 2:
                        settingTable.setRelayBlockFlag(((BooleanSwitchProtectedSettingItem) item).getValue());
                        break;
                    case 3:
                        // Same narrowing; the row built with id 3 passes 255 among its literals,
                        // and 255 as a byte is -1.
                        settingTable.setHoodPulseDuration(((IntSeekbarProtectSettingItem) item).getValue().byteValue());
                        break;

                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);


    }

    @Override
    protected void applySettingData(SettingTable settingTable, Telemetry telemetryData) {
        super.applySettingData(settingTable, telemetryData);
        // Leaves the existing rows untouched unless both the table and the telemetry are present.
        if (settingTable == null || telemetryData == null) return;
        // Clearing before the rebuild keeps repeated calls from duplicating rows.
        adapter.clearItems();
        List<TableSettingItem> items = new ArrayList<>();
        // Id 0 with suffix ".1". Its int value comes from Converter.toInt applied to the stored
        // threshold, and like the switches it gets the panic-dependent flag and the lock message.
        items.add(new IntSeekbarProtectSettingItem(0, this.settingParentTitle.concat(".").concat(String.valueOf(1)),
                getString(R.string.relay_sensivity_threshold_label),
                getString(R.string.relay_sensivity_threshold_prompt),
                !telemetryData.getPanicActive(),
                getString(R.string.protect_setting_message),
                Converter.toInt(settingTable.getRelaySensitivityThreshold()),
                1,
                100,
                0,
                "",
                R.string.text_setting_input_error,
                R.string.text_setting_range_error
        ));
        // Id 1 with suffix ".2", a protected switch read from the settingTable field.
        items.add(new BooleanSwitchProtectedSettingItem(1,this.settingParentTitle.concat(".").concat(String.valueOf(2)),
                getString(R.string.not_use_move_with_relay_block_label),
                getString(R.string.not_use_move_with_relay_block_prompt),
                !telemetryData.getPanicActive(),
                getString(R.string.protect_setting_message),
                this.settingTable.isNotUseMoveWithRelayBlock(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)
        ));

        // Carries id 3 with title suffix ".3"; onValueChanged dispatches on the id, so edits here
        // reach the hood pulse case.
        items.add(new IntSeekbarProtectSettingItem(3, this.settingParentTitle.concat(".").concat(String.valueOf(3)),
                getString(R.string.hood_pulse_duration_label),
                getString(R.string.hood_pulse_duration_prompt),
                !telemetryData.getPanicActive(),
                getString(R.string.protect_setting_message),
                Converter.toInt(settingTable.getHoodPulseDuration()),
                1,
                255,
                0,
                "",
                R.string.text_setting_input_error,
                R.string.text_setting_range_error
        ));
        // All rows go to the adapter in one call, in list order.
        adapter.addItems(items);
    }

    @Override
    public int getLayoutId() {
        // The layout must hold a view with id recyclerView for the binding to succeed.
        return R.layout.fragment_block_relay_settings;
    }

    @Override
    public int getTitleResId() {
        return R.string.block_relay_label;
    }

}
