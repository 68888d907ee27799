/*
 * Shows the GSM phone-number and PIN settings of a SettingTable as a list of editable text rows,
 * and writes each edit back into that table. initView builds the adapter with a click listener and
 * wires up the RecyclerView. applySettingData later fills the adapter from the table and the
 * current telemetry, rebuilding the whole list on each call. Each row carries a numeric id that
 * the listener's onValueChanged switch uses to pick the matching setter, so the ids must stay in
 * step between the two methods. The device's signal type decides whether one or two balance-number
 * rows appear, and that shifts the numbering of the later rows.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.gsm;

import android.os.Bundle;
import android.text.InputType;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.TableChangeSettingAdapter;
import ru.melritra.pan.pandorabt.adapter.component.SimpleDividerItemDecoration;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.EditStringProtectedSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.ProtectedTableSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.TableSettingItem;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.TableSettingViewHolder;
import ru.melritra.pan.pandorabt.dialog.SettingInfoDialog;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.entity.SignalType;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;
import ru.melritra.pan.pandorabt.helper.ArrayUtils;
import ru.melritra.pan.pandorabt.helper.HelpMethods;

public class GsmPhoneNumberSettingsFragment extends SettingAbstractFragment {
    /**
     * Set from the layout by the generated view binding, and it must be set before initView runs,
     * because initView uses it without a null check.
     */
    RecyclerView recyclerView;
    /**
     * Created in initView and refilled by applySettingData, so applySettingData depends on
     * initView having run first.
     */
    TableChangeSettingAdapter settingAdapter;

    /**
     * Stores the numbering prefix used to build each row's title; for example, "2" gives rows
     * "2.1", "2.2" and so on.
     */
    public static GsmPhoneNumberSettingsFragment newInstance(String settingParentTitle) {
        GsmPhoneNumberSettingsFragment fragment = new GsmPhoneNumberSettingsFragment();
        fragment.settingParentTitle = settingParentTitle;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gsm_phone_number_settings;
    }

    @Override
    public int getTitleResId() {
        return R.string.gsm_phone_number_settings_label;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The listener sends row events back to this fragment: a lock tap shows the item's lock
        // message, an info tap opens a details dialog, and an edit is copied into the setting
        // table.
        settingAdapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
                    @Override
                    public void onSecurityClicked(TableSettingItem item) {
                        // Only protected items carry a lock message, so other item types are
                        // ignored here.
                        if (item instanceof ProtectedTableSettingItem)
                            showSecureDialog(((ProtectedTableSettingItem) item).getLockMessage());
                    }

                    @Override
                    public void onInfoClicked(TableSettingItem item) {
                        // Without a fragment manager, for example when the fragment is detached,
                        // the dialog cannot be shown, so the tap is dropped. The summary also
                        // serves as the dialog tag.
                        if (getFragmentManager() == null) {
                            return;
                        }
                        SettingInfoDialog.newInstance(item.getSummary(), item.getDescription()).show(getFragmentManager(), item.getSummary());
                    }

                    @Override
                    public void onValueChanged(TableSettingItem item) {
                        if (settingTable == null && item.getValue() != null)
                            return;
                        // The ids match those given in applySettingData, not the list positions;
                        // for example, id 8 is the second SIM balance row, which is the sixth row
                        // in the list. Every case turns the text into bytes with String.getBytes,
                        // which uses the platform default charset. It then passes those bytes to
                        // ArrayUtils.resize along with the item's length, which is the
                        // SettingTable slot constant the item was built with. An unknown id falls
                        // through to default and changes nothing.
                        switch (item.getId()) {
                            case 0:
                                settingTable.setOwnerNumber(ArrayUtils.resize(((EditStringProtectedSettingItem) item).getValue().getBytes(), ((EditStringProtectedSettingItem) item).getLength()));
                                break;
                            case 1:
                                settingTable.setAddedOwnerNumber(ArrayUtils.resize(((EditStringProtectedSettingItem) item).getValue().getBytes(), ((EditStringProtectedSettingItem) item).getLength()));
                                break;
                            case 2:
                                settingTable.setSecAddedOwnerNumber(ArrayUtils.resize(((EditStringProtectedSettingItem) item).getValue().getBytes(), ((EditStringProtectedSettingItem) item).getLength()));
                                break;
                            case 3:
                                settingTable.setGuestPin(ArrayUtils.resize(((EditStringProtectedSettingItem) item).getValue().getBytes(), ((EditStringProtectedSettingItem) item).getLength()));
                                break;
                            case 4:
                                settingTable.setBalanceSim1Number(ArrayUtils.resize(((EditStringProtectedSettingItem) item).getValue().getBytes(), ((EditStringProtectedSettingItem) item).getLength()));
                                break;
                            case 5:
                                settingTable.setFirstEmergencyNumber(ArrayUtils.resize(((EditStringProtectedSettingItem) item).getValue().getBytes(), ((EditStringProtectedSettingItem) item).getLength()));
                                break;
                            case 6:
                                settingTable.setSecEmergencyNumber(ArrayUtils.resize(((EditStringProtectedSettingItem) item).getValue().getBytes(), ((EditStringProtectedSettingItem) item).getLength()));
                                break;
                            case 7:
                                settingTable.setSystemNumber(ArrayUtils.resize(((EditStringProtectedSettingItem) item).getValue().getBytes(), ((EditStringProtectedSettingItem) item).getLength()));
                                break;
                            case 8:
                                settingTable.setBalanceSim2Number(ArrayUtils.resize(((EditStringProtectedSettingItem) item).getValue().getBytes(), ((EditStringProtectedSettingItem) item).getLength()));
                                break;
                            default:
                                break;
                        }
                    }

                }
        );
        // This is a vertical list with dividers. Nested scrolling is switched off, so the
        // RecyclerView does not take part in nested scrolling with an enclosing scrolling parent.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(settingAdapter);


    }

    @Override
    protected void applySettingData(SettingTable table, final Telemetry telemetry) {
        // The superclass runs first. If either argument is null, the early return below skips the
        // rebuild and leaves the rows already on screen in place.
        super.applySettingData(table, telemetry);
        if (table == null || telemetry == null)
            return;
        // The existing rows are cleared before the new list is added, so repeated calls replace
        // the rows instead of adding duplicates.
        settingAdapter.clearItems();
        final List<TableSettingItem> settings = new ArrayList<>();
        // Every row gets the negated panic flag and the shared lock message, so all rows take the
        // same protection state from one telemetry snapshot. Stored bytes are turned into display
        // text with ArrayUtils.bytesToString. Phone rows use a phone keypad, the phone pattern and
        // its error text.
        settings.add(new EditStringProtectedSettingItem(0, settingParentTitle.concat(".").concat(String.valueOf(1)),
                getString(R.string.main_owner_number_label), getString(R.string.main_owner_number_prompt),
                !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                ArrayUtils.bytesToString(table.getOwnerNumber()), SettingTable.OWNER_NUMBER_SLOT, InputType.TYPE_CLASS_PHONE,
                HelpMethods.getPhonePattern(), getString(R.string.error_phone_regex))
        );
        settings.add(new EditStringProtectedSettingItem(1, settingParentTitle.concat(".").concat(String.valueOf(2)),
                getString(R.string.added_owner_number_label), getString(R.string.added_owner_number_prompt),
                !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                ArrayUtils.bytesToString(table.getAddedOwnerNumber()), SettingTable.ADDED_OWNER_NUMBER_SLOT, InputType.TYPE_CLASS_PHONE,
                HelpMethods.getPhonePattern(), getString(R.string.error_phone_regex))
        );
        settings.add(new EditStringProtectedSettingItem(2, settingParentTitle.concat(".").concat(String.valueOf(3)),
                getString(R.string.sec_added_owner_number_label), getString(R.string.sec_added_owner_number_prompt),
                !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                ArrayUtils.bytesToString(table.getSecAddedOwnerNumber()), SettingTable.SEC_ADDED_OWNER_NUMBER_SLOT, InputType.TYPE_CLASS_PHONE,
                HelpMethods.getPhonePattern(), getString(R.string.error_phone_regex))
        );
        // The guest PIN row differs from the phone rows: it uses a numeric keypad and the PIN
        // pattern, with its own error message.
        settings.add(new EditStringProtectedSettingItem(3, settingParentTitle.concat(".").concat(String.valueOf(4)),
                getString(R.string.guest_label), getString(R.string.guest_prompt),
                !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                ArrayUtils.bytesToString(table.getGuestPin()), SettingTable.GUEST_PIN_SLOT, InputType.TYPE_CLASS_NUMBER,
                HelpMethods.getPinPattern(), getString(R.string.error_guest_pin_regex))
        );
        // This is the next title number after the balance rows; it starts at 6 for a single
        // balance row and becomes 7 when two balance rows are added.
        int offset = 6;
        // Only the DXL49 signal type gets separate SIM1 and SIM2 balance rows, and a null signal
        // type goes to the else branch. Both SIM rows are built with BALANCE_NUMBER_SLOT as their
        // length.
        if (serviceHandler.getDeviceSettings().getSignalType() != null
                && serviceHandler.getDeviceSettings().getSignalType() == SignalType.DXL49) {
            settings.add(new EditStringProtectedSettingItem(4, settingParentTitle.concat(".").concat(String.valueOf(5)),
                    getString(R.string.balance_number_sim1_label), getString(R.string.balance_number_prompt),
                    !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                    ArrayUtils.bytesToString(table.getBalanceSim1Number()), SettingTable.BALANCE_NUMBER_SLOT, InputType.TYPE_CLASS_PHONE,
                    HelpMethods.getBalancePhonePattern(), getString(R.string.error_balance_phone_regex))
            );
            // Using id 8 rather than 5 keeps this row matched to setBalanceSim2Number in the
            // listener switch, because ids 5 to 7 already belong to the emergency and system rows.
            settings.add(new EditStringProtectedSettingItem(8, settingParentTitle.concat(".").concat(String.valueOf(6)),
                    getString(R.string.balance_number_sim2_label), getString(R.string.balance_number_prompt),
                    !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                    ArrayUtils.bytesToString(table.getBalanceSim2Number()), SettingTable.BALANCE_NUMBER_SLOT, InputType.TYPE_CLASS_PHONE,
                    HelpMethods.getBalancePhonePattern(), getString(R.string.error_balance_phone_regex))
            );
            offset = 7;
        } else {
            // In the single-row case only the SIM1 field is shown, under the generic balance
            // label, and no row is offered for the SIM2 value.
            settings.add(new EditStringProtectedSettingItem(4, settingParentTitle.concat(".").concat(String.valueOf(5)),
                    getString(R.string.balance_number_label), getString(R.string.balance_number_prompt),
                    !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                    ArrayUtils.bytesToString(table.getBalanceSim1Number()), SettingTable.BALANCE_NUMBER_SLOT, InputType.TYPE_CLASS_PHONE,
                    HelpMethods.getBalancePhonePattern(), getString(R.string.error_balance_phone_regex))
            );
        }
        // The post-increment numbers the next three rows in turn. With a parent title of "2", a
        // DXL49 device gives "2.7", "2.8" and "2.9", while other devices give "2.6", "2.7" and
        // "2.8".
        settings.add(new EditStringProtectedSettingItem(5, settingParentTitle.concat(".").concat(String.valueOf(offset++)),
                getString(R.string.first_emergence_number_label), getString(R.string.first_emergence_number_prompt),
                !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                ArrayUtils.bytesToString(table.getFirstEmergencyNumber()), SettingTable.FIRST_EMERGENCY_SLOT, InputType.TYPE_CLASS_PHONE,
                HelpMethods.getPhonePattern(), getString(R.string.error_phone_regex))
        );
        settings.add(new EditStringProtectedSettingItem(6, settingParentTitle.concat(".").concat(String.valueOf(offset++)),
                getString(R.string.sec_emergence_number_label), getString(R.string.sec_emergence_number_prompt),
                !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                ArrayUtils.bytesToString(table.getSecEmergencyNumber()), SettingTable.SEC_EMERGENCY_SLOT, InputType.TYPE_CLASS_PHONE,
                HelpMethods.getPhonePattern(), getString(R.string.error_phone_regex))
        );
        settings.add(new EditStringProtectedSettingItem(7, settingParentTitle.concat(".").concat(String.valueOf(offset++)),
                getString(R.string.system_number_label), getString(R.string.system_number_prompt),
                !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                ArrayUtils.bytesToString(table.getSystemNumber()), SettingTable.SYSTEM_NUMBER_SLOT, InputType.TYPE_CLASS_PHONE,
                HelpMethods.getPhonePattern(), getString(R.string.error_phone_regex))
        );
        // The adapter receives the list in display order; edits are linked back to setters by row
        // id, not by position.
        settingAdapter.addItems(settings);
    }
}
