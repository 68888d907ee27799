/*
 * Shows a list of switch rows, one per output function slot, and writes the user's changes back
 * into the shared setting table. On each settings refresh, applySettingData drops the old rows and
 * builds new ones from the setting table's output function array and the current telemetry. The
 * adapter's listener sends a changed value to settingTable.setOutputFunction, using the row id as
 * the slot, and sends lock and info taps to dialogs. The title resource and valueChangePos arrive
 * through newInstance and are read back from the argument bundle by readArguments. That read
 * happens before the title is given and again when the view is set up. initView must run before
 * applySettingData, because the latter uses the adapter that initView creates.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.inputOutput.output.func;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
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

public class Dxl49xxOutputFunctionSettingsFragment extends SettingAbstractFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in initView and refilled on every refresh by applySettingData. It is null until
     * initView runs, so a refresh before that point would fail on adapter.clearItems.
     */
    TableChangeSettingAdapter adapter;
    /**
     * Passed unchanged to every row built in applySettingData. It comes from newInstance or the
     * argument bundle and stays 0 when neither supplies it.
     */
    private int valueChangePos;
    /**
     * String resource id for the screen title. The value 0 means no title was given, and
     * getTitleResId then falls back to a default label.
     */
    private int outputTitleId;

    /**
     * Bundle keys under which newInstance stores the two values and from which readArguments
     * restores them.
     */
    private static final String ARG_TITLE = "outputTitleId";
    private static final String ARG_VALUE_CHANGE_POS = "valueChangePos";

    /**
     * Copies the title and the position back from the argument bundle. Each field serves as its
     * own default, so a missing key keeps the current value and a null bundle changes nothing.
     * After the system recreates the fragment the fields start at 0 and get their values only
     * here.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args == null) return;
        outputTitleId = args.getInt(ARG_TITLE, outputTitleId);
        valueChangePos = args.getInt(ARG_VALUE_CHANGE_POS, valueChangePos);
    }

    @Override
    public int getTitleResId() {
        // Reads the arguments first because the title can be requested before initView has run.
        // For example, newInstance(0, 3) leaves outputTitleId at 0, so the output_work_logic_label
        // string is returned.
        readArguments();
        if (outputTitleId == 0) return R.string.output_work_logic_label;
        return outputTitleId;
    }

    /**
     * Both values go into fields and into the fragment's argument bundle, so they survive recreation.
     */
    public static Dxl49xxOutputFunctionSettingsFragment newInstance(int title, int valueChangePos) {
        // Setting the fields directly makes them usable at once. readArguments later overwrites
        // them with the same values from the bundle.
        Dxl49xxOutputFunctionSettingsFragment settingAbstractFragment = new Dxl49xxOutputFunctionSettingsFragment();
        settingAbstractFragment.valueChangePos = valueChangePos;
        settingAbstractFragment.outputTitleId = title;
        Bundle args = new Bundle();
        args.putInt(ARG_TITLE, title);
        args.putInt(ARG_VALUE_CHANGE_POS, valueChangePos);
        settingAbstractFragment.setArguments(args);
        return settingAbstractFragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Restores valueChangePos before applySettingData uses it to build rows, which matters
        // when the fields were reset by recreation.
        readArguments();
        // The listener handles the three row events: lock taps, info taps and value changes.
        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
            @Override
            public void onSecurityClicked(TableSettingItem id) {
                // Only protected items carry a lock message, so taps on other item types do
                // nothing.
                if (id instanceof ProtectedTableSettingItem) {
                    showSecureDialog(((ProtectedTableSettingItem) id).getLockMessage());
                }
            }

            @Override
            public void onInfoClicked(TableSettingItem id) {
                // With no fragment manager the fragment is not attached and no dialog can be
                // shown. The item summary serves both as dialog content and as the dialog tag.
                if (getFragmentManager() == null) return;
                SettingInfoDialog.newInstance(id.getSummary(), id.getDescription())
                        .show(getFragmentManager(), id.getSummary());
            }

            @Override
            public void onValueChanged(TableSettingItem id) {
                if (settingTable == null && id.getValue() != null) return;
                // Ignore ids that lie outside the setting table
                if (id.getId() > settingTable.getSwitchSettings().length - 1) return;
                // The bound check above uses the length of the switch settings. With a length of
                // 35, ids 0 to 34 pass and id 35 returns early. The cast assumes every row is an
                // OutputIntSwitchSettingItem, which holds for all rows built in applySettingData.
                OutputIntSwitchSettingItem intSwitchSettingItem = (OutputIntSwitchSettingItem) id;
                // The row id doubles as the array slot, so toggling the trunk-open row (id 12)
                // writes slot 12 of the output functions.
                settingTable.setOutputFunction(intSwitchSettingItem.getValue(), id.getId());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        // Stops the RecyclerView from dispatching nested scroll events to an enclosing scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void applySettingData(SettingTable table, Telemetry telemetry) {
        // The superclass runs first even when table or telemetry is null. The rows below read the
        // settingTable field rather than the table parameter.
        super.applySettingData(table, telemetry);
        // If either input is null the method returns before clearing, so the rows from the
        // previous refresh stay on screen.
        if (table == null || telemetry == null) return;
        adapter.clearItems();
        // Every refresh builds the whole list afresh. Each row's id equals its index into
        // getOutputFunctions(). Ids 9 to 11 and 23 are left out, so from the trunk-open row onward
        // a row's position in the list differs from its id. For example, id 12 sits at position 9.
        // The highest index read is 34, so the array needs at least 35 entries or the build
        // throws.
        List<TableSettingItem> tableSettingItems = new ArrayList<>();

        // Every row gets the same boolean, the negation of telemetry's panic flag, so all rows
        // change together when the panic state changes. Every row also gets the same
        // protect_setting_message text and the valueChangePos passed in through newInstance. Only
        // the id, the two label strings and the slot value differ between rows.
        tableSettingItems.add(new OutputIntSwitchSettingItem(0,
                getString(R.string.output_nc_block_label),
                getString(R.string.output_nc_block_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctions()[0],
                valueChangePos));

        tableSettingItems.add(new OutputIntSwitchSettingItem(1,
                getString(R.string.output_no_block_label),
                getString(R.string.output_no_block_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctions()[1],
                valueChangePos));

        tableSettingItems.add(new OutputIntSwitchSettingItem(2,
                getString(R.string.output_egnition_label),
                getString(R.string.output_egnition_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctions()[2],
                valueChangePos));

        tableSettingItems.add(new OutputIntSwitchSettingItem(3,
                getString(R.string.output_starter_label),
                getString(R.string.output_starter_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctions()[3],
                valueChangePos));

        tableSettingItems.add(new OutputIntSwitchSettingItem(4,
                getString(R.string.output_immobilizer_crawler_label),
                getString(R.string.output_immobilizer_crawler_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctions()[4],
                valueChangePos));

        tableSettingItems.add(new OutputIntSwitchSettingItem(5,
                getString(R.string.output_turn_ind_label),
                getString(R.string.output_turn_ind_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctions()[5],
                valueChangePos));

        tableSettingItems.add(new OutputIntSwitchSettingItem(6,
                getString(R.string.output_central_lock_open_label),
                getString(R.string.output_central_lock_open_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctions()[6],
                valueChangePos));

        tableSettingItems.add(new OutputIntSwitchSettingItem(7,
                getString(R.string.output_central_lock_close_label),
                getString(R.string.output_central_lock_close_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctions()[7],
                valueChangePos));

        tableSettingItems.add(new OutputIntSwitchSettingItem(8,
                getString(R.string.output_acc_channel_label),
                getString(R.string.output_acc_channel_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctions()[8],
                valueChangePos));


        // Ids 9 to 11 are skipped here, so no row reads or writes those slots.
        tableSettingItems.add(new OutputIntSwitchSettingItem(12,
                getString(R.string.output_trunk_open_label),
                getString(R.string.output_trunk_open_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctions()[12],
                valueChangePos));

        tableSettingItems.add(new OutputIntSwitchSettingItem(13,
                getString(R.string.output_preheater_label),
                getString(R.string.output_preheater_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctions()[13],
                valueChangePos));

        tableSettingItems.add(new OutputIntSwitchSettingItem(14,
                getString(R.string.output_disable_acc_label),
                getString(R.string.output_disable_acc_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctions()[14],
                valueChangePos));

        tableSettingItems.add(new OutputIntSwitchSettingItem(15,
                getString(R.string.output_close_doors_with_open_trunk_label),
                getString(R.string.output_close_doors_with_open_trunk_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctions()[15],
                valueChangePos));

        tableSettingItems.add(new OutputIntSwitchSettingItem(16,
                getString(R.string.output_two_step_doors_open_label),
                getString(R.string.output_two_step_doors_open_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctions()[16],
                valueChangePos));

        tableSettingItems.add(new OutputIntSwitchSettingItem(17,
                getString(R.string.output_ignition_2_label),
                getString(R.string.output_ignition_2_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctions()[17],
                valueChangePos));

        tableSettingItems.add(new OutputIntSwitchSettingItem(18,
                getString(R.string.output_can_awakening_label),
                getString(R.string.output_can_awakening_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctions()[18],
                valueChangePos));


        tableSettingItems.add(new OutputIntSwitchSettingItem(19,
                getString(R.string.output_siren_label),
                getString(R.string.output_siren_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctions()[19],
                valueChangePos));

        tableSettingItems.add(new OutputIntSwitchSettingItem(20,
                getString(R.string.output_biper_label),
                getString(R.string.output_biper_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctions()[20],
                valueChangePos));

        tableSettingItems.add(new OutputIntSwitchSettingItem(21,
                getString(R.string.output_reserve1_label),
                getString(R.string.output_reserve1_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctions()[21],
                valueChangePos));

        tableSettingItems.add(new OutputIntSwitchSettingItem(22,
                getString(R.string.output_reserve2_label),
                getString(R.string.output_reserve2_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctions()[22],
                valueChangePos));


        // Id 23 is skipped here, so slot 23 has no row.
        tableSettingItems.add(new OutputIntSwitchSettingItem(24,
                getString(R.string.output_egts_ch_1_label),
                getString(R.string.output_egts_ch_1_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctions()[24],
                valueChangePos));

        tableSettingItems.add(new OutputIntSwitchSettingItem(25,
                getString(R.string.output_egts_ch_2_label),
                getString(R.string.output_egts_ch_2_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctions()[25],
                valueChangePos));

        tableSettingItems.add(new OutputIntSwitchSettingItem(26,
                getString(R.string.output_egts_ch_3_label),
                getString(R.string.output_egts_ch_3_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctions()[26],
                valueChangePos));

        tableSettingItems.add(new OutputIntSwitchSettingItem(27,
                getString(R.string.output_egts_ch_4_label),
                getString(R.string.output_egts_ch_4_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctions()[27],
                valueChangePos));

        tableSettingItems.add(new OutputIntSwitchSettingItem(28,
                getString(R.string.output_egts_ch_5_label),
                getString(R.string.output_egts_ch_5_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctions()[28],
                valueChangePos));

        tableSettingItems.add(new OutputIntSwitchSettingItem(29,
                getString(R.string.output_egts_ch_6_label),
                getString(R.string.output_egts_ch_6_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctions()[29],
                valueChangePos));

        tableSettingItems.add(new OutputIntSwitchSettingItem(30,
                getString(R.string.output_egts_ch_7_label),
                getString(R.string.output_egts_ch_7_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctions()[30],
                valueChangePos));

        tableSettingItems.add(new OutputIntSwitchSettingItem(31,
                getString(R.string.output_egts_ch_8_label),
                getString(R.string.output_egts_ch_8_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctions()[31],
                valueChangePos));

        tableSettingItems.add(new OutputIntSwitchSettingItem(32,
                getString(R.string.output_detector_radar_label),
                getString(R.string.output_detector_radar_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctions()[32],
                valueChangePos));

        tableSettingItems.add(new OutputIntSwitchSettingItem(33,
                getString(R.string.output_videoreg_label),
                getString(R.string.output_videoreg_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctions()[33],
                valueChangePos));

        // Last row, and index 34 is the highest slot read from the output function array.
        tableSettingItems.add(new OutputIntSwitchSettingItem(34,
                getString(R.string.output_arm_status_label),
                getString(R.string.output_arm_status_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOutputFunctions()[34],
                valueChangePos));

        // Rows are handed over in one call, after the adapter was cleared at the start of the
        // refresh.
        adapter.addItems(tableSettingItems);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain a view with id recyclerView, because the binding requires that
        // view.
        return R.layout.fragment_func_input_settings;
    }
}
