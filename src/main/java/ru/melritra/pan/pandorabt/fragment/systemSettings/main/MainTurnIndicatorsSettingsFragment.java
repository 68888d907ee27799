/*
 * Builds the turn-indicator settings screen: two on/off choices and three timing values, shown as
 * a list and written back into the shared setting table when changed. initView makes the adapter
 * and its click listener and attaches it to the recycler view. applySettingData then fills the
 * list from the setting table and telemetry. Each item's numeric id links it to one branch of
 * onValueChanged, which writes the value back into settingTable. The timing values are stored as
 * single bytes in tens of milliseconds and shown in milliseconds.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.main;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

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

public class MainTurnIndicatorsSettingsFragment extends SettingAbstractFragment {

    /**
     * The parent title is stored so that each row label becomes a dotted sub-number of it.
     */
    public static MainTurnIndicatorsSettingsFragment newInstance(String parentTitle) {
        MainTurnIndicatorsSettingsFragment fragment = new MainTurnIndicatorsSettingsFragment();
        fragment.settingParentTitle = parentTitle;
        return fragment;
    }

    /**
     * Assigned by MainTurnIndicatorsSettingsFragment_ViewBinding from R.id.recyclerView; initView
     * uses it, so it must be bound before initView runs.
     */
    RecyclerView recyclerView;

    TableChangeSettingAdapter adapter;

    @Override
    protected void initView(Bundle bundle) {
        // The listener handles three events: tapping a locked item, tapping its info icon, and
        // changing its value.
        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
            @Override
            public void onSecurityClicked(TableSettingItem lockedTableSettingItem) {
                // Only protected items carry a lock message, so other item types do nothing here.
                if (lockedTableSettingItem instanceof ProtectedTableSettingItem)
                    showSecureDialog(((ProtectedTableSettingItem) lockedTableSettingItem).getLockMessage());
            }

            @Override
            public void onInfoClicked(TableSettingItem tableSettingItem) {
                // With no fragment manager the dialog cannot be shown, so the tap is ignored.
                if (getFragmentManager() == null) return;
                SettingInfoDialog infoDialog = SettingInfoDialog.newInstance(tableSettingItem.getSummary(), tableSettingItem.getDescription());
                // The item's summary is also used as the dialog's fragment tag.
                infoDialog.show(getFragmentManager(), tableSettingItem.getSummary());
            }

            @Override
            public void onValueChanged(TableSettingItem tableSettingItem) {
                if (settingTable == null && tableSettingItem.getValue() != null) return;
                // The cases here match the ids given to the items in applySettingData: 0 and 1 are
                // the switches, 2 to 4 are the seekbars.
                switch (tableSettingItem.getId()) {
                    case 0:// turn indicator change
                        settingTable.setTurnIndicatorControlMode(((BooleanSwitchProtectedSettingItem) tableSettingItem).getValue());
                        break;
                    case 1:// Emergency stop
                        settingTable.setEmergencyStopControlMode(((BooleanSwitchProtectedSettingItem) tableSettingItem).getValue());
                        break;
                    case 2:// period of light and siren length
                        // Reverses the ×10 used for display: 2000 ms / 10 = 200, and (byte) 200 is
                        // -56, which holds the same bits as unsigned 200.
                        settingTable.setLightSirenPeriod((byte) (((IntSeekbarProtectSettingItem) tableSettingItem).getValue() / 10));
                        break;
                    case 3:// minimum on press duration in sequence
                        settingTable.setBlinkerPressMinTime((byte) (((IntSeekbarProtectSettingItem) tableSettingItem).getValue() / 10));
                        break;
                    case 4:// minimum off pause time in sequence
                        settingTable.setBetweenPressMinTime((byte) (((IntSeekbarProtectSettingItem) tableSettingItem).getValue() / 10));
                        break;
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        // Nested scrolling is turned off so the list scrolls with the screen around it.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void applySettingData(SettingTable settingTable, Telemetry deviceInfo) {
        super.applySettingData(settingTable, deviceInfo);
        // Nothing is rebuilt until both the setting table and the telemetry are present.
        if (settingTable == null || deviceInfo == null) return;
        // The whole list is cleared and rebuilt on every call, so repeated updates do not add
        // duplicate rows.
        adapter.clearItems();
        List<TableSettingItem> settingItems = new ArrayList<>();
        // Id 0 gets the label parent plus ".1"; with parent "3" the rows are labelled "3.1" to
        // "3.5". The fifth argument is the negation of the telemetry panic flag, so it changes
        // whenever panic becomes active.
        settingItems.add(new BooleanSwitchProtectedSettingItem(0, settingParentTitle.concat(".").concat(String.valueOf(1)),
                getString(R.string.turn_indicator_manage_label),
                getString(R.string.turn_indicator_manage_prompt),
                !deviceInfo.getPanicActive(),
                getString(R.string.protect_setting_message),
                this.settingTable.getTurnIndicatorControlMode(),
                getString(R.string.turn_indicator_manage_type_liner),
                getString(R.string.turn_indicator_manage_type_button)));

        settingItems.add(new BooleanSwitchProtectedSettingItem(1, settingParentTitle.concat(".").concat(String.valueOf(2)),
                getString(R.string.emergency_stop_manage_type_label),
                getString(R.string.emergency_stop_manage_type_prompt),
                !deviceInfo.getPanicActive(),
                getString(R.string.protect_setting_message),
                this.settingTable.getEmergencyStopControlMode(),
                getString(R.string.emergency_stop_manage_type_potent),
                getString(R.string.emergency_stop_manage_type_pulse)));

        // time values are stored in tens of milliseconds
        settingItems.add(new IntSeekbarProtectSettingItem(2, settingParentTitle.concat(".").concat(String.valueOf(3)),
                getString(R.string.enable_light_siren_manage_period_label),
                getString(R.string.enable_light_siren_manage_period_prompt),
                !deviceInfo.getPanicActive(),
                getString(R.string.protect_setting_message),
                Converter.byteToUnsignedInt(settingTable.getLightSirenPeriod()) * 10, 10, 2550, 0, getString(R.string.msec_label), R.string.text_setting_input_error, R.string.text_setting_range_error));

        // Stored byte 20 is shown as 20 × 10 = 200 ms. The largest byte, 255, gives 2550, the
        // largest value passed here.
        settingItems.add(new IntSeekbarProtectSettingItem(3, settingParentTitle.concat(".").concat(String.valueOf(4)),
                getString(R.string.blinked_press_min_time_label),
                getString(R.string.blinked_press_min_time_prompt),
                !deviceInfo.getPanicActive(),
                getString(R.string.protect_setting_message),
                Converter.byteToUnsignedInt(settingTable.getBlinkerPressMinTime()) * 10, 10, 2550, 0, getString(R.string.msec_label), R.string.text_setting_input_error, R.string.text_setting_range_error));

        settingItems.add(new IntSeekbarProtectSettingItem(4, settingParentTitle.concat(".").concat(String.valueOf(5)),
                getString(R.string.between_press_min_time_label),
                getString(R.string.between_press_min_time_prompt),
                !deviceInfo.getPanicActive(),
                getString(R.string.protect_setting_message),
                Converter.byteToUnsignedInt(settingTable.getBetweenPressMinTime()) * 10, 10, 2550, 0, getString(R.string.msec_label), R.string.text_setting_input_error, R.string.text_setting_range_error));


        // The new list is handed to the adapter in a single call after all five rows are built.
        adapter.addItems(settingItems);

    }


    @Override
    public int getLayoutId() {
        // Layout that contains the recyclerView bound by the view binding class.
        return R.layout.fragment_main_turn_indicators_settings;
    }

    @Override
    public int getTitleResId() {
        return R.string.main_turm_indicators_settings_label;
    }
}
