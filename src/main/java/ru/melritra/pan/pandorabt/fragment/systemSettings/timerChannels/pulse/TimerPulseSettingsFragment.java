/*
 * Shows and edits three timing values of one channel block of the setting table: a delay in whole
 * seconds, and a period and a threshold shown as seconds with one decimal. initView restores the
 * block index and parent title from the arguments. It then wires an adapter whose listener writes
 * edits back into the ChannelBlock and marks that block changed, and attaches it to the bound
 * RecyclerView. applySettingData rebuilds the items from the current block whenever table and
 * telemetry data arrive. The item ids and item classes chosen there determine the casts made in
 * onValueChanged.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.timerChannels.pulse;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.TableChangeSettingAdapter;
import ru.melritra.pan.pandorabt.adapter.component.SimpleDividerItemDecoration;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntLikeFloatSeekbarProtectSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntSeekbarProtectSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.ProtectedTableSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.TableSettingItem;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.TableSettingViewHolder;
import ru.melritra.pan.pandorabt.dialog.SettingInfoDialog;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;
import ru.melritra.pan.pandorabt.helper.converter.table.ChannelBlock;

public class TimerPulseSettingsFragment extends SettingAbstractFragment {
    /**
     * Bound by TimerPulseSettingsFragment_ViewBinding before initView configures it.
     */
    RecyclerView recyclerView;

    TableChangeSettingAdapter adapter;

    /**
     * Index of the ChannelBlock that this screen reads and edits.
     */
    int currentBlock;
    String settingParentTitle;

    public static TimerPulseSettingsFragment newInstance(int currentBlock, String settingParentTitle) {
        final TimerPulseSettingsFragment fragment = new TimerPulseSettingsFragment();
        fragment.currentBlock = currentBlock;
        fragment.settingParentTitle = settingParentTitle;
        Bundle args = new Bundle();
        args.putInt("currentBlock", currentBlock);
        args.putString("settingParentTitle", settingParentTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The saved arguments win over the fields, so a recreated fragment still shows the same
        // block.
        if (getArguments() != null) {
            currentBlock = getArguments().getInt("currentBlock");
            settingParentTitle = getArguments().getString("settingParentTitle");
        }
        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
            @Override
            public void onSecurityClicked(TableSettingItem item) {
                if (item instanceof ProtectedTableSettingItem) {
                    showSecureDialog(((ProtectedTableSettingItem) item).getLockMessage());
                }
            }

            @Override
            public void onInfoClicked(TableSettingItem item) {
                // With no fragment manager available the info tap is ignored; the summary is used
                // both as the dialog text and as its tag.
                if (getFragmentManager() == null) return;
                SettingInfoDialog.newInstance(item.getSummary(), item.getDescription())
                        .show(getFragmentManager(), item.getSummary());
            }

            @Override
            public void onValueChanged(TableSettingItem item) {
                if (settingTable == null && item.getValue() != null) return;
                final ChannelBlock channelBlock = settingTable.getChannelBlocks().get(currentBlock);
                // Each case casts to the class that applySettingData used for that id: id 0 must
                // be an IntSeekbarProtectSettingItem, and ids 1 and 2 must be
                // IntLikeFloatSeekbarProtectSettingItem, otherwise a ClassCastException follows.
                // The default branch leaves unknown ids alone; its position first in the switch
                // does not change matching. Every value is narrowed with shortValue before it is
                // stored.
                switch (item.getId()) {
                    default:
                        break;
                    case 0:
                        channelBlock.setDelay(((IntSeekbarProtectSettingItem) item).getValue().shortValue());
                        settingTable.markBlockChanged(currentBlock);
                        break;
                    case 1:
                        channelBlock.setPeriod(((IntLikeFloatSeekbarProtectSettingItem) item).getValue().shortValue());
                        settingTable.markBlockChanged(currentBlock);
                        break;
                    case 2:
                        channelBlock.setThreshold(((IntLikeFloatSeekbarProtectSettingItem) item).getValue().shortValue());
                        settingTable.markBlockChanged(currentBlock);
                        break;
                }
            }
        });
        // Vertical list with dividers; nested scrolling is off, so the list does not dispatch
        // nested scroll events to a scrolling parent.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void applySettingData(SettingTable settingTable, Telemetry telemetry) {
        super.applySettingData(settingTable, telemetry);
        // Null table or telemetry keeps the current list unchanged.
        if (settingTable == null || telemetry == null) return;
        // The list is cleared before rebuilding, so repeated data updates never stack duplicate
        // rows.
        adapter.clearItems();
        final List<TableSettingItem> settingItems = new ArrayList<>();
        // Uses the field settingTable, the same object that onValueChanged writes to.
        final ChannelBlock channelBlock = this.settingTable.getChannelBlocks().get(currentBlock);
        // Delay item: id 0, numbered parent title plus .1, bounds 3600 and 0, with a seconds
        // label.
        settingItems.add(new IntSeekbarProtectSettingItem(
                0,
                settingParentTitle.concat(".").concat(String.valueOf(1)),
                getString(R.string.title_setting_current_block_pulse_control_common_duration_label),
                getString(R.string.title_setting_current_block_pulse_control_common_duration_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                (int) channelBlock.getDelay(),
                1, 3600, 0,
                getString(R.string.sec_label), R.string.text_setting_input_error, R.string.text_setting_range_error));
        // The period item formats its value with DecimalFormat("##.#"), which prints at most one
        // fractional digit, so 12.5 shows as 12.5 and 3.0 shows as 3.
        settingItems.add(new IntLikeFloatSeekbarProtectSettingItem(
                1,
                settingParentTitle.concat(".").concat(String.valueOf(2)),
                getString(R.string.title_setting_current_block_pulse_control_duration_log_1_label),
                getString(R.string.title_setting_current_block_pulse_control_duration_log_1_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                new DecimalFormat("##.#"),
                (int) channelBlock.getPeriod(),
                1, 10, 36000, 0,
                getString(R.string.sec_label), R.string.text_setting_input_error, R.string.text_setting_range_error));
        // The threshold item is built the same way as the period item but reads getThreshold and
        // has id 2; onValueChanged writes it back with setThreshold.
        settingItems.add(new IntLikeFloatSeekbarProtectSettingItem(
                2,
                settingParentTitle.concat(".").concat(String.valueOf(3)),
                getString(R.string.title_setting_current_block_pulse_control_duration_log_2_label),
                getString(R.string.title_setting_current_block_pulse_control_duration_log_2_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                new DecimalFormat("##.#"),
                (int) channelBlock.getThreshold(),
                1, 10, 36000, 0,
                getString(R.string.sec_label), R.string.text_setting_input_error, R.string.text_setting_range_error));
        adapter.addItems(settingItems);
    }

    @Override
    public int getLayoutId() {
        // Shares its layout with the parameter screen; the layout must contain R.id.recyclerView
        // for the binding to succeed.
        return R.layout.fragment_block_channel_settings;
    }

    @Override
    public int getTitleResId() {
        return R.string.title_setting_current_block_pulse_control_label;
    }
}
