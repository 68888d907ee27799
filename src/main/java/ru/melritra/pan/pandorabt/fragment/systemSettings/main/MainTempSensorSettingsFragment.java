/*
 * Lets the user choose which sensor feeds the engine, interior and outside temperature readings,
 * and set a temperature correction. These appear as four editable rows, and each edit is written
 * back into the shared settingTable. initView creates the adapter and listener and attaches them
 * to the bound RecyclerView. applySettingData then rebuilds the rows. The options offered in each
 * selection list depend on whether the connected device's signal type is DXL49. Row ids 0 to 3 tie
 * each row to one case in onValueChanged and to the class cast there.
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

public class MainTempSensorSettingsFragment extends SettingAbstractFragment {

    /**
     * Stores the parent title in the field; applySettingData numbers the four rows from it, so a
     * title of "2" gives "2.1" to "2.4". A null title would make those concat calls throw
     * NullPointerException.
     */
    public static MainTempSensorSettingsFragment newInstance(String settingParentTitle) {

        MainTempSensorSettingsFragment fragment = new MainTempSensorSettingsFragment();
        fragment.settingParentTitle = settingParentTitle;
        return fragment;
    }

    /**
     * Assigned by MainTempSensorSettingsFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Built in initView and emptied and refilled by applySettingData, which therefore must run
     * after initView.
     */
    TableChangeSettingAdapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {

        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
            @Override
            public void onSecurityClicked(TableSettingItem item) {
                // A lock tap shows a message only for protected items; other item types are
                // ignored.
                if (item instanceof ProtectedTableSettingItem)
                    showSecureDialog(((ProtectedTableSettingItem) item).getLockMessage());

            }

            @Override
            public void onInfoClicked(TableSettingItem item) {

                // A null fragment manager means the fragment is not attached, so no info dialog is
                // shown.
                if (getFragmentManager() == null)
                    return;

                SettingInfoDialog infoDialog = SettingInfoDialog.newInstance(item.getSummary(), item.getDescription());
                infoDialog.show(getFragmentManager(), item.getSummary());
            }

            @Override
            public void onValueChanged(TableSettingItem item) {

                if(settingTable == null && item.getValue() !=  null)
                    return;


                // Ids 0 to 2 are the selection rows and id 3 is the correction seekbar. Each cast
                // must match the class constructed for that id in applySettingData. There is no
                // default case, so any other id changes nothing.
                switch (item.getId()){
                    case 0:
                        // The stored byte is the option number picked in the dialog, for example 6
                        // or 12 from the lists built below.
                        settingTable.setEngineTempSensor(((IntDialogSelectProtectedSettingItem) item).getValue().byteValue());
                        break;
                    case 1:
                        settingTable.setInteriorTempSensor(((IntDialogSelectProtectedSettingItem) item).getValue().byteValue());
                        break;
                    case 2:
                        settingTable.setOutTempSensor(((IntDialogSelectProtectedSettingItem) item).getValue().byteValue());
                        break;
                    case 3:
                        settingTable.setTempSensorCorrection(((IntSeekbarSettingItem) item).getValue().byteValue());
                        break;
                }


            }
        });


        // Sets up one vertical column with nested scrolling off, and attaches the adapter before
        // any rows exist.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void applySettingData(SettingTable table, Telemetry telemetry) {
        super.applySettingData(table, telemetry);

        // Beyond the table and telemetry, building the option lists needs the connected device's
        // signal type. Until a device with a known signal type is connected, the method returns
        // early and the old rows stay in place.
        if(table == null || telemetry == null || serviceHandler.getConnectedDevice() == null || serviceHandler.getConnectedDevice().getSignalType() == null)
            return;


        // Clearing first makes each call replace the four rows rather than add to them.
        adapter.clearItems();

        List<TableSettingItem> items = new ArrayList<>();


        // Engine options: DXL49 devices get 0, 1, 2 and 6, and other devices get 6 and 9. All
        // devices then get 10, 11 and 12. A non-DXL49 device therefore offers five choices and a
        // DXL49 device offers seven.
        List<SelectIntSettingListDialog.DialogSelectIntItem> sensor = new ArrayList<>();

        if(serviceHandler.getConnectedDevice().getSignalType() == SignalType.DXL49) {
            sensor.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.temp_sensor_value_wired_1, 0));
            sensor.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.temp_sensor_value_wired_2, 1));
            sensor.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.temp_sensor_value_wired_3, 2));
            sensor.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.temp_sensor_value_engine, 6));
        } else{
            sensor.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.temp_sensor_value_engine, 6));
            sensor.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.temp_sensor_value_analog, 9));
        }

        // These three options are appended for every signal type after the type-specific ones, so
        // they always end the list.
        sensor.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.temp_sensor_value_rhm1, 10));
        sensor.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.temp_sensor_value_dms1, 11));
        sensor.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.temp_sensor_value_dms2, 12));


        // The current value comes from the settingTable field. The flag passed is false while
        // panic is active, and the message given with it is the one onSecurityClicked shows.
        items.add(new IntDialogSelectProtectedSettingItem(0,
                settingParentTitle.concat(".").concat(String.valueOf(1)),
                getString(R.string.engine_tempe_sensor_label),
                getString(R.string.engine_tempe_sensor_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getEngineTempSensor(),
                sensor));


        // Interior options follow the same pattern. DXL49 devices get 0, 1, 2, 5 and 7, and other
        // devices get 5, 7 and 9. The shared 10, 11 and 12 come last in both cases, giving eight
        // choices and six choices respectively.
        List<SelectIntSettingListDialog.DialogSelectIntItem> sensores = new ArrayList<>();
        if(serviceHandler.getConnectedDevice().getSignalType() == SignalType.DXL49) {
            sensores.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.temp_sensor_value_wired_1, 0));
            sensores.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.temp_sensor_value_wired_2, 1));
            sensores.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.temp_sensor_value_wired_3, 2));

            sensores.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.temp_sensor_value_insert, 5));
            sensores.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.temp_sensor_value_interior, 7));
        }else{
            sensores.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.temp_sensor_value_insert, 5));
            sensores.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.temp_sensor_value_interior, 7));
            sensores.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.temp_sensor_value_analog, 9));
        }



        sensores.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.temp_sensor_value_rhm1, 10));
        sensores.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.temp_sensor_value_dms1, 11));
        sensores.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.temp_sensor_value_dms2, 12));

        items.add(new IntDialogSelectProtectedSettingItem(1,
                settingParentTitle.concat(".").concat(String.valueOf(2)),
                getString(R.string.interior_tempe_sensor_label),
                getString(R.string.interior_tempe_sensor_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getInteriorTempSensor(),
                sensores));

        // Outside options: DXL49 devices get 0, 1, 2 and 8, and other devices get 8 and 9. Then
        // 10, 11 and 12 are added, giving seven choices and five choices respectively.
        List<SelectIntSettingListDialog.DialogSelectIntItem> sens = new ArrayList<>();
        if(serviceHandler.getConnectedDevice().getSignalType() == SignalType.DXL49) {
            sens.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.temp_sensor_value_wired_1, 0));
            sens.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.temp_sensor_value_wired_2, 1));
            sens.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.temp_sensor_value_wired_3, 2));

            sens.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.temp_sensor_value_out, 8));
        }else{
            sens.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.temp_sensor_value_out, 8));
            sens.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.temp_sensor_value_analog, 9));
        }
        sens.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.temp_sensor_value_rhm1, 10));
        sens.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.temp_sensor_value_dms1, 11));
        sens.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.temp_sensor_value_dms2, 12));


        items.add(new IntDialogSelectProtectedSettingItem(2,
                settingParentTitle.concat(".").concat(String.valueOf(3)),
                getString(R.string.out_tempe_sensor_label),
                getString(R.string.out_tempe_sensor_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutTempSensor(),
                sens));



        // Range -127..127 in °C, step 1; the value is narrowed to a byte, so the maximum stays
        // within the byte range.
        items.add(new IntSeekbarSettingItem(3,
                settingParentTitle.concat(".").concat(String.valueOf(4)),
                getString(R.string.temp_sensor_correction_label),
                getString(R.string.temp_sensor_correction_prompt),
                settingTable.getTempSensorCorrection(),
                1,
                127,
                -127,
                "\u00b0C",
                R.string.text_setting_input_error,
                R.string.text_setting_range_error));




        // All four rows are added in one call once the list is complete.
        adapter.addItems(items);




    }

    /**
     * Layout for this screen; it must contain a view with id recyclerView, which the binder
     * requires.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_temp_sensor_settings;
    }

    /**
     * String resource used as the title of this screen.
     */
    @Override
    public int getTitleResId() {
        return R.string.main_temp_sensor_settings_label;
    }
}
