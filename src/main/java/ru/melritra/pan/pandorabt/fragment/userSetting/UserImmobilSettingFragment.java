/*
 * Shows five on/off settings of a SettingTable as switch rows and writes toggled values back into
 * that table. initView builds the adapter and listener and attaches them to the bound
 * RecyclerView. applySettingData rebuilds the rows from the table and the telemetry. Rows 0 to 2
 * are protected switches that receive a flag derived from the telemetry panic state, and rows 3
 * and 4 are plain switches. Each row's id selects its setter in onValueChanged, so ids, row types
 * and casts must stay aligned.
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
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.ProtectedTableSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.TableSettingItem;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.TableSettingViewHolder;
import ru.melritra.pan.pandorabt.dialog.SettingInfoDialog;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;

public class UserImmobilSettingFragment extends SettingAbstractFragment {

    /**
     * Created in initView and refilled by applySettingData, which therefore needs initView to have
     * run.
     */
    TableChangeSettingAdapter adapter;

    /**
     * Assigned by the generated view binding before initView uses it.
     */
    RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_autostart_settings;
    }

    @Override
    public int getTitleResId() {
        return R.string.user_autostart_label;
    }

    @Override
    protected void initView(final Bundle savedInstanceState) {
        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
            @Override
            public void onSecurityClicked(TableSettingItem item) {
                // Only protected rows, here ids 0 to 2, have a lock message to show; a security
                // tap on any other row is ignored.
                if (item instanceof ProtectedTableSettingItem) {
                    String message = ((ProtectedTableSettingItem) item).getLockMessage();
                    showSecureDialog(message);
                }
            }

            @Override
            public void onInfoClicked(TableSettingItem item) {
                // Skips the dialog while the fragment is detached and getFragmentManager returns
                // null; the summary is reused as the dialog tag.
                if (getFragmentManager() == null) return;
                SettingInfoDialog.newInstance(item.getSummary(), item.getDescription()).show(getFragmentManager(), item.getSummary());
            }

            @Override
            public void onValueChanged(TableSettingItem item) {
                // Writes go into the inherited table in place and are dropped until a table has
                // been applied or when the row has no value.
                if (settingTable == null || item.getValue() == null) {
                    return;
                }
                // Cases 0 to 2 cast to the protected switch type and cases 3 and 4 to the plain
                // one, mirroring the rows built in applySettingData; an id with no case leaves the
                // table untouched.
                switch (item.getId()) {
                    case 0:
                        settingTable.setTokenLikeImmob(((BooleanSwitchProtectedSettingItem) item).getValue());
                        break;
                    case 1:
                        settingTable.setAntiHiJack1(((BooleanSwitchProtectedSettingItem) item).getValue());
                        break;
                    case 2:
                        settingTable.setAntiHiJack2(((BooleanSwitchProtectedSettingItem) item).getValue());
                        break;
                    case 3:
                        settingTable.setAntiHiJackAlarm(((BooleanSwitchSettingItem) item).getValue());
                        break;
                    case 4:
                        settingTable.setAntiHiJackLightAlarm(((BooleanSwitchSettingItem) item).getValue());
                        break;
                }
            }
        });

        // Vertical list with dividers; nested scrolling is off so an enclosing scrolling parent
        // handles scrolling.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void applySettingData(SettingTable settingTable, Telemetry telemetry) {
        // Super runs first; the rows then read their values through the inherited settingTable
        // field.
        super.applySettingData(settingTable, telemetry);
        // With a null table or null telemetry, the existing rows stay as they were.
        if (settingTable != null && telemetry != null) {
            // Emptying the adapter first makes each call a full replacement, so repeated updates
            // never duplicate rows.
            adapter.clearItems();

            List<TableSettingItem> items = new ArrayList<>();
            // !getPanicActive() is true while telemetry reports no active panic; it is passed
            // together with the lock message shown by onSecurityClicked.
            items.add(new BooleanSwitchProtectedSettingItem(0,
                    "",
                    getString(R.string.token_like_immob_label),
                    getString(R.string.token_like_immob_prompt),
                    !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message),
                    this.settingTable.isTokenLikeImmob(),
                    getString(R.string.setting_switch_value_enable),
                    getString(R.string.setting_switch_value_disable)));
            items.add(new BooleanSwitchProtectedSettingItem(1,
                    "",
                    getString(R.string.anti_hi_jack_1_label),
                    getString(R.string.anti_hi_jack_1_prompt),
                    !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message),
                    this.settingTable.isAntiHiJack1(),
                    getString(R.string.setting_switch_value_enable),
                    getString(R.string.setting_switch_value_disable)));
            items.add(new BooleanSwitchProtectedSettingItem(2,
                    "",
                    getString(R.string.anti_hi_jack_2_label),
                    getString(R.string.anti_hi_jack_2_prompt),
                    !telemetry.getPanicActive(),
                    getString(R.string.protect_setting_message),
                    this.settingTable.isAntiHiJack2(),
                    getString(R.string.setting_switch_value_enable),
                    getString(R.string.setting_switch_value_disable)));
            // Plain switches take no panic flag or lock message, so a security tap on them does
            // nothing.
            items.add(new BooleanSwitchSettingItem(3,
                    "",
                    getString(R.string.anti_hi_jack_alarm_label),
                    getString(R.string.anti_hi_jack_alarm_prompt),
                    this.settingTable.isAntiHiJackAlarm(),
                    getString(R.string.setting_switch_value_enable),
                    getString(R.string.setting_switch_value_disable)));
            items.add(new BooleanSwitchSettingItem(4,
                    "",
                    getString(R.string.anti_hi_jack_light_alarm_label),
                    getString(R.string.anti_hi_jack_light_alarm_prompt),
                    this.settingTable.isAntiHiJackLightAlarm(),
                    getString(R.string.setting_switch_value_enable),
                    getString(R.string.setting_switch_value_disable)));
            // All five rows are added in one call, after clearItems.
            adapter.addItems(items);
        }
    }

}
