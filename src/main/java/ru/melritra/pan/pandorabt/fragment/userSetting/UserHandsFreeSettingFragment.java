/*
 * Shows the hands-free settings of a SettingTable as a list of switch and seekbar rows, and writes
 * each edited row back into that table. initView builds the adapter with a click listener and
 * attaches it to the bound RecyclerView. applySettingData later fills the adapter from the table
 * and telemetry. Each row carries an integer id from 0 to 9, and onValueChanged maps that id to
 * one table setter, so the id, the row type built for it and the cast in the matching case must
 * stay in step. Ids 0 to 4 are plain switches, 5 and 6 plain seekbars, and 7 to 9 protected rows
 * that receive a flag derived from the telemetry panic state.
 */
package ru.melritra.pan.pandorabt.fragment.userSetting;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.TableChangeSettingAdapter;
import ru.melritra.pan.pandorabt.adapter.component.SimpleDividerItemDecoration;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.BooleanSwitchProtectedSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.BooleanSwitchSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntSeekbarProtectSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntSeekbarSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.ProtectedTableSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.TableSettingItem;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.TableSettingViewHolder;
import ru.melritra.pan.pandorabt.dialog.SettingInfoDialog;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;

public class UserHandsFreeSettingFragment extends SettingAbstractFragment {

    /**
     * Created in initView and refilled in applySettingData, so applySettingData depends on
     * initView having run first.
     */
    TableChangeSettingAdapter adapter;

