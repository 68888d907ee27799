/*
 * Shows two protected list settings for one channel block of the settings table and writes the
 * user's choice back into that block. createInstance stores the block index and the parent title
 * used to number the rows. initView builds the adapter and its click listener on the bound
 * RecyclerView. applySettingData rebuilds both rows from the current block each time setting data
 * arrives. Both rows offer the same 26 choices, and the listener maps row id 0 to the block's
 * status byte and row id 1 to its control byte before asking the table to update that block.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.timerChannels.action;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.TableChangeSettingAdapter;
import ru.melritra.pan.pandorabt.adapter.component.SimpleDividerItemDecoration;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntDialogSelectProtectedSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.ProtectedTableSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.TableSettingItem;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.TableSettingViewHolder;
import ru.melritra.pan.pandorabt.dialog.SelectIntSettingListDialog;
import ru.melritra.pan.pandorabt.dialog.SettingInfoDialog;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;
import ru.melritra.pan.pandorabt.helper.converter.table.ChannelBlock;

/**
 * settingTable and showSecureDialog are not declared here; they come from the
 * SettingAbstractFragment superclass chain.
 */
public class TimerActionSettingsFragment extends SettingAbstractFragment {

    /**
     * Assigned by TimerActionSettingsFragment_ViewBinding from the layout's recyclerView id;
     * initView dereferences it, so binding must happen before initView runs.
     */
    RecyclerView recyclerView;

    /**
     * Created in initView and refilled on every applySettingData call, so applySettingData needs
     * initView to have run first.
     */
    TableChangeSettingAdapter adapter;
    /**
     * Index into settingTable.getChannelBlocks() of the block this screen edits; it is used both
     * when building rows and when writing changes back.
     */
    int currentBlock;
    /**
     * Prefix for the numbered row keys: a title of 4 yields the keys 4.1 and 4.2.
     */
    String settingParentTitle;

    /**
     * numberChannel becomes the block index and settingParentTitle the row-key prefix; both are
     * set directly on the new instance.
     */
    public static TimerActionSettingsFragment createInstance(int numberChannel, String settingParentTitle){
        TimerActionSettingsFragment fragment = new TimerActionSettingsFragment();
        fragment.currentBlock = numberChannel;
        fragment.settingParentTitle = settingParentTitle;
        return fragment;
    }

    @Override
    protected void initView( Bundle savedInstanceState) {
        // The listener handles three row events: lock taps, info taps and value changes.
        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
            @Override
            public void onSecurityClicked(TableSettingItem item) {
                // Only protected items carry a lock message, so taps on other item types do
                // nothing.
                if(item instanceof ProtectedTableSettingItem){
                    showSecureDialog(((ProtectedTableSettingItem) item).getLockMessage());
                }
            }

            @Override
            public void onInfoClicked(TableSettingItem item) {
                // Without a fragment manager the info dialog cannot be shown, so the tap is
                // dropped.
                if(getFragmentManager() == null){
                    return;
                }
                // The item's summary is passed to the dialog together with its description, and
                // the summary is also used as the dialog's fragment tag.
                SettingInfoDialog.newInstance(item.getSummary(), item.getDescription())
                        .show(getFragmentManager(), item.getSummary());
            }

            @Override
            public void onValueChanged(TableSettingItem item) {
                if(settingTable == null && item.getValue() != null){
                    return;
                }
                // Both rows built in applySettingData are of this type; any other item is ignored.
                if(item instanceof IntDialogSelectProtectedSettingItem){
                    IntDialogSelectProtectedSettingItem settingItem = (IntDialogSelectProtectedSettingItem) item;

                    // The block is fetched from the table again on each change, so the edit goes
                    // to the block at currentBlock in the current table.
                    ChannelBlock block = settingTable.getChannelBlocks().get(currentBlock);
                    // The ids match those assigned in applySettingData: 0 for the status row and 1
                    // for the control row. Any other id falls through without writing.
                    switch (item.getId()){
                        case 0:
                            // For the option values built here (0 to 25), byteValue keeps the
                            // number unchanged: picking option 7 stores status byte 7.
                            block.setStatus(((Integer)settingItem.getValue()).byteValue());
                            // The block is changed in place first, and then updateChannelBlock is
                            // called with the same index, so the new byte is already stored when
                            // the update runs.
                            settingTable.updateChannelBlock(currentBlock);
                            break;
                        case 1:
                            block.setControl(((Integer)settingItem.getValue()).byteValue());
                            settingTable.updateChannelBlock(currentBlock);
                            break;
                    }
                }
            }
        });
        // A vertical linear list, with divider lines drawn between rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));

        // Turns off the list's own nested scrolling, so it moves together with an enclosing
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void applySettingData(SettingTable table, Telemetry telemetry) {
        // The superclass handles the data first. The guard then skips row building when either
        // argument is null, and the previously shown rows stay in place.
        super.applySettingData(table, telemetry);
        if(table == null || telemetry == null){
            return;
        }
        // Clearing before adding keeps repeated data updates from stacking duplicate rows.
        adapter.clearItems();
        List<TableSettingItem> items = new ArrayList<>();

        // Option list shared by both rows: 26 entries, each pairing a string resource with a value
        // from 0 to 25. The chosen value is what the listener writes into the block.
        List<SelectIntSettingListDialog.DialogSelectIntItem> list = new ArrayList<>();
        list.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_action_value_0, 0));
        list.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_action_value_1, 1));
        list.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_action_value_2, 2));
        list.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_action_value_3, 3));
        list.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_action_value_4, 4));
        list.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_action_value_5, 5));
        list.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_action_value_6, 6));
        list.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_action_value_7, 7));
        list.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_action_value_8, 8));
        list.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_action_value_9, 9));
        list.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_action_value_10, 10));
        list.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_action_value_11, 11));
        list.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_action_value_12, 12));
        list.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_action_value_13, 13));
        list.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_action_value_14, 14));
        list.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_action_value_15, 15));
        list.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_action_value_16, 16));
        list.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_action_value_17, 17));
        list.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_action_value_18, 18));
        list.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_action_value_19, 19));
        list.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_action_value_20, 20));
        list.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_action_value_21, 21));
        list.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_action_value_22, 22));
        list.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_action_value_23, 23));
        list.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_action_value_24, 24));
        list.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_action_value_25, 25));

        // Status row with id 0 and key prefix.1. Its initial value is the block's status byte
        // boxed as an Integer, and its fifth argument is true only while telemetry does not report
        // panic as active.
        items.add(new IntDialogSelectProtectedSettingItem(
           0,
            settingParentTitle.concat(".").concat(String.valueOf(1)),
                getString(R.string.title_setting_current_block_action_1_label),
                null,
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                Integer.valueOf(settingTable.getChannelBlocks().get(currentBlock).getStatus()),
                list
        ));

        // Control row with id 1 and key prefix.2, built the same way from the block's control byte
        // and the same option list.
        items.add(new IntDialogSelectProtectedSettingItem(
                1,
                settingParentTitle.concat(".").concat(String.valueOf(2)),
                getString(R.string.title_setting_current_block_action_2_label),
                null,
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                Integer.valueOf(settingTable.getChannelBlocks().get(currentBlock).getControl()),
                list
        ));

        // Rows are added in order, so the status row appears above the control row.
        adapter.addItems(items);
    }

    @Override
    public int getLayoutId() {
        // This layout is shared with the timer channel output screen and must contain a view with
        // id recyclerView for the binding.
        return R.layout.fragment_block_channel_settings;
    }

    @Override
    public int getTitleResId() {
        return R.string.title_setting_current_block_action_label;
    }
}
