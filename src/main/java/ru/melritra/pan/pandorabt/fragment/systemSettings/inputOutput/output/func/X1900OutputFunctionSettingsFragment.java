/*
 * Shows one switch row per output function for a settings table and writes a toggled row's value
 * back into that table. newInstance stores the title resource and valueChangePos. initView
 * restores both from the arguments and connects the adapter and its click listener to the
 * RecyclerView. applySettingData rebuilds the rows each time table and telemetry data arrive. The
 * inherited settingTable field is shared state: rows take their starting values from its
 * output-function array, and onValueChanged writes edits back into it, using the item id as the
 * array index.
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

public class X1900OutputFunctionSettingsFragment extends SettingAbstractFragment {

    /**
     * Package-private so the binding class in the same package can assign it; initView
     * dereferences it, so it must be bound before initView runs.
     */
    RecyclerView recyclerView;

    // adapter
    TableChangeSettingAdapter settingAdapter;

    /**
     * Passed unchanged into every row item built in applySettingData; this fragment never reads or
     * changes it otherwise.
     */
    private int valueChangePos;
    /**
     * A value of 0 means no title was supplied, and getTitleResId then falls back to a default
     * label.
     */
    private int outputTitleId;

    public X1900OutputFunctionSettingsFragment() {
        super();
    }

    @Override
    public int getTitleResId() {
        // For example, newInstance(0, pos) leaves outputTitleId at 0, so the title is
        // output_work_logic_label; any non-zero resource id is returned as is.
        return outputTitleId == 0 ? R.string.output_work_logic_label : outputTitleId;
    }

    /**
     * The arguments are stored in plain fields and in a Bundle, from which initView restores them
     * if the system recreates the fragment.
     */
    public static X1900OutputFunctionSettingsFragment newInstance(int outputTitleId, int valueChangePos) {

        X1900OutputFunctionSettingsFragment fragment = new X1900OutputFunctionSettingsFragment();
        fragment.valueChangePos = valueChangePos;
        fragment.outputTitleId = outputTitleId;

        // These keys must match the ones initView reads, or a recreated fragment would come back
        // with both values at 0.
        Bundle args = new Bundle();
        args.putInt("valueChangePos", valueChangePos);
        args.putInt("outputTitleId", outputTitleId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_func_input_settings;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // After recreation through the no-argument constructor, the fields start at 0, so the
        // Bundle is the only source of the values; when arguments exist they overwrite whatever
        // newInstance set directly.
        if (getArguments() != null) {
            valueChangePos = getArguments().getInt("valueChangePos");
            outputTitleId = getArguments().getInt("outputTitleId");
        }
        // The listener handles all three row actions: the lock icon, the info icon and a value
        // edit.
        settingAdapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {

            @Override
            public void onSecurityClicked(TableSettingItem item) {
                // Only protected items carry a lock message, so a security click on any other item
                // type does nothing.
                if (item instanceof ProtectedTableSettingItem) {
                    showSecureDialog(((ProtectedTableSettingItem) item).getLockMessage());
                }
            }

            @Override
            public void onInfoClicked(TableSettingItem item) {
                // getFragmentManager returns null while the fragment is detached, and the dialog
                // cannot be shown without it.
                if (getFragmentManager() == null)
                    return;

                // The summary is used both as the dialog title text and as the fragment
                // transaction tag.
                SettingInfoDialog.newInstance(item.getSummary(), item.getDescription())
                        .show(getFragmentManager(), item.getSummary());
            }

            @Override
            public void onValueChanged(TableSettingItem item) {
                if (settingTable == null && item.getValue() != null) {
                    return;
                }

                // The id is used as an index into the device's slot array, so ids beyond it are
                // dropped; for example, with 30 slots the last valid id is 29, and a row with id
                // 34 is ignored.
                if (item.getId() > settingTable.getOutputFunctionSlots().length - 1)
                    return;

                // The cast holds for every row this fragment creates, since applySettingData
                // builds only OutputIntSwitchSettingItem rows.
                settingTable.setOutputFunctionValue(((OutputIntSwitchSettingItem) item).getValue(), item.getId());
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        // Turning nested scrolling off makes the list scroll together with its enclosing scroll
        // container instead of scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(settingAdapter);
    }


    @Override
    protected void applySettingData(SettingTable table, Telemetry telemetry) {
        // The super call runs first, before the null check, so the base class sees every update,
        // including incomplete ones.
        super.applySettingData(table, telemetry);

        // If either argument is null, the method returns before clearing, and the rows already
        // shown stay on screen.
        if (table == null || telemetry == null)
            return;

        // Clearing first makes each call replace the list rather than add to it, so repeated
        // telemetry updates do not duplicate rows.
        settingAdapter.clearItems();

        // Rows are collected here and handed to the adapter in one call at the end.
        final List<TableSettingItem> items = new ArrayList<>();


        // Each row passes, in order: an id that also indexes getOutputFunctionValues and the slot
        // array in onValueChanged, a label, a prompt, the negated panic flag, the lock message,
        // the current value and valueChangePos. Because the flag and the value are read each time
        // the list is rebuilt, every row reflects the panic state of the latest telemetry.
        items.add(new OutputIntSwitchSettingItem(0,
                getString(R.string.output_nc_block_label),
                getString(R.string.output_nc_block_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctionValues()[0],
                valueChangePos));

        items.add(new OutputIntSwitchSettingItem(1,
                getString(R.string.output_no_block_label),
                getString(R.string.output_no_block_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctionValues()[1],
                valueChangePos));

        items.add(new OutputIntSwitchSettingItem(2,
                getString(R.string.output_egnition_label),
                getString(R.string.output_egnition_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctionValues()[2],
                valueChangePos));

        items.add(new OutputIntSwitchSettingItem(3,
                getString(R.string.output_starter_label),
                getString(R.string.output_starter_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctionValues()[3],
                valueChangePos));

        items.add(new OutputIntSwitchSettingItem(4,
                getString(R.string.output_immobilizer_crawler_label),
                getString(R.string.output_immobilizer_crawler_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctionValues()[4],
                valueChangePos));

        items.add(new OutputIntSwitchSettingItem(5,
                getString(R.string.output_turn_ind_label),
                getString(R.string.output_turn_ind_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctionValues()[5],
                valueChangePos));

        items.add(new OutputIntSwitchSettingItem(6,
                getString(R.string.output_central_lock_open_label),
                getString(R.string.output_central_lock_open_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctionValues()[6],
                valueChangePos));

        items.add(new OutputIntSwitchSettingItem(7,
                getString(R.string.output_central_lock_close_label),
                getString(R.string.output_central_lock_close_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctionValues()[7],
                valueChangePos));

        items.add(new OutputIntSwitchSettingItem(8,
                getString(R.string.output_acc_channel_label),
                getString(R.string.output_acc_channel_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctionValues()[8],
                valueChangePos));

        items.add(new OutputIntSwitchSettingItem(9,
                getString(R.string.output_relay_code_channel_label),
                getString(R.string.output_relay_code_channel_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctionValues()[9],
                valueChangePos));

        items.add(new OutputIntSwitchSettingItem(10,
                getString(R.string.output_hm_05_code_channel_label),
                getString(R.string.output_hm_05_code_channel_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctionValues()[10],
                valueChangePos));

        // Ids and array indices always match, so when a row is added, the same number must be used
        // in both places.
        items.add(new OutputIntSwitchSettingItem(11,
                getString(R.string.output_crawler_code_channel_label),
                getString(R.string.output_crawler_code_channel_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctionValues()[11],
                valueChangePos));

        items.add(new OutputIntSwitchSettingItem(12,
                getString(R.string.output_trunk_open_label),
                getString(R.string.output_trunk_open_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctionValues()[12],
                valueChangePos));

        items.add(new OutputIntSwitchSettingItem(13,
                getString(R.string.output_preheater_label),
                getString(R.string.output_preheater_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctionValues()[13],
                valueChangePos));

        items.add(new OutputIntSwitchSettingItem(14,
                getString(R.string.output_disable_acc_label),
                getString(R.string.output_disable_acc_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctionValues()[14],
                valueChangePos));

        items.add(new OutputIntSwitchSettingItem(15,
                getString(R.string.output_close_doors_with_open_trunk_label),
                getString(R.string.output_close_doors_with_open_trunk_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctionValues()[15],
                valueChangePos));

        items.add(new OutputIntSwitchSettingItem(16,
                getString(R.string.output_two_step_doors_open_label),
                getString(R.string.output_two_step_doors_open_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctionValues()[16],
                valueChangePos));

        items.add(new OutputIntSwitchSettingItem(17,
                getString(R.string.output_ignition_2_label),
                getString(R.string.output_ignition_2_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctionValues()[17],
                valueChangePos));

        items.add(new OutputIntSwitchSettingItem(18,
                getString(R.string.output_can_awakening_label),
                getString(R.string.output_can_awakening_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctionValues()[18],
                valueChangePos));

        items.add(new OutputIntSwitchSettingItem(19,
                getString(R.string.output_siren_label),
                getString(R.string.output_siren_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctionValues()[19],
                valueChangePos));

        items.add(new OutputIntSwitchSettingItem(20,
                getString(R.string.output_biper_label),
                getString(R.string.output_biper_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctionValues()[20],
                valueChangePos));

        items.add(new OutputIntSwitchSettingItem(21,
                getString(R.string.output_reserve1_label),
                getString(R.string.output_reserve1_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctionValues()[21],
                valueChangePos));

        items.add(new OutputIntSwitchSettingItem(22,
                getString(R.string.output_reserve2_label),
                getString(R.string.output_reserve2_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctionValues()[22],
                valueChangePos));

        // The ids jump from 22 to 24, so index 23 of the values array gets no row here.
        items.add(new OutputIntSwitchSettingItem(24,
                getString(R.string.output_egts_ch_1_label),
                getString(R.string.output_egts_ch_1_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctionValues()[24],
                valueChangePos));

        items.add(new OutputIntSwitchSettingItem(25,
                getString(R.string.output_egts_ch_2_label),
                getString(R.string.output_egts_ch_2_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctionValues()[25],
                valueChangePos));

        items.add(new OutputIntSwitchSettingItem(26,
                getString(R.string.output_egts_ch_3_label),
                getString(R.string.output_egts_ch_3_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctionValues()[26],
                valueChangePos));

        items.add(new OutputIntSwitchSettingItem(27,
                getString(R.string.output_egts_ch_4_label),
                getString(R.string.output_egts_ch_4_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctionValues()[27],
                valueChangePos));

        items.add(new OutputIntSwitchSettingItem(28,
                getString(R.string.output_egts_ch_5_label),
                getString(R.string.output_egts_ch_5_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctionValues()[28],
                valueChangePos));

        items.add(new OutputIntSwitchSettingItem(29,
                getString(R.string.output_egts_ch_6_label),
                getString(R.string.output_egts_ch_6_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctionValues()[29],
                valueChangePos));

        items.add(new OutputIntSwitchSettingItem(30,
                getString(R.string.output_egts_ch_7_label),
                getString(R.string.output_egts_ch_7_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctionValues()[30],
                valueChangePos));

        items.add(new OutputIntSwitchSettingItem(31,
                getString(R.string.output_egts_ch_8_label),
                getString(R.string.output_egts_ch_8_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctionValues()[31],
                valueChangePos));

        // Indices 32 and 33 are also skipped. With 34 as the highest index read,
        // getOutputFunctionValues must have at least 35 entries, or building the list throws
        // ArrayIndexOutOfBoundsException.
        items.add(new OutputIntSwitchSettingItem(34,
                getString(R.string.output_arm_status_label),
                getString(R.string.output_arm_status_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctionValues()[34],
                valueChangePos));

        // The adapter receives all rows at once, in the order in which they were added above.
        settingAdapter.addItems(items);

    }

}
