/*
 * Lists the additional GSM functions of the connected device as switch and choice rows and writes
 * each change back into the shared setting table. Which rows appear depends on the signal type in
 * the service handler's device info, so the row set and its numbering differ per device family.
 * initView must run before applySettingData because it creates the adapter; applySettingData then
 * rebuilds all rows whenever data arrive. Every row carries a fixed id, and onValueChanged maps
 * that id to one setter wherever the row sits in the list.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.gsm;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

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
import ru.melritra.pan.pandorabt.entity.SignalType;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;

public class GsmAddFunctionSettingsFragment extends SettingAbstractFragment {

    RecyclerView recyclerView;

    TableChangeSettingAdapter adapter;

    /**
     * Records the parent's hierarchical number, which is prefixed to every row summary as in
     * "parent.1"; a null value would make concat throw when rows are built.
     */
    public static GsmAddFunctionSettingsFragment newInstance(final String settingParentTitle) {
        final GsmAddFunctionSettingsFragment fragment = new GsmAddFunctionSettingsFragment();
        fragment.settingParentTitle = settingParentTitle;

        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
                    @Override
                    public void onSecurityClicked(TableSettingItem item) {
                        // Only protected items have a lock message to show; other item kinds are
                        // ignored.
                        if (item instanceof ProtectedTableSettingItem)
                            showSecureDialog(((ProtectedTableSettingItem) item).getLockMessage());
                    }

                    @SuppressWarnings("ConstantConditions")
                    @Override
                    public void onInfoClicked(TableSettingItem item) {
                        // Skips the info dialog while the fragment has no fragment manager; the
                        // row summary is reused as the dialog's tag.
                        if (getFragmentManager() == null) return;
                        SettingInfoDialog
                                .newInstance(item.getSummary(), item.getDescription())
                                .show(getFragmentManager(), item.getSummary());
                    }

                    @Override
                    public void onValueChanged(TableSettingItem item) {
                        if (settingTable == null && item.getValue() != null) return;
                        // Ids 0 to 8 each map to one setter and must stay in sync with
                        // applySettingData, where id 4 is numbered ".9" for one device family and
                        // ".5" for others.
                        switch (item.getId()) {
                            case 0:
                                settingTable.setGuestPinEnabled(((BooleanSwitchProtectedSettingItem) item).getValue());
                                break;
                            case 1:
                                settingTable.setGsmEngineBlockEnabled(((BooleanSwitchProtectedSettingItem) item).getValue());
                                break;
                            case 2:
                                settingTable.setGsmManageEnabled(((BooleanSwitchProtectedSettingItem) item).getValue());
                                break;
                            case 3:
                                settingTable.setGsmDisarmingEnabled(((BooleanSwitchProtectedSettingItem) item).getValue());
                                break;
                            case 4:
                                settingTable.setGsm3gIn2gEnabled(((BooleanSwitchProtectedSettingItem) item).getValue());
                                break;
                            case 5:
                                settingTable.setHideCallIndicationOnKeychain(((BooleanSwitchProtectedSettingItem) item).getValue());
                                break;
                            case 6:
                                settingTable.setSalonListeningEnabled(((BooleanSwitchProtectedSettingItem) item).getValue());
                                break;
                            case 7:
                                // the switch shows automatic selection, the table stores manual selection
                                settingTable.setSimManualSelect(!((BooleanSwitchProtectedSettingItem) item).getValue());
                                break;
                            case 8:
                                // The chosen value is one of the two dialog entries built in
                                // applySettingData, 0 for the first SIM and 1 for the second,
                                // narrowed to byte for the table.
                                settingTable.setSelectedSim(((IntDialogSelectProtectedSettingItem) item).getValue().byteValue());
                                break;
                            default:
                                break;
                        }
                    }
                });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        // Nested scrolling is disabled so the list does not run its own nested scroll inside a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void applySettingData(final SettingTable table, final Telemetry telemetry) {
        super.applySettingData(table, telemetry);
        // Device info is checked here because the branches below read its signal type. When the
        // table, the telemetry or the device info is missing, no rows are built and the old rows
        // stay.
        if (table == null || telemetry == null || serviceHandler.getDeviceInfo() == null) return;

        // Clearing first keeps repeated data updates from stacking duplicate rows.
        adapter.clearItems();

        List<TableSettingItem> list = new ArrayList<>();

        // The first four rows, ids 0 to 3 with summaries ".1" to ".4", appear for every device.
        // Each takes the negated telemetry panic flag and the protect_setting_message text that
        // onSecurityClicked shows.
        list.add(new BooleanSwitchProtectedSettingItem(0,
                settingParentTitle.concat(".").concat(String.valueOf(1)),
                getString(R.string.guest_pin_label),
                getString(R.string.guest_pin_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.isGuestPinEnabled(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));
        list.add(new BooleanSwitchProtectedSettingItem(1,
                settingParentTitle.concat(".").concat(String.valueOf(2)),
                getString(R.string.gsm_distance_engine_blocke_label),
                getString(R.string.gsm_distance_engine_blocke_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.isGsmEngineBlockEnabled(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));
        list.add(new BooleanSwitchProtectedSettingItem(2,
                settingParentTitle.concat(".").concat(String.valueOf(3)),
                getString(R.string.gsm_manage_label),
                getString(R.string.gsm_manage_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.isGsmManageEnabled(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));
        list.add(new BooleanSwitchProtectedSettingItem(3,
                settingParentTitle.concat(".").concat(String.valueOf(4)),
                getString(R.string.gsm_disarming_label),
                getString(R.string.gsm_disarming_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.isGsmDisarmingEnabled(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));

        // DXL49 devices get five more rows, ids 5, 6, 7, 8 and then 4, numbered ".5" to ".9", so
        // the 3G-in-2G switch comes last as ".9".
        if (serviceHandler.getDeviceInfo().getSignalType() == SignalType.DXL49) {

            list.add(new BooleanSwitchProtectedSettingItem(5,
                    settingParentTitle.concat(".").concat(String.valueOf(5)),
                    getString(R.string.not_show_input_call_indication_on_keychain_label),
                    getString(R.string.not_show_input_call_indication_on_keychain_prompt),
                    !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message),
                    settingTable.isHideCallIndicationOnKeychain(),
                    getString(R.string.setting_switch_value_enable),
                    getString(R.string.setting_switch_value_disable)));
            list.add(new BooleanSwitchProtectedSettingItem(6,
                    settingParentTitle.concat(".").concat(String.valueOf(6)),
                    getString(R.string.salon_listening_label),
                    getString(R.string.salon_listening_prompt),
                    !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message),
                    settingTable.isSalonListeningEnabled(),
                    getString(R.string.setting_switch_value_enable),
                    getString(R.string.setting_switch_value_disable)));
            // The switch shows the inverse of the table's manual-selection flag. A manual flag of
            // true shows the switch off with the sim_autoselect_value_sim label, and case 7
            // inverts the value back.
            list.add(new BooleanSwitchProtectedSettingItem(7,
                    settingParentTitle.concat(".").concat(String.valueOf(7)),
                    getString(R.string.sim_autoselect_label),
                    getString(R.string.sim_autoselect_prompt),
                    !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message),
                    !settingTable.isSimManualSelect(),
                    getString(R.string.sim_autoselect_value_auto),
                    getString(R.string.sim_autoselect_value_sim)));


            // The dialog offers two entries whose int values 0 and 1 are what case 8 stores; the
            // current choice comes from getSelectedSim().
            List<SelectIntSettingListDialog.DialogSelectIntItem> simListItems = new ArrayList<>();
            simListItems.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.select_sim_value_sim1, 0));
            simListItems.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.select_sim_value_sim2, 1));
            list.add(new IntDialogSelectProtectedSettingItem(8,
                    settingParentTitle.concat(".").concat(String.valueOf(8)),
                    getString(R.string.select_sim_label),
                    getString(R.string.select_sim_prompt),
                    !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message),
                    settingTable.getSelectedSim(),
                    simListItems));

            // Id 4 keeps the same setter as in the fallback branch although it is numbered ".9"
            // here.
            list.add(new BooleanSwitchProtectedSettingItem(4,
                    settingParentTitle.concat(".").concat(String.valueOf(9)),
                    getString(R.string.gsm_3g_in_2g_label),
                    getString(R.string.gsm_3g_in_2g_prompt),
                    !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message),
                    settingTable.isGsm3gIn2gEnabled(),
                    getString(R.string.gsm_3g_in_2g_value_1),
                    getString(R.string.gsm_3g_in_2g_value_0)));
        } else if (serviceHandler.getDeviceInfo().getSignalType() != null &&
                serviceHandler.getDeviceInfo().getSignalType() == SignalType.X31XX) {
            // X31XX devices add only the keychain call-indication row, id 5 numbered ".5", and
            // show no 3G-in-2G row.
            list.add(new BooleanSwitchProtectedSettingItem(5,
                    settingParentTitle.concat(".").concat(String.valueOf(5)),
                    getString(R.string.not_show_input_call_indication_on_keychain_label),
                    getString(R.string.not_show_input_call_indication_on_keychain_prompt),
                    !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message),
                    settingTable.isHideCallIndicationOnKeychain(),
                    getString(R.string.setting_switch_value_enable),
                    getString(R.string.setting_switch_value_disable)));
        } else {
            // Every other signal type, a null one included, gets only the 3G-in-2G row, id 4,
            // numbered ".5" right after the four common rows.
            list.add(new BooleanSwitchProtectedSettingItem(4,
                    settingParentTitle.concat(".").concat(String.valueOf(5)),
                    getString(R.string.gsm_3g_in_2g_label),
                    getString(R.string.gsm_3g_in_2g_prompt),
                    !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message),
                    settingTable.isGsm3gIn2gEnabled(),
                    getString(R.string.gsm_3g_in_2g_value_1),
                    getString(R.string.gsm_3g_in_2g_value_0)));
        }

        // Rows appear in list order, which is independent of their ids.
        adapter.addItems(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gsm_add_func_settings;
    }

    @Override
    public int getTitleResId() {
        return R.string.gsm_add_func_settings_label;
    }
}
