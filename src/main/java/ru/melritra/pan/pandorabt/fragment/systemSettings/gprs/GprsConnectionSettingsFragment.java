/*
 * Edits GPRS access point settings as text rows and stores each change in settingTable as a byte
 * array. There are three rows for the first access point: name, login and password. Three more for
 * the second access point are added only for one signal type. applySettingData assigns ids with
 * id++ in a fixed order. onValueChanged maps those ids back to setters, so the order of items.add
 * calls and the switch cases must stay in step. Each row is locked while telemetry reports panic
 * active.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.gprs;

import android.os.Bundle;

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

public class GprsConnectionSettingsFragment extends SettingAbstractFragment {
    /**
     * param1 is the parent title used as the row number prefix, giving numbers such as "2.1" to
     * "2.6" for a title "2".
     */
    public static GprsConnectionSettingsFragment newInstance(String param1) {
        GprsConnectionSettingsFragment fragment = new GprsConnectionSettingsFragment();
        fragment.settingParentTitle=param1;
        return fragment;
    }

    /**
     * Assigned by the view binding before initView runs.
     */
    RecyclerView recyclerView;
    /**
     * Created in initView and refilled by applySettingData.
     */
    TableChangeSettingAdapter adapter;

    @Override
    public int getTitleResId() {
        return R.string.gprs_connection_label;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gprs_connection_settings;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        adapter=new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
            @Override
            public void onSecurityClicked(TableSettingItem item) {
                // A lock tap only shows a message for items that carry one.
                if(item instanceof ProtectedTableSettingItem)
                    showSecureDialog(((ProtectedTableSettingItem) item).getLockMessage());
            }

            @Override
            public void onInfoClicked(TableSettingItem item) {
                // With no fragment manager, for example while detached, no info dialog is shown.
                if(getFragmentManager()==null)return;

                SettingInfoDialog.newInstance(item.getSummary(), item.getDescription()).show(getFragmentManager(), item.getSummary());
            }

            @Override
            public void onValueChanged(TableSettingItem item) {
                if(settingTable==null&&item.getValue()!=null)return;

                // Ids come from the order of creation in applySettingData: 0 to 2 for the first
                // access point, 3 to 5 for the second.
                switch(item.getId()){
                    case 0:
                        // The edited text becomes bytes through String.getBytes with the platform
                        // default charset. It then passes through ArrayUtils.fitToLength with the
                        // item's max length, which was set from
                        // SettingTable.GPRS_APN_1_NAME_LENGTH.
                        settingTable.setGprsApn1Name(ArrayUtils.fitToLength(((EditStringProtectedSettingItem)item).getValue().getBytes(),((EditStringProtectedSettingItem) item).getMaxLength()));//GPRS_APN_1_NAME
                        break;

                    case 1:
                        // Same conversion as the name, bounded by the GPRS_APN_1_LOGIN_LENGTH
                        // passed to this row.
                        settingTable.setGprsApn1Login(ArrayUtils.fitToLength(((EditStringProtectedSettingItem)item).getValue().getBytes(),((EditStringProtectedSettingItem) item).getMaxLength()));//GPRS_APN_1_LOGIN
                        break;

                    case 2:
                        // Same conversion, bounded by GPRS_APN_1_PASSWORD_LENGTH.
                        settingTable.setGprsApn1Password(ArrayUtils.fitToLength(((EditStringProtectedSettingItem)item).getValue().getBytes(),((EditStringProtectedSettingItem) item).getMaxLength()));//GPRS_APN_1_PASS
                        break;

                    case 3:
                        // This case is reached only when the second access point rows were built,
                        // since otherwise no item has id 3.
                        settingTable.setGprsApn2Name(ArrayUtils.fitToLength(((EditStringProtectedSettingItem)item).getValue().getBytes(),((EditStringProtectedSettingItem) item).getMaxLength()));//GPRS_APN_2_NAME
                        break;

                    case 4:
                        settingTable.setGprsApn2Login(ArrayUtils.fitToLength(((EditStringProtectedSettingItem)item).getValue().getBytes(),((EditStringProtectedSettingItem) item).getMaxLength()));//GPRS_APN_2_LOGIN
                        break;

                    case 5:
                        // Last id handed out; a new row added after it needs its own case here
                        // with the next id.
                        settingTable.setGprsApn2Password(ArrayUtils.fitToLength(((EditStringProtectedSettingItem)item).getValue().getBytes(),((EditStringProtectedSettingItem) item).getMaxLength()));//GPRS_APN_2_PASS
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
    protected void applySettingData(SettingTable settingTable, Telemetry telemetry) {
        super.applySettingData(settingTable, telemetry);

        // Rows are only rebuilt once both table and telemetry are present.
        if(settingTable==null||telemetry==null)return;


        // Clearing before adding keeps repeated data updates from stacking duplicate rows.
        adapter.clearItems();
        List<TableSettingItem> items=new ArrayList<>();

        int id=0;
        // The stored bytes are shown as text through ArrayUtils.bytesToString. The length constant
        // is passed as the row's max length, which onValueChanged reads back. The value 1 and the
        // two nulls are passed through to the item.
        items.add(new EditStringProtectedSettingItem(id++, settingParentTitle.concat(".").concat(String.valueOf(1)),
                getString(R.string.gprs_access_point_1_label), getString(R.string.gprs_access_point_prompt)
                , !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                ArrayUtils.bytesToString(settingTable.getGprsApn1Name()),
                SettingTable.GPRS_APN_1_NAME_LENGTH,
                1,
                null,
                null));

        // Id 1, row number ".2"; its max length comes from GPRS_APN_1_LOGIN_LENGTH.
        items.add(new EditStringProtectedSettingItem(id++, settingParentTitle.concat(".").concat(String.valueOf(2)),
                getString(R.string.gprs_login_1_label), getString(R.string.gprs_login_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message), ArrayUtils.bytesToString(settingTable.getGprsApn1Login()),
                SettingTable.GPRS_APN_1_LOGIN_LENGTH,
                1,
                null,
                null));

        // Id 2, row number ".3"; its max length comes from GPRS_APN_1_PASSWORD_LENGTH.
        items.add(new EditStringProtectedSettingItem(id++, settingParentTitle.concat(".").concat(String.valueOf(3)),
                getString(R.string.gprs_password_1_label), getString(R.string.gprs_password_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message), ArrayUtils.bytesToString(settingTable.getGprsApn1Password()),
                SettingTable.GPRS_APN_1_PASSWORD_LENGTH,
                1,
                null,
                null));


        // the second access point is only offered for the DXL49 signal type
        if(serviceHandler.getDeviceInfo().getSignalType()!=null&&serviceHandler.getDeviceInfo().getSignalType()==SignalType.DXL49){
            // These rows continue at id 3 and row number ".4". serviceHandler is inherited from
            // the base class and its device info is read twice in the check above.
            items.add(new EditStringProtectedSettingItem(id++, settingParentTitle.concat(".").concat(String.valueOf(4)),
                    getString(R.string.gprs_access_point_2_label), getString(R.string.gprs_access_point_prompt)
                    , !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message),
                    ArrayUtils.bytesToString(settingTable.getGprsApn2Name()),
                    SettingTable.GPRS_APN_2_NAME_LENGTH,
                    1,
                    null,
                    null));

            // Id 4, row number ".5", bounded by GPRS_APN_2_LOGIN_LENGTH.
            items.add(new EditStringProtectedSettingItem(id++, settingParentTitle.concat(".").concat(String.valueOf(5)),
                    getString(R.string.gprs_login_2_label), getString(R.string.gprs_login_prompt),
                    !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message), ArrayUtils.bytesToString(settingTable.getGprsApn2Login()),
                    SettingTable.GPRS_APN_2_LOGIN_LENGTH,
                    1,
                    null,
                    null));

            // Id 5, row number ".6", bounded by GPRS_APN_2_PASSWORD_LENGTH.
            items.add(new EditStringProtectedSettingItem(id++, settingParentTitle.concat(".").concat(String.valueOf(6)),
                    getString(R.string.gprs_password_2_label), getString(R.string.gprs_password_prompt),
                    !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message), ArrayUtils.bytesToString(settingTable.getGprsApn2Password()),
                    SettingTable.GPRS_APN_2_PASSWORD_LENGTH,
                    1,
                    null,
                    null));

        }



        // The adapter receives either three or six rows, depending on the signal type check.
        adapter.addItems(items);
    }
}
