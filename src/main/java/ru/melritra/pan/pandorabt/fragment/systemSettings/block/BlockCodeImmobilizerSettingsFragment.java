/*
 * Shows the code-immobilizer settings as four protected rows and writes each edit back into the
 * shared settingTable field. Three rows are on/off switches and one is an integer seek bar for the
 * PIN-entry delay. initView creates the adapter and listener and sets up the RecyclerView.
 * applySettingData rebuilds the rows from SettingTable and Telemetry, which requires the adapter
 * to exist. Row ids link each row to the setter that onValueChanged calls.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.block;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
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

public class BlockCodeImmobilizerSettingsFragment extends SettingAbstractFragment {

    /**
     * Assigned by BlockCodeImmobilizerSettingsFragment_ViewBinding and reset to null by its
     * unbind().
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Null until initView creates it.
     */
    TableChangeSettingAdapter adapter;

    /**
     * parentTitle prefixes the row labels. For example, "5" yields "5.1" through "5.4".
     */
    public static BlockCodeImmobilizerSettingsFragment newInstance(String parentTitle) {
        BlockCodeImmobilizerSettingsFragment fragment = new BlockCodeImmobilizerSettingsFragment();
        fragment.settingParentTitle = parentTitle;
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {

            @Override
            public void onSecurityClicked(TableSettingItem item) {
                // Only protected items expose a lock message; taps on anything else do nothing.
                if (item instanceof ProtectedTableSettingItem)
                    showSecureDialog(((ProtectedTableSettingItem) item).getLockMessage());
            }

            @Override
            public void onInfoClicked(TableSettingItem item) {
                // The fragment manager is null when the fragment is detached, so the info dialog
                // is not shown.
                FragmentManager fm = getFragmentManager();
                if (fm == null)
                    return;
                // The summary is both the dialog text and the fragment tag.
                SettingInfoDialog.newInstance(item.getSummary(), item.getDescription()).show(fm, item.getSummary());
            }

            @Override
            public void onValueChanged(final TableSettingItem item) {
                if (settingTable == null && item.getValue() != null)
                    return;

                // Ids 0–2 must be switch rows and id 3 must be the seek-bar row, matching
                // applySettingData; otherwise the casts throw ClassCastException. Any other id is
                // ignored.
                switch (item.getId()) {

                    case 0:
                        settingTable.setValidateBlock(((BooleanSwitchProtectedSettingItem) item).getValue());
                        break;
                    case 1:
                        settingTable.setDisarmingWithCodeEntering(((BooleanSwitchProtectedSettingItem) item).getValue());
                        break;
                    case 2:
                        settingTable.setEnterPinWithOpenDoors(((BooleanSwitchProtectedSettingItem) item).getValue());
                        break;
                    case 3:
                        // The Integer is narrowed with byteValue() to fit the setter. Values up to
                        // 127 pass unchanged, while 200, for example, would become -56.
                        settingTable.setImmobPinEnterDelay(((IntSeekbarProtectSettingItem) item).getValue().byteValue());
                        break;
                }
            }

        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter is attached last, after the layout manager and divider are in place.
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void applySettingData(SettingTable settingTable, Telemetry telemetry) {
        // The rows are built only after the base class has handled the data.
        super.applySettingData(settingTable, telemetry);

        // If either argument is null, the previously shown rows stay in place.
        if (settingTable != null && telemetry != null) {

            // Without this clear, each call would append another set of rows.
            adapter.clearItems();

            List<TableSettingItem> pandoraSettings = new ArrayList<>();

            // Row id 0 is labelled parentTitle + ".1". The flag beside the protect message is true
            // only while telemetry reports no panic, and the switch value is read from the
            // settingTable field.
            pandoraSettings.add(new BooleanSwitchProtectedSettingItem(0, settingParentTitle.concat(".").concat(String.valueOf(1)),
                    getString(R.string.validate_block_label),
                    getString(R.string.validate_block_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                    this.settingTable.isValidateBlock(), getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));


            // Row id 1, labelled parentTitle + ".2", maps to setDisarmingWithCodeEntering.
            pandoraSettings.add(new BooleanSwitchProtectedSettingItem(1, settingParentTitle.concat(".").concat(String.valueOf(2)),
                    getString(R.string.disarming_with_code_entering_label),
                    getString(R.string.disarming_with_code_entering_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                    this.settingTable.isDisarmingWithCodeEntering(), getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

            // Row id 2, labelled parentTitle + ".3", maps to setEnterPinWithOpenDoors.
            pandoraSettings.add(new BooleanSwitchProtectedSettingItem(2, settingParentTitle.concat(".").concat(String.valueOf(3)),
                    getString(R.string.enter_pin_with_open_doors_label),
                    getString(R.string.enter_pin_with_open_doors_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                    this.settingTable.isEnterPinWithOpenDoors(), getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

            // Unlike the switch rows, the seek-bar row reads the delay from the settingTable
            // parameter, converted to int by Converter.toInt. Case 3 writes it back as a byte.
            pandoraSettings.add(new IntSeekbarProtectSettingItem(3, settingParentTitle.concat(".").concat(String.valueOf(4)),
                    getString(R.string.immob_pin_enter_delay_label), getString(R.string.immob_pin_enter_delay_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                    Converter.toInt(settingTable.getImmobPinEnterDelay()), 1, 30, 0,
                    getString(R.string.sec_label), R.string.text_setting_input_error, R.string.text_setting_range_error));


            adapter.addItems(pandoraSettings);
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must provide the recyclerView view that the binding looks up.
        return R.layout.fragment_block_code_immob_settings;
    }

    @Override
    public int getTitleResId() {
        return R.string.block_code_immob_label;
    }
}
