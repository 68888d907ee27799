/*
 * Shows the autostart start/stop options as nine protected rows, and each row is tied to one field
 * of the setting table. initView creates the adapter with a click listener and attaches it to the
 * bound recycler view. applySettingData later rebuilds the rows from the setting table and
 * telemetry, and it uses the adapter that initView created. When a row's value changes,
 * onValueChanged writes it back into settingTable by row id, so the ids 0 to 8 given in
 * applySettingData must match the switch cases.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.autostart;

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

public class AutostartStartStopSettingsFragment extends SettingAbstractFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The adapter is created in initView and refilled on each applySettingData call. It stays null
     * until initView runs.
     */
    TableChangeSettingAdapter adapter;

    /**
     * The parent title is the prefix for the row numbers. For example, a parent title of "3.2"
     * gives rows numbered "3.2.1" to "3.2.9".
     */
    public static AutostartStartStopSettingsFragment newInstance(String settingParentTitle) {
        AutostartStartStopSettingsFragment fragment = new AutostartStartStopSettingsFragment();
        fragment.settingParentTitle = settingParentTitle;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_autostart_start_stop_settings;
    }

    @Override
    public int getTitleResId() {
        return R.string.autostart_start_stop_settings_label;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The listener reads the fragment's settingTable field when a row changes, not when the
        // adapter is built, so it always writes into the current table.
        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
            @Override
            public void onSecurityClicked(TableSettingItem item) {
                // Only protected items carry a lock message. A lock tap on any other item type
                // does nothing.
                if (item instanceof ProtectedTableSettingItem){
                    showSecureDialog( ((ProtectedTableSettingItem)item).getLockMessage());
                }
            }

            @Override
            public void onInfoClicked(TableSettingItem item) {
                // With no fragment manager there is nothing to show the dialog on, so the tap is
                // dropped.
                if (getFragmentManager() == null) return;

                // The summary is both the dialog title text and its fragment tag.
                SettingInfoDialog.newInstance(item.getSummary(), item.getDescription())
                        .show(getFragmentManager(), item.getSummary());
            }

            @Override
            public void onValueChanged(TableSettingItem item) {
                if (settingTable == null && item.getValue() != null) return;

                // The id is the first constructor argument used in applySettingData, which is one
                // less than the shown number: id 3 is row "x.4". Each cast must match the item
                // type built for that id. Id 3 is the only seekbar; the other ids are switches.
                switch (item.getId()){
                    case 0:
                        settingTable.setAutoStartButton(((BooleanSwitchProtectedSettingItem)item).getValue());
                        break;
                    case 1:
                        settingTable.setStartPressTime(((BooleanSwitchProtectedSettingItem)item).getValue());
                        break;
                    case 2:
                        settingTable.setDoubleStartPress(((BooleanSwitchProtectedSettingItem)item).getValue());
                        break;
                    case 3:
                        // byteValue keeps only the low 8 bits. A seekbar value of 200 is stored as
                        // the byte -56, and values up to 127 are stored unchanged.
                        settingTable.setBetweenDoubleStartPressTime(((IntSeekbarProtectSettingItem)item).getValue().byteValue());
                        break;
                    case 4:
                        settingTable.setHoldBrakeDuringSecond(((BooleanSwitchProtectedSettingItem)item).getValue());
                        break;
                    case 5:
                        settingTable.setUseDiffStartChannel(((BooleanSwitchProtectedSettingItem)item).getValue());
                        break;
                    case 6:
                        settingTable.setUseTripleStartPress(((BooleanSwitchProtectedSettingItem)item).getValue());
                        break;
                    case 7:
                        settingTable.setUseLandRoverLaunchAlg(((BooleanSwitchProtectedSettingItem)item).getValue());
                        break;
                    case 8:
                        settingTable.setToyotaLaunch(((BooleanSwitchProtectedSettingItem)item).getValue());
                        break;
                }
            }
        });

        // The rows are laid out as a vertical list, with a divider drawn between them.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));

        // With nested scrolling off, the list does not pass its scroll events up to an enclosing
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void applySettingData(SettingTable settingTable, Telemetry telemetry) {
        // The base call runs before the rows are built. The switch rows read the settingTable
        // field, while the seekbar row reads the parameter.
        super.applySettingData(settingTable, telemetry);

        // If either input is null, the current rows stay as they are.
        if (settingTable != null && telemetry != null){
            // The old rows are cleared first, so repeated refreshes replace the list instead of
            // appending to it.
            adapter.clearItems();

            List<TableSettingItem> items = new ArrayList<>();

            // Every row gets !panicActive as its fifth argument, so all nine rows get false there
            // together while panic is active. Each row also gets the same lock message.
            items.add(new BooleanSwitchProtectedSettingItem(0, settingParentTitle.concat(".").concat(String.valueOf(1)),
                    getString(R.string.auto_start_button_label), getString(R.string.auto_start_button_prompt), !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message), this.settingTable.isAutoStartButton(),
                    getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

            items.add(new BooleanSwitchProtectedSettingItem(1, settingParentTitle.concat(".").concat(String.valueOf(2)),
                    getString(R.string.start_press_time_label), getString(R.string.start_press_time_prompt), !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message), this.settingTable.isStartPressTime(),
                    getString(R.string.start_press_time_value_true), getString(R.string.start_press_time_value_false)));

            items.add(new BooleanSwitchProtectedSettingItem(2, settingParentTitle.concat(".").concat(String.valueOf(3)),
                    getString(R.string.double_start_press_label), getString(R.string.double_start_press_prompt), !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message), this.settingTable.isDoubleStartPress(),
                    getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

            // The seekbar takes 1 as its minimum, 255 as its maximum and then 0. After those come
            // the seconds unit and the error string ids for unparsable input and for out-of-range
            // input.
            items.add(new IntSeekbarProtectSettingItem(3, settingParentTitle.concat(".").concat(String.valueOf(4)),
                    getString(R.string.between_double_start_press_label), getString(R.string.between_double_start_press_prompt), !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message), Converter.byteToInt(settingTable.getBetweenDoubleStartPressTime()), 1, 255, 0,
                    getString(R.string.sec_label), R.string.text_setting_input_error, R.string.text_setting_range_error));

            items.add(new BooleanSwitchProtectedSettingItem(4, settingParentTitle.concat(".").concat(String.valueOf(5)),
                    getString(R.string.hold_brake_during_second_label), getString(R.string.hold_brake_during_second_prompt), !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message), this.settingTable.isHoldBrakeDuringSecond(),
                    getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

            items.add(new BooleanSwitchProtectedSettingItem(5, settingParentTitle.concat(".").concat(String.valueOf(6)),
                    getString(R.string.use_diff_start_channel_label), getString(R.string.use_diff_start_channel_prompt), !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message), this.settingTable.isUseDiffStartChannel(),
                    getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

            items.add(new BooleanSwitchProtectedSettingItem(6, settingParentTitle.concat(".").concat(String.valueOf(7)),
                    getString(R.string.use_tripple_start_press_label), getString(R.string.use_tripple_start_press_label), !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message), this.settingTable.isUseTripleStartPress(),
                    getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

            items.add(new BooleanSwitchProtectedSettingItem(7, settingParentTitle.concat(".").concat(String.valueOf(8)),
                    getString(R.string.use_land_rover_launch_alg_label), getString(R.string.use_land_rover_launch_alg_prompt), !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message), this.settingTable.isUseLandRoverLaunchAlg(), getString(R.string.setting_switch_value_enable),
                    getString(R.string.setting_switch_value_disable)));

            items.add(new BooleanSwitchProtectedSettingItem(8, settingParentTitle.concat(".").concat(String.valueOf(9)),
                    getString(R.string.toyota_launch_label), getString(R.string.toyota_launch_prompt), !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message), this.settingTable.isToyotaLaunch(),
                    getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

            // The rows are added in id order, so the list shows them numbered 1 to 9.
            adapter.addItems(items);
        }
    }
}
