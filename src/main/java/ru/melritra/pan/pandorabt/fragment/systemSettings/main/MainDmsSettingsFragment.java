/*
 * Shows the DMS options of a SettingTable as a list of three switches and one seekbar, and writes
 * user changes back into the table. initView creates the adapter with a listener whose
 * onValueChanged maps each row id to a SettingTable setter. applySettingData rebuilds the four
 * rows from the received data. The seekbar position and the stored byte are converted into each
 * other in two places, forward in onValueChanged and backward in applySettingData, so a change to
 * one formula needs the matching change in the other.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.main;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.TableChangeSettingAdapter;
import ru.melritra.pan.pandorabt.adapter.component.SimpleDividerItemDecoration;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.BooleanSwitchProtectedSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.BooleanSwitchSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntSeekbarSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.ProtectedTableSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.TableSettingItem;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.TableSettingViewHolder;
import ru.melritra.pan.pandorabt.dialog.SettingInfoDialog;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;

public class MainDmsSettingsFragment extends SettingAbstractFragment {
    /**
     * Stores parentTitle as the prefix of row numbers such as "4.1". It must be non-null because
     * applySettingData calls concat on it.
     */
    public static MainDmsSettingsFragment newInstance(String parentTitle) {
        MainDmsSettingsFragment mainDmsSettingsFragment = new MainDmsSettingsFragment();
        mainDmsSettingsFragment.settingParentTitle = parentTitle;
        return mainDmsSettingsFragment;
    }

    /**
     * Assigned and cleared by MainDmsSettingsFragment_ViewBinding; initView needs it set.
     */
    RecyclerView recyclerView;
    /**
     * Made in initView and refilled by applySettingData, so initView must run first.
     */
    TableChangeSettingAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_dms_settings;
    }

    @Override
    public int getTitleResId() {
        return R.string.main_dms_settings_label;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
            @Override
            public void onSecurityClicked(TableSettingItem settingItem) {
                // Only ProtectedTableSettingItem rows carry a lock message; any other row is
                // ignored.
                if (settingItem instanceof ProtectedTableSettingItem) {
                    showSecureDialog(((ProtectedTableSettingItem) settingItem).getLockMessage());
                }
            }

            @Override
            public void onInfoClicked(TableSettingItem settingItem) {
                // Showing the dialog needs the fragment manager, which is null when the fragment
                // is detached.
                if (getFragmentManager() == null) {
                    return;
                }
                SettingInfoDialog.newInstance(settingItem.getTitle(), settingItem.getDescription()).show(getFragmentManager(),
                        settingItem.getTitle());
            }

            @Override
            public void onValueChanged(TableSettingItem settingItem) {
                if (settingTable == null && settingItem.getValue() != null) {
                    return;
                }
                // Case numbers are the ids set in applySettingData, and each cast names the class
                // built for that id, so the two must be kept in step.
                switch (settingItem.getId()) {
                    case 0:
                        settingTable.setDmsAcceler(((BooleanSwitchSettingItem) settingItem).getValue());
                        break;
                    case 1:
                        settingTable.setDmsEndSwitches(((BooleanSwitchSettingItem) settingItem).getValue());
                        break;
                    case 2:
                        settingTable.setNotifLossConnectionWithDms(((BooleanSwitchProtectedSettingItem) settingItem).getValue());
                        break;
                    case 3: {
                        //Инвертируем значение шкалы (0..100 -> 127..0)
                        double value = ((IntSeekbarSettingItem) settingItem).getValue();
                        // Worked values: scale 100 gives 127 - 127.0 = 0, scale 50 gives 63.5
                        // stored as 63, and scale 1 gives 125.73 stored as 125. The cast from
                        // double drops the fraction.
                        settingTable.setDmsMoveSensor((byte) (127 - (value * 1.27)));
                        break;
                    }
                    // Other ids leave the table unchanged.
                    default:
                        break;
                }
            }
        });
        // Same list set-up as in MainCentralLockSettingsFragment: vertical rows, divider lines and
        // no nested scrolling.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void applySettingData(SettingTable settingTable, Telemetry telemetry) {
        super.applySettingData(settingTable, telemetry);
        // If either argument is null, the rows stay as they were, even though super has already
        // received the data.
        if (settingTable == null || telemetry == null) {
            return;
        }
        // Each call clears the adapter and builds all four rows anew.
        adapter.clearItems();
        final List<TableSettingItem> items = new ArrayList<>();
        // Row ids 0 to 3 match the cases in onValueChanged, and the shown number is the parent
        // title plus id + 1.
        items.add(new BooleanSwitchSettingItem(0,
                settingParentTitle.concat(".")
                        .concat(String.valueOf(1)),
                getString(R.string.dms_acceler_label),
                getString(R.string.dms_acceler_prompt),
                this.settingTable.isDmsAcceler(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable))); //ACCELER
        items.add(new BooleanSwitchSettingItem(1,
                settingParentTitle.concat(".")
                        .concat(String.valueOf(2)),
                getString(R.string.dms_end_switches_label),
                getString(R.string.dms_end_switches_prompt),
                this.settingTable.isDmsEndSwitches(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable))); //КОНЦЕВИКИ
        // This is the only protected row. It takes the negation of telemetry.getPanicActive() and
        // the shared protect message.
        items.add(new BooleanSwitchProtectedSettingItem(2,
                settingParentTitle.concat(".")
                        .concat(String.valueOf(3)),
                getString(R.string.notif_loss_connection_with_dms_label),
                getString(R.string.notif_loss_connection_with_dms_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                this.settingTable.isNotifLossConnectionWithDms(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable))); //УВЕДОМЛЕНИЕ ПРИ ПОТЕРЕ СВЯЗИ С ДУСТ
        // Java bytes are signed, so stored values above 127 read as negative here. They are raised
        // to 0, which shows as 100 on the scale.
        byte dmsMoveStartValue = this.settingTable.getDmsMoveSensor();
        if (dmsMoveStartValue < 0) dmsMoveStartValue = 0;
        double startMove = (double) dmsMoveStartValue;
        // The reverse of onValueChanged: stored 63 gives 63 / 1.27 = 49.61, then 100 - 49.61 =
        // 50.39, shown as 50 after the int cast. Scale 50 therefore round-trips to 50, and stored
        // 127 shows as 0.
        startMove = startMove / 1.27;
        startMove = 100 - startMove;
        // This seekbar is not protected and gets an empty unit label. The converted start value is
        // followed by the numbers 1, 100 and 0.
        items.add(new IntSeekbarSettingItem(3,
                settingParentTitle.concat(".")
                        .concat(String.valueOf(4)),
                getString(R.string.dms_move_sensor_label),
                getString(R.string.dms_move_sensor_prompt),
                (int) startMove,
                1,
                100,
                0,
                "",
                R.string.text_setting_input_error,
                R.string.text_setting_range_error)); //ДАТЧИК ДВИЖЕНИЯ
        // The rows reach the adapter only after all four are built.
        adapter.addItems(items);
    }
}
