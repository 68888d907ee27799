/*
 * One step of a settings wizard that lists two on/off switches and writes their changes into the
 * shared SettingTable. applySettingData rebuilds the list from the table whenever data arrives,
 * giving the items ids 0 and 1, which onValueChanged maps back to the matching setters. The next
 * button moves on to the GSM step and the previous button goes back, but both wait until a table
 * has been received.
 */
package ru.melritra.pan.pandorabt.fragment.masterSetting;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.TableChangeSettingAdapter;
import ru.melritra.pan.pandorabt.adapter.component.SimpleDividerItemDecoration;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.BooleanSwitchSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.ProtectedTableSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.TableSettingItem;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.TableSettingViewHolder;
import ru.melritra.pan.pandorabt.dialog.SettingInfoDialog;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;

public class BeaconMasterFragment extends SettingAbstractFragment {

    RecyclerView recyclerView;

    TableChangeSettingAdapter settingAdapter;

    /**
     * Ignored until settingTable is set, so the wizard cannot advance without loaded settings.
     */
    public void OnNextClick(){
        if (settingTable == null) {
            return;
        }

        listener.openFragment(new GsmMasterFragment(), R.string.title_setting_gsm_label);
    }

    /**
     * Also ignored until settingTable is set.
     */
    public void OnPrevClick(){
        if (settingTable == null) {
            return;
        }

        listener.goBack();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_beacon_master_settings;
    }

    @Override
    public int getTitleResId() {
        return R.string.block_immob_label;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        settingAdapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
            @Override
            public void onSecurityClicked(TableSettingItem item) {
                // Only protected items carry a lock message; taps on other items do nothing here.
                if (item instanceof ProtectedTableSettingItem) {
                    showSecureDialog(((ProtectedTableSettingItem) item).getLockMessage());
                }
            }

            @Override
            public void onInfoClicked(TableSettingItem item) {
                // The dialog needs a fragment manager, which is null while the fragment is not
                // attached; the item's summary doubles as the dialog tag.
                if (getFragmentManager() == null) {
                    return;
                }

                SettingInfoDialog settingInfoDialog = SettingInfoDialog.newInstance(item.getSummary(), item.getDescription());
                settingInfoDialog.show(getFragmentManager(), item.getSummary());
            }

            @Override
            public void onValueChanged(TableSettingItem item) {
                if (settingTable == null && item.getValue() != null) {
                    return;
                }

                // Ids match those given to the items in applySettingData: 0 sets the token-like
                // immobiliser flag and 1 the prohibit-disable-secure flag, and other ids are
                // ignored. Both cases cast to BooleanSwitchSettingItem.
                switch (item.getId()) {
                    case 0:
                        settingTable.setTokenLikeImmobEnabled(((BooleanSwitchSettingItem) item).getValue());
                        break;
                    case 1:
                        settingTable.setProhibitDisableSecureWithoutToken(((BooleanSwitchSettingItem) item).getValue());
                        break;
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(settingAdapter);
    }

    @Override
    protected void applySettingData(SettingTable settingTable, Telemetry t) {
        // The superclass runs first; the items below read the field this.settingTable, not the
        // parameter.
        super.applySettingData(settingTable, t);
        if (settingTable == null) {
            return;
        }

        // Clearing first keeps repeated data updates from duplicating the two rows.
        settingAdapter.clear();
        List<TableSettingItem> items = new ArrayList<>();

        // Id 0 must match the first case in onValueChanged; the switch starts from the value
        // stored in the table.
        items.add(new BooleanSwitchSettingItem(0, "",
                getString(R.string.token_like_immob_label),
                getString(R.string.token_like_immob_prompt),
                this.settingTable.isTokenLikeImmobEnabled(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));

        // Id 1 pairs with the second case in onValueChanged.
        items.add(new BooleanSwitchSettingItem(1, "",
                getString(R.string.prohibit_disable_secure_without_token_label),
                getString(R.string.prohibit_disable_secure_without_token_prompt),
                this.settingTable.isProhibitDisableSecureWithoutToken(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));

        settingAdapter.addItems(items);
    }
}
