/*
 * Shows the immobilizer and anti-hijack switches of a settings table as a list and writes user
 * changes back into that table. initView builds the adapter with its click listener and wires up
 * the RecyclerView. applySettingData later rebuilds the five rows from the current SettingTable
 * and Telemetry. The row builder and onValueChanged share the item ids 0 to 4: the id given to a
 * row decides which setter, and which cast, its edits go through. initView must run before
 * applySettingData, because applySettingData clears and fills the adapter that initView creates.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.block;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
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

/**
 * A simple {@link Fragment} subclass.
 */
public class BlockImmobilizerSettingsFragment extends SettingAbstractFragment {

    /**
     * Filled in by BlockImmobilizerSettingsFragment_ViewBinding from the view with id
     * recyclerView, and set back to null on unbind.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Stays null until initView runs; every applySettingData call with both arguments present
     * clears and refills it.
     */
    TableChangeSettingAdapter adapter;

    public BlockImmobilizerSettingsFragment() {
    }

    /**
     * Stores the parent title, which applySettingData extends for each row; with a parent title
     * "3.4" the rows get "3.4.1" through "3.4.5".
     */
    public static BlockImmobilizerSettingsFragment newInstance(String mSettingParentTitle) {
        BlockImmobilizerSettingsFragment f = new BlockImmobilizerSettingsFragment();
        f.settingParentTitle = mSettingParentTitle;
        return f;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The listener routes three row events: taps on the lock, taps on the info button and
        // value edits.
        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
            @Override
            public void onSecurityClicked(TableSettingItem item) {
                // Only protected rows carry a lock message, so a lock tap on a plain switch row
                // does nothing.
                if (item instanceof ProtectedTableSettingItem) {
                    showSecureDialog(((ProtectedTableSettingItem)item).getLockMessage());
                }
            }

            @Override
            public void onInfoClicked(TableSettingItem item) {
                // getFragmentManager returns null while the fragment is not attached, and the tap
                // is then dropped without a dialog.
                if (getFragmentManager() == null) return;
                // Passes the summary and description to the dialog and reuses the summary as the
                // fragment transaction tag.
                SettingInfoDialog.newInstance(item.getSummary(), item.getDescription())
                        .show(getFragmentManager(), item.getSummary());
            }

            @Override
            public void onValueChanged(TableSettingItem item) {

                if (settingTable == null && item.getValue() != null) return;
                // The id picks both the setter and the cast, so each id must match the item type
                // built for it in applySettingData. Ids 0 to 2 are protected switches and ids 3
                // and 4 are plain switches; a mismatch throws ClassCastException.
                switch (item.getId()) {
                    case 0:
                        settingTable.setTokenLikeImmobEnabled(((BooleanSwitchProtectedSettingItem) item).getValue());
                        break;
                    case 1:
                        settingTable.setAntiHiJack1Enabled(((BooleanSwitchProtectedSettingItem) item).getValue());
                        break;
                    case 2:
                        settingTable.setAntiHiJack2Enabled(((BooleanSwitchProtectedSettingItem) item).getValue());
                        break;
                    case 3:
                        settingTable.setAntiHiJackAlarmEnabled(((BooleanSwitchSettingItem) item).getValue());
                        break;
                    case 4:
                        // This is the last case, so it needs no break; any id outside 0 to 4
                        // matches no case and changes nothing.
                        settingTable.setAntiHiJackLightAlarmEnabled(((BooleanSwitchSettingItem) item).getValue());

                }
            }
        });

        // Vertical list with dividers between rows; nested scrolling is turned off for the list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);


    }

    @Override
    protected void applySettingData(SettingTable settingTable, Telemetry telemetryData) {
        super.applySettingData(settingTable, telemetryData);
        // The superclass handling runs first, and the old rows are left in place when either
        // argument is null.
        if (settingTable == null || telemetryData == null) return;
        // Clearing first makes repeated calls replace the rows instead of appending another five.
        adapter.clearItems();
        List<TableSettingItem> items = new ArrayList<>();
        // Row id 0 feeds onValueChanged case 0, and its title is the parent title plus ".1". The
        // argument after the two texts is true only while telemetry reports no active panic. The
        // switch value is read from the settingTable field, not from the parameter.
        items.add(new BooleanSwitchProtectedSettingItem(0, this.settingParentTitle.concat(".").concat(String.valueOf(1)),
                getString(R.string.token_like_immob_label),
                getString(R.string.token_like_immob_prompt),
                !telemetryData.getPanicActive(),
                getString(R.string.protect_setting_message),
                this.settingTable.isTokenLikeImmobEnabled(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)
        ));
        // Id 1 with title suffix ".2", built the same way as the row above.
        items.add(new BooleanSwitchProtectedSettingItem(1,this.settingParentTitle.concat(".").concat(String.valueOf(2)),
                getString(R.string.anti_hi_jack_1_label),
                getString(R.string.anti_hi_jack_1_prompt),
                !telemetryData.getPanicActive(),
                getString(R.string.protect_setting_message),
                this.settingTable.isAntiHiJack1Enabled(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)
        ));
        // Id 2 with title suffix ".3".
        items.add(new BooleanSwitchProtectedSettingItem(2,this.settingParentTitle.concat(".").concat(String.valueOf(3)),
                getString(R.string.anti_hi_jack_2_label),
                getString(R.string.anti_hi_jack_2_prompt),
                !telemetryData.getPanicActive(),
                getString(R.string.protect_setting_message),
                this.settingTable.isAntiHiJack2Enabled(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)
        ));
        // A plain switch with no panic flag or lock message, which is why onValueChanged casts id
        // 3 to BooleanSwitchSettingItem.
        items.add(new BooleanSwitchSettingItem(3,this.settingParentTitle.concat(".").concat(String.valueOf(4)),
                getString(R.string.anti_hi_jack_alarm_label),
                getString(R.string.anti_hi_jack_alarm_prompt),
                this.settingTable.isAntiHiJackAlarmEnabled(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)
        ));
        // Id 4 with suffix ".5", also a plain switch.
        items.add(new BooleanSwitchSettingItem(4,this.settingParentTitle.concat(".").concat(String.valueOf(5)),
                getString(R.string.anti_hi_jack_light_alarm_label),
                getString(R.string.anti_hi_jack_light_alarm_prompt),
                this.settingTable.isAntiHiJackLightAlarmEnabled(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)
        ));
        // All five rows go to the adapter in one call, in list order.
        adapter.addItems(items);
    }

    @Override
    public int getLayoutId() {
        // The inflated layout must contain a view with id recyclerView, or the binding constructor
        // fails.
        return R.layout.fragment_block_immob_settings;
    }

    @Override
    public int getTitleResId() {
        // TitleBlockSettingFragment lists this screen under the same string.
        return R.string.block_immob_label;
    }

}
