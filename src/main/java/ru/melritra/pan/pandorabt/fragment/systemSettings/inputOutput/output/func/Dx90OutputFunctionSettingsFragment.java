/*
 * Shows a device's output function switches as a list and writes each switch change back into the
 * settings table. newInstance stores the title resource and a position value. initView restores
 * them, builds the adapter with a click listener and attaches it to the bound RecyclerView.
 * applySettingData refills the adapter with 24 switch items whenever both a table and telemetry
 * are supplied. Each item's id is its index into the table's output function values, and
 * onValueChanged writes the new value back under that same id, so initView must run before
 * applySettingData uses the adapter.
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

/**
 * Relies on the settingTable field and the initView and applySettingData hooks of
 * SettingAbstractFragment, since settingTable is read here but not declared in this class.
 */
public class Dx90OutputFunctionSettingsFragment extends SettingAbstractFragment {

    /**
     * Assigned by the view binding class, so binding must happen before initView dereferences it.
     */
    RecyclerView recyclerView;

    /**
     * Created once in initView and emptied and refilled on every applySettingData call that has
     * data.
     */
    TableChangeSettingAdapter adapter;
    /**
     * Handed unchanged to every switch item the fragment builds.
     */
    private int valueChangePos;
    /**
     * Zero means no specific title was given and the default output logic label is used.
     */
    private int outputTitleId;

    /**
     * Arguments are kept in plain fields and in the arguments Bundle, so a fragment the system
     * recreates gets both back in initView.
     */
    public static Dx90OutputFunctionSettingsFragment newInstance(int outputTitleId, int valueChangePos) {
        Dx90OutputFunctionSettingsFragment fragment = new Dx90OutputFunctionSettingsFragment();
        // Setting the fields directly lets getTitleResId return the right title even before
        // initView has read the Bundle.
        fragment.valueChangePos = valueChangePos;
        fragment.outputTitleId = outputTitleId;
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
    public int getTitleResId() {
        // A title id of 0, which is also what Bundle.getInt returns for a missing key, falls back
        // to the generic label, so newInstance(0, 3) shows output_work_logic_label.
        return outputTitleId == 0 ? R.string.output_work_logic_label : outputTitleId;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // After the system recreates the fragment the plain fields are back at 0, so the Bundle
        // values overwrite them here.
        if (getArguments() != null) {
            valueChangePos = getArguments().getInt("valueChangePos");
            outputTitleId = getArguments().getInt("outputTitleId");
        }
        // The listener routes the three row actions (lock icon, info icon and value change) back
        // into this fragment.
        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
            @Override
            public void onSecurityClicked(TableSettingItem settingItem) {
                // Only protected items carry a lock message, so taps on other items do nothing.
                if (settingItem instanceof  ProtectedTableSettingItem){
                    showSecureDialog(((ProtectedTableSettingItem)settingItem).getLockMessage());
                }
            }

            @Override
            public void onInfoClicked(TableSettingItem settingItem) {
                // A detached fragment has no fragment manager, and the dialog could not be shown,
                // so the tap is dropped.
                if (getFragmentManager() == null) {
                    return;
                }
                SettingInfoDialog d = SettingInfoDialog.newInstance(settingItem.getSummary(), settingItem.getDescription());
                // The summary doubles as the dialog's fragment tag.
                d.show(getFragmentManager(), settingItem.getSummary());
            }

            @Override
            public void onValueChanged(TableSettingItem settingItem){
                    // Ignore ids outside the device's output function table
                    if ((settingTable == null && settingItem.getValue() != null) || settingItem.getId() > settingTable.getOutputFunctionFlags().length - 1) {
                        // The id must be below the flags array length, so with 35 flags id 34
                        // passes and id 35 returns here without writing.
                        return;
                    }
                    // The cast relies on applySettingData adding only OutputIntSwitchSettingItem
                    // objects, and the id becomes the index written in the output function values.
                    settingTable.setOutputFunctionValue(((OutputIntSwitchSettingItem)settingItem).getValue(),settingItem.getId());
            }
        });
        // A vertical linear list with a divider between rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        // Nested scrolling is turned off so the list does not take part in nested scrolling with a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void applySettingData(SettingTable table, Telemetry telemetry){
        // The base class handles the new table and telemetry first, then this class rebuilds the
        // rows.
        super.applySettingData(table, telemetry);
        // If either value is null the adapter is left untouched and the previous rows stay on
        // screen.
        if (table != null && telemetry != null){
            // Clearing first keeps repeated calls from stacking duplicate rows.
            adapter.clearItems();
            // Rows are collected into a local list and handed to the adapter in one call at the
            // end.
            List<TableSettingItem> items = new ArrayList<>();
            // Each row gets its id, label, prompt, the negated panic flag, the shared lock
            // message, its current value read from the settingTable field rather than the table
            // parameter, and valueChangePos; the id equals the array index it reads.
            items.add(new OutputIntSwitchSettingItem(0, getString(R.string.output_nc_block_label),
                    getString(R.string.output_nc_block_prompt), !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message), Integer.valueOf(settingTable.getOutputFunctionValues()[0]), valueChangePos));

