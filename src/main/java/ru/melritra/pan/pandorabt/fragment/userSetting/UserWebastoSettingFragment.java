/*
 * shows five settings as two switch rows and three seekbar rows, and writes each change into the
 * shared setting table. applySettingData builds the rows with ids 0 to 4 whenever both a
 * SettingTable and Telemetry are present. The onValueChanged listener set up in initView maps the
 * same ids back to SettingTable setters. Switch rows pass their boolean straight through, while
 * seekbar rows are narrowed to a byte.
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
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.BooleanSwitchSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntSeekbarSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.ProtectedTableSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.TableSettingItem;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.TableSettingViewHolder;
import ru.melritra.pan.pandorabt.dialog.SettingInfoDialog;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;
import ru.melritra.pan.pandorabt.helper.converter.Converter;

public class UserWebastoSettingFragment extends SettingAbstractFragment {

    RecyclerView        recyclerView;
    /**
     * created in initView and refilled on each applySettingData call.
     */
    TableChangeSettingAdapter                   adapter;

    @Override
    public int getLayoutId() {
        // this layout resource is also used by the sensor settings screen.
        return R.layout.fragment_user_autostart_settings;
    }

    @Override
    public int getTitleResId() {
        return R.string.user_webasto_label;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
            @Override
            public void onSecurityClicked(TableSettingItem item) {
                // rows that are not ProtectedTableSettingItem have no lock message, so the tap is
                // ignored.
                if (item instanceof ProtectedTableSettingItem) {
                    showSecureDialog(((ProtectedTableSettingItem) item).getLockMessage());
                }
            }

            @Override
            public void onInfoClicked(TableSettingItem item) {
                // without an attached fragment manager there is nowhere to show the info dialog.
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
                // case ids and casts must stay in step with the rows built in applySettingData, or
                // the cast throws ClassCastException.
                switch (item.getId()) {
                    case 0:
                        settingTable.setWebastoAutoStart(((BooleanSwitchSettingItem) item).getValue());
                        break;
                    case 1:
                        settingTable.setWebastoAsPreheater(((BooleanSwitchSettingItem) item).getValue());
                        break;
                    case 2:
                        // temperatures below zero survive byteValue unchanged down to -128, so -20
                        // is stored as the byte -20.
                        settingTable.setWebastoStartTemperature(((IntSeekbarSettingItem) item).getValue().byteValue());
                        break;
                    case 3:
                        settingTable.setWebastoStopTemperature(((IntSeekbarSettingItem) item).getValue().byteValue());
                        break;
                    case 4:
                        // the work time is narrowed the same way, so 128 becomes the byte -128;
                        // applySettingData reads this field through Converter.toUnsignedInt when
                        // it builds row 4.
                        settingTable.setWebastoWorkTime(((IntSeekbarSettingItem) item).getValue().byteValue());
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
        // if either argument is null, the current rows are kept.
        if (table != null && telemetry != null ) {
            // the old rows are removed so the list is not duplicated.
            adapter.clearItems();

            List<TableSettingItem> itemList = new ArrayList<>();
            // the two switch rows read from the inherited settingTable field, while the seekbar
            // rows read from the table argument.
            itemList.add(new BooleanSwitchSettingItem(0,"",getString(R.string.use_auto_start_webasto_label),getString(R.string.use_auto_start_webasto_prompt),settingTable.isWebastoAutoStart(),getString(R.string.setting_switch_value_enable),getString(R.string.setting_switch_value_disable)));
            itemList.add(new BooleanSwitchSettingItem(1,"",getString(R.string.webasto_like_preheater_label),getString(R.string.webasto_like_preheater_prompt),settingTable.isWebastoAsPreheater(),getString(R.string.setting_switch_value_enable),getString(R.string.setting_switch_value_disable)));

            // both temperature rows have -50 and 100 among their limits, use a °C unit, and take
            // the stored value directly, unlike row 4.
            itemList.add(new IntSeekbarSettingItem(2,"",getString(R.string.launch_webasto_low_temperature_label),getString(R.string.launch_webasto_low_temperature_prompt),table.getWebastoStartTemperature(), 1,100,-50,"°C", R.string.text_setting_input_error,R.string.text_setting_range_error));
            itemList.add(new IntSeekbarSettingItem(3,"",getString(R.string.stop_webasto_high_temp_label),getString(R.string.stop_webasto_high_temp_prompt),table.getWebastoStopTemperature(), 1,100,-50,"°C", R.string.text_setting_input_error,R.string.text_setting_range_error));

            // Converter.toUnsignedInt here pairs with the byteValue narrowing in case 4 of
            // onValueChanged.
            itemList.add(new IntSeekbarSettingItem(4,"",getString(R.string.webasto_work_time_label),getString(R.string.webasto_work_time_prompt), Converter.toUnsignedInt(table.getWebastoWorkTime()),1,128,0,getString(R.string.min_label), R.string.text_setting_input_error,R.string.text_setting_range_error));

            // all five rows are added in one call.
            adapter.addItems(itemList);
        }
    }
}
