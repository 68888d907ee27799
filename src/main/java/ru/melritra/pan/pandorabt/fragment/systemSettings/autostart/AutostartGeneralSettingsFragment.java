/*
 * Shows the autostart options of a setting table as a list of switch, choice and seekbar rows, and
 * writes each edit back into that table. applySettingData rebuilds all eighteen rows from the
 * table and telemetry and gives each row a numeric id from 0 to 17. initView's listener uses the
 * same id to choose which table setter receives a changed value. Some rows convert between the
 * stored form and the shown form: transmission and tachometer each fold two table fields into one
 * choice, and the minimum starter rotation time is scaled by ten. initView must run before
 * applySettingData, because applySettingData fills the adapter that initView creates.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.autostart;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.TableChangeSettingAdapter;
import ru.melritra.pan.pandorabt.adapter.component.SimpleDividerItemDecoration;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.BooleanSwitchProtectedSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.BooleanSwitchSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntDialogSelectProtectedSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntLikeFloatSeekbarProtectSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntSeekbarProtectSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntSeekbarSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.ProtectedTableSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.TableSettingItem;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.TableSettingViewHolder;
import ru.melritra.pan.pandorabt.dialog.SelectIntSettingListDialog;
import ru.melritra.pan.pandorabt.dialog.SettingInfoDialog;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;
import ru.melritra.pan.pandorabt.helper.converter.Converter;

/**
 * Uses the inherited settingTable field both when building rows and when writing changes, so edits
 * land in that field's table rather than in the argument of applySettingData.
 */
