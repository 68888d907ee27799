/*
 * Shows the three turbo timer options as protected rows: an on/off switch, a work time in seconds
 * and an algorithm switch. initView builds the adapter and its listener, and applySettingData
 * refills the rows from the setting table and telemetry using that adapter. A row change is
 * written back into settingTable by row id, so ids 0 to 2 must line up with the switch cases and
 * their casts.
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

public class AutostartTurbotimerSettingsFragment extends SettingAbstractFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The adapter is created in initView and cleared and refilled by each applySettingData call.
     */
    TableChangeSettingAdapter adapter;

    /**
     * The parent title prefixes the row numbers. For example, "3.4" gives "3.4.1" to "3.4.3".
     */
    public static AutostartTurbotimerSettingsFragment newInstance(String settingParentTitle) {
        AutostartTurbotimerSettingsFragment fragment = new AutostartTurbotimerSettingsFragment();
        fragment.settingParentTitle = settingParentTitle;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_autostart_turbotimer_settings;
    }

    @Override
    public int getTitleResId() {
        return R.string.autostart_turbotimer_settings_label;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The callbacks act on the settingTable field as it is when a row changes.
        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
            @Override
            public void onSecurityClicked(TableSettingItem item) {
                // A lock tap shows the item's lock message, but only for protected items.
                if (item instanceof ProtectedTableSettingItem){
                    showSecureDialog( ((ProtectedTableSettingItem)item).getLockMessage());
                }
            }

            @Override
            public void onInfoClicked(TableSettingItem item) {
                // The tap is ignored when no fragment manager is available.
                if (getFragmentManager() == null) return;

                SettingInfoDialog.newInstance(item.getSummary(), item.getDescription())
                        .show(getFragmentManager(), item.getSummary());
            }

            @Override
            public void onValueChanged(TableSettingItem item) {
                if (settingTable == null && item.getValue() != null) return;

                // Id 1 is the seekbar and must be cast to IntSeekbarProtectSettingItem. Ids 0 and
                // 2 are switches.
                switch (item.getId()){
                    case 0:
                        settingTable.setTurbotimerEnabled(((BooleanSwitchProtectedSettingItem)item).getValue());
                        break;
                    case 1:
                        // The narrowing keeps the low 8 bits. A work time of 255 becomes the byte
                        // -1.
                        settingTable.setTurbotimerWorkTime(((IntSeekbarProtectSettingItem)item).getValue().byteValue());
                        break;
                    case 2:
                        settingTable.setTurbotimerAlgorithm(((BooleanSwitchProtectedSettingItem)item).getValue());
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
    protected void applySettingData(SettingTable settingTable, Telemetry telemetry) {
        super.applySettingData(settingTable, telemetry);

        if (settingTable != null && telemetry != null){
            // Clearing first means each refresh rebuilds the three rows instead of appending to
            // them.
            adapter.clearItems();

            List<TableSettingItem> items = new ArrayList<>();

            // !panicActive goes to every row, so all three rows are given false there while panic
            // is active.
            items.add(new BooleanSwitchProtectedSettingItem(0, settingParentTitle.concat(".").concat(String.valueOf(1)),
                    getString(R.string.turbotimer_switch_label), getString(R.string.turbotimer_switch_prompt), !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message), this.settingTable.isTurbotimerEnabled(),
                    getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

            // The seekbar range is 1 to 255 seconds. The two error ids cover unparsable input and
            // out-of-range input.
            items.add(new IntSeekbarProtectSettingItem(1, settingParentTitle.concat(".").concat(String.valueOf(2)),
                    getString(R.string.turbotimer_work_time_label), getString(R.string.turbotimer_work_time_prompt), !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message), Converter.byteToInt(settingTable.getTurbotimerWorkTime()), 1, 255, 0,
                    getString(R.string.sec_label), R.string.text_setting_input_error, R.string.text_setting_range_error));

            items.add(new BooleanSwitchProtectedSettingItem(2, settingParentTitle.concat(".").concat(String.valueOf(3)),
                    getString(R.string.turbotimer_algorithm_label), getString(R.string.turbotimer_algorithm_prompt), !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message), this.settingTable.isTurbotimerAlgorithm(),
                    getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

            // The rows are added in id order, so row "x.2" is the work time.
            adapter.addItems(items);

        }
    }
}