            // Same pattern as the row above, one index further; the label and prompt resources are
            // the only other difference.
            items.add(new OutputIntSwitchSettingItem(1, getString(R.string.output_no_block_label),
                    getString(R.string.output_no_block_prompt), !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message), Integer.valueOf(settingTable.getOutputFunctionValues()[1]), valueChangePos));

            items.add(new OutputIntSwitchSettingItem(2, getString(R.string.output_egnition_label),
                    getString(R.string.output_egnition_prompt), !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message), Integer.valueOf(settingTable.getOutputFunctionValues()[2]), valueChangePos));

            items.add(new OutputIntSwitchSettingItem(3, getString(R.string.output_starter_label),
                    getString(R.string.output_starter_prompt), !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message), Integer.valueOf(settingTable.getOutputFunctionValues()[3]), valueChangePos));

            items.add(new OutputIntSwitchSettingItem(4, getString(R.string.output_immobilizer_crawler_label),
                    getString(R.string.output_immobilizer_crawler_prompt), !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message), Integer.valueOf(settingTable.getOutputFunctionValues()[4]), valueChangePos));

            items.add(new OutputIntSwitchSettingItem(5, getString(R.string.output_turn_ind_label),
                    getString(R.string.output_turn_ind_prompt), !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message), Integer.valueOf(settingTable.getOutputFunctionValues()[5]), valueChangePos));

            items.add(new OutputIntSwitchSettingItem(6, getString(R.string.output_central_lock_open_label),
                    getString(R.string.output_central_lock_open_prompt), !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message), Integer.valueOf(settingTable.getOutputFunctionValues()[6]), valueChangePos));

            items.add(new OutputIntSwitchSettingItem(7, getString(R.string.output_central_lock_close_label),
                    getString(R.string.output_central_lock_close_prompt), !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message), Integer.valueOf(settingTable.getOutputFunctionValues()[7]), valueChangePos));

            items.add(new OutputIntSwitchSettingItem(8, getString(R.string.output_acc_channel_label),
                    getString(R.string.output_acc_channel_prompt), !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message), Integer.valueOf(settingTable.getOutputFunctionValues()[8]), valueChangePos));

            items.add(new OutputIntSwitchSettingItem(9, getString(R.string.output_relay_code_channel_label),
                    getString(R.string.output_relay_code_channel_prompt), !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message), Integer.valueOf(settingTable.getOutputFunctionValues()[9]), valueChangePos));

            // Indices keep rising by one through 22, each row reading the matching slot of the
            // values array.
            items.add(new OutputIntSwitchSettingItem(10, getString(R.string.output_hm_05_code_channel_label),
                    getString(R.string.output_hm_05_code_channel_prompt), !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message), Integer.valueOf(settingTable.getOutputFunctionValues()[10]), valueChangePos));

            items.add(new OutputIntSwitchSettingItem(11, getString(R.string.output_crawler_code_channel_label),
                    getString(R.string.output_crawler_code_channel_prompt), !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message), Integer.valueOf(settingTable.getOutputFunctionValues()[11]), valueChangePos));

            items.add(new OutputIntSwitchSettingItem(12, getString(R.string.output_trunk_open_label),
                    getString(R.string.output_trunk_open_prompt), !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message), Integer.valueOf(settingTable.getOutputFunctionValues()[12]), valueChangePos));

            items.add(new OutputIntSwitchSettingItem(13, getString(R.string.output_preheater_label),
                    getString(R.string.output_preheater_prompt), !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message), Integer.valueOf(settingTable.getOutputFunctionValues()[13]), valueChangePos));

            items.add(new OutputIntSwitchSettingItem(14, getString(R.string.output_disable_acc_label),
                    getString(R.string.output_disable_acc_prompt), !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message), Integer.valueOf(settingTable.getOutputFunctionValues()[14]), valueChangePos));

            items.add(new OutputIntSwitchSettingItem(15, getString(R.string.output_close_doors_with_open_trunk_label),
                    getString(R.string.output_close_doors_with_open_trunk_prompt), !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message), Integer.valueOf(settingTable.getOutputFunctionValues()[15]), valueChangePos));

            items.add(new OutputIntSwitchSettingItem(16, getString(R.string.output_two_step_doors_open_label),
                    getString(R.string.output_two_step_doors_open_prompt), !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message), Integer.valueOf(settingTable.getOutputFunctionValues()[16]), valueChangePos));

            // The panic flag is read again for every row, so all rows built in one call get the
            // same value.
            items.add(new OutputIntSwitchSettingItem(17, getString(R.string.output_ignition_2_label),
                    getString(R.string.output_ignition_2_prompt), !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message), Integer.valueOf(settingTable.getOutputFunctionValues()[17]), valueChangePos));

            items.add(new OutputIntSwitchSettingItem(18, getString(R.string.output_can_awakening_label),
                    getString(R.string.output_can_awakening_prompt), !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message), Integer.valueOf(settingTable.getOutputFunctionValues()[18]), valueChangePos));

            items.add(new OutputIntSwitchSettingItem(19, getString(R.string.output_siren_label),
                    getString(R.string.output_siren_prompt), !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message), Integer.valueOf(settingTable.getOutputFunctionValues()[19]), valueChangePos));

            items.add(new OutputIntSwitchSettingItem(20, getString(R.string.output_biper_label),
                    getString(R.string.output_biper_prompt), !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message), Integer.valueOf(settingTable.getOutputFunctionValues()[20]), valueChangePos));

            // The two reserve rows at 21 and 22 are built exactly like the named functions.
            items.add(new OutputIntSwitchSettingItem(21, getString(R.string.output_reserve1_label),
                    getString(R.string.output_reserve1_prompt), !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message), Integer.valueOf(settingTable.getOutputFunctionValues()[21]), valueChangePos));

            items.add(new OutputIntSwitchSettingItem(22, getString(R.string.output_reserve2_label),
                    getString(R.string.output_reserve2_prompt), !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message), Integer.valueOf(settingTable.getOutputFunctionValues()[22]), valueChangePos));

            // Indices 23 through 33 are skipped and this row uses 34, so the values array must
            // have at least 35 entries or this read throws ArrayIndexOutOfBoundsException.
            items.add(new OutputIntSwitchSettingItem(34, getString(R.string.output_arm_status_label),
                    getString(R.string.output_arm_status_prompt), !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message), Integer.valueOf(settingTable.getOutputFunctionValues()[34]), valueChangePos));

            // All 24 rows reach the adapter together after the clear above.
            adapter.addItems(items);
        }
    }
}
