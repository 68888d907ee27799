/*
 * Shows two door-related settings as a list of editable rows and writes each edit back into the
 * shared settingTable. recyclerView is set by MainDoorEndingsSettingsFragment_ViewBinding and used
 * in initView, which also creates the adapter, so initView has to run before applySettingData
 * fills the adapter. applySettingData rebuilds the rows from the SettingTable and Telemetry it
 * receives. The listener's onValueChanged then maps each row id (0 or 1) back to the matching
 * SettingTable setter. Both rows get the inverse of telemetry's panic flag as their protection
 * argument, and a lock tap shows that row's lock message.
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
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntSeekbarProtectSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.ProtectedTableSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.TableSettingItem;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.TableSettingViewHolder;
import ru.melritra.pan.pandorabt.dialog.SettingInfoDialog;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;
import ru.melritra.pan.pandorabt.helper.converter.Converter;

public class MainDoorEndingsSettingsFragment extends SettingAbstractFragment {
    /**
     * Null until initView runs; applySettingData calls it without a null check.
     */
    TableChangeSettingAdapter adapter;
    /**
     * Assigned and cleared only by the binding class, from the view with id recyclerView.
     */
    RecyclerView recyclerView;

    /**
     * The parent title prefixes each row's number, e.g. a parent title of "3" gives rows labelled
     * "3.1" and "3.2".
     */
    public static MainDoorEndingsSettingsFragment newInstance(String settingParentTitle) {
        MainDoorEndingsSettingsFragment f = new MainDoorEndingsSettingsFragment();
        f.settingParentTitle = settingParentTitle;
        return f;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // One listener handles lock taps, info taps and value edits for every row in the adapter.
        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
            @Override
            public void onSecurityClicked(TableSettingItem item) {
                // Only protected items carry a lock message, so taps on other item types are
                // ignored.
                if (!(item instanceof ProtectedTableSettingItem)) return;
                showSecureDialog(((ProtectedTableSettingItem) item).getLockMessage());
            }

            @Override
            public void onInfoClicked(TableSettingItem item) {
                // A fragment that has no fragment manager cannot show a dialog, so the tap is
                // dropped.
                if (getFragmentManager() == null) return;
                // The summary is both the dialog title and its fragment tag.
                SettingInfoDialog.newInstance(item.getSummary(), item.getDescription())
                        .show(getFragmentManager(), item.getSummary());
            }

            @Override
            public void onValueChanged(TableSettingItem item) {
                if (settingTable != null || item.getValue() == null)
                    switch (item.getId()) {
                        // Ids match those given in applySettingData, and each cast depends on that
                        // pairing: id 0 is the seekbar row and id 1 is the switch row.
                        case 0:
                            // The seekbar allows 1 to 255, so values over 127 wrap when narrowed,
                            // e.g. 200 is stored as -56; applySettingData reads the value back
                            // through Converter.toUnsignedInt.
                            settingTable.setCallingDoorDelay((byte) ((IntSeekbarProtectSettingItem) item).getValue().intValue());
                            break;
                        case 1:
                            settingTable.setDoorLimitSwitchesControlWithTrunkDisabled(((BooleanSwitchProtectedSettingItem) item).getValue());
                            break;
                    }
            }
        });

        // A vertical linear list with a divider between rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        // The list does not take part in nested scrolling, so it scrolls along with any scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void applySettingData(SettingTable table, Telemetry telemetry) {
        // The base class gets the data before the null check, so it sees null input as well; rows
        // are rebuilt only when both values are present.
        super.applySettingData(table, telemetry);
        if (table == null || telemetry == null) return;

        // Clearing first makes each call replace the rows instead of adding a second copy of them.
        adapter.clearItems();

        List<TableSettingItem> items = new ArrayList<>();

        // Row id 0 is a seekbar with bounds 1 and 255 and a seconds unit label, filled from the
        // table's byte through an unsigned conversion.
        items.add(new IntSeekbarProtectSettingItem(
                0,
                settingParentTitle.concat(".").concat(String.valueOf(1)),
                getString(R.string.calling_door_delay_label),
                getString(R.string.calling_door_delay_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                Converter.toUnsignedInt(table.getCallingDoorDelay()),
                1,
                255,
                0,
                getString(R.string.sec_label),
                R.string.text_setting_input_error,
                R.string.text_setting_range_error)
        );

        // Row id 1 is a switch whose starting state is read from the settingTable field, not from
        // the table parameter.
        items.add(new BooleanSwitchProtectedSettingItem(
                1,
                settingParentTitle.concat(".").concat(String.valueOf(2)),
                getString(R.string.disable_door_limit_switches_control_with_trunk_label),
                getString(R.string.disable_door_limit_switches_control_with_trunk_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.isDoorLimitSwitchesControlWithTrunkDisabled(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable))
        );

        adapter.addItems(items);
    }

    /**
     * The layout must contain a RecyclerView with id recyclerView, because the binding class
     * requires that view.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_turn_indicators_settings;
    }

    @Override
    public int getTitleResId() {
        return R.string.main_door_endings_settings_label;
    }

}
