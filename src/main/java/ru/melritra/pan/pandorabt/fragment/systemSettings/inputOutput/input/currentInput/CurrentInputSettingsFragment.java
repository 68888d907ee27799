/*
 * Shows the settings of one input as a two-row list and writes edits back into the shared setting
 * table. newInstance fixes which input type byte (bytePos) and bit (bitPos) hold the input's type,
 * and which work logic position the input uses. initView builds the adapter and its click
 * listener, and applySettingData rebuilds the rows whenever setting data and telemetry arrive. Row
 * id 0 is the type switch, read from and written to the chosen bit, and row id 1 opens a work
 * logic screen picked by the current device's signal type. applySettingData uses the adapter that
 * initView creates, so it relies on initView having run first.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.inputOutput.input.currentInput;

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
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.InputLogicTitleSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.ProtectedTableSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.TableSettingItem;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.TableSettingViewHolder;
import ru.melritra.pan.pandorabt.dialog.SettingInfoDialog;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;
import ru.melritra.pan.pandorabt.fragment.systemSettings.inputOutput.input.func.BaseInputFunctionSettingsFragment;
import ru.melritra.pan.pandorabt.helper.converter.Converter;

/**
 * Settings screen for one input: an input type switch stored as a single bit of one of three input
 * type bytes, plus a row that opens that input's work logic list. The fields are set by
 * newInstance and also kept in the arguments, from which initView restores them if the system
 * recreates the fragment.
 */
public class CurrentInputSettingsFragment extends SettingAbstractFragment {

    /**
     * Created in initView and refilled by applySettingData; its rows carry the ids 0 and 1 that
     * onValueChanged switches on.
     */
    TableChangeSettingAdapter adapter;
    int titleId;
    /**
     * Selects which of the three input type bytes holds this input's bit: 0, 1 or 2. Any other
     * value leaves the type row out, so no edit can reach a byte.
     */
    int bytePos;
    /**
     * Bit index within the chosen byte, passed unchanged to Converter.isBitSet when reading and to
     * Converter.setBit when writing.
     */
    int bitPos;
    /**
     * Shown by the work logic row and handed on as the value change position of the work logic
     * screen that the row opens.
     */
    int workLogicPos;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    public int getTitleResId() {
        // A titleId of 0 falls back to the generic input label; 0 is also what getInt returns for
        // a missing key.
        return titleId == 0 ? R.string.input_setting_label : titleId;
    }

