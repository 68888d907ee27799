/*
 * shows the general user settings as a list of editable rows and writes edits back to the shared
 * setting table. applySettingData rebuilds the list from a SettingTable and Telemetry pair
 * whenever both are present, and gives each row a numeric id. The one listener created in initView
 * switches on that id in onValueChanged and calls the matching SettingTable setter. The fuel
 * correction row is the exception: it changes nothing in the table and instead sends a command
 * through serviceHandler at once. Protected rows show their lock message through showSecureDialog
 * when their security control is tapped.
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
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntFuelDialogSelectSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntSeekbarProtectSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntSeekbarSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.ProtectedTableSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.TableSettingItem;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.TableSettingViewHolder;
import ru.melritra.pan.pandorabt.dialog.SelectFuelIntSettingListDialog;
import ru.melritra.pan.pandorabt.dialog.SettingInfoDialog;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;
import ru.melritra.pan.pandorabt.helper.Units;
import ru.melritra.pan.pandorabt.helper.converter.Converter;

public class UserMainSettingFragment extends SettingAbstractFragment {

    /**
     * filled in by the generated view binding; initView dereferences it, so the binding has to run
     * before initView.
     */
    RecyclerView        recyclerView;
    /**
     * created in initView and refilled on every applySettingData call, so applySettingData relies
     * on initView having run first.
     */
    TableChangeSettingAdapter                   adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_main_settings;
    }

    @Override
    public int getTitleResId() {
        return R.string.main_general_settings_label;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // one anonymous listener serves every row, so all per-row behaviour is keyed on the item
        // id or on its class.
        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
            @Override
            public void onSecurityClicked(TableSettingItem item) {
                // taps on rows that are not ProtectedTableSettingItem are ignored, since only that
                // class supplies a lock message.
                if (item instanceof ProtectedTableSettingItem) {
                    showSecureDialog(((ProtectedTableSettingItem) item).getLockMessage());
                }
            }

            @Override
            public void onInfoClicked(TableSettingItem item) {
                // the fragment manager is null while the fragment is not attached, and returning
                // here avoids showing a dialog with no host.
                if (getFragmentManager() == null) {
                    return;
                }
                // the summary is used as the dialog title and also as its fragment tag.
                SettingInfoDialog.newInstance(item.getSummary(), item.getDescription()).show(getFragmentManager(), item.getSummary());
            }

            @Override
            public void onValueChanged(TableSettingItem item) {
                if (settingTable == null && item.getValue() != null) {
                    return;
                }
                // each id here must match the id given to the same row in applySettingData, and
                // each cast must match the class built for that id; otherwise the cast throws
                // ClassCastException.
                switch (item.getId()) {
                    case 0:
                        // this row starts at -1, and its dialog offers the values 1 to 13 listed
                        // in fuelArray.
                        int value = ((IntFuelDialogSelectSettingItem)item).getValue();
                        // the sign of the value selects the correction direction
                        if (value<0) {
                            // the magnitude is sent reduced by one, so a value of -3 yields the
                            // bytes 0x30, 0x02, 0x02, which Converter.concat joins with
                            // Units.cmdNeg32_1 before sending.
                            serviceHandler.sendCommand((byte) 1, Converter.concat(Units.cmdNeg32_1, new byte[]{0x30,0x02,(byte)(Math.abs(value)-1)}));
                        }
                        else {
                            // positive values take the same path with 0x01, so a value of 5 yields
                            // 0x30, 0x01, 0x04; the byte cast keeps only the low 8 bits of
                            // value-1.
                            serviceHandler.sendCommand((byte) 1, Converter.concat(Units.cmdNeg32_1, new byte[]{0x30,0x01,(byte)(value-1)}));
                        }
                        break;
                    case 1:
                        // byteValue keeps only the low 8 bits, so 200 is stored as the byte -56;
                        // applySettingData passes this byte through Converter.toUnsignedInt when
                        // it builds row 1.
                        settingTable.setSirenSoundDuration(((IntSeekbarSettingItem) item).getValue().byteValue());
                        break;
                    case 2:
                        settingTable.setSirenDisabled(((BooleanSwitchSettingItem) item).getValue());
                        break;
                    case 3:
                        settingTable.setSirenConstant(((BooleanSwitchProtectedSettingItem) item).getValue());
                        break;
                    case 4:
                        // the two hour rows, ids 4 and 5, are narrowed to a byte in the same way
                        // as the other seekbar rows.
                        settingTable.setSirenTimeWith(((IntSeekbarProtectSettingItem) item).getValue().byteValue());
                        break;
                    case 5:
                        settingTable.setSirenTimeFrom(((IntSeekbarProtectSettingItem) item).getValue().byteValue());
                        break;
                    case 6:
                        settingTable.setRearmEnabled(((BooleanSwitchProtectedSettingItem) item).getValue());
                        break;
                    case 7:
                        settingTable.setLockDoorWithMovement(((BooleanSwitchSettingItem) item).getValue());
                        break;
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void applySettingData(SettingTable table, Telemetry telemetry) {
        super.applySettingData(table, telemetry);
        // if either argument is null, only the superclass call runs and the current rows stay as
        // they are.
        if (table != null && telemetry != null ) {
            // the old rows are removed first, so repeated calls do not append a second copy of the
            // list.
            adapter.clearItems();

            List<TableSettingItem> itemList = new ArrayList<>();
            // thirteen choices, each pairing a label resource with a value from 1 to 13;
            // onValueChanged subtracts one before sending, so these entries send bytes 0 to 12.
            List<SelectFuelIntSettingListDialog.DialogSelectIntItem> fuelArray = new ArrayList<>();
            fuelArray.add(new SelectFuelIntSettingListDialog.DialogSelectIntItem(R.string.fuel_correct_value_0,1));
            fuelArray.add(new SelectFuelIntSettingListDialog.DialogSelectIntItem(R.string.fuel_correct_value_1,2));
            fuelArray.add(new SelectFuelIntSettingListDialog.DialogSelectIntItem(R.string.fuel_correct_value_2,3));
            fuelArray.add(new SelectFuelIntSettingListDialog.DialogSelectIntItem(R.string.fuel_correct_value_3,4));
            fuelArray.add(new SelectFuelIntSettingListDialog.DialogSelectIntItem(R.string.fuel_correct_value_4,5));
            fuelArray.add(new SelectFuelIntSettingListDialog.DialogSelectIntItem(R.string.fuel_correct_value_5,6));
            fuelArray.add(new SelectFuelIntSettingListDialog.DialogSelectIntItem(R.string.fuel_correct_value_6,7));
            fuelArray.add(new SelectFuelIntSettingListDialog.DialogSelectIntItem(R.string.fuel_correct_value_7,8));
            fuelArray.add(new SelectFuelIntSettingListDialog.DialogSelectIntItem(R.string.fuel_correct_value_8,9));
            fuelArray.add(new SelectFuelIntSettingListDialog.DialogSelectIntItem(R.string.fuel_correct_value_9,10));
            fuelArray.add(new SelectFuelIntSettingListDialog.DialogSelectIntItem(R.string.fuel_correct_value_10,11));
            fuelArray.add(new SelectFuelIntSettingListDialog.DialogSelectIntItem(R.string.fuel_correct_value_11,12));
            fuelArray.add(new SelectFuelIntSettingListDialog.DialogSelectIntItem(R.string.fuel_correct_value_12,13));
            // the fuel row gets -1 as its starting value instead of a value from the table, and
            // its id 0 sends its changes to the command branch of onValueChanged.
            itemList.add(new IntFuelDialogSelectSettingItem(0,"",getString(R.string.fuel_correct_label),getString(R.string.fuel_correct_prompt),-1,fuelArray));
            // the siren duration byte is read through Converter.toUnsignedInt, which pairs with
            // the byteValue narrowing in case 1.
            itemList.add(new IntSeekbarSettingItem(1,"",getString(R.string.siren_sound_duration_label),getString(R.string.siren_sound_duration_prompt), Converter.toUnsignedInt(table.getSirenSoundDuration()),1, 255,0,"",R.string.text_setting_input_error,R.string.text_setting_range_error));
            // this row and rows 3, 6 and 7 read their state from the inherited settingTable field,
            // while the seekbar rows read from the table argument.
            itemList.add(new BooleanSwitchSettingItem(2,"",getString(R.string.disable_siren_label),getString(R.string.disable_siren_prompt),settingTable.isSirenDisabled(),getString(R.string.setting_switch_value_enable),getString(R.string.setting_switch_value_disable)));
            // protected rows receive the negated telemetry.getPanicActive() flag, together with
            // the protect_setting_message text that onSecurityClicked later shows.
            itemList.add(new BooleanSwitchProtectedSettingItem(3, "", getString(R.string.siren_type_label), getString(R.string.siren_type_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message), settingTable.isSirenConstant(), getString(R.string.setting_switch_value_const), getString(R.string.setting_switch_value_pulse)));
            // rows 4 and 5 share the same numeric limits and the hour_label unit text.
            itemList.add(new IntSeekbarProtectSettingItem(4,"",getString(R.string.siren_time_with_label),getString(R.string.siren_time_with_prompt), !telemetry.getPanicActive(),getString(R.string.protect_setting_message),table.getSirenTimeWith(), 1,23,0,getString(R.string.hour_label), R.string.text_setting_input_error,R.string.text_setting_range_error));
            itemList.add(new IntSeekbarProtectSettingItem(5,"",getString(R.string.siren_time_from_label),getString(R.string.siren_time_from_prompt), !telemetry.getPanicActive(),getString(R.string.protect_setting_message),table.getSirenTimeFrom(), 1,23,0,getString(R.string.hour_label), R.string.text_setting_input_error,R.string.text_setting_range_error));
            itemList.add(new BooleanSwitchProtectedSettingItem(6, "", getString(R.string.rearm_label), getString(R.string.rearm_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message), settingTable.isRearmEnabled(), getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));
            itemList.add(new BooleanSwitchSettingItem(7,"",getString(R.string.lock_door_with_movement_and_unlocking_off_label),getString(R.string.lock_door_with_movement_and_unlocking_off_prompt),settingTable.isLockDoorWithMovement(),getString(R.string.setting_switch_value_enable),getString(R.string.setting_switch_value_disable)));

            // the whole list is handed to the adapter in one call, after every row has been built.
            adapter.addItems(itemList);
        }
    }
}
