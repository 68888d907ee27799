/*
 * Shows the alarm's sensor settings (shock, move, angle and additional sensor levels plus related
 * switches) as an editable list, and writes each edit back into the shared settingTable. initView
 * creates the adapter and its click listener and attaches them to the bound RecyclerView.
 * applySettingData must run after initView because it uses the adapter; each call rebuilds all
 * thirteen rows from the table and the telemetry. Every row carries an id from 0 to 12, and
 * onValueChanged switches on that id to pick a setter. The id, the item class and the setter for
 * one setting must therefore stay matched across both methods. Edits only change settingTable in
 * place.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.main;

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
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.BooleanSwitchSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntDialogSelectProtectedSettingItem;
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

public class MainSensorSettingsFragment extends SettingAbstractFragment {

    /**
     * Creates the fragment and stores the parent title straight into the field rather than in an
     * arguments Bundle. applySettingData appends ".1" to ".13" to this title, so a parent title of
     * "3" numbers the rows "3.1" through "3.13". A null title would make those concat calls throw
     * NullPointerException.
     */
    public static MainSensorSettingsFragment newInstance(String settingParentTitle) {

        MainSensorSettingsFragment fragment = new MainSensorSettingsFragment();
        fragment.settingParentTitle = settingParentTitle;
        return fragment;
    }

    /**
     * Filled by MainSensorSettingsFragment_ViewBinding from the inflated layout and set back to
     * null by its unbind, so it can only be used between those two points.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in initView and emptied and refilled on every applySettingData call, which calls
     * clearItems on it and so needs initView to have run first.
     */
    TableChangeSettingAdapter adapter;

    /**
     * recyclerView must already be bound when this runs, or the setup calls below throw
     * NullPointerException. The method only builds and attaches an adapter that is still empty.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        // The listener sends the three kinds of row events back to this fragment: taps on a row's
        // lock, taps on its info button, and value edits.
        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
            @Override
            public void onSecurityClicked(TableSettingItem item) {
                // Only protected items carry a lock message, so a lock tap on any other item type
                // does nothing.
                if (item instanceof ProtectedTableSettingItem)
                    showSecureDialog(((ProtectedTableSettingItem) item).getLockMessage());

            }

            @Override
            public void onInfoClicked(TableSettingItem item) {

                // getFragmentManager returns null while the fragment is not attached to an
                // activity, and a dialog cannot be shown then, so the tap is dropped.
                if (getFragmentManager() == null)
                    return;

                SettingInfoDialog infoDialog = SettingInfoDialog.newInstance(item.getSummary(), item.getDescription());
                // The summary is passed to the dialog and is also used as the dialog's fragment
                // tag.
                infoDialog.show(getFragmentManager(), item.getSummary());
            }

            @Override
            public void onValueChanged(TableSettingItem item) {

                if(settingTable == null && item.getValue() !=  null)
                    return;

                // Each case number equals the first constructor argument of one item built in
                // applySettingData, and each case casts to the class constructed for that id.
                // Changing an item's class there without changing the cast here throws
                // ClassCastException as soon as that row is edited.
                switch (item.getId()){
                    case 0:
                        // byteValue keeps only the low eight bits. A value of 100 stays 100, but a
                        // value such as 200 would be stored as -56.
                        settingTable.setShockSensorWarningLevel(((IntSeekbarSettingItem)item).getValue().byteValue());
                        break;
                    case 1:
                        settingTable.setShockSensorAlertLevel(((IntSeekbarSettingItem)item).getValue().byteValue());
                        break;
                    case 2:
                        settingTable.setMoveSensorAlertLevel(((IntSeekbarSettingItem)item).getValue().byteValue());
                        break;
                    case 3:
                        settingTable.setAngleSensorAlertLevel(((IntSeekbarSettingItem)item).getValue().byteValue());
                        break;
                    case 4:
                        settingTable.setAddSensorWarningLevel(((IntSeekbarSettingItem)item).getValue().byteValue());
                        break;
                    case 5:
                        settingTable.setAddSensorAlertLevel(((IntSeekbarSettingItem)item).getValue().byteValue());
                        break;
                    case 6:

                        // The switch cases (6 to 9 and 12) pass the item's Boolean value through
                        // unchanged, with no narrowing.
                        settingTable.setAddSensorDisabledWithEngine(((BooleanSwitchProtectedSettingItem)item).getValue());
                        break;
                    case 7:

                        settingTable.setAddSensorDisabledWithOpenTrunk(((BooleanSwitchProtectedSettingItem)item).getValue());
                        break;
                    case 8:

                        settingTable.setAddSensorDisabledWithRadioChannel(((BooleanSwitchProtectedSettingItem)item).getValue());
                        break;
                    case 9:

                        settingTable.setShockSensorEnabledWithAutostart(((BooleanSwitchSettingItem)item).getValue());
                        break;
                    case 10:
                        // Id 10 is a protected seekbar, so its cast differs from cases 0 to 5,
                        // although its value is narrowed to a byte in the same way.
                        settingTable.setShockSensorArmDelay(((IntSeekbarProtectSettingItem)item).getValue().byteValue());
                        break;
                    case 11:
                        // The value is one of the option numbers 0, 1 or 2 that applySettingData
                        // gives to the selection dialog.
                        settingTable.setAccelerometerAlgorithm(((IntDialogSelectProtectedSettingItem)item).getValue().byteValue());
                        break;
                    case 12:
                        settingTable.setArmingWithDisabledSensors(((BooleanSwitchProtectedSettingItem)item).getValue());
                        break;
                    // Ids outside 0 to 12 leave the table unchanged.
                    default:
                        break;
                }


            }
        });


        // Lays the rows out one per line in a single vertical column.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        // With nested scrolling off, the RecyclerView does not dispatch nested scroll events to a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);


        // The adapter is attached while still empty; rows appear only once applySettingData adds
        // items.
        recyclerView.setAdapter(adapter);
    }

    /**
     * The superclass handling runs first, then every row is rebuilt from the given table and
     * telemetry.
     */
    @Override
    protected void applySettingData(SettingTable table, Telemetry telemetry) {
        super.applySettingData(table, telemetry);

        // When either argument is null the method returns before the clear below, so the previous
        // rows stay on screen.
        if(table == null || telemetry == null)
            return;

        // Clearing before rebuilding makes repeated calls replace the rows instead of appending a
        // second set of thirteen.
        adapter.clearItems();
        List<TableSettingItem> items = new ArrayList<>();

        // The seekbar rows pass 1, 100 and 0 in the same argument positions where the temperature
        // correction row passes 1, 127 and -127, followed by an empty unit string. Each row number
        // in the title is one more than its id, so id 0 becomes ".1".
        items.add(new IntSeekbarSettingItem(0,
                settingParentTitle.concat(".").concat(String.valueOf(1)),
                getString(R.string.shock_sensor_warning_level_label),
                getString(R.string.shock_sensor_warning_level_prompt),
                table.getShockSensorWarningLevel(),
                1,
                100,
                0,
                "",
                R.string.text_setting_input_error,
                R.string.text_setting_range_error));

        items.add(new IntSeekbarSettingItem(1,
                settingParentTitle.concat(".").concat(String.valueOf(2)),
                getString(R.string.shock_sensor_alert_level_label),
                getString(R.string.shock_sensor_alert_level_prompt),
                table.getShockSensorAlertLevel(),
                1,
                100,
                0,
                "",
                R.string.text_setting_input_error,
                R.string.text_setting_range_error));


        items.add(new IntSeekbarSettingItem(2,
                settingParentTitle.concat(".").concat(String.valueOf(3)),
                getString(R.string.move_sensor_alert_level_label),
                getString(R.string.move_sensor_alert_level_prompt),
                table.getMoveSensorAlertLevel(),
                1,
                100,
                0,
                "",
                R.string.text_setting_input_error,
                R.string.text_setting_range_error));

        items.add(new IntSeekbarSettingItem(3,
                settingParentTitle.concat(".").concat(String.valueOf(4)),
                getString(R.string.angle_sensor_alert_level_label),
                getString(R.string.angle_sensor_alert_level_prompt),
                table.getAngleSensorAlertLevel(),
                1,
                100,
                0,
                "",
                R.string.text_setting_input_error,
                R.string.text_setting_range_error));


        items.add(new IntSeekbarSettingItem(4,
                settingParentTitle.concat(".").concat(String.valueOf(5)),
                getString(R.string.add_sensor_warning_level_label),
                getString(R.string.add_sensor_warning_level_prompt),
                table.getAddSensorWarningLevel(),
                1,
                100,
                0,
                "",
                R.string.text_setting_input_error,
                R.string.text_setting_range_error));


        items.add(new IntSeekbarSettingItem(5,
                settingParentTitle.concat(".").concat(String.valueOf(6)),
                getString(R.string.add_sensor_anxious_level_label),
                getString(R.string.add_sensor_anxious_level_prompt),
                table.getAddSensorAlertLevel(),
                1,
                100,
                0,
                "",
                R.string.text_setting_input_error,
                R.string.text_setting_range_error));


        // Protected rows receive the negation of telemetry.getPanicActive(), so that flag is false
        // whenever panic is active. They also receive protect_setting_message, which is the text
        // onSecurityClicked shows. Their current value comes from the settingTable field, the same
        // object onValueChanged writes to, whereas the seekbars above read the table argument.
        items.add(new BooleanSwitchProtectedSettingItem(6,
                settingParentTitle.concat(".").concat(String.valueOf(7)),
                getString(R.string.disable_add_sensor_with_worked_engine_label),
                getString(R.string.disable_add_sensor_with_worked_engine_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.isAddSensorDisabledWithEngine(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));

        items.add(new BooleanSwitchProtectedSettingItem(7,
                settingParentTitle.concat(".").concat(String.valueOf(8)),
                getString(R.string.disable_add_sensor_with_open_trunk_label),
                getString(R.string.disable_add_sensor_with_open_trunk_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.isAddSensorDisabledWithOpenTrunk(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));


        items.add(new BooleanSwitchProtectedSettingItem(8,
                settingParentTitle.concat(".").concat(String.valueOf(9)),
                getString(R.string.disable_add_sensor_with_worked_radiochannel_label),
                getString(R.string.disable_add_sensor_with_worked_radiochannel_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.isAddSensorDisabledWithRadioChannel(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));


        // Id 9 is the only switch built without a panic flag or lock message argument.
        items.add(new BooleanSwitchSettingItem(9,
                settingParentTitle.concat(".").concat(String.valueOf(10)),
                getString(R.string.enable_shock_sensor_with_worked_autostart_label),
                getString(R.string.enable_shock_sensor_with_worked_autostart_prompt),
                settingTable.isShockSensorEnabledWithAutostart(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));

        // The protected seekbar takes the panic flag and lock message between the prompt and the
        // value. After the value come the same 1, 100, 0 and empty unit as the plain seekbars.
        items.add(new IntSeekbarProtectSettingItem(10,
                settingParentTitle.concat(".").concat(String.valueOf(11)),
                getString(R.string.shock_sensor_delay_enable_arm_label),
                getString(R.string.shock_sensor_delay_enable_arm_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                table.getShockSensorArmDelay(),
                1,
                100,
                0,
                "",
                R.string.text_setting_input_error,
                R.string.text_setting_range_error));



        // Each dialog option pairs a label string with an int. When the user picks an option,
        // onValueChanged case 11 narrows that int to a byte and stores it.
        List<SelectIntSettingListDialog.DialogSelectIntItem> sensores = new ArrayList<>();
        sensores.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.accelerometr_algorithm_value_1, 0));
        sensores.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.accelerometr_algorithm_value_2, 1));
        sensores.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.accelerometr_algorithm_value_3, 2));

        items.add(new IntDialogSelectProtectedSettingItem(11,
                settingParentTitle.concat(".").concat(String.valueOf(12)),
                getString(R.string.accelerometr_algorithm_label),
                getString(R.string.accelerometr_algorithm_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getAccelerometerAlgorithm(),
                sensores));


        items.add(new BooleanSwitchProtectedSettingItem(12,
                settingParentTitle.concat(".").concat(String.valueOf(13)),
                getString(R.string.arming_with_diable_sensors_label),
                getString(R.string.arming_with_diable_sensors_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.isArmingWithDisabledSensors(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));


        // All thirteen rows are handed to the adapter in one call, after the list is complete.
        adapter.addItems(items);
    }

    /**
     * Layout for this screen; it must contain a view with id recyclerView, because the binder
     * requires one.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_sensor_settings;
    }

    /**
     * String resource used as the title of this screen.
     */
    @Override
    public int getTitleResId() {
        return R.string.main_sensor_settings_label;
    }
}
