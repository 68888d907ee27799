/*
 * Shows seven general settings as rows with ids 0 to 6 and applies each edit through the listener
 * in initView. Row 0 is a voltage correction. It is sent straight to the device as a settings
 * command through serviceHandler, and its row always starts at 0. Rows 1 to 6 instead write into
 * the shared settingTable through its setters. applySettingData rebuilds all rows from the
 * SettingTable and Telemetry, so it relies on initView having created the adapter. Rows 1 and 3
 * have no lock. The others get the inverse of telemetry's panic flag as their protection argument.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.main;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.TableChangeSettingAdapter;
import ru.melritra.pan.pandorabt.adapter.component.SimpleDividerItemDecoration;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.BooleanSwitchProtectedSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.BooleanSwitchSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntDialogSelectProtectedSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntSeekbarProtectSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntSeekbarSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.ProtectedTableSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.TableSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.TitleDialogDoubleEditProtectedSettingItem;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.TableSettingViewHolder;
import ru.melritra.pan.pandorabt.dialog.SelectIntSettingListDialog;
import ru.melritra.pan.pandorabt.dialog.SettingInfoDialog;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;
import ru.melritra.pan.pandorabt.helper.Units;
import ru.melritra.pan.pandorabt.helper.converter.Converter;

public class MainGeneralSettingsFragment extends SettingAbstractFragment {
    /**
     * Created in initView and refilled on each applySettingData call.
     */
    TableChangeSettingAdapter adapter;
    /**
     * Set and cleared by MainGeneralSettingsFragment_ViewBinding.
     */
    RecyclerView recyclerView;

    /**
     * The parent title prefixes each row's number, e.g. a parent title of "2" gives labels "2.0"
     * through "2.6".
     */
    public static MainGeneralSettingsFragment newInstance(String settingParentTitle) {
        MainGeneralSettingsFragment f = new MainGeneralSettingsFragment();
        f.settingParentTitle = settingParentTitle;
        return f;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
            @Override
            public void onSecurityClicked(TableSettingItem item) {
                // Taps on the lock icon only do something for protected items, which carry a lock
                // message.
                if (!(item instanceof ProtectedTableSettingItem)) return;
                showSecureDialog(((ProtectedTableSettingItem) item).getLockMessage());
            }

            @Override
            public void onInfoClicked(TableSettingItem item) {
                // Without a fragment manager no info dialog can be shown, so the tap is ignored.
                if (getFragmentManager() == null) return;
                SettingInfoDialog.newInstance(item.getSummary(), item.getDescription())
                        .show(getFragmentManager(), item.getSummary());
            }

            @Override
            public void onValueChanged(TableSettingItem item) {
                if (settingTable != null || item.getValue() == null)
                    switch (item.getId()) {
                        // Ids match those assigned in applySettingData, and each cast depends on
                        // that pairing. For case 0, 12.34 becomes 1234 and is encoded as the bytes
                        // D2 04. The double-to-short cast truncates, so 0.29 * 100 evaluates to
                        // 28.999999999999996 and is sent as 28. The row's upper bound of 30 gives
                        // at most 3000, which fits in a short.
                        case 0:
                            // Voltage correction is sent to the device as a command, scaled by 100
                            byte[] cmdValue = Converter.shortToBytes((short) (((double) item.getValue() * 100)), ByteOrder.LITTLE_ENDIAN);
                            // The single byte 0x17 goes before the value, giving a three-byte
                            // payload such as 17 D2 04.
                            byte data[] = Converter.concat(new byte[]{0x17}, cmdValue);
                            // The payload is sent after Units.SETTINGS_COMMAND; this branch leaves
                            // settingTable untouched.
                            serviceHandler.sendCommand((byte) (1), Converter.concat(Units.SETTINGS_COMMAND, data));
                            break;
                        case 1:
                            settingTable.setSirenDisabled(((BooleanSwitchSettingItem) item).getValue());
                            break;
                        case 2:
                            settingTable.setSirenConstant(((BooleanSwitchProtectedSettingItem) item).getValue());
                            break;
                        case 3:
                            // Values 1 to 255 are narrowed to a byte, so values over 127 become
                            // negative, e.g. 255 becomes -1; they are read back through
                            // Converter.toUnsignedInt.
                            settingTable.setSirenSoundDuration((byte) ((IntSeekbarSettingItem) item).getValue().intValue());
                            break;
                        case 4:
                            // The hour rows allow 1 to 23, and those values fit in a byte
                            // unchanged.
                            settingTable.setSirenTimeWith((byte) ((IntSeekbarProtectSettingItem) item).getValue().intValue());
                            break;
                        case 5:
                            settingTable.setSirenTimeFrom((byte) ((IntSeekbarProtectSettingItem) item).getValue().intValue());
                            break;
                        case 6:
                            // The stored value is the int tied to the chosen option, 0, 1 or 2.
                            settingTable.setHoodLockAlgorithm((byte) ((IntDialogSelectProtectedSettingItem) item).getValue().intValue());
                            break;
                    }
            }
        });

        // A vertical list with dividers that does not take part in nested scrolling.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void applySettingData(SettingTable table, Telemetry telemetry) {
        // The base class receives the data before the null check; rows are rebuilt only when both
        // the table and telemetry are present.
        super.applySettingData(table, telemetry);
        if (table == null || telemetry == null) return;

        // Clearing first makes repeated calls replace the rows instead of adding duplicates.
        adapter.clearItems();

        List<TableSettingItem> items = new ArrayList<>();

        // The voltage row starts at 0 no matter what the device holds, with bounds 0 and 30.
        items.add(new TitleDialogDoubleEditProtectedSettingItem(
                        0,
                        settingParentTitle.concat(".").concat(String.valueOf(0)),
                        getString(R.string.voltage_correct_label),
                        getString(R.string.voltage_correct_prompt),
                        !telemetry.getPanicActive(),
                        getString(R.string.protect_setting_message),
                        0d,
                        0d,
                        30d,
                        R.string.text_setting_input_error,
                        R.string.text_setting_range_error)
        );

        // Row id 1 has no protection arguments, so it can be edited whatever the panic state is;
        // its state comes from the settingTable field.
        items.add(new BooleanSwitchSettingItem(
                1,
                settingParentTitle.concat(".").concat(String.valueOf(1)),
                getString(R.string.disable_siren_label),
                getString(R.string.disable_siren_prompt),
                settingTable.isSirenDisabled(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable))
        );

        // Row id 2 shows the constant and pulse labels for its two states.
        items.add(new BooleanSwitchProtectedSettingItem(
                2,
                settingParentTitle.concat(".").concat(String.valueOf(2)),
                getString(R.string.siren_type_label),
                getString(R.string.siren_type_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.isSirenConstant(),
                getString(R.string.setting_switch_value_const),
                getString(R.string.setting_switch_value_pulse))
        );

        // Row id 3 is unprotected, has an empty unit label, and reads its byte as unsigned so 1 to
        // 255 show correctly.
        items.add(new IntSeekbarSettingItem(
                3,
                settingParentTitle.concat(".").concat(String.valueOf(3)),
                getString(R.string.siren_sound_duration_label),
                getString(R.string.siren_sound_duration_prompt),
                Converter.toUnsignedInt(table.getSirenSoundDuration()),
                1,
                255,
                0,
                "",
                R.string.text_setting_input_error,
                R.string.text_setting_range_error)
        );

        // The hour values are read with a plain cast; values from 1 to 23 are unchanged by it.
        items.add(new IntSeekbarProtectSettingItem(
                4,
                settingParentTitle.concat(".").concat(String.valueOf(4)),
                getString(R.string.siren_time_with_label),
                getString(R.string.siren_time_with_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                (int) table.getSirenTimeWith(),
                1,
                23,
                0,
                getString(R.string.hour_label),
                R.string.text_setting_input_error,
                R.string.text_setting_range_error)
        );

        items.add(new IntSeekbarProtectSettingItem(
                5,
                settingParentTitle.concat(".").concat(String.valueOf(5)),
                getString(R.string.siren_time_from_label),
                getString(R.string.siren_time_from_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                (int) table.getSirenTimeFrom(),
                1,
                23,
                0,
                getString(R.string.hour_label),
                R.string.text_setting_input_error,
                R.string.text_setting_range_error)
        );


        // Each option pairs a display string with the int written back on selection.
        List<SelectIntSettingListDialog.DialogSelectIntItem> selectItems = new ArrayList<>();
        selectItems.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.hood_lock_alg_value_0, 0));
        selectItems.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.hood_lock_alg_value_1, 1));
        selectItems.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.hood_lock_alg_value_2, 2));

        // The starting selection comes from the settingTable field, not from the table parameter.
        items.add(new IntDialogSelectProtectedSettingItem(
                6,
                settingParentTitle.concat(".").concat(String.valueOf(6)),
                getString(R.string.hood_lock_alg_label),
                getString(R.string.hood_lock_alg_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getHoodLockAlgorithm(),
                selectItems)
        );

        adapter.addItems(items);

    }


    /**
     * The layout must contain a RecyclerView with id recyclerView, which the binding class
     * requires.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_general_settings;
    }

    @Override
    public int getTitleResId() {
        return R.string.main_general_settings_label;
    }

}
