/*
 * Shows the output functions as a list of 35 switch rows with ids 0 to 34, and writes a changed
 * row's value back into the fragment's settingTable at that row's id. newInstance stores the title
 * resource and valueChangePos both on fields and in the arguments. initView reloads them, builds
 * the adapter with its click listener and attaches it to recyclerView, which
 * DefaultOutputFunctionSettingsFragment_ViewBinding must have set first. applySettingData then
 * fills the adapter from the setting table and telemetry, replacing earlier rows. The row id, the
 * index read from getOutputFunctionValues and the index passed to setOutputFunctionValue are one
 * number, so rows and array slots must stay in step.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.inputOutput.output.func;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.TableChangeSettingAdapter;
import ru.melritra.pan.pandorabt.adapter.component.SimpleDividerItemDecoration;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.OutputIntSwitchSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.ProtectedTableSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.TableSettingItem;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.TableSettingViewHolder;
import ru.melritra.pan.pandorabt.dialog.SettingInfoDialog;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;

public class DefaultOutputFunctionSettingsFragment extends SettingAbstractFragment {

    /**
     * Passed unchanged to every row built in applySettingData, and reloaded from the arguments in
     * initView so it survives re-creation.
     */
    private int valueChangePos;
    /**
     * Created in initView and cleared and refilled by applySettingData, so applySettingData needs
     * initView to have run first or clearItems is called on null.
     */
    TableChangeSettingAdapter adapter;
    /**
     * Assigned and later nulled by DefaultOutputFunctionSettingsFragment_ViewBinding; it is
     * package-private so that class, in the same package, can reach it.
     */
    RecyclerView recyclerView;
    /**
     * Zero means no title was supplied, which getTitleResId turns into the default label.
     */
    private int outputTitleId;

    @Override
    public int getTitleResId() {
        // Example: after newInstance(0, 2) this returns R.string.output_work_logic_label, while
        // any nonzero title id is returned as given.
        return outputTitleId == 0 ? R.string.output_work_logic_label : outputTitleId;
    }

    /**
     * Values are set on fields and in the arguments bundle, from which initView restores them if
     * the system re-creates the fragment.
     */
    public static DefaultOutputFunctionSettingsFragment newInstance(final int outputTitleId, int valueChangePos) {
        DefaultOutputFunctionSettingsFragment fragment = new DefaultOutputFunctionSettingsFragment();
        fragment.valueChangePos = valueChangePos;
        fragment.outputTitleId = outputTitleId;
        Bundle args = new Bundle();
        // These keys must match the ones read back in initView; a key that does not match reads
        // back there as 0.
        args.putInt("valueChangePos", valueChangePos);
        args.putInt("outputTitleId", outputTitleId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The argument values overwrite the fields set in newInstance. After the system re-creates
        // the fragment only the arguments remain, and Bundle.getInt returns 0 for an absent key,
        // which for outputTitleId selects the default title.
        if (getArguments() != null) {
            valueChangePos = getArguments().getInt("valueChangePos");
            outputTitleId = getArguments().getInt("outputTitleId");
        }
        // The adapter starts empty; rows appear only once applySettingData runs. The listener
        // handles three kinds of row click and reads fragment state at click time, not at
        // creation.
        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
            // A click on a row's lock shows that row's lock message.
            @Override
            public void onSecurityClicked(TableSettingItem tableChangeSettingItem) {
                // Only ProtectedTableSettingItem rows carry a lock message, so the same click on
                // any other row does nothing.
                if (tableChangeSettingItem instanceof ProtectedTableSettingItem) {
                    showSecureDialog(((ProtectedTableSettingItem) tableChangeSettingItem).getLockMessage());
                }

            }

            // Opens a dialog with the row's summary and description.
            @Override
            public void onInfoClicked(TableSettingItem tableChangeSettingItem) {
                // getFragmentManager returns null while the fragment is not attached, and the
                // dialog is then skipped instead of being shown.
                if (getFragmentManager() == null) return;
                // The summary goes both into the dialog and into the tag passed to show.
                SettingInfoDialog
                        .newInstance(tableChangeSettingItem.getSummary(), tableChangeSettingItem.getDescription())
                        .show(getFragmentManager(), tableChangeSettingItem.getSummary());

            }

            // Stores a switched row's new value into settingTable, a field that is not declared in
            // this class, read when the click happens.
            @Override
            public void onValueChanged(TableSettingItem tableChangeSettingItem) {
                // ignore items whose id lies outside the setting table's range
                if (settingTable == null && tableChangeSettingItem.getValue() != null ||
                        tableChangeSettingItem.getId() > settingTable.getOutputFunctionSettings().length - 1) return;
                // The guard compares the id with getOutputFunctionSettings().length - 1: with a
                // length of 35, id 34 is written and id 35 returns early. The row id doubles as
                // the slot index, so switching the row with id 5 stores its new value at slot 5.
                // The cast matches because applySettingData adds only OutputIntSwitchSettingItem
                // rows.
                settingTable.setOutputFunctionValue(((OutputIntSwitchSettingItem)tableChangeSettingItem).getValue(), tableChangeSettingItem.getId());

            }
        });

        // These calls need recyclerView to be bound already, which happens in the view binding
        // class, or they throw NullPointerException.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        // Turning nested scrolling off stops the list from taking part in nested scrolling itself.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void applySettingData(SettingTable settingTable, Telemetry telemetry) {
        // super is called before the null check, so it runs even when the rest of this method is
        // skipped.
        super.applySettingData(settingTable, telemetry);
        // With either argument null the adapter keeps the rows it already had, so the screen shows
        // the last good data.
        if (settingTable == null || telemetry == null) return;
        // Clearing first makes repeated calls replace the 35 rows; without it every refresh would
        // append another 35.
        adapter.clearItems();
        List<TableSettingItem> tableChangeSettingItemList = new ArrayList<>();

        // Each row gets its id, a label and prompt string, the flag !telemetry.getPanicActive()
        // next to the protect_setting_message text, the current value from the slot with the same
        // index, and valueChangePos. While panic is active the flag is false on every row.
        tableChangeSettingItemList.add(
                new OutputIntSwitchSettingItem(
                        0,
                        getString(R.string.output_nc_block_label),
                        getString(R.string.output_nc_block_prompt),
                        !telemetry.getPanicActive(),
                        getString(R.string.protect_setting_message),
                        settingTable.getOutputFunctionValues()[0],
                        valueChangePos
                )
        );
        tableChangeSettingItemList.add(
                new OutputIntSwitchSettingItem(
                        1,
                        getString(R.string.output_no_block_label),
                        getString(R.string.output_no_block_prompt),
                        !telemetry.getPanicActive(),
                        getString(R.string.protect_setting_message),
                        settingTable.getOutputFunctionValues()[1],
                        valueChangePos
                )
        );
        // Ids rise by one per row with no gaps, and each row reads the slot equal to its id.
        // Moving a block changes only where the row appears; its id still decides which slot a
        // change is written to.
        tableChangeSettingItemList.add(
                new OutputIntSwitchSettingItem(
                        2,
                        getString(R.string.output_egnition_label),
                        getString(R.string.output_egnition_prompt),
                        !telemetry.getPanicActive(),
                        getString(R.string.protect_setting_message),
                        settingTable.getOutputFunctionValues()[2],
                        valueChangePos
                )
        );
        tableChangeSettingItemList.add(
                new OutputIntSwitchSettingItem(
                        3,
                        getString(R.string.output_starter_label),
                        getString(R.string.output_starter_prompt),
                        !telemetry.getPanicActive(),
                        getString(R.string.protect_setting_message),
                        settingTable.getOutputFunctionValues()[3],
                        valueChangePos
                )
        );
        tableChangeSettingItemList.add(
                new OutputIntSwitchSettingItem(
                        4,
                        getString(R.string.output_immobilizer_crawler_label),
                        getString(R.string.output_immobilizer_crawler_prompt),
                        !telemetry.getPanicActive(),
                        getString(R.string.protect_setting_message),
                        settingTable.getOutputFunctionValues()[4],
                        valueChangePos
                )
        );
        tableChangeSettingItemList.add(
                new OutputIntSwitchSettingItem(
                        5,
                        getString(R.string.output_turn_ind_label),
                        getString(R.string.output_turn_ind_prompt),
                        !telemetry.getPanicActive(),
                        getString(R.string.protect_setting_message),
                        settingTable.getOutputFunctionValues()[5],
                        valueChangePos
                )
        );
        // Rows 6 and 7 sit in adjacent slots 6 and 7, and a change to one writes only its own
        // slot.
        tableChangeSettingItemList.add(
                new OutputIntSwitchSettingItem(
                        6,
                        getString(R.string.output_central_lock_open_label),
                        getString(R.string.output_central_lock_open_prompt),
                        !telemetry.getPanicActive(),
                        getString(R.string.protect_setting_message),
                        settingTable.getOutputFunctionValues()[6],
                        valueChangePos
                )
        );
        tableChangeSettingItemList.add(
                new OutputIntSwitchSettingItem(
                        7,
                        getString(R.string.output_central_lock_close_label),
                        getString(R.string.output_central_lock_close_prompt),
                        !telemetry.getPanicActive(),
                        getString(R.string.protect_setting_message),
                        settingTable.getOutputFunctionValues()[7],
                        valueChangePos
                )
        );
        tableChangeSettingItemList.add(
                new OutputIntSwitchSettingItem(
                        8,
                        getString(R.string.output_acc_channel_label),
                        getString(R.string.output_acc_channel_prompt),
                        !telemetry.getPanicActive(),
                        getString(R.string.protect_setting_message),
                        settingTable.getOutputFunctionValues()[8],
                        valueChangePos
                )
        );
        tableChangeSettingItemList.add(
                new OutputIntSwitchSettingItem(
                        9,
                        getString(R.string.output_relay_code_channel_label),
                        getString(R.string.output_relay_code_channel_prompt),
                        !telemetry.getPanicActive(),
                        getString(R.string.protect_setting_message),
                        settingTable.getOutputFunctionValues()[9],
                        valueChangePos
                )
        );
        tableChangeSettingItemList.add(
                new OutputIntSwitchSettingItem(
                        10,
                        getString(R.string.output_hm_05_code_channel_label),
                        getString(R.string.output_hm_05_code_channel_prompt),
                        !telemetry.getPanicActive(),
                        getString(R.string.protect_setting_message),
                        settingTable.getOutputFunctionValues()[10],
                        valueChangePos
                )
        );
        tableChangeSettingItemList.add(
                new OutputIntSwitchSettingItem(
                        11,
                        getString(R.string.output_crawler_code_channel_label),
                        getString(R.string.output_crawler_code_channel_prompt),
                        !telemetry.getPanicActive(),
                        getString(R.string.protect_setting_message),
                        settingTable.getOutputFunctionValues()[11],
                        valueChangePos
                )
        );
        tableChangeSettingItemList.add(
                new OutputIntSwitchSettingItem(
                        12,
                        getString(R.string.output_trunk_open_label),
                        getString(R.string.output_trunk_open_prompt),
                        !telemetry.getPanicActive(),
                        getString(R.string.protect_setting_message),
                        settingTable.getOutputFunctionValues()[12],
                        valueChangePos
                )
        );
        tableChangeSettingItemList.add(
                new OutputIntSwitchSettingItem(
                        13,
                        getString(R.string.output_preheater_label),
                        getString(R.string.output_preheater_prompt),
                        !telemetry.getPanicActive(),
                        getString(R.string.protect_setting_message),
                        settingTable.getOutputFunctionValues()[13],
                        valueChangePos
                )
        );
        // Row 14 reads slot 14, the same index its changes are written to in onValueChanged.
        tableChangeSettingItemList.add(
                new OutputIntSwitchSettingItem(
                        14,
                        getString(R.string.output_disable_acc_label),
                        getString(R.string.output_disable_acc_prompt),
                        !telemetry.getPanicActive(),
                        getString(R.string.protect_setting_message),
                        settingTable.getOutputFunctionValues()[14],
                        valueChangePos
                )
        );
        tableChangeSettingItemList.add(
                new OutputIntSwitchSettingItem(
                        15,
                        getString(R.string.output_close_doors_with_open_trunk_label),
                        getString(R.string.output_close_doors_with_open_trunk_prompt),
                        !telemetry.getPanicActive(),
                        getString(R.string.protect_setting_message),
                        settingTable.getOutputFunctionValues()[15],
                        valueChangePos
                )
        );
        tableChangeSettingItemList.add(
                new OutputIntSwitchSettingItem(
                        16,
                        getString(R.string.output_two_step_doors_open_label),
                        getString(R.string.output_two_step_doors_open_prompt),
                        !telemetry.getPanicActive(),
                        getString(R.string.protect_setting_message),
                        settingTable.getOutputFunctionValues()[16],
                        valueChangePos
                )
        );
        tableChangeSettingItemList.add(
                new OutputIntSwitchSettingItem(
                        17,
                        getString(R.string.output_ignition_2_label),
                        getString(R.string.output_ignition_2_prompt),
                        !telemetry.getPanicActive(),
                        getString(R.string.protect_setting_message),
                        settingTable.getOutputFunctionValues()[17],
                        valueChangePos
                )
        );
        tableChangeSettingItemList.add(
                new OutputIntSwitchSettingItem(
                        18,
                        getString(R.string.output_can_awakening_label),
                        getString(R.string.output_can_awakening_prompt),
                        !telemetry.getPanicActive(),
                        getString(R.string.protect_setting_message),
                        settingTable.getOutputFunctionValues()[18],
                        valueChangePos
                )
        );
        tableChangeSettingItemList.add(
                new OutputIntSwitchSettingItem(
                        19,
                        getString(R.string.output_siren_label),
                        getString(R.string.output_siren_prompt),
                        !telemetry.getPanicActive(),
                        getString(R.string.protect_setting_message),
                        settingTable.getOutputFunctionValues()[19],
                        valueChangePos
                )
        );
        tableChangeSettingItemList.add(
                new OutputIntSwitchSettingItem(
                        20,
                        getString(R.string.output_biper_label),
                        getString(R.string.output_biper_prompt),
                        !telemetry.getPanicActive(),
                        getString(R.string.protect_setting_message),
                        settingTable.getOutputFunctionValues()[20],
                        valueChangePos
                )
        );
        // Rows 21 and 22 use the reserve1 and reserve2 strings and map to slots 21 and 22 like
        // every other row.
        tableChangeSettingItemList.add(
                new OutputIntSwitchSettingItem(
                        21,
                        getString(R.string.output_reserve1_label),
                        getString(R.string.output_reserve1_prompt),
                        !telemetry.getPanicActive(),
                        getString(R.string.protect_setting_message),
                        settingTable.getOutputFunctionValues()[21],
                        valueChangePos
                )
        );
        tableChangeSettingItemList.add(
                new OutputIntSwitchSettingItem(
                        22,
                        getString(R.string.output_reserve2_label),
                        getString(R.string.output_reserve2_prompt),
                        !telemetry.getPanicActive(),
                        getString(R.string.protect_setting_message),
                        settingTable.getOutputFunctionValues()[22],
                        valueChangePos
                )
        );
        tableChangeSettingItemList.add(
                new OutputIntSwitchSettingItem(
                        23,
                        getString(R.string.output_diode_label),
                        getString(R.string.output_diode_prompt),
                        !telemetry.getPanicActive(),
                        getString(R.string.protect_setting_message),
                        settingTable.getOutputFunctionValues()[23],
                        valueChangePos
                )
        );
        // Rows 24 to 31 cover eight consecutive slots with the egts_ch_1 to egts_ch_8 strings, so
        // the slot for egts_ch_n is n + 23; egts_ch_8, for example, is slot 31.
        tableChangeSettingItemList.add(
                new OutputIntSwitchSettingItem(
                        24,
                        getString(R.string.output_egts_ch_1_label),
                        getString(R.string.output_egts_ch_1_prompt),
                        !telemetry.getPanicActive(),
                        getString(R.string.protect_setting_message),
                        settingTable.getOutputFunctionValues()[24],
                        valueChangePos
                )
        );

        tableChangeSettingItemList.add(
                new OutputIntSwitchSettingItem(
                        25,
                        getString(R.string.output_egts_ch_2_label),
                        getString(R.string.output_egts_ch_2_prompt),
                        !telemetry.getPanicActive(),
                        getString(R.string.protect_setting_message),
                        settingTable.getOutputFunctionValues()[25],
                        valueChangePos
                )
        );
        tableChangeSettingItemList.add(
                new OutputIntSwitchSettingItem(
                        26,
                        getString(R.string.output_egts_ch_3_label),
                        getString(R.string.output_egts_ch_3_prompt),
                        !telemetry.getPanicActive(),
                        getString(R.string.protect_setting_message),
                        settingTable.getOutputFunctionValues()[26],
                        valueChangePos
                )
        );
        tableChangeSettingItemList.add(
                new OutputIntSwitchSettingItem(
                        27,
                        getString(R.string.output_egts_ch_4_label),
                        getString(R.string.output_egts_ch_4_prompt),
                        !telemetry.getPanicActive(),
                        getString(R.string.protect_setting_message),
                        settingTable.getOutputFunctionValues()[27],
                        valueChangePos
                )
        );
        tableChangeSettingItemList.add(
                new OutputIntSwitchSettingItem(
                        28,
                        getString(R.string.output_egts_ch_5_label),
                        getString(R.string.output_egts_ch_5_prompt),
                        !telemetry.getPanicActive(),
                        getString(R.string.protect_setting_message),
                        settingTable.getOutputFunctionValues()[28],
                        valueChangePos
                )
        );
        tableChangeSettingItemList.add(
                new OutputIntSwitchSettingItem(
                        29,
                        getString(R.string.output_egts_ch_6_label),
                        getString(R.string.output_egts_ch_6_prompt),
                        !telemetry.getPanicActive(),
                        getString(R.string.protect_setting_message),
                        settingTable.getOutputFunctionValues()[29],
                        valueChangePos
                )
        );
        tableChangeSettingItemList.add(
                new OutputIntSwitchSettingItem(
                        30,
                        getString(R.string.output_egts_ch_7_label),
                        getString(R.string.output_egts_ch_7_prompt),
                        !telemetry.getPanicActive(),
                        getString(R.string.protect_setting_message),
                        settingTable.getOutputFunctionValues()[30],
                        valueChangePos
                )
        );
        tableChangeSettingItemList.add(
                new OutputIntSwitchSettingItem(
                        31,
                        getString(R.string.output_egts_ch_8_label),
                        getString(R.string.output_egts_ch_8_prompt),
                        !telemetry.getPanicActive(),
                        getString(R.string.protect_setting_message),
                        settingTable.getOutputFunctionValues()[31],
                        valueChangePos
                )
        );
        // Rows 32 to 34 follow straight after the last egts row, with no skipped index.
        tableChangeSettingItemList.add(
                new OutputIntSwitchSettingItem(
                        32,
                        getString(R.string.output_detector_radar_label),
                        getString(R.string.output_detector_radar_prompt),
                        !telemetry.getPanicActive(),
                        getString(R.string.protect_setting_message),
                        settingTable.getOutputFunctionValues()[32],
                        valueChangePos
                )
        );
        tableChangeSettingItemList.add(
                new OutputIntSwitchSettingItem(
                        33,
                        getString(R.string.output_videoreg_label),
                        getString(R.string.output_videoreg_prompt),
                        !telemetry.getPanicActive(),
                        getString(R.string.protect_setting_message),
                        settingTable.getOutputFunctionValues()[33],
                        valueChangePos
                )
        );
        // Row 34 is the last, so getOutputFunctionValues must hold at least 35 entries, or
        // building this row throws ArrayIndexOutOfBoundsException.
        tableChangeSettingItemList.add(
                new OutputIntSwitchSettingItem(
                        34,
                        getString(R.string.output_arm_status_label),
                        getString(R.string.output_arm_status_prompt),
                        !telemetry.getPanicActive(),
                        getString(R.string.protect_setting_message),
                        settingTable.getOutputFunctionValues()[34],
                        valueChangePos
                )
        );
        // All 35 rows go to the adapter in one call, after the list has been fully built.
        adapter.addItems(tableChangeSettingItemList);
    }

    @Override
    public int getLayoutId() {
        // The layout must contain a RecyclerView with id recyclerView, because the view binding
        // requires that view.
        return R.layout.fragment_func_input_settings;
    }
}