public class AutostartGeneralSettingsFragment extends SettingAbstractFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created once in initView and emptied and refilled on each applySettingData call that gets
     * non-null arguments.
     */
    TableChangeSettingAdapter adapter;

    /**
     * The title is assigned straight to the field, and each row key is built from it: a title of
     * "4" gives row keys "4.1" through "4.18".
     */
    public static AutostartGeneralSettingsFragment newInstance(String settingParentTitle) {
        AutostartGeneralSettingsFragment fragment = new AutostartGeneralSettingsFragment();
        fragment.settingParentTitle=settingParentTitle;
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The listener holds every way a row reacts to the user: tapping its lock, tapping its
        // info, and committing a new value.
        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
            @Override
            public void onSecurityClicked(final TableSettingItem item) {
                // Only protected rows carry a lock message, so a security tap on any other item
                // shows nothing.
                if (item instanceof ProtectedTableSettingItem)
                    showSecureDialog(((ProtectedTableSettingItem) item).getLockMessage());
            }

            @Override
            public void onInfoClicked(final TableSettingItem item) {
                // getFragmentManager returns null while the fragment is not attached, so the info
                // dialog is skipped in that state.
                if (getFragmentManager() == null)
                    return;
                // The summary is used both as the dialog title text and as the fragment
                // transaction tag.
                SettingInfoDialog.newInstance(item.getSummary(), item.getDescription())
                        .show(getFragmentManager(), item.getSummary());
            }

            @Override
            public void onValueChanged(final TableSettingItem item) {
                if (settingTable == null && item.getValue() != null)
                    return;
                // Each case casts the item to the class that applySettingData used for that id.
                // Changing a row's class or id in one method without the other throws
                // ClassCastException here.
                switch (item.getId()) {
                    case 0:
                        settingTable.setIgnitionInGap(((BooleanSwitchProtectedSettingItem) item).getValue());
                        break;
                    case 1:
                        // 0 - manual, 1 - automatic, 2 - robot
                        int value = ((IntDialogSelectProtectedSettingItem) item).getValue();
                        // Example: choosing 2 sets both flags true, and applySettingData reads
                        // that pair back as 2. Choosing 0 clears both flags, so a stale robot flag
                        // cannot survive a switch to manual.
                        switch (value) {
                            case 0: {
                                settingTable.setRobotTransmission(false);
                                settingTable.setAutomaticTransmission(false);
                                break;
                            }
                            case 1: {
                                settingTable.setRobotTransmission(false);
                                settingTable.setAutomaticTransmission(true);
                                break;
                            }

                            case 2: {
                                settingTable.setRobotTransmission(true);
                                settingTable.setAutomaticTransmission(true);
                                break;
                            }
                        }
                        break;
                    case 2:
                        // 0 - CAN, 1 - analog, 2 - disabled
                        value = ((IntDialogSelectProtectedSettingItem) item).getValue();
                        // Choosing 2 only clears the enabled flag and leaves the stored tachometer
                        // type as it was. Choices 0 and 1 always set the type explicitly.
                        switch (value) {
                            case 0:
                                settingTable.setTachometerEnabled(true);
                                settingTable.setTachometerType((byte)0);
                                break;
                            case 1:
                                settingTable.setTachometerEnabled(true);
                                settingTable.setTachometerType((byte)1);
                                break;
                            case 2:
                                settingTable.setTachometerEnabled(false);
                                break;
                        }
                        break;
                    case 3:
                        settingTable.setAccumLightControl(((BooleanSwitchProtectedSettingItem) item).getValue());
                        break;
                    case 4:
                        settingTable.setVoltageControl(((BooleanSwitchProtectedSettingItem) item).getValue());
                        break;
                    case 5:
                        // byteValue keeps the low eight bits of the int, so a value of 200 is
                        // stored as the byte -56.
                        settingTable.setVoltageThreshold(((IntLikeFloatSeekbarProtectSettingItem) item).getValue().byteValue());
                        break;
                    case 6:
                        settingTable.setSoftwareNeutral(((BooleanSwitchProtectedSettingItem) item).getValue());
                        break;
                    case 7:
                        settingTable.setAfterStartTime(((IntSeekbarProtectSettingItem) item).getValue().byteValue());
                        break;
                    case 8:
                        settingTable.setIgnitionAndStartTime(((IntSeekbarProtectSettingItem) item).getValue().byteValue());
                        break;
                    case 9:
                        // the table keeps this value in tens of milliseconds
                        settingTable.setMinStarterRotationTime((byte) (((IntSeekbarProtectSettingItem) item).getValue()/10));
                        break;
                    case 10:
                        // Unlike case 9, the value is stored with no scaling.
                        settingTable.setMaxStarterRotationTime(((IntSeekbarProtectSettingItem) item).getValue().byteValue());
                        break;
                    case 11:
                        // Ids 11 to 14 use the non-protected item classes, matching how
                        // applySettingData builds those rows.
                        settingTable.setLowFuelLevelStop(((BooleanSwitchSettingItem)item).getValue());
                        break;
                    case 12:
                        settingTable.setSupportIgnitionWorkTime(((IntSeekbarSettingItem) item).getValue().byteValue());
                        break;
                    case 13:
                        settingTable.setDisableEngineWhenDisarming(((BooleanSwitchSettingItem) item).getValue());
                        break;
                    case 14:
                        settingTable.setDisableEngineWhenTokenAppear(((BooleanSwitchSettingItem) item).getValue());
                        break;
                    case 15:
                        settingTable.setSoftwareNeutralByClosingLastDoor(((BooleanSwitchProtectedSettingItem) item).getValue());
                        break;
                    case 16:
                        settingTable.setExternalInputAsPotential(((BooleanSwitchProtectedSettingItem) item).getValue());
                        break;
                    case 17:
                        settingTable.setTimeBetweenEngineStopAndAccessoriesOff(((IntSeekbarProtectSettingItem) item).getValue().byteValue());
                        break;

                }
            }

        });

        // The list gets a vertical linear layout with divider lines. Nested scrolling is turned
        // off so the list scrolls along with its enclosing view instead of on its own.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void applySettingData(final SettingTable table, final Telemetry telemetry) {
        // The base call runs before the null check, so the base class sees every call, including
        // those with null arguments.
        super.applySettingData(table, telemetry);

        // Returning before clearItems leaves the previously shown rows in place when either
        // argument is missing.
        if (table == null || telemetry == null){
            return;
        }

        // Clearing first makes a repeated call replace the rows instead of adding a second copy of
        // them.
        adapter.clearItems();

        final List<TableSettingItem> items = new ArrayList<>();
        // Every protected row gets the negated panic flag and the same lock message. Each row key
        // is the parent title, a dot, and the row id plus one.
        items.add(new BooleanSwitchProtectedSettingItem(0, settingParentTitle.concat(".").concat(String.valueOf(1)), getString(R.string.ignition_connection_option_label),
                getString(R.string.ignition_connection_option_prompt),
                !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                settingTable.isIgnitionInGap(), getString(R.string.ignition_connection_option_value_in_gap), getString(R.string.ignition_connection_option_value_paral)));

        List<SelectIntSettingListDialog.DialogSelectIntItem> transmissionTypeItems = new ArrayList<>();
        transmissionTypeItems.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.transmission_type_value_mec, 0));
        transmissionTypeItems.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.transmission_type_value_auto, 1));
        transmissionTypeItems.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.transmission_type_value_robot, 2));
        // Mapping: if automatic is false the choice is 0, even when the robot flag is set.
        // Automatic with robot gives 2, and automatic without robot gives 1. This is the inverse
        // of case 1 in onValueChanged.
        int transmissionTypeValue = 0;
        if (!settingTable.isAutomaticTransmission())
            transmissionTypeValue = 0;
        else {
            if (settingTable.isRobotTransmission())
                transmissionTypeValue = 2;
            else
                transmissionTypeValue = 1;
        }
        items.add(new IntDialogSelectProtectedSettingItem(1, settingParentTitle.concat(".").concat(String.valueOf(2)), getString(R.string.transmission_type_label),
                getString(R.string.transmission_type_prompt),
                !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                transmissionTypeValue, transmissionTypeItems));

        List<SelectIntSettingListDialog.DialogSelectIntItem> tachometerTypeItems = new ArrayList<>();
        tachometerTypeItems.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.tachometer_type_value_can, 0));
        tachometerTypeItems.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.tachometer_type_value_analog, 1));
        tachometerTypeItems.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.tachometer_type_value_disable, 2));
        // Mapping: a disabled tachometer gives 2 whatever its type. Enabled with type 0 gives 0.
        // Any other type byte gives 1, so a type of 5 would display as analog.
        int tachometerTypeValue = 0;
        if (!settingTable.isTachometerEnabled())
            tachometerTypeValue = 2;
        else {
            if (settingTable.getTachometerType()==0)
                tachometerTypeValue=0;
            else
                tachometerTypeValue = 1;
        }
        items.add(new IntDialogSelectProtectedSettingItem(2, settingParentTitle.concat(".").concat(String.valueOf(3)), getString(R.string.tachometer_type_label),
                getString(R.string.tachometer_type_prompt),
                !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                tachometerTypeValue, tachometerTypeItems));

        items.add(new BooleanSwitchProtectedSettingItem(3, settingParentTitle.concat(".").concat(String.valueOf(4)), getString(R.string.accum_light_control_label),
                getString(R.string.accum_light_control_prompt),
                !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                settingTable.isAccumLightControl(), getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));


        items.add(new BooleanSwitchProtectedSettingItem(4, settingParentTitle.concat(".").concat(String.valueOf(5)), getString(R.string.voltage_control_label),
                getString(R.string.voltage_control_prompt),
                !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                settingTable.isVoltageControl(), getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

        // The raw threshold byte goes in through Converter.byteToInt and is shown with the "##.##"
        // format and the unit "V". Case 5 writes it back with byteValue.
        items.add(new IntLikeFloatSeekbarProtectSettingItem(5, settingParentTitle.concat(".").concat(String.valueOf(6)), getString(R.string.voltage_threshold_label),
                getString(R.string.voltage_threshold_prompt),
                !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                new DecimalFormat("##.##"), Converter.byteToInt(table.getVoltageThreshold()), 1, 10, 255, 0, "V", R.string.text_setting_input_error, R.string.text_setting_range_error));

        items.add(new BooleanSwitchProtectedSettingItem(6, settingParentTitle.concat(".").concat(String.valueOf(7)), getString(R.string.activate_software_neutral_label),
                getString(R.string.activate_software_neutral_prompt),
                !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                settingTable.isSoftwareNeutral(), getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

        // Rows 7, 8, 10, 12 and 17 pass the stored byte unscaled. Cases 7, 8, 10, 12 and 17 write
        // it back with byteValue.
        items.add(new IntSeekbarProtectSettingItem(7, settingParentTitle.concat(".").concat(String.valueOf(8)), getString(R.string.after_start_time_label),
                getString(R.string.after_start_time_prompt),
                !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                Converter.byteToInt(table.getAfterStartTime()), 1, 255, 0,
                getString(R.string.min_label), R.string.text_setting_input_error, R.string.text_setting_range_error));

        items.add(new IntSeekbarProtectSettingItem(8, settingParentTitle.concat(".").concat(String.valueOf(9)), getString(R.string.ignition_and_start_time_label),
                getString(R.string.ignition_and_start_time_prompt),
                !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                Converter.byteToInt(table.getIgnitionAndStartTime()), 1, 255, 0,
                getString(R.string.sec_label), R.string.text_setting_input_error, R.string.text_setting_range_error));

        // The stored value is multiplied by ten here, and the arguments 10 and 2550 replace the 1
        // and 255 used by the other seekbars. Case 9 divides by ten again, so stored 35 is shown
        // as 350 ms.
        items.add(new IntSeekbarProtectSettingItem(9, settingParentTitle.concat(".").concat(String.valueOf(10)), getString(R.string.min_starter_rotation_time_label),
                getString(R.string.min_starter_rotation_time_prompt),
                !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                Converter.byteToInt(table.getMinStarterRotationTime())*10, 10, 2550, 0,
                getString(R.string.mil_sec_label), R.string.text_setting_input_error, R.string.text_setting_range_error));

        // Unlike the other seekbars, this row passes 16 in place of 255.
        items.add(new IntSeekbarProtectSettingItem(10, settingParentTitle.concat(".").concat(String.valueOf(11)), getString(R.string.max_starter_rotation_time_label),
                getString(R.string.max_starter_rotation_time_prompt),
                !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                Converter.byteToInt(table.getMaxStarterRotationTime()), 1, 16, 0,
                getString(R.string.sec_label), R.string.text_setting_input_error, R.string.text_setting_range_error));

        // Rows 11 to 14 are built without the panic flag or the lock message.
        items.add(new BooleanSwitchSettingItem(11, settingParentTitle.concat(".").concat(String.valueOf(12)), getString(R.string.low_fuel_level_stop_label),
                getString(R.string.low_fuel_level_stop_prompt),
                settingTable.isLowFuelLevelStop(), getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

        items.add(new IntSeekbarSettingItem(12, settingParentTitle.concat(".").concat(String.valueOf(13)), getString(R.string.support_ignition_work_time_label),
                getString(R.string.support_ignition_work_time_prompt),
                Converter.byteToInt(table.getSupportIgnitionWorkTime()), 1, 255, 0,
                getString(R.string.min_label), R.string.text_setting_input_error, R.string.text_setting_range_error));

        items.add(new BooleanSwitchSettingItem(13, settingParentTitle.concat(".").concat(String.valueOf(14)), getString(R.string.disable_engine_when_disarming_label),
                getString(R.string.disable_engine_when_disarming_prompt),
                settingTable.isDisableEngineWhenDisarming(), getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

        items.add(new BooleanSwitchSettingItem(14, settingParentTitle.concat(".").concat(String.valueOf(15)), getString(R.string.disable_engine_when_token_appear_label),
                getString(R.string.disable_engine_when_token_appear_prompt),
                settingTable.isDisableEngineWhenTokenAppear(), getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

        items.add(new BooleanSwitchProtectedSettingItem(15, settingParentTitle.concat(".").concat(String.valueOf(16)), getString(R.string.software_neutral_by_closing_last_door_label),
                getString(R.string.software_neutral_by_closing_last_door_prompt),
                !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                settingTable.isSoftwareNeutralByClosingLastDoor(), getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

        items.add(new BooleanSwitchProtectedSettingItem(16, settingParentTitle.concat(".").concat(String.valueOf(17)), getString(R.string.external_input_as_potential_label),
                getString(R.string.external_input_as_potential_prompt),
                !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                settingTable.isExternalInputAsPotential(), getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

        items.add(new IntSeekbarProtectSettingItem(17, settingParentTitle.concat(".").concat(String.valueOf(18)), getString(R.string.time_between_engine_stop_and_accessories_off_label),
                getString(R.string.time_between_engine_stop_and_accessories_off_prompt),
                !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                Converter.byteToInt(table.getTimeBetweenEngineStopAndAccessoriesOff()), 1, 255, 0,
                getString(R.string.sec_label), R.string.text_setting_input_error, R.string.text_setting_range_error));

        // All rows are handed to the adapter in one call, in the order they were added.
        adapter.addItems(items);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_autostart_general_settings;
    }

    @Override
    public int getTitleResId() {
        return R.string.autostart_general_settings_label;
    }
}
