/*
 * Shows GSM modem settings from a SettingTable, as three on/off switches and a voltage threshold
 * slider, and writes each change back into the table. initView creates the adapter with a listener
 * and wires up the RecyclerView. applySettingData then rebuilds the rows from the table and
 * telemetry each time it is called. onValueChanged matches rows to setters by their numeric id, so
 * the ids 0 to 3 used when building the rows must match the switch cases.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.gsm;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.TableChangeSettingAdapter;
import ru.melritra.pan.pandorabt.adapter.component.SimpleDividerItemDecoration;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.BooleanSwitchProtectedSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntLikeFloatSeekbarSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.ProtectedTableSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.TableSettingItem;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.TableSettingViewHolder;
import ru.melritra.pan.pandorabt.dialog.SettingInfoDialog;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;
import ru.melritra.pan.pandorabt.helper.converter.Converter;

public class GsmSaveResSettingsFragment extends SettingAbstractFragment {
    /**
     * Filled in by the view binding before initView uses it.
     */
    RecyclerView recyclerView;
    /**
     * Built in initView and filled again in applySettingData.
     */
    TableChangeSettingAdapter settingAdapter;

    /**
     * Keeps the title prefix that numbers the rows; for example, "4" gives "4.1" to "4.4".
     */
    public static GsmSaveResSettingsFragment newInstance(String settingParentTitle) {
        GsmSaveResSettingsFragment fragment = new GsmSaveResSettingsFragment();
        fragment.settingParentTitle = settingParentTitle;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gsm_save_res_settings;
    }

    @Override
    public int getTitleResId() {
        return R.string.gsm_save_res_settings_label;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A lock tap shows the item's lock message, an info tap opens a details dialog tagged with
        // the summary, and a value change is written into the setting table.
        settingAdapter = new TableChangeSettingAdapter(
                getActivity(),
                new TableSettingViewHolder.SettingClickedListener() {
                    @Override
                    public void onSecurityClicked(TableSettingItem item) {
                        if (item instanceof ProtectedTableSettingItem)
                            showSecureDialog(((ProtectedTableSettingItem) item).getLockMessage());
                    }

                    @Override
                    public void onInfoClicked(TableSettingItem item) {
                        // Without a fragment manager the fragment cannot host the dialog, so the
                        // tap is ignored.
                        if (getFragmentManager() == null) {
                            return;
                        }
                        SettingInfoDialog.newInstance(item.getSummary(), item.getDescription()).show(getFragmentManager(), item.getSummary());
                    }

                    @Override
                    public void onValueChanged(TableSettingItem item) {
                        if (settingTable == null && item.getValue() != null)
                            return;
                        // Ids 0 to 2 are switch rows, and their boolean value goes straight into
                        // the table. Id 3 is the slider, whose value is narrowed with byteValue,
                        // which keeps only the low 8 bits; for example, 200 becomes the byte -56.
                        // Any other id changes nothing, because there is no default case.
                        switch (item.getId()) {
                            case 0:
                                settingTable.setGsmModemEnabled(((BooleanSwitchProtectedSettingItem) item).getValue());
                                break;
                            case 1:
                                settingTable.setEconomGsmEnabled(((BooleanSwitchProtectedSettingItem) item).getValue());
                                break;
                            case 2:
                                settingTable.setRoamingVoiceCallEnabled(((BooleanSwitchProtectedSettingItem) item).getValue());
                                break;
                            case 3:
                                settingTable.setGsmVoltageThreshold(((IntLikeFloatSeekbarSettingItem) item).getValue().byteValue());
                                break;
                        }
                    }
                }
        );
        // A vertical list with dividers, with nested scrolling turned off, set up the same way as
        // the phone-number screen.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(settingAdapter);
    }

    @Override
    protected void applySettingData(SettingTable table, Telemetry telemetry) {
        // If the table or telemetry is null, the rebuild is skipped after the superclass call, and
        // the previous rows stay on screen.
        super.applySettingData(table, telemetry);
        if (table == null || telemetry == null)
            return;
        // Clearing first means each call replaces the rows instead of adding to them.
        settingAdapter.clearItems();
        List<TableSettingItem> adapterItems = new ArrayList<>();
        // Each switch row gets the negated panic flag and the shared lock message, so all three
        // switches share one protection state. Each also gets the enable and disable strings.
        adapterItems.add(new BooleanSwitchProtectedSettingItem(
                0, settingParentTitle.concat(".").concat(String.valueOf(1)),
                getString(R.string.gsm_modem_label), getString(R.string.gsm_modem_prompt),
                !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                settingTable.isGsmModemEnabled(), getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)
        ));
        adapterItems.add(new BooleanSwitchProtectedSettingItem(
                1, settingParentTitle.concat(".").concat(String.valueOf(2)),
                getString(R.string.econom_gsm_label), getString(R.string.econom_gsm_prompt),
                !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                settingTable.isEconomGsmEnabled(), getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)
        ));
        adapterItems.add(new BooleanSwitchProtectedSettingItem(
                2, settingParentTitle.concat(".").concat(String.valueOf(3)),
                getString(R.string.roaming_voice_call_label), getString(R.string.roaming_voice_call_prompt),
                !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                settingTable.isRoamingVoiceCallEnabled(), getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)
        ));
        // The slider row takes no panic flag or lock message. Its value is the stored byte passed
        // through Converter.toInt, shown with DecimalFormat "##.##" and the unit "V". The
        // remaining numeric arguments and error string ids go to IntLikeFloatSeekbarSettingItem
        // unchanged.
        adapterItems.add(new IntLikeFloatSeekbarSettingItem(
                3, settingParentTitle.concat(".").concat(String.valueOf(4)),
                getString(R.string.gsm_voltage_threshold_label), getString(R.string.gsm_voltage_threshold_prompt),
                new DecimalFormat("##.##"),
                Converter.toInt(table.getGsmVoltageThreshold()), 1, 10,
                255, 0, "V", R.string.text_setting_input_error, R.string.text_setting_range_error
        ));
        // Rows are handed over in display order, which here matches their ids 0 to 3.
        settingAdapter.addItems(adapterItems);
    }
}
