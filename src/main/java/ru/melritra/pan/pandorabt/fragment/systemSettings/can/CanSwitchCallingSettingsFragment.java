/*
 * Lists CAN-related settings, mostly as on/off switches plus one three-way choice for doors, and
 * writes each change into the shared setting table. initView builds the adapter and the listener
 * that maps a row id to a setter. applySettingData rebuilds the rows from the setting table and
 * telemetry each time data arrive. The door row folds two table flags, canDoors and
 * canDoorsSecondMode, into one value from 0 to 2, and onValueChanged splits that value back into
 * the two flags. Row ids must match the cases in onValueChanged, and titles are numbered from 1
 * under the parent title.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.can;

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
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntDialogSelectProtectedSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.ProtectedTableSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.TableSettingItem;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.TableSettingViewHolder;
import ru.melritra.pan.pandorabt.dialog.SelectIntSettingListDialog;
import ru.melritra.pan.pandorabt.dialog.SettingInfoDialog;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;

/**
 * Takes settingParentTitle, settingTable and showSecureDialog from SettingAbstractFragment.
 */
public class CanSwitchCallingSettingsFragment extends SettingAbstractFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;




    /**
     * Built in initView; applySettingData calls it without a null check, so initView must come
     * first.
     */
    TableChangeSettingAdapter adapter;

    /**
     * Keeps the parent title so the rows get titles from "4.1.1" to "4.1.10" for a parent of
     * "4.1".
     */
    public static CanSwitchCallingSettingsFragment newInstance(String parentTitle) {
        final CanSwitchCallingSettingsFragment fragment = new CanSwitchCallingSettingsFragment();
        fragment.settingParentTitle = parentTitle;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_can_switch_calling_settings;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // One listener serves every row: security taps show the item's lock message, info taps
        // open a description dialog, and value changes update the table.
        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {

            @Override
            public void onSecurityClicked(TableSettingItem changeSettingItem) {
                // Items that are not protected have no lock message, so they are skipped.
                if (changeSettingItem instanceof ProtectedTableSettingItem) {
                    showSecureDialog(((ProtectedTableSettingItem) changeSettingItem).getLockMessage());
                }
            }

            @Override
            public void onInfoClicked(TableSettingItem changeSettingItem) {
                // getFragmentManager() is null when the fragment is not attached; the info dialog
                // is then skipped.
                if (getFragmentManager() == null) return;
                SettingInfoDialog.newInstance(changeSettingItem.getSummary(), changeSettingItem.getDescription())
                        .show(getFragmentManager(), changeSettingItem.getSummary());
            }

            @Override
            public void onValueChanged(TableSettingItem tableSettingItem) {
                if (settingTable == null && tableSettingItem.getValue() != null) {
                    return;
                }
                // Each case number equals the id given to a row in applySettingData. Case 1
                // expects an IntDialogSelectProtectedSettingItem and every other case expects a
                // BooleanSwitchProtectedSettingItem, so a row's id and type must agree or the cast
                // fails.
                switch (tableSettingItem.getId()) {

                    case 0:
                        settingTable.setCanHood(((BooleanSwitchProtectedSettingItem) tableSettingItem).getValue());
                        break;
                    case 1:
                        // 0 - off, 1 - on, 2 - on with the second mode
                        switch (((IntDialogSelectProtectedSettingItem) tableSettingItem).getValue()) {
                            // Choosing 0 clears only canDoors and leaves canDoorsSecondMode as it
                            // was; applySettingData still shows 0 because it checks canDoors
                            // first. A value outside 0 to 2 matches no case and leaves both flags
                            // unchanged.
                            case 0:
                                settingTable.setCanDoors(false);
                                break;
                            // Value 1 must also clear the second mode; otherwise a table that
                            // earlier held value 2 would still read back as 2.
                            case 1:
                                settingTable.setCanDoors(true);
                                settingTable.setCanDoorsSecondMode(false);
                                break;
                            case 2:
                                settingTable.setCanDoors(true);
                                settingTable.setCanDoorsSecondMode(true);
                                break;
                        }
                        break;
                    case 2:
                        settingTable.setCanHandBrake(((BooleanSwitchProtectedSettingItem) tableSettingItem).getValue());
                        break;
                    case 3:
                        settingTable.setCanTrunk(((BooleanSwitchProtectedSettingItem) tableSettingItem).getValue());
                        break;
                    case 4:
                        settingTable.setCanBrake(((BooleanSwitchProtectedSettingItem) tableSettingItem).getValue());
                        break;
                    case 5:
                        settingTable.setCanIgnition(((BooleanSwitchProtectedSettingItem) tableSettingItem).getValue());
                        break;
                    case 6:
                        settingTable.setCanDimensions(((BooleanSwitchProtectedSettingItem) tableSettingItem).getValue());
                        break;
                    case 7:
                        settingTable.setCanSiren(((BooleanSwitchProtectedSettingItem) tableSettingItem).getValue());
                        break;
                    case 8:
                        settingTable.setValetByCan(((BooleanSwitchProtectedSettingItem) tableSettingItem).getValue());
                        break;
                    case 9:
                        settingTable.setCanCentralLock(((BooleanSwitchProtectedSettingItem) tableSettingItem).getValue());
                        break;
                }

            }
        });

        // Single vertical column with a divider between rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void applySettingData(SettingTable table, Telemetry telemetry) {
        // The base class handles the update first. This method then needs both the table and the
        // telemetry to build any rows; without them it returns and the current rows stay.
        super.applySettingData(table, telemetry);
        if (table == null || telemetry == null) {
            return;
        }
        // Rows are cleared and rebuilt on each update, so the shown values follow the latest
        // table.
        adapter.clearItems();
        List<TableSettingItem> tableSettingItems = new ArrayList<>();

        // The fifth argument is !telemetry.getPanicActive(), so every row gets false while panic
        // is active.
        tableSettingItems.add(new BooleanSwitchProtectedSettingItem(
                0,
                settingParentTitle.concat(".").concat(String.valueOf(1)),
                getString(R.string.can_hood_label),
                getString(R.string.can_hood_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.isCanHood(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));

        // The three choices pair a label with the int value that onValueChanged decodes: 0, 1 and
        // 2.
        List<SelectIntSettingListDialog.DialogSelectIntItem> canDoorValues = new ArrayList<>();
        canDoorValues.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.can_doors_value_0, 0));
        canDoorValues.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.can_doors_value_1, 1));
        canDoorValues.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.can_doors_value_2, 2));

        // Folds the two flags into the selected value. canDoors false gives 0 whatever the second
        // mode is. canDoors true gives 1, or 2 when canDoorsSecondMode is also true; for example,
        // canDoors true with second mode false gives 1.
        int i = 0;
        if (settingTable.isCanDoors()) {
            i = (settingTable.isCanDoorsSecondMode()) ? 2 : 1;
        }
        // Only this row uses the list-dialog item type; its id 1 sends changes to the nested
        // switch in onValueChanged.
        tableSettingItems.add(new IntDialogSelectProtectedSettingItem(
                1,
                settingParentTitle.concat(".").concat(String.valueOf(2)),
                getString(R.string.can_doors_label),
                getString(R.string.can_doors_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                i,
                canDoorValues));

        // The remaining rows follow one pattern: id n gets title number n + 1 and takes its value
        // from the matching getter on settingTable.
        tableSettingItems.add(new BooleanSwitchProtectedSettingItem(
                2,
                settingParentTitle.concat(".").concat(String.valueOf(3)),
                getString(R.string.can_hand_brake_label),
                getString(R.string.can_hand_brake_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.isCanHandBrake(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));

        tableSettingItems.add(new BooleanSwitchProtectedSettingItem(
                3,
                settingParentTitle.concat(".").concat(String.valueOf(4)),
                getString(R.string.can_can_trunk_label),
                getString(R.string.can_can_trunk_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.isCanTrunk(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));

        tableSettingItems.add(new BooleanSwitchProtectedSettingItem(
                4,
                settingParentTitle.concat(".").concat(String.valueOf(5)),
                getString(R.string.can_brake_label),
                getString(R.string.can_brake_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.isCanBrake(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));

        tableSettingItems.add(new BooleanSwitchProtectedSettingItem(
                5,
                settingParentTitle.concat(".").concat(String.valueOf(6)),
                getString(R.string.can_ignition_label),
                getString(R.string.can_ignition_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.isCanIgnition(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));

        tableSettingItems.add(new BooleanSwitchProtectedSettingItem(
                6,
                settingParentTitle.concat(".").concat(String.valueOf(7)),
                getString(R.string.can_dimensions_label),
                getString(R.string.can_dimensions_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.isCanDimensions(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));

        tableSettingItems.add(new BooleanSwitchProtectedSettingItem(
                7,
                settingParentTitle.concat(".").concat(String.valueOf(8)),
                getString(R.string.can_siren_label),
                getString(R.string.can_siren_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.isCanSiren(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));

        tableSettingItems.add(new BooleanSwitchProtectedSettingItem(
                8,
                settingParentTitle.concat(".").concat(String.valueOf(9)),
                getString(R.string.valet_by_can_label),
                getString(R.string.valet_by_can_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.isValetByCan(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));

        // Last row: id 9, title number 10. A new row would take id 10 and need a matching case in
        // onValueChanged.
        tableSettingItems.add(new BooleanSwitchProtectedSettingItem(
                9,
                settingParentTitle.concat(".").concat(String.valueOf(10)),
                getString(R.string.can_central_lock_label),
                getString(R.string.can_central_lock_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.isCanCentralLock(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));

        adapter.addItems(tableSettingItems);

    }

    /**
     * String resource shown as this screen's title.
     */
    @Override
    public int getTitleResId() {
        return R.string.can_switch_calling_settings_label;
    }
}
