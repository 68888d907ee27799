/*
 * Shows the main radio relay function settings as a scrollable list of switch and seekbar rows,
 * and writes each edited row back into the shared settingTable. applySettingData rebuilds the
 * whole row list from the setting table and telemetry each time it runs. The listener built in
 * initView sends each edit, by row id, to the matching SettingTable setter. Row ids 0 to 13 tie
 * the two methods together: the id, the item class created for it and the cast in onValueChanged
 * must agree. Rows 7 to 13 are protected items whose flag depends on whether telemetry reports
 * panic active.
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
import ru.melritra.pan.pandorabt.helper.converter.Converter;

public class MainRadiorelayFuncSettingsFragment extends SettingAbstractFragment {
    /**
     * Assigned by the ViewBinding class from R.id.recyclerView and set back to null on unbind; it
     * is package-private so the binder can reach it.
     */
    RecyclerView recyclerView;

    /**
     * Created in initView and refilled in applySettingData, so initView has to run before data is
     * applied, or clearItems would dereference null.
     */
    TableChangeSettingAdapter adapter;

    /**
     * Stores the caller's path title as the prefix for every row number, so a title of "2.1" gives
     * rows "2.1.1" to "2.1.14".
     */
    @SuppressWarnings("unused")
    public static MainRadiorelayFuncSettingsFragment newInstance(String settingPathTitle) {
        MainRadiorelayFuncSettingsFragment fragment = new MainRadiorelayFuncSettingsFragment();
        fragment.settingParentTitle = settingPathTitle;
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // One listener serves every row: lock taps, info taps and value edits all come back here
        // with the item that raised them.
        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
            @Override
            public void onSecurityClicked(TableSettingItem item) {
                // Only protected items carry a lock message, so a lock tap on any other row does
                // nothing.
                if (item instanceof ProtectedTableSettingItem) {
                    showSecureDialog((((ProtectedTableSettingItem) item).getLockMessage()));
                }
            }

            @Override
            public void onInfoClicked(TableSettingItem item) {
                // getFragmentManager returns null while the fragment is not attached to an
                // activity; the info dialog is then skipped instead of failing.
                if (getFragmentManager() == null) return;
                // The summary serves as both the dialog title and its fragment tag.
                SettingInfoDialog.newInstance(item.getSummary(), item.getDescription())
                        .show(getFragmentManager(), item.getSummary());
            }

            @Override
            public void onValueChanged(TableSettingItem changedItem) {
                if (settingTable == null && changedItem.getValue() != null) return;
                // Each case casts to the class that applySettingData creates for that id; changing
                // a row's class there without changing the cast here throws ClassCastException.
                switch (changedItem.getId()) {
                    case 0:
                        // These two fields are stored as the bytes 1 or 0, and applySettingData
                        // shows them as on only when they equal 1, so a stored 2 would appear as
                        // off.
                        settingTable.setEnableSecureInHandsFree((byte) (((BooleanSwitchSettingItem) changedItem).getValue() ? 1 : 0));
                        break;
                    case 1:
                        settingTable.setDisableSecureInHandsFree((byte) (((BooleanSwitchSettingItem) changedItem).getValue() ? 1 : 0));
                        break;
                    case 2:
                        settingTable.setHandsFreeSound(((BooleanSwitchSettingItem) changedItem).getValue());
                        break;
                    case 3:
                        settingTable.setSecureWithOpenedDoors(((BooleanSwitchSettingItem) changedItem).getValue());
                        break;
                    case 4:
                        // Integer.byteValue keeps only the low eight bits of the value.
                        settingTable.setTokenRssiLevel(((IntSeekbarSettingItem) changedItem).getValue().byteValue());
                        break;
                    case 5:
                        settingTable.setTokenHysteresisLevel(((IntSeekbarSettingItem) changedItem).getValue().byteValue());
                        break;
                    case 6:
                        settingTable.setProhibitDisableSecureWithoutToken(((BooleanSwitchSettingItem) changedItem).getValue());
                        break;
                    case 7:
                        // A value above 127 becomes a negative byte with the same bits, for
                        // example 200 is stored as -56; applySettingData passes this byte through
                        // Converter.toUnsignedInt before display.
                        settingTable.setSearchTokenTime(((IntSeekbarProtectSettingItem) changedItem).getValue().byteValue());
                        break;
                    case 8:
                        settingTable.setUseMobileLikeToken(((BooleanSwitchProtectedSettingItem) changedItem).getValue());
                        break;
                    case 9:
                        settingTable.setMobileRssiLevel(((IntSeekbarProtectSettingItem) changedItem).getValue().byteValue());
                        break;
                    case 10:
                        settingTable.setMobileHysteresisLevel(((IntSeekbarProtectSettingItem) changedItem).getValue().byteValue());
                        break;
                    case 11:
                        // the switch shows "disabled", the table stores "enabled"
                        settingTable.setTokenButtonsEnabled(!((BooleanSwitchProtectedSettingItem) changedItem).getValue());
                        break;
                    case 12:
                        settingTable.setPinRequest(((BooleanSwitchProtectedSettingItem) changedItem).getValue());
                        break;
                    case 13:
                        settingTable.setD030LikeToken(((BooleanSwitchProtectedSettingItem) changedItem).getValue());
                        break;
                }
            }
        });

        // recyclerView must already be bound by the ViewBinding class at this point, otherwise
        // these calls throw NullPointerException.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        // Turning off nested scrolling stops the list from taking part in nested scroll gestures
        // as a child of another scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_radiorelay_func_settings;
    }

    @Override
    public int getTitleResId() {
        return R.string.main_relay_func_settings_label;
    }

    @Override
    protected void applySettingData(SettingTable table, Telemetry telemetry) {
        // The base class handles the data first, even on null input; when either argument is null
        // the method then stops, and the rows already on screen stay as they were.
        super.applySettingData(table, telemetry);
        if (table == null || telemetry == null) return;

        // The list is rebuilt from scratch on each call; clearing first keeps repeated refreshes
        // from appending a second copy of every row.
        adapter.clearItems();
        List<TableSettingItem> items = new ArrayList<>();
        BooleanSwitchSettingItem item;
        // Each row's number is the parent title, a dot, then the id plus one, so id 0 becomes
        // "<parent>.1" while the switch case still uses 0.
        item = new BooleanSwitchSettingItem(0,
                settingParentTitle.concat(".").concat(String.valueOf(1)),
                getString(R.string.enable_secure_in_hands_free_label),
                getString(R.string.enable_secure_in_hands_free_prompt),
                settingTable.getEnableSecureInHandsFree() == 1,
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)
        );
        items.add(item);

        item = new BooleanSwitchSettingItem(1,
                settingParentTitle.concat(".").concat(String.valueOf(2)),
                getString(R.string.disable_secure_in_hands_free_label),
                getString(R.string.disable_secure_in_hands_free_prompt),
                settingTable.getDisableSecureInHandsFree() == 1,
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)
        );
        items.add(item);

        item = new BooleanSwitchSettingItem(2,
                settingParentTitle.concat(".").concat(String.valueOf(3)),
                getString(R.string.hands_free_sound_label),
                getString(R.string.hands_free_sound_prompt),
                settingTable.isHandsFreeSound(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)
        );
        items.add(item);

        item = new BooleanSwitchSettingItem(3,
                settingParentTitle.concat(".").concat(String.valueOf(4)),
                getString(R.string.secure_with_opened_doors_label),
                getString(R.string.secure_with_opened_doors_prompt),
                settingTable.isSecureWithOpenedDoors(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)
        );
        items.add(item);

        // Seekbar units here are literal strings, not string resources, so they are not
        // translated.
        items.add(new IntSeekbarSettingItem(4,
                settingParentTitle.concat(".").concat(String.valueOf(5)),
                getString(R.string.token_rssi_level_label),
                getString(R.string.token_rssi_level_prompt),
                table.getTokenRssiLevel(),
                1, 120, 0, "dB",
                R.string.text_setting_input_error,
                R.string.text_setting_range_error
        ));

        items.add(new IntSeekbarSettingItem(5,
                settingParentTitle.concat(".").concat(String.valueOf(6)),
                getString(R.string.token_hysteresis_level_label),
                getString(R.string.token_hysteresis_level_prompt),
                table.getTokenHysteresisLevel(),
                1, 50, 0, "\u200e%",
                R.string.text_setting_input_error,
                R.string.text_setting_range_error
        ));

        items.add(new BooleanSwitchSettingItem(6,
                settingParentTitle.concat(".").concat(String.valueOf(7)),
                getString(R.string.prohibit_disable_secure_without_token_label),
                getString(R.string.prohibit_disable_secure_without_token_prompt),
                settingTable.isProhibitDisableSecureWithoutToken(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)
        ));

        // The protected flag passed here is false while telemetry reports panic active and true
        // otherwise, and it goes to the item along with the lock message that onSecurityClicked
        // later shows.
        items.add(new IntSeekbarProtectSettingItem(7,
                settingParentTitle.concat(".").concat(String.valueOf(8)),
                getString(R.string.search_token_time_label),
                getString(R.string.search_token_time_label),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                Converter.toUnsignedInt(table.getSearchTokenTime()),
                1, 255, 0, getString(R.string.sec_label),
                R.string.text_setting_input_error,
                R.string.text_setting_range_error
        ));
        items.add(new BooleanSwitchProtectedSettingItem(8,
                settingParentTitle.concat(".").concat(String.valueOf(9)),
                getString(R.string.use_mobile_like_token_label),
                getString(R.string.use_mobile_like_token_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.isUseMobileLikeToken(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)
        ));
        items.add(new IntSeekbarProtectSettingItem(9,
                settingParentTitle.concat(".").concat(String.valueOf(10)),
                getString(R.string.mobile_rssi_level_label),
                getString(R.string.mobile_rssi_level_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                table.getMobileRssiLevel(),
                1, 120, 0, "dB",
                R.string.text_setting_input_error,
                R.string.text_setting_range_error
        ));

        items.add(new IntSeekbarProtectSettingItem(10,
                settingParentTitle.concat(".").concat(String.valueOf(11)),
                getString(R.string.mobile_hysteresis_level_label),
                getString(R.string.mobile_hysteresis_level_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                table.getMobileHysteresisLevel(),
                1, 50, 0, "\u200e%",
                R.string.text_setting_input_error,
                R.string.text_setting_range_error
        ));

        // The switch starts from the negated enabled flag, which matches the negation in
        // onValueChanged case 11, so reading a value and writing it back leaves the stored flag
        // unchanged.
        items.add(new BooleanSwitchProtectedSettingItem(11,
                settingParentTitle.concat(".").concat(String.valueOf(12)),
                getString(R.string.disable_use_token_buttons_label),
                getString(R.string.disable_use_token_buttons_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                !settingTable.isTokenButtonsEnabled(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)
        ));
        items.add(new BooleanSwitchProtectedSettingItem(12,
                settingParentTitle.concat(".").concat(String.valueOf(13)),
                getString(R.string.pin_request_label),
                getString(R.string.pin_request_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.isPinRequest(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)
        ));
        items.add(new BooleanSwitchProtectedSettingItem(13,
                settingParentTitle.concat(".").concat(String.valueOf(14)),
                getString(R.string.d030_like_token_label),
                getString(R.string.d030_like_token_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.isD030LikeToken(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)
        ));
        // The full list is handed over once, after all rows are built, so row order on screen
        // follows id order.
        adapter.addItems(items);
    }
}