    /**
     * Every key written here is read back in initView, so renaming a key means changing both
     * places.
     */
    public static CurrentInputSettingsFragment newInstance(int bytePos, int bitPos, int workLogicPos, int titleId) {

        CurrentInputSettingsFragment fragment = new CurrentInputSettingsFragment();
        fragment.titleId = titleId;
        fragment.bytePos = bytePos;
        fragment.bitPos = bitPos;
        fragment.workLogicPos = workLogicPos;

        Bundle args = new Bundle();
        args.putInt("titleId", titleId);
        args.putInt("bytePos", bytePos);
        args.putInt("bitPos", bitPos);
        args.putInt("workLogicPos", workLogicPos);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        // The argument values replace the fields, which hold only their defaults of 0 after a
        // system recreation.
        if (getArguments() != null) {
            titleId = getArguments().getInt("titleId");
            bytePos = getArguments().getInt("bytePos");
            bitPos = getArguments().getInt("bitPos");
            workLogicPos = getArguments().getInt("workLogicPos");
        }
        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
            @Override
            public void onSecurityClicked(TableSettingItem tableSettingItem) {
                // Only protected items carry a lock message, so taps on other items are ignored.
                if (tableSettingItem instanceof ProtectedTableSettingItem) {
                    showSecureDialog(((ProtectedTableSettingItem)tableSettingItem).getLockMessage());
                }
            }

            @Override
            public void onInfoClicked(TableSettingItem tableSettingItem) {
                // Without a fragment manager, as when the fragment is not attached, no dialog can
                // be shown.
                if (getFragmentManager() == null)
                    return;

                // The summary also serves as the dialog's fragment tag.
                SettingInfoDialog.newInstance(tableSettingItem.getSummary(), tableSettingItem.getDescription())
                        .show(getFragmentManager(), tableSettingItem.getSummary());

            }

            @Override
            public void onValueChanged(TableSettingItem tableSettingItem) {

                // This returns early when settingTable is null, the item value is null or there is
                // no current device.
                if (settingTable == null || tableSettingItem.getValue() == null || serviceHandler.getCurrentDevice() == null)
                    return;

                // These ids match the ones given to the rows in applySettingData: 0 is the type
                // switch and 1 is the work logic row.
                switch (tableSettingItem.getId()){
                    case 0:
                        // bytePos selects the input type byte that holds this input's bit
                        switch (bytePos) {
                            case 0:
                                settingTable.setInputTypeByte0((byte) Converter.setBit(settingTable.getInputTypeByte0(), bitPos,
                                        ((BooleanSwitchProtectedSettingItem)tableSettingItem).getValue()));
                                break;
                            // Example: bytePos 1 and bitPos 3 rewrite only inputTypeByte1, storing
                            // the int from Converter.setBit for bit 3 and the switch value, cast
                            // back to byte. The other two bytes are untouched.
                            case 1:
                                settingTable.setInputTypeByte1((byte) Converter.setBit(settingTable.getInputTypeByte1(), bitPos,
                                        ((BooleanSwitchProtectedSettingItem)tableSettingItem).getValue()));
                                break;
                            case 2:
                                settingTable.setInputTypeByte2((byte) Converter.setBit(settingTable.getInputTypeByte2(), bitPos,
                                        ((BooleanSwitchProtectedSettingItem)tableSettingItem).getValue()));
                                break;
                        }
                        break;
                    case 1:
                        // The row's value, which is workLogicPos, goes to the factory together
                        // with the current device's signal type; the guard above has already
                        // checked that a device is present.
                        listener.showFragment(BaseInputFunctionSettingsFragment.getFunctionSettingsFragment(serviceHandler.getCurrentDevice().getSignalType(),
                                ((InputLogicTitleSettingItem)tableSettingItem).getValue()), R.string.input_work_logic_label);
                        break;
                }
            }
        });

        // The adapter is still empty at this point; rows appear only when applySettingData runs.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void applySettingData(SettingTable mSettingTable, Telemetry telemetry) {
        super.applySettingData(mSettingTable, telemetry);

        // Returns before clearing, so a call with missing data leaves the previous rows on screen.
        if (mSettingTable == null || telemetry == null)
            return;

        // Rows are rebuilt from scratch on every call rather than updated in place.
        adapter.clearItems();
        List<TableSettingItem> items = new ArrayList<>();

        switch (bytePos){
            case 0:
                // The switch's state is whether bitPos is set in input type byte 0. The row also
                // receives the negated panic flag and the protect message string.
                items.add(new BooleanSwitchProtectedSettingItem(0, "",  getString(R.string.input_type_label),
                        getString(R.string.input_type_label),
                        !telemetry.getPanicActive(),
                        getString(R.string.protect_setting_message),
                        Converter.isBitSet(settingTable.getInputTypeByte0(), bitPos),
                        getString(R.string.input_type_value_nc), getString(R.string.input_type_value_no)));
                break;
            case 1:
                items.add(new BooleanSwitchProtectedSettingItem(0, "",  getString(R.string.input_type_label),
                        getString(R.string.input_type_label),
                        !telemetry.getPanicActive(),
                        getString(R.string.protect_setting_message),
                        Converter.isBitSet(settingTable.getInputTypeByte1(), bitPos),
                        getString(R.string.input_type_value_nc), getString(R.string.input_type_value_no)));
                break;
            case 2:
                items.add(new BooleanSwitchProtectedSettingItem(0, "",  getString(R.string.input_type_label),
                        getString(R.string.input_type_label),
                        !telemetry.getPanicActive(),
                        getString(R.string.protect_setting_message),
                        Converter.isBitSet(settingTable.getInputTypeByte2(), bitPos),
                        getString(R.string.input_type_value_nc), getString(R.string.input_type_value_no)));
                break;
        }

        // This row is added for every bytePos, so it is always present, with id 1 and workLogicPos
        // as its value.
        items.add(new InputLogicTitleSettingItem(1, "", getString(R.string.input_work_logic_label), "", workLogicPos));

        adapter.addItems(items);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_current_input_settings;
    }
}
