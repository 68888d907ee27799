/*
 * Shows a list of on/off switches for CAN special functions and writes each change back into the
 * shared setting table. initView builds the adapter and its click listener once. applySettingData
 * then rebuilds the list from the setting table and telemetry each time new data arrive. Each row
 * carries a numeric id, and the switch in onValueChanged uses that same id to pick a setter, so
 * the ids in both methods must stay in step. One row is added only when the device reports the DX9
 * signal type, and its presence moves the title number of the row after it.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.can;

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
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.ProtectedTableSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.TableSettingItem;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.TableSettingViewHolder;
import ru.melritra.pan.pandorabt.dialog.SettingInfoDialog;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.entity.SignalType;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;

/**
 * Takes settingParentTitle, settingTable, serviceHandler and showSecureDialog from
 * SettingAbstractFragment; only the list view and the adapter are its own.
 */
public class CanSpecFunctionsSettingsFragment extends SettingAbstractFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;



    /**
     * Created in initView and used without a null check in applySettingData, so initView must run
     * before any data are applied.
     */
    TableChangeSettingAdapter adapter;

    /**
     * Keeps the parent title so each row title is the parent, a dot and the row number; for
     * example, a parent of "4.2" gives "4.2.1" for the first row.
     */
    public static CanSpecFunctionsSettingsFragment newInstance(String parentTitle) {
        final CanSpecFunctionsSettingsFragment fragment = new CanSpecFunctionsSettingsFragment();
        fragment.settingParentTitle = parentTitle;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_block_algorithm_settings;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // One listener handles three row events: security taps, info taps and value changes.
        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {

            @Override
            public void onSecurityClicked(TableSettingItem changeSettingItem) {
                // Only protected items carry a lock message, so other item types are ignored here.
                if (changeSettingItem instanceof ProtectedTableSettingItem) {
                    showSecureDialog(((ProtectedTableSettingItem) changeSettingItem).getLockMessage());
                }
            }

            @Override
            public void onInfoClicked(TableSettingItem changeSettingItem) {
                // getFragmentManager() returns null when the fragment is not attached; the tap is
                // then dropped instead of showing a dialog.
                if (getFragmentManager() == null) return;
                SettingInfoDialog.newInstance(changeSettingItem.getSummary(), changeSettingItem.getDescription())
                        .show(getFragmentManager(), changeSettingItem.getSummary());
            }

            @Override
            public void onValueChanged(TableSettingItem tableSettingItem) {
                if (settingTable == null && tableSettingItem.getValue() != null) {
                    return;
                }
                // Each case number is the first constructor argument given to a row in
                // applySettingData. An id with no case changes nothing. Every case casts to
                // BooleanSwitchProtectedSettingItem, the type used for every row in this list.
                switch (tableSettingItem.getId()) {

                    case 0:
                        settingTable.setCanFunc1(((BooleanSwitchProtectedSettingItem) tableSettingItem).getValue());
                        break;
                    case 1:
                        settingTable.setCanLightPath(((BooleanSwitchProtectedSettingItem) tableSettingItem).getValue());
                        break;
                    case 2:
                        settingTable.setUseCanBaseSirenManage(((BooleanSwitchProtectedSettingItem) tableSettingItem).getValue());
                        break;
                    case 3:
                        settingTable.setCanReplacePedals(((BooleanSwitchProtectedSettingItem) tableSettingItem).getValue());
                        break;
                    case 4:
                        // Row 4 is built only for DX9 devices, so only those devices reach this
                        // case.
                        settingTable.setCanLikeOutput(((BooleanSwitchProtectedSettingItem) tableSettingItem).getValue());
                        break;
                    case 5:
                        settingTable.setCanLightSoundIndication(((BooleanSwitchProtectedSettingItem) tableSettingItem).getValue());
                        break;
                }
            }
        });

        // Lays the rows out in a single vertical column with a divider between rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void applySettingData(SettingTable table, Telemetry telemetry) {
        // The base call runs before the null check, so it sees every update even when this list is
        // left unchanged.
        super.applySettingData(table, telemetry);
        // Both the table and the telemetry are needed to build the rows; without them the method
        // returns and the rows already shown stay in place.
        if (table == null || telemetry == null) {
            return;
        }
        // Clearing first means each update rebuilds the list from the start instead of adding to
        // what is already shown.
        adapter.clearItems();
        List<TableSettingItem> tableSettingItems = new ArrayList<>();

        // Arguments in order: id, title, label, prompt, the negated panic flag, lock message,
        // current value from settingTable, and the enable and disable captions. While panic is
        // active, the flag is false for every row at once.
        tableSettingItems.add(new BooleanSwitchProtectedSettingItem(
                0,
                settingParentTitle.concat(".").concat(String.valueOf(1)),
                getString(R.string.can_func_1_label),
                getString(R.string.can_func_1_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.isCanFunc1(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));

        tableSettingItems.add(new BooleanSwitchProtectedSettingItem(
                1,
                settingParentTitle.concat(".").concat(String.valueOf(2)),
                getString(R.string.can_light_path_label),
                getString(R.string.can_light_path_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.isCanLightPath(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));

        tableSettingItems.add(new BooleanSwitchProtectedSettingItem(
                2,
                settingParentTitle.concat(".").concat(String.valueOf(3)),
                getString(R.string.can_use_can_base_siren_manage_label),
                getString(R.string.can_use_can_base_siren_manage_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.isUseCanBaseSirenManage(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));

        // title number of the last item shifts when the DX9-only item is shown
        int i = 5;
        tableSettingItems.add(new BooleanSwitchProtectedSettingItem(
                3,
                settingParentTitle.concat(".").concat(String.valueOf(4)),
                getString(R.string.can_can_replase_pedals_label),
                getString(R.string.can_can_replase_pedals_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.isCanReplacePedals(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));
        // A null signal type counts as not DX9, so the optional row is left out.
        if (serviceHandler.getDeviceInfo().getSignalType() != null && serviceHandler.getDeviceInfo().getSignalType() == SignalType.DX9) {
            tableSettingItems.add(new BooleanSwitchProtectedSettingItem(
                    4,
                    settingParentTitle.concat(".").concat(String.valueOf(5)),
                    getString(R.string.can_like_output_label),
                    getString(R.string.can_like_output_prompt),
                    !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message),
                    settingTable.isCanLikeOutput(),
                    getString(R.string.setting_switch_value_enable),
                    getString(R.string.setting_switch_value_disable)));
            // With the extra row present, the last row becomes number 6 instead of 5; for example,
            // a parent of "4.2" gives "4.2.6" rather than "4.2.5".
            i = 6;
        }
        // Its id stays 5 in both cases, so onValueChanged still sends it to
        // setCanLightSoundIndication while only its title number changes.
        tableSettingItems.add(new BooleanSwitchProtectedSettingItem(
                5,
                settingParentTitle.concat(".").concat(String.valueOf(i)),
                getString(R.string.can_light_sound_indication_label),
                getString(R.string.can_light_sound_indication_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.isCanLightSoundIndication(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));

        adapter.addItems(tableSettingItems);

    }

    /**
     * String resource shown as this screen's title.
     */
    @Override
    public int getTitleResId() {
        return R.string.can_spec_funct_settings_label;
    }
}