    /**
     * Assigned by the generated view binding; initView dereferences it, so binding must happen
     * before initView.
     */
    RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_autostart_settings;
    }

    @Override
    public int getTitleResId() {
        return R.string.user_hands_free_label;
    }

    @Override
    protected void initView(final Bundle savedInstanceState) {
        // One listener serves every row: the security tap, the info tap and value edits all arrive
        // here with the row item.
        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
            @Override
            public void onSecurityClicked(TableSettingItem item) {
                // Only protected rows carry a lock message; a security tap on any other row type
                // is ignored.
                if (item instanceof ProtectedTableSettingItem) {
                    String message = ((ProtectedTableSettingItem) item).getLockMessage();
                    showSecureDialog(message);
                }
            }

            @Override
            public void onInfoClicked(TableSettingItem item) {
                // getFragmentManager returns null while the fragment is not attached, so the
                // dialog is skipped rather than shown on a detached fragment; the summary doubles
                // as the dialog tag.
                if (getFragmentManager() == null) return;
                SettingInfoDialog.newInstance(item.getSummary(), item.getDescription()).show(getFragmentManager(), item.getSummary());
            }

            @Override
            public void onValueChanged(TableSettingItem item) {
                // Edits go straight into the inherited table object in place; nothing is written
                // before a table has been applied or when the row has no value.
                if (settingTable == null || item.getValue() == null) {
                    return;
                }
                // Each cast assumes the row type that applySettingData built for the same id, so
                // changing one without the other risks a ClassCastException; ids without a case
                // change nothing.
                switch (item.getId()) {
                    case 0:
                        // Stored as a byte flag, with true written as 1 and false as 0;
                        // applySettingData reads it back with == 1, so any other stored byte shows
                        // as off.
                        settingTable.setEnableSecureInHandsFree(((BooleanSwitchSettingItem) item).getValue() ? (byte) 1 : 0);
                        break;
                    case 1:
                        settingTable.setDisableSecureInHandsFree(((BooleanSwitchSettingItem) item).getValue() ? (byte) 1 : 0);
                        break;
                    case 2:
                        // From here on the boolean setters take the switch value directly, with no
                        // byte conversion.
                        settingTable.setHandsFreeSound(((BooleanSwitchSettingItem) item).getValue());
                        break;
                    case 3:
                        settingTable.setSecureWithOpenedDoors(((BooleanSwitchSettingItem) item).getValue());
                        break;
                    case 4:
                        settingTable.setProhibitDisableSecureWithoutToken(((BooleanSwitchSettingItem) item).getValue());
                        break;
                    case 5:
                        // Integer.byteValue keeps only the low 8 bits, so a seekbar value of 120
                        // stays 120, but anything above 127 would come out negative.
                        settingTable.setTokenRssiLevel(((IntSeekbarSettingItem) item).getValue().byteValue());
                        break;
                    case 6:
                        settingTable.setTokenHysteresisLevel(((IntSeekbarSettingItem) item).getValue().byteValue());
                        break;
                    case 7:
                        // Ids 7 to 9 are cast to the protected row types, matching the items built
                        // with those ids below.
                        settingTable.setUseMobileLikeToken(((BooleanSwitchProtectedSettingItem) item).getValue());
                        break;
                    case 8:
                        settingTable.setMobileRssiLevel(((IntSeekbarProtectSettingItem) item).getValue().byteValue());
                        break;
                    case 9:
                        settingTable.setMobileHysteresisLevel(((IntSeekbarProtectSettingItem) item).getValue().byteValue());
                        break;
                }
            }
        });

        // Vertical list with dividers; nested scrolling is turned off so an enclosing scrolling
        // parent handles the scroll.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void applySettingData(SettingTable settingTable, Telemetry telemetry) {
        // Super runs first; the rows below read values through the inherited settingTable field as
        // well as through the parameter.
        super.applySettingData(settingTable, telemetry);
        // When either argument is null, the rows already on screen stay unchanged.
        if (settingTable != null && telemetry != null) {
            // Clearing before adding makes each call replace the list rather than append to it, so
            // repeated updates don't duplicate rows.
            adapter.clearItems();

            List<TableSettingItem> items = new ArrayList<>();
            BooleanSwitchSettingItem item;
            item = new BooleanSwitchSettingItem(0,
                    "",
                    getString(R.string.enable_secure_in_hands_free_label),
                    getString(R.string.enable_secure_in_hands_free_prompt),
                    this.settingTable.getEnableSecureInHandsFree() == 1,
                    getString(R.string.setting_switch_value_enable),
                    getString(R.string.setting_switch_value_disable));
            items.add(item);
            BooleanSwitchSettingItem item2;
            item2 = new BooleanSwitchSettingItem(1,
                    "",
                    getString(R.string.disable_secure_in_hands_free_label),
                    getString(R.string.disable_secure_in_hands_free_prompt),
                    this.settingTable.getDisableSecureInHandsFree() == 1,
                    getString(R.string.setting_switch_value_enable),
                    getString(R.string.setting_switch_value_disable));
            items.add(item2);
            items.add(new BooleanSwitchSettingItem(2,
                    "",
                    getString(R.string.hands_free_sound_label),
                    getString(R.string.hands_free_sound_prompt),
                    this.settingTable.isHandsFreeSound(),
                    getString(R.string.setting_switch_value_enable),
                    getString(R.string.setting_switch_value_disable)));
            items.add(new BooleanSwitchSettingItem(3,
                    "",
                    getString(R.string.secure_with_opened_doors_label),
                    getString(R.string.secure_with_opened_doors_prompt),
                    this.settingTable.isSecureWithOpenedDoors(),
                    getString(R.string.setting_switch_value_enable),
                    getString(R.string.setting_switch_value_disable)));
            items.add(new BooleanSwitchSettingItem(4,
                    "",
                    getString(R.string.prohibit_disable_secure_without_token_label),
                    getString(R.string.prohibit_disable_secure_without_token_prompt),
                    this.settingTable.isProhibitDisableSecureWithoutToken(),
                    getString(R.string.setting_switch_value_enable),
                    getString(R.string.setting_switch_value_disable)));

            // The seekbar rows take the current table value and a unit suffix; an edited value
            // returns through the case with the same id in onValueChanged as a byte.
            items.add(new IntSeekbarSettingItem(5,
                    "",
                    getString(R.string.token_rssi_level_label),
                    getString(R.string.token_rssi_level_prompt),
                    settingTable.getTokenRssiLevel(),
                    1, 120, 0,
                    "dB",
                    R.string.text_setting_input_error, R.string.text_setting_range_error));
            items.add(new IntSeekbarSettingItem(6,
                    "",
                    getString(R.string.token_hysteresis_level_label),
                    getString(R.string.token_hysteresis_level_prompt),
                    settingTable.getTokenHysteresisLevel(),
                    1, 50, 0,
                    "\u200E%",
                    R.string.text_setting_input_error, R.string.text_setting_range_error));

            // Protected rows get !getPanicActive(), which is true while telemetry reports no
            // active panic, plus the shared protect_setting_message that onSecurityClicked shows
            // in the secure dialog.
            items.add(new BooleanSwitchProtectedSettingItem(7,
                    "",
                    getString(R.string.use_mobile_like_token_label),
                    getString(R.string.use_mobile_like_token_prompt),
                    !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message),
                    this.settingTable.isUseMobileLikeToken(),
                    getString(R.string.setting_switch_value_enable),
                    getString(R.string.setting_switch_value_disable)));
            items.add(new IntSeekbarProtectSettingItem(8,
                    "",
                    getString(R.string.mobile_rssi_level_label),
                    getString(R.string.mobile_rssi_level_prompt),
                    !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message),
                    settingTable.getMobileRssiLevel(),
                    1, 120, 0,
                    "dB",
                    R.string.text_setting_input_error, R.string.text_setting_range_error));
            items.add(new IntSeekbarProtectSettingItem(9,
                    "",
                    getString(R.string.mobile_hysteresis_level_label),
                    getString(R.string.mobile_hysteresis_level_prompt),
                    !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message),
                    settingTable.getMobileHysteresisLevel(),
                    1, 50, 0,
                    "\u200E%",
                    R.string.text_setting_input_error, R.string.text_setting_range_error));

            // The full list of ten rows is handed over in one call, after clearItems has emptied
            // the adapter.
            adapter.addItems(items);
        }
    }

}
