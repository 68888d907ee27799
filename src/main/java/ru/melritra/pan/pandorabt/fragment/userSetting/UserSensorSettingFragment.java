/*
 * shows the user sensor levels as seven seekbar rows and writes each change into the shared
 * setting table. applySettingData rebuilds the rows with ids 0 to 6 whenever both a SettingTable
 * and Telemetry are present. The listener created in initView maps the same ids back to
 * SettingTable setters and narrows each value to a byte. No row here sends a command directly;
 * every change goes through the table.
 */
package ru.melritra.pan.pandorabt.fragment.userSetting;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.TableChangeSettingAdapter;
import ru.melritra.pan.pandorabt.adapter.component.SimpleDividerItemDecoration;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntSeekbarSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.ProtectedTableSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.TableSettingItem;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.TableSettingViewHolder;
import ru.melritra.pan.pandorabt.dialog.SettingInfoDialog;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;

public class UserSensorSettingFragment extends SettingAbstractFragment {

    /**
     * filled in by the generated view binding before initView can use it.
     */
    RecyclerView        recyclerView;
    /**
     * created in initView and refilled by every applySettingData call.
     */
    TableChangeSettingAdapter                   adapter;

    @Override
    public int getLayoutId() {
        // this layout is shared with the other settings screen that uses it; this fragment only
        // needs its recyclerView id.
        return R.layout.fragment_user_autostart_settings;
    }

    @Override
    public int getTitleResId() {
        return R.string.user_sensors_label;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
            @Override
            public void onSecurityClicked(TableSettingItem item) {
                // only ProtectedTableSettingItem supplies a lock message; other rows ignore the
                // tap.
                if (item instanceof ProtectedTableSettingItem) {
                    showSecureDialog(((ProtectedTableSettingItem) item).getLockMessage());
                }
            }

            @Override
            public void onInfoClicked(TableSettingItem item) {
                // a null fragment manager means the fragment is not attached, so no dialog is
                // shown.
                if (getFragmentManager() == null) {
                    return;
                }
                SettingInfoDialog.newInstance(item.getSummary(), item.getDescription()).show(getFragmentManager(), item.getSummary());
            }

            @Override
            public void onValueChanged(TableSettingItem item) {
                if (settingTable == null && item.getValue() != null) {
                    return;
                }
                // the ids and cast classes must match the rows built in applySettingData; a
                // mismatch throws ClassCastException.
                switch (item.getId()) {
                    case 0:
                        // byteValue keeps the low 8 bits, so values from -128 to 127 are stored
                        // unchanged and larger ones wrap, for example 200 becomes -56.
                        settingTable.setShockSensorWarningLevel(((IntSeekbarSettingItem) item).getValue().byteValue());
                        break;
                    case 1:
                        settingTable.setShockSensorAlertLevel(((IntSeekbarSettingItem) item).getValue().byteValue());
                        break;
                    case 2:
                        settingTable.setAddSensorWarningLevel(((IntSeekbarSettingItem) item).getValue().byteValue());
                        break;
                    case 3:
                        settingTable.setAddSensorAlertLevel(((IntSeekbarSettingItem) item).getValue().byteValue());
                        break;
                    case 4:
                        settingTable.setMoveSensorAlertLevel(((IntSeekbarSettingItem) item).getValue().byteValue());
                        break;
                    case 5:
                        settingTable.setAngleSensorAlertLevel(((IntSeekbarSettingItem) item).getValue().byteValue());
                        break;
                    case 6:
                        // a negative correction such as -5 is stored as the byte -5, because
                        // byteValue keeps the sign for values down to -128.
                        settingTable.setTempSensorCorrection(((IntSeekbarSettingItem) item).getValue().byteValue());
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
    protected void applySettingData(SettingTable table, Telemetry telemetry) {
        super.applySettingData(table, telemetry);
        // with either argument null, the existing rows are left in place.
        if (table != null && telemetry != null ) {
            // clearing first keeps repeated calls from duplicating the rows.
            adapter.clearItems();

            List<TableSettingItem> itemList = new ArrayList<>();
            // each level row reads its value from the table argument, and its id must match its
            // case in onValueChanged.
            itemList.add(new IntSeekbarSettingItem(0,"",getString(R.string.shock_sensor_warning_level_label),getString(R.string.shock_sensor_warning_level_prompt),table.getShockSensorWarningLevel(), 1,100,0,"", R.string.text_setting_input_error,R.string.text_setting_range_error));
            itemList.add(new IntSeekbarSettingItem(1,"",getString(R.string.shock_sensor_alert_level_label),getString(R.string.shock_sensor_alert_level_prompt),table.getShockSensorAlertLevel(), 1,100,0,"", R.string.text_setting_input_error,R.string.text_setting_range_error));

            itemList.add(new IntSeekbarSettingItem(2,"",getString(R.string.add_sensor_warning_level_label),getString(R.string.add_sensor_warning_level_prompt),table.getAddSensorWarningLevel(), 1,100,0,"", R.string.text_setting_input_error,R.string.text_setting_range_error));
            itemList.add(new IntSeekbarSettingItem(3,"",getString(R.string.add_sensor_anxious_level_label),getString(R.string.add_sensor_anxious_level_prompt),table.getAddSensorAlertLevel(), 1,100,0,"", R.string.text_setting_input_error,R.string.text_setting_range_error));

            itemList.add(new IntSeekbarSettingItem(4,"",getString(R.string.move_sensor_alert_level_label),getString(R.string.move_sensor_alert_level_prompt),table.getMoveSensorAlertLevel(), 1,100,0,"", R.string.text_setting_input_error,R.string.text_setting_range_error));

            itemList.add(new IntSeekbarSettingItem(5,"",getString(R.string.angle_sensor_alert_level_label),getString(R.string.angle_sensor_alert_level_prompt),table.getAngleSensorAlertLevel(), 1,100,0,"", R.string.text_setting_input_error,R.string.text_setting_range_error));

            // only this row reads from the inherited settingTable field, and it is the only one
            // with -127 and 128 among its limits and a °C unit.
            itemList.add(new IntSeekbarSettingItem(6,"",getString(R.string.temp_sensor_correction_label),getString(R.string.temp_sensor_correction_prompt),settingTable.getTempSensorCorrection(), 1,128,-127,"°C", R.string.text_setting_input_error,R.string.text_setting_range_error));

            // the rows are handed over together once the list is complete.
            adapter.addItems(itemList);
        }
    }
}
