/*
 * Shows the autostart and preheater options of a device setting table as a list of editable rows,
 * and writes each edit back into that table. applySettingData rebuilds every row from the current
 * SettingTable and Telemetry and gives each row a numeric id. The listener created in initView
 * switches on that same id to choose which item class to cast to and which setter to call. The ids
 * and item types in the two methods must stay in step, or the cast throws ClassCastException. Some
 * list choices expand into pairs of table flags, and applySettingData folds those flag pairs back
 * into one choice when it builds the rows.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.autostart;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.TableChangeSettingAdapter;
import ru.melritra.pan.pandorabt.adapter.component.SimpleDividerItemDecoration;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.BooleanSwitchProtectedSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.BooleanSwitchSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntDialogSelectProtectedSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntSeekbarSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.ProtectedTableSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.TableSettingItem;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.TableSettingViewHolder;
import ru.melritra.pan.pandorabt.dialog.SelectIntSettingListDialog;
import ru.melritra.pan.pandorabt.dialog.SettingInfoDialog;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.entity.SignalType;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;
import ru.melritra.pan.pandorabt.helper.converter.Converter;

public class AutostartPreheaterSettingsFragment extends SettingAbstractFragment {

    /**
     * Stores parentTitle as the prefix of every row's numbering label; for example "3.2" gives
     * "3.2.1" for the first row. A null prefix would make the concat calls in applySettingData
     * throw NullPointerException.
     */
    public static AutostartPreheaterSettingsFragment newInstance(String parentTitle) {
        final AutostartPreheaterSettingsFragment fragment = new AutostartPreheaterSettingsFragment();
        fragment.settingParentTitle = parentTitle;
        return fragment;
    }

    /**
     * Assigned by the view binding from R.id.recyclerView; it must be non-null when initView runs,
     * since initView dereferences it.
     */
    RecyclerView recyclerView;

    /**
     * Holds the rows; applySettingData clears and refills it, and the listener passed to it
     * receives every lock tap, info tap and value change.
     */
    TableChangeSettingAdapter adapter;

    /**
     * Creates the adapter with a listener that routes lock, info and value-change events, then
     * attaches the adapter to the list with a linear layout and divider decoration.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {

            @Override
            public void onSecurityClicked(TableSettingItem item) {
                // Only protected items carry a lock message, so a lock tap on any other item type
                // does nothing.
                if(item instanceof ProtectedTableSettingItem)
                    showSecureDialog(((ProtectedTableSettingItem)item).getLockMessage());
            }

            @Override
            public void onInfoClicked(TableSettingItem item) {
                // getFragmentManager returns null when the fragment is not attached, and then no
                // dialog is shown; the summary is also used as the dialog's fragment tag.
                if (getFragmentManager() == null) return;
                SettingInfoDialog.newInstance(item.getSummary(), item.getDescription())
                        .show(getFragmentManager(), item.getSummary());
            }

            @Override
            public void onValueChanged(TableSettingItem item) {
                if (settingTable == null && item.getValue() != null)
                    return;

                // These ids match the ids given in applySettingData; each case casts to the item
                // class created for that id and forwards the new value to the matching
                // SettingTable setter.
                switch (item.getId()) {
                    case 0:
                        // Inverse of the autorunType mapping in applySettingData: choice 0 clears
                        // both flags, 1 enables autostart without delay and 2 enables it with
                        // delay; any other value leaves the table unchanged.
                        switch (((IntDialogSelectProtectedSettingItem) item).getValue()) {
                            //autostart = 0,autostartdelay = 0
                            case 0:
                                settingTable.setAutostartEnabled(false);
                                settingTable.setAutostartDelayed(false);
                                break;
                            case 1: //autostart = 1
                                settingTable.setAutostartEnabled(true);
                                settingTable.setAutostartDelayed(false);
                                break;
                            case 2: //autostart = 1, autostartdelay = 1
                                settingTable.setAutostartEnabled(true);
                                settingTable.setAutostartDelayed(true);
                                break;
                        }
                        break;
                    case 1:
                        settingTable.setWebastoLike(((BooleanSwitchSettingItem) item).getValue());
                        break;
                    case 2:
                        // Inverse of webastoPulseControlType: 0 turns pulse control off and clears
                        // pulse type 1, 1 enables pulse control with type 1, and 2 enables it with
                        // type 1 cleared; other values change nothing.
                        switch (((IntDialogSelectProtectedSettingItem) item).getValue()) {
                            //useimpuls = 0, impulsType=0
                            case 0:
                                settingTable.setPulseEnabled(false);
                                settingTable.setPulseType1(false);
                                break;
                            case 1://useimpuls = 1, impulsType=1
                                settingTable.setPulseEnabled(true);
                                settingTable.setPulseType1(true);
                                break;
                            case 2: //useimpuls = 1, impulsType=0
                                settingTable.setPulseEnabled(true);
                                settingTable.setPulseType1(false);
                                break;
                        }
                        break;
                    case 3:
                        settingTable.setWebastoStatus(((BooleanSwitchProtectedSettingItem) item).getValue());
                        break;
                    case 4:
                        // byteValue keeps only the low 8 bits of the seekbar value, so values from
                        // -128 to 127 reach the table unchanged; for example, -30 stays -30.
                        settingTable.setLowTemperatureLimit(((IntSeekbarSettingItem) item).getValue().byteValue());
                        break;
                    case 5:
                        settingTable.setHighTemperatureLimit(((IntSeekbarSettingItem) item).getValue().byteValue());
                        break;
                    case 6:
                        // Narrowed to a byte like the temperatures; applySettingData reads the
                        // value back through Converter.toInt.
                        settingTable.setWorkTime(((IntSeekbarSettingItem) item).getValue().byteValue());
                        break;
                    case 7:
                        settingTable.setWebastoCan(((BooleanSwitchProtectedSettingItem) item).getValue());
                        break;
                    case 8:
                        // The selected option value, 0, 1 or 2, is stored as a byte with no
                        // further mapping.
                        settingTable.setBleRhmHeater(((IntDialogSelectProtectedSettingItem)item).getValue().byteValue());
                        break;
                    case 9:
                        settingTable.setLinControlWebasto(((BooleanSwitchProtectedSettingItem) item).getValue());
                        break;
                    case 10:
                        settingTable.setLinControlEberspacher(((BooleanSwitchProtectedSettingItem) item).getValue());
                        break;

                    case 11:
                        // Item 11 writes the same LIN flag as item 9, but switching it on also
                        // calls setImmoKeyEnabled(true); switching it off clears only the LIN flag
                        // and leaves the immo-key flag as it was.
                        boolean value = ((BooleanSwitchProtectedSettingItem) item).getValue();
                        settingTable.setLinControlWebasto(value);
                        if (value) {
                            settingTable.setImmoKeyEnabled(true);
                        }
                        break;
                    case 12:
                        // Same pattern as item 11, applied to setLinControlEberspacher.
                        value = ((BooleanSwitchProtectedSettingItem) item).getValue();
                        settingTable.setLinControlEberspacher((boolean) item.getValue());
                        if (value) {
                            settingTable.setImmoKeyEnabled(true);
                        }
                        break;
                    default:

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
    protected void applySettingData(@Nullable SettingTable settingTable, @Nullable Telemetry telemetry) {
        // The base class handles its part first. Rows are rebuilt only when both arguments are
        // present; otherwise clearItems is never reached and the rows already shown stay as they
        // are.
        super.applySettingData(settingTable, telemetry);
        if(settingTable == null || telemetry == null)
            return;

        // Every call replaces the whole list, so repeated updates never duplicate rows.
        adapter.clearItems();

        List<TableSettingItem> inputs = new ArrayList<>();

        // Folds the two autostart flags into one choice: disabled gives 0, enabled without delay
        // gives 1 and enabled with delay gives 2. The delay flag is ignored while autostart is
        // off.
        int autorunType = 0; //none
        if (this.settingTable.isAutostartEnabled()) {
            if (this.settingTable.isAutostartWithDelay()) autorunType = 2; //delay
            else autorunType = 1; //instant
        }
        //0
        List<SelectIntSettingListDialog.DialogSelectIntItem> autorunTypeList = new ArrayList<>();
        // These option values must match the cases handled for id 0 in onValueChanged.
        autorunTypeList.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.setting_switch_value_disable, 0));
        autorunTypeList.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.setting_switch_value_enable, 1));
        autorunTypeList.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.setting_switch_value_enable_with_delay, 2));
        // Each protected row gets !telemetry.getPanicActive() together with
        // protect_setting_message, which onSecurityClicked shows when that row's lock is tapped.
        inputs.add(new IntDialogSelectProtectedSettingItem(0,
                settingParentTitle.concat(".").concat(String.valueOf(1)),
                getString(R.string.use_auto_start_webasto_label),
                getString(R.string.use_auto_start_webasto_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                autorunType,
                autorunTypeList
        ));
        //1
        inputs.add(new BooleanSwitchSettingItem(1,
                settingParentTitle.concat(".").concat(String.valueOf(2)),
                getString(R.string.webasto_like_preheater_label),
                getString(R.string.webasto_like_preheater_prompt),
                this.settingTable.isWebastoLikePreheater(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)
        ));

        // Same folding for pulse control: off gives 0, on with type 1 gives 1 and on without type
        // 1 gives 2. These values match the option list below and the id 2 case in onValueChanged.
        int webastoPulseControlType = 0; //none
        if (this.settingTable.isPulseControlEnabled()) {
            if (this.settingTable.isPulseType1()) webastoPulseControlType = 1; //type 1
            else webastoPulseControlType = 2; //type 2
        }

        // The order and values of these options must stay aligned with that mapping.
        List<SelectIntSettingListDialog.DialogSelectIntItem> webastoPulseControlTypeList = new ArrayList<>();
        webastoPulseControlTypeList.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.webasto_pulse_control_type_potent, 0));
        webastoPulseControlTypeList.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.webasto_pulse_control_type_pulse_1, 1));
        webastoPulseControlTypeList.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.webasto_pulse_control_type_pulse_2, 2));
        //2
        inputs.add(new IntDialogSelectProtectedSettingItem(2,
                settingParentTitle.concat(".").concat(String.valueOf(3)),
                getString(R.string.webasto_pulse_control_type_label),
                getString(R.string.webasto_pulse_control_type_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                webastoPulseControlType,
                webastoPulseControlTypeList
        ));

        //3
        inputs.add(new BooleanSwitchProtectedSettingItem(3,
                settingParentTitle.concat(".").concat(String.valueOf(4)),
                getString(R.string.use_webasto_status_label),
                getString(R.string.use_webasto_status_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                this.settingTable.isWebastoStatusEnabled(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)
        ));
        //4
        inputs.add(new IntSeekbarSettingItem(4,
                settingParentTitle.concat(".").concat(String.valueOf(5)),
                getString(R.string.launch_webasto_low_temperature_label),
                getString(R.string.launch_webasto_low_temperature_prompt),
                settingTable.getLowTemperatureLimit(),
                1,
                100,
                -50,
                "°C",
                R.string.text_setting_input_error,
                R.string.text_setting_range_error
        ));
        //5
        inputs.add(new IntSeekbarSettingItem(5,
                settingParentTitle.concat(".").concat(String.valueOf(6)),
                getString(R.string.stop_webasto_high_temp_label),
                getString(R.string.stop_webasto_high_temp_prompt),
                settingTable.getHighTemperatureLimit(),
                1,
                100,
                -50,
                "°C",
                R.string.text_setting_input_error,
                R.string.text_setting_range_error
        ));
        //6
        inputs.add(new IntSeekbarSettingItem(6,
                settingParentTitle.concat(".").concat(String.valueOf(7)),
                getString(R.string.webasto_work_time_label),
                getString(R.string.webasto_work_time_prompt),
                Converter.toInt(settingTable.getWorkTime()),
                1,
                128,
                0,
                getString(R.string.min_label),
                R.string.text_setting_input_error,
                R.string.text_setting_range_error
        ));
        //7
        inputs.add(new BooleanSwitchProtectedSettingItem(7,
                settingParentTitle.concat(".").concat(String.valueOf(8)),
                getString(R.string.webasto_can_label),
                getString(R.string.webasto_can_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                this.settingTable.isWebastoCanEnabled(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)
        ));

        //8
        List<SelectIntSettingListDialog.DialogSelectIntItem> bleRhmHeater = new ArrayList<>();
        bleRhmHeater.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.ble_rhm_heater_value_0, 0));
        bleRhmHeater.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.ble_rhm_heater_value_1, 1));
        bleRhmHeater.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.ble_rhm_heater_value_2, 2));
        // The current value comes straight from getBleRhmHeaterValue with no folding, unlike ids 0
        // and 2.
        inputs.add(new IntDialogSelectProtectedSettingItem(8,
                settingParentTitle.concat(".").concat(String.valueOf(9)),
                getString(R.string.ble_rhm_heater_label),
                getString(R.string.ble_rhm_heater_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                this.settingTable.getBleRhmHeaterValue(),
                bleRhmHeater
        ));

        // Rows 0 to 8 take labels 1 to 9, so the device-specific rows continue the numbering from
        // counter + 1, giving 10 and 11.
        int counter = 9;
        // Devices of signal type X31XX, DXL49 or DX9 get the two LIN control rows (ids 9 and 10),
        // and X19XX gets ids 11 and 12 instead. Any other type, or no device, gets neither pair.
        if (serviceHandler.getDevice() != null
                && (serviceHandler.getDevice().getSignalType() == SignalType.X31XX || serviceHandler.getDevice().getSignalType() == SignalType.DXL49 || serviceHandler.getDevice().getSignalType() == SignalType.DX9)) {

            //9
            inputs.add(new BooleanSwitchProtectedSettingItem(9,
                    settingParentTitle.concat(".").concat(String.valueOf(counter + 1)),
                    getString(R.string.lin_control_webasto_label),
                    getString(R.string.lin_control_webasto_prompt),
                    !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message),
                    this.settingTable.isLinControlWebasto(),
                    getString(R.string.setting_switch_value_enable),
                    getString(R.string.setting_switch_value_disable)
            ));
            //10
            inputs.add(new BooleanSwitchProtectedSettingItem(10,
                    settingParentTitle.concat(".").concat(String.valueOf(counter + 2)),
                    getString(R.string.lin_control_eberspacher_label),
                    getString(R.string.lin_control_eberspacher_prompt),
                    !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message),
                    this.settingTable.isLinControlEberspacher(),
                    getString(R.string.setting_switch_value_enable),
                    getString(R.string.setting_switch_value_disable)
            ));
        } else if (serviceHandler.getDevice() != null && serviceHandler.getDevice().getSignalType() == SignalType.X19XX) {

            // The switch shows on only when both the LIN flag and isTcEnabled are set; turning it
            // on writes the LIN flag and calls setImmoKeyEnabled(true) in onValueChanged.
            boolean value = this.settingTable.isLinControlWebasto() && this.settingTable.isTcEnabled();
            //11
            inputs.add(new BooleanSwitchProtectedSettingItem(11,
                    settingParentTitle.concat(".").concat(String.valueOf(10)),
                    getString(R.string.webasto_immo_key_label),
                    getString(R.string.webasto_immo_key_prompt),
                    !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message),
                    value,
                    getString(R.string.setting_switch_value_enable),
                    getString(R.string.setting_switch_value_disable)
            ));
            // Raises counter from 9 to 10 so the next row is labelled 11, matching the labels used
            // for ids 9 and 10.
            counter++;

            // Same combined test for the second LIN flag.
            value = this.settingTable.isLinControlEberspacher() && this.settingTable.isTcEnabled();
            //12
            inputs.add(new BooleanSwitchProtectedSettingItem(12,
                    settingParentTitle.concat(".").concat(String.valueOf(counter + 1)),
                    getString(R.string.webasto_eberspacher_label),
                    getString(R.string.webasto_eberspacher_prompt),
                    !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message),
                    value,
                    getString(R.string.setting_switch_value_enable),
                    getString(R.string.setting_switch_value_disable)
            ));
        }

        // The rows are added in one call, after the list is complete.
        adapter.addItems(inputs);
    }

    @Override
    public int getLayoutId() {
        // Layout resource id reported to the base class for this screen.
        return R.layout.fragment_autostart_preheater_settings;
    }

    @Override
    public int getTitleResId() {
        // Title resource reported to the base class; parentTitle from newInstance is used only for
        // row numbering.
        return R.string.autostart_preheater_settings_label;
    }
}
