/*
 * Shows the GSM setting page of a setup wizard as a RecyclerView list whose edits are written
 * straight into the shared SettingTable. initView builds the adapter once and attaches it to the
 * list. applySettingData then rebuilds the rows each time table data arrives. The adapter calls
 * onValueChanged, which picks the table setter by item id. The ids set in applySettingData must
 * match the switch cases there. Eight phone and GPRS rows appear only for tables longer than
 * fullTableSize, while the timezone row is always shown.
 */
package ru.melritra.pan.pandorabt.fragment.masterSetting;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.TableChangeSettingAdapter;
import ru.melritra.pan.pandorabt.adapter.component.SimpleDividerItemDecoration;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.EditStringProtectedSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntSeekbarProtectSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.ProtectedTableSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.TableSettingItem;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.TableSettingViewHolder;
import ru.melritra.pan.pandorabt.dialog.SettingInfoDialog;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;
import ru.melritra.pan.pandorabt.helper.ArrayUtils;
import ru.melritra.pan.pandorabt.helper.HelpMethods;

public class GsmMasterFragment extends SettingAbstractFragment {
    // Tables larger than this also carry the phone numbers and GPRS settings
    private final int fullTableSize = 1024;
    /**
     * Package-private so that GsmMasterFragment_ViewBinding can assign it directly, along with
     * recyclerView.
     */
    TextView title;
    RecyclerView recyclerView;
    /**
     * Bound to the save button; marks the table unmodified before notifying
     * settingsChangeListener, so the listener already sees the cleared flag. Does nothing until a
     * table has been loaded.
     */
    public void OnNextClick() {
        if (settingTable == null) return;
        settingTable.setModified(false);
        settingsChangeListener.onSettingsChanged();
    }
    /**
     * Bound to the prev button; going back is also blocked until settingTable is non-null.
     */
    public void OnPrevClick() {
        if (settingTable == null) return;
        listener.goBack();
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_gsm_master_settings;
    }
    @Override
    public int getTitleResId() {
        return R.string.title_setting_gsm_label;
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Created in initView and refilled by applySettingData, so initView must run before any data
     * is applied.
     */
    TableChangeSettingAdapter adapter;
    @Override
    protected void initView(Bundle savedInstanceState) {
        // The listener handles lock taps, info taps and value edits for every row in the list.
        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
            @Override
            public void onSecurityClicked(TableSettingItem item) {
                if(item instanceof ProtectedTableSettingItem)
                    showSecureDialog(((ProtectedTableSettingItem)item).getLockMessage());
            }

            @Override
            public void onInfoClicked(TableSettingItem item) {
                // getFragmentManager() is null while the fragment is detached; the dialog is then
                // skipped rather than shown. The summary doubles as the dialog tag.
                if (getFragmentManager() == null) return;
                SettingInfoDialog
                        .newInstance(item.getSummary(), item.getDescription())
                        .show(
                                getFragmentManager(),
                                item.getSummary()
                        );
            }

            @Override
            public void onValueChanged(TableSettingItem item) {
                if (settingTable == null) {
                    if(item.getValue() != null)
                        return;
                }
                // Ids match the rows built in applySettingData: 0 is timezone, 1 to 5 are phone
                // numbers, and 6 to 8 are GPRS access point, login and password. An id with no
                // case is ignored.
                switch (item.getId()) {
                    case 0:
                        // The seekbar's Integer is narrowed to a byte, so a chosen value of -3 is
                        // stored as the byte -3.
                        settingTable.setTimezone(((IntSeekbarProtectSettingItem)item).getValue().byteValue());
                        break;
                    case 1:
                        // The text is encoded with the platform default charset and passed to
                        // ArrayUtils.toFixedLength with the item's getRegexLength(), so the stored
                        // field has the length the item reports. The same pattern repeats for ids
                        // 2 to 8.
                        settingTable.setOwnerNumber(ArrayUtils.toFixedLength(((EditStringProtectedSettingItem) item).getValue().getBytes(), ((EditStringProtectedSettingItem) item).getRegexLength()));
                        break;
                    case 2:
                        settingTable.setAddedOwnerNumber(ArrayUtils.toFixedLength(((EditStringProtectedSettingItem) item).getValue().getBytes(), ((EditStringProtectedSettingItem) item).getRegexLength()));
                        break;
                    case 3:
                        settingTable.setSecAddedOwnerNumber(ArrayUtils.toFixedLength(((EditStringProtectedSettingItem) item).getValue().getBytes(), ((EditStringProtectedSettingItem) item).getRegexLength()));
                        break;
                    case 4:
                        settingTable.setBalanceNumber(ArrayUtils.toFixedLength(((EditStringProtectedSettingItem) item).getValue().getBytes(), ((EditStringProtectedSettingItem) item).getRegexLength()));
                        break;
                    case 5:
                        settingTable.setSystemNumber(ArrayUtils.toFixedLength(((EditStringProtectedSettingItem) item).getValue().getBytes(), ((EditStringProtectedSettingItem) item).getRegexLength()));
                        break;
                    case 6:
                        settingTable.setGprsAccessPoint(ArrayUtils.toFixedLength(((EditStringProtectedSettingItem) item).getValue().getBytes(), ((EditStringProtectedSettingItem) item).getRegexLength()));
                        break;
                    case 7:
                        settingTable.setGprsLogin(ArrayUtils.toFixedLength(((EditStringProtectedSettingItem) item).getValue().getBytes(), ((EditStringProtectedSettingItem) item).getRegexLength()));
                        break;
                    case 8:
                        settingTable.setGprsPassword(ArrayUtils.toFixedLength(((EditStringProtectedSettingItem) item).getValue().getBytes(), ((EditStringProtectedSettingItem) item).getRegexLength()));
                        break;
                }
            }
        });
        // A vertical linear list with dividers between rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        // The list stays out of nested scrolling, so it does not coordinate scrolling with a
        // scrolling parent in the layout.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

    }
    @Override
    protected void applySettingData(SettingTable settingTable, Telemetry telemetry) {
        super.applySettingData(settingTable, telemetry);
        if(settingTable != null) {
            // Old rows are dropped first, so applying data twice does not duplicate the list.
            adapter.clearItems();
            List<TableSettingItem> settingItems = new ArrayList<>();
            // A table of exactly 1024 bytes gets only the timezone row and the short title. A
            // table of 1025 bytes or more also gets the eight phone and GPRS rows and the full
            // title.
            if(settingTable.getData().length > fullTableSize){
                // Phone rows pass the phone input type and the phone regex error text, along with
                // the integer 3. The GPRS rows below pass 1 and two nulls instead.
                settingItems.add(new EditStringProtectedSettingItem(
                        1,
                        "",
                        getString(R.string.main_owner_number_label),
                        getString(R.string.main_owner_number_prompt),
                        !telemetry.getPanicActive(),
                        "",
                        ArrayUtils.bytesToString(settingTable.getOwnerNumber()),
                        SettingTable.OWNER_NUMBER_OFFSET,
                        3,
                        HelpMethods.getPhoneInputType(),
                        getString(R.string.error_phone_regex)
                ));
                settingItems.add(new EditStringProtectedSettingItem(
                        2,
                        "",
                        getString(R.string.added_owner_number_label),
                        getString(R.string.added_owner_number_prompt),
                        !telemetry.getPanicActive(),
                        "",
                        ArrayUtils.bytesToString(settingTable.getAddedOwnerNumber()),
                        SettingTable.ADDED_OWNER_NUMBER_OFFSET,
                        3,
                        HelpMethods.getPhoneInputType(),
                        getString(R.string.error_phone_regex)
                ));

                settingItems.add(new EditStringProtectedSettingItem(
                        3,
                        "",
                        getString(R.string.sec_added_owner_number_label),
                        getString(R.string.sec_added_owner_number_prompt),
                        !telemetry.getPanicActive(),
                        "",
                        ArrayUtils.bytesToString(settingTable.getSecAddedOwnerNumber()),
                        SettingTable.SEC_ADDED_OWNER_NUMBER_OFFSET,
                        3,
                        HelpMethods.getPhoneInputType(),
                        getString(R.string.error_phone_regex)
                ));

                settingItems.add(new EditStringProtectedSettingItem(
                        4,
                        "",
                        getString(R.string.balance_number_label),
                        getString(R.string.balance_number_prompt),
                        !telemetry.getPanicActive(),
                        "",
                        ArrayUtils.bytesToString(settingTable.getBalanceNumber()),
                        SettingTable.BALANCE_NUMBER_OFFSET,
                        3,
                        HelpMethods.getPhoneInputType(),
                        getString(R.string.error_phone_regex)
                ));

                settingItems.add(new EditStringProtectedSettingItem(
                        5,
                        "",
                        getString(R.string.system_number_label),
                        getString(R.string.system_number_prompt),
                        !telemetry.getPanicActive(),
                        "",
                        ArrayUtils.bytesToString(settingTable.getSystemNumber()),
                        SettingTable.SYSTEM_NUMBER_OFFSET,
                        3,
                        HelpMethods.getPhoneInputType(),
                        getString(R.string.error_phone_regex)
                ));

                // GPRS text rows pass null for input type and error text, so the phone input
                // restrictions are not applied to them.
                settingItems.add(new EditStringProtectedSettingItem(
                        6,
                        "",
                        getString(R.string.gprs_access_point_1_label),
                        getString(R.string.gprs_access_point_prompt),
                        !telemetry.getPanicActive(),
                        "",
                        ArrayUtils.bytesToString(settingTable.getGprsAccessPoint()),
                        SettingTable.GPRS_ACCESS_POINT_OFFSET,
                        1,
                        null,
                        null
                ));

                settingItems.add(new EditStringProtectedSettingItem(
                        7,
                        "",
                        getString(R.string.gprs_login_1_label),
                        getString(R.string.gprs_login_prompt),
                        !telemetry.getPanicActive(),
                        "",
                        ArrayUtils.bytesToString(settingTable.getGprsLogin()),
                        SettingTable.GPRS_LOGIN_OFFSET,
                        1,
                        null,
                        null
                ));

                settingItems.add(new EditStringProtectedSettingItem(
                        8,
                        "",
                        getString(R.string.gprs_password_1_label),
                        getString(R.string.gprs_password_prompt),
                        !telemetry.getPanicActive(),
                        "",
                        ArrayUtils.bytesToString(settingTable.getGprsPassword()),
                        SettingTable.GPRS_PASSWORD_OFFSET,
                        1,
                        null,
                        null
                ));
                // The title tells which variant of the page is shown and is set on both branches.
                title.setText(R.string.master_settings_title_gsm_full);
            } else {
                title.setText(R.string.master_settings_title_gsm);
            }
            // The timezone row has id 0 but is always appended last, so its list position does not
            // follow its id. Its initial value is the table's timezone byte widened to int.
            settingItems.add(new IntSeekbarProtectSettingItem(
                    0,
                    "",
                    getString(R.string.gps_timezone_label),
                    getString(R.string.gps_timezone_prompt),
                    !telemetry.getPanicActive(),
                    "",
                    (int)settingTable.getTimezone(),
                    1,
                    13,
                    -13,
                    getString(R.string.hour_label),
                    R.string.text_setting_input_error,
                    R.string.text_setting_range_error
            ));
            // The rows are handed to the adapter in a single batch after the list is complete.
            adapter.addItems(settingItems);
        }
    }
}
