/*
 * Shows three on/off switches for re-arm, auto-arm and closing doors with auto-arm, and writes
 * each change back into the inherited setting table. initView builds a TableChangeSettingAdapter
 * whose listener handles lock taps, info taps and value changes. applySettingData rebuilds the
 * three rows from the setting table and telemetry. Rows and write-back are matched by item id: ids
 * 0, 1 and 2 given in applySettingData pick the setter used in onValueChanged, so the two places
 * must change together.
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
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.ProtectedTableSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.TableSettingItem;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.TableSettingViewHolder;
import ru.melritra.pan.pandorabt.dialog.SettingInfoDialog;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;

public class MainAutoArmSettingsFragment extends SettingAbstractFragment {
    /**
     * Written by MainAutoArmSettingsFragment_ViewBinding and cleared by its unbind.
     */
    RecyclerView recyclerView;

    /**
     * Created in initView; applySettingData calls clearItems on it, so initView must run first.
     */
    TableChangeSettingAdapter adapter;

    public static MainAutoArmSettingsFragment newInstance(String settingParentTitle) {
        MainAutoArmSettingsFragment fragment = new MainAutoArmSettingsFragment();
        // applySettingData concatenates onto this title, so a fragment made without it fails there
        // with a NullPointerException.
        fragment.settingParentTitle = settingParentTitle;
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
            @Override
            public void onSecurityClicked(TableSettingItem item) {
                // Only protected items carry a lock message; lock taps on other item types do
                // nothing.
                if (item instanceof ProtectedTableSettingItem) {
                    showSecureDialog(((ProtectedTableSettingItem) item).getLockMessage());
                }
            }

            @Override
            public void onInfoClicked(TableSettingItem item) {
                // With no fragment manager the dialog cannot be shown, so the tap is dropped.
                if(getFragmentManager() == null) return;

                // The summary is used twice: as the dialog's first argument and as its fragment
                // tag.
                SettingInfoDialog.newInstance(item.getSummary(), item.getDescription()).show(getFragmentManager(), item.getSummary());
            }

            @Override
            public void onValueChanged(TableSettingItem item) {
                if(settingTable == null && item.getValue() != null) return;
                // Ids follow the order applySettingData assigns: 0 is re-arm, 1 is auto-arm and 2
                // is close door with auto-arm; any other id is ignored. The casts rely on each of
                // these ids belonging to a BooleanSwitchProtectedSettingItem, which holds for the
                // three rows built below.
                switch (item.getId()) {
                    case 0:
                        settingTable.setRearmEnabled(((BooleanSwitchProtectedSettingItem)item).getValue());
                    break;
                    case 1:
                        settingTable.setAutoArmEnabled(((BooleanSwitchProtectedSettingItem)item).getValue());
                    break;
                    case 2:
                        settingTable.setCloseDoorWithAutoArmEnabled(((BooleanSwitchProtectedSettingItem)item).getValue());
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
        // The base class runs first. The early return then leaves the current rows in place when
        // either argument is null.
        super.applySettingData(settingTable, telemetry);
        if (settingTable == null || telemetry == null) return;

        // Clearing first makes each call replace the three rows rather than add to them.
        adapter.clearItems();

        List<TableSettingItem> items = new ArrayList<>();

        // Each title is the parent title, a dot and the 1-based row number, so a parent title of 3
        // gives 3.1, 3.2 and 3.3. The fifth argument is the negation of getPanicActive(), so it is
        // false for all three rows while a panic is active. Current values are read from the
        // inherited settingTable field, not from the parameter checked above.
        items.add(new BooleanSwitchProtectedSettingItem(0, settingParentTitle.concat(".").concat(String.valueOf(1)),getString(R.string.rearm_label), getString(R.string.rearm_prompt),  !telemetry.getPanicActive(), getString(R.string.protect_setting_message), this.settingTable.isRearmEnabled(), getString(R.string.setting_switch_value_enable),  getString(R.string.setting_switch_value_disable)));
        items.add(new BooleanSwitchProtectedSettingItem(1, settingParentTitle.concat(".").concat(String.valueOf(2)),getString(R.string.autoarm_label), getString(R.string.autoarm_prompt),  !telemetry.getPanicActive(), getString(R.string.protect_setting_message), this.settingTable.isAutoArmEnabled(), getString(R.string.setting_switch_value_enable),  getString(R.string.setting_switch_value_disable)));
        items.add(new BooleanSwitchProtectedSettingItem(2, settingParentTitle.concat(".").concat(String.valueOf(3)),getString(R.string.close_door_with_autoarm_label), getString(R.string.close_door_with_autoarm_prompt),  !telemetry.getPanicActive(), getString(R.string.protect_setting_message), this.settingTable.isCloseDoorWithAutoArmEnabled(), getString(R.string.setting_switch_value_enable),  getString(R.string.setting_switch_value_disable)));

        adapter.addItems(items);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain a RecyclerView with id recyclerView, which the binding class
        // requires.
        return R.layout.fragment_main_auto_arm_settings;
    }

    @Override
    public int getTitleResId() {
        return R.string.main_auto_arm_settings_label;
    }
}
