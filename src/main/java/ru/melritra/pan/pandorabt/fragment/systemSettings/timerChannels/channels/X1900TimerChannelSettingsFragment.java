/*
 * Shows one timer channel block as a list of 18 on/off switches, each tied to one bit, 0 to 17, of
 * that block's header in the setting table. initView restores the block index and title prefix
 * from the fragment arguments, builds the adapter with its click listener and attaches it to
 * recyclerView. applySettingData then fills the adapter from the current table and telemetry.
 * Flipping a switch writes the matching bit back into the header and calls updateBlock for that
 * block. Both reading and writing go through the inherited settingTable field and the currentBlock
 * index.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.timerChannels.channels;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.TableChangeSettingAdapter;
import ru.melritra.pan.pandorabt.adapter.component.SimpleDividerItemDecoration;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.BooleanSwitchProtectedSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.ProtectedTableSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.TableSettingItem;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.TableSettingViewHolder;
import ru.melritra.pan.pandorabt.dialog.SettingInfoDialog;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;
import ru.melritra.pan.pandorabt.helper.converter.Converter;
import ru.melritra.pan.pandorabt.helper.converter.table.ChannelBlock;

/**
 * Extends SettingAbstractFragment, which supplies the settingTable field and the initView and
 * applySettingData hooks overridden here.
 */
public class X1900TimerChannelSettingsFragment extends SettingAbstractFragment {

    /**
     * Index into settingTable.getChannelBlocks() that every switch reads and writes; it becomes 0
     * if the arguments lack the key.
     */
    int currentBlock;
    /**
     * Created in initView and refilled in applySettingData, so applySettingData needs initView to
     * have run first.
     */
    TableChangeSettingAdapter adapter;
    /**
     * Prefix for each item title; it must be non-null when applySettingData runs, since concat is
     * called on it.
     */
    String settingParentTitle;
    /**
     * Set by the view binding class; initView uses it without a null check.
     */
    RecyclerView recyclerView;

    /**
     * Fields are set directly and also kept in the arguments, from which initView restores them if
     * the system recreates the fragment.
     */
    public static X1900TimerChannelSettingsFragment newInstance(int currentBlock, String settingParentTitle) {

        X1900TimerChannelSettingsFragment fragment = new X1900TimerChannelSettingsFragment();
        fragment.currentBlock = currentBlock;
        fragment.settingParentTitle = settingParentTitle;
        Bundle args = new Bundle();
        // These keys must match the ones initView reads back.
        args.putInt("currentBlock", currentBlock);
        args.putString("settingParentTitle", settingParentTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_block_channel_settings;
    }

    @Override
    public int getTitleResId() {
        return R.string.outputs_settings_label;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Argument values overwrite the fields set in newInstance; a missing int key yields 0 and
        // a missing string key yields null.
        if (getArguments() != null) {
            currentBlock = getArguments().getInt("currentBlock");
            settingParentTitle = getArguments().getString("settingParentTitle");
        }

        // The listener reads settingTable and currentBlock at the moment an event arrives, so
        // later table loads are picked up without rebuilding the adapter.
        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
            @Override
            public void onSecurityClicked(TableSettingItem itemData) {

                // Only protected items carry a lock message; taps on other item types do nothing.
                if(itemData instanceof ProtectedTableSettingItem){
                    showSecureDialog(((ProtectedTableSettingItem)itemData).getLockMessage());
                }
            }

            @Override
            public void onInfoClicked(TableSettingItem item) {

                // The fragment manager is null while the fragment is not attached, and show needs
                // one.
                if(getFragmentManager() == null) return;

                // The summary is passed to the dialog and also used as its fragment tag.
                SettingInfoDialog.newInstance(item.getSummary(), item.getDescription())
                        .show(getFragmentManager(), item.getSummary());
            }

            @Override
            public void onValueChanged(TableSettingItem settingItem) {

                // Drops the change when no table is loaded and the item has a value; the table is
                // read below without another check.
                if(settingTable == null && settingItem.getValue() != null) {
                    return;
                }

                // Only switch items map to header bits; other item types are ignored.
                if(settingItem instanceof BooleanSwitchProtectedSettingItem){

                    BooleanSwitchProtectedSettingItem item = (BooleanSwitchProtectedSettingItem)settingItem;

                    // currentBlock must be a valid index into the block list. With item id 3 and
                    // value true, setBit is called with the current header, index 3 and true, and
                    // its result becomes the new header.
                    ChannelBlock currentBlockData = settingTable.getChannelBlocks().get(currentBlock);

                    // The item id is the bit index inside the block's output mask
                    currentBlockData.setHeader(Converter.setBit(currentBlockData.getHeader(), item.getId(),
                            (Boolean)item.getValue()));

                    // Runs after setHeader, since it receives only the block index and the header
                    // change must already be in place.
                    settingTable.updateBlock(currentBlock);
                }
            }
        });

        // A vertical list with dividers between rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        // Keeps the list out of nested scroll handling with a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void applySettingData(SettingTable table, Telemetry telemetry) {
        // Called before anything else; the items below read the inherited settingTable field, not
        // the table parameter.
        super.applySettingData(table, telemetry);

        // Telemetry gives the panic state and the table gives the header bits; if either is null
        // the current items stay shown.
        if(table == null || telemetry == null) {
            return;
        }

        // Cleared first so each call replaces the list rather than appending a second set of 18.
        adapter.clearItems();

        // Built in full before being handed to the adapter in one call.
        List<TableSettingItem> items = new ArrayList<>();

        // Argument order: the id, which is also the header bit index read here and written in
        // onValueChanged; a title of the prefix plus a one-based suffix, so prefix "2" gives
        // "2.1"; the display label; null as the fourth argument; the negated panic state from
        // telemetry; the protect message string; the bit's current value; and the enable and
        // disable texts.
        items.add(new BooleanSwitchProtectedSettingItem(0, settingParentTitle.concat(".")
                .concat(String.valueOf(1)), getString(R.string.output1_label), null, !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                Converter.isBitSet(settingTable.getChannelBlocks().get(currentBlock).getHeader(), 0),
                getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

        // Same pattern for id 1; ids run on consecutively, so id n always reads bit n and gets
        // title suffix n + 1.
        items.add(new BooleanSwitchProtectedSettingItem(1, settingParentTitle.concat(".")
                .concat(String.valueOf(2)), getString(R.string.output2_label), null, !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                Converter.isBitSet(settingTable.getChannelBlocks().get(currentBlock).getHeader(), 1),
                getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

        // The panic flag and the message strings are fetched again for each item but are the same
        // for all of them.
        items.add(new BooleanSwitchProtectedSettingItem(2, settingParentTitle.concat(".")
                .concat(String.valueOf(3)), getString(R.string.output3_label), null, !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                Converter.isBitSet(settingTable.getChannelBlocks().get(currentBlock).getHeader(), 2),
                getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

        items.add(new BooleanSwitchProtectedSettingItem(3, settingParentTitle.concat(".")
                .concat(String.valueOf(4)), getString(R.string.output4_label), null, !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                Converter.isBitSet(settingTable.getChannelBlocks().get(currentBlock).getHeader(), 3),
                getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

        items.add(new BooleanSwitchProtectedSettingItem(4, settingParentTitle.concat(".")
                .concat(String.valueOf(5)), getString(R.string.output5_label), null, !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                Converter.isBitSet(settingTable.getChannelBlocks().get(currentBlock).getHeader(), 4),
                getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

        items.add(new BooleanSwitchProtectedSettingItem(5, settingParentTitle.concat(".")
                .concat(String.valueOf(6)), getString(R.string.output6_label), null, !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                Converter.isBitSet(settingTable.getChannelBlocks().get(currentBlock).getHeader(), 5),
                getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

        items.add(new BooleanSwitchProtectedSettingItem(6, settingParentTitle.concat(".")
                .concat(String.valueOf(7)), getString(R.string.output7_label), null, !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                Converter.isBitSet(settingTable.getChannelBlocks().get(currentBlock).getHeader(), 6),
                getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

        items.add(new BooleanSwitchProtectedSettingItem(7, settingParentTitle.concat(".")
                .concat(String.valueOf(8)), getString(R.string.output8_label), null, !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                Converter.isBitSet(settingTable.getChannelBlocks().get(currentBlock).getHeader(), 7),
                getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

        items.add(new BooleanSwitchProtectedSettingItem(8, settingParentTitle.concat(".")
                .concat(String.valueOf(9)), getString(R.string.output9_label), null, !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                Converter.isBitSet(settingTable.getChannelBlocks().get(currentBlock).getHeader(), 8),
                getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

        items.add(new BooleanSwitchProtectedSettingItem(9, settingParentTitle.concat(".")
                .concat(String.valueOf(10)), getString(R.string.output10_label), null, !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                Converter.isBitSet(settingTable.getChannelBlocks().get(currentBlock).getHeader(), 9),
                getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

        items.add(new BooleanSwitchProtectedSettingItem(10, settingParentTitle.concat(".")
                .concat(String.valueOf(11)), getString(R.string.output11_label), null, !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                Converter.isBitSet(settingTable.getChannelBlocks().get(currentBlock).getHeader(), 10),
                getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

        // From id 11 the labels change from output names to the di_r entries, and the fourth
        // argument is an empty string instead of null.
        items.add(new BooleanSwitchProtectedSettingItem(11, settingParentTitle.concat(".")
                .concat(String.valueOf(12)), getString(R.string.di_r1_label), "", !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                Converter.isBitSet(settingTable.getChannelBlocks().get(currentBlock).getHeader(), 11),
                getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

        items.add(new BooleanSwitchProtectedSettingItem(12, settingParentTitle.concat(".")
                .concat(String.valueOf(13)), getString(R.string.di_r2_label), "", !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                Converter.isBitSet(settingTable.getChannelBlocks().get(currentBlock).getHeader(), 12),
                getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

        items.add(new BooleanSwitchProtectedSettingItem(13, settingParentTitle.concat(".")
                .concat(String.valueOf(14)), getString(R.string.di_r3_label), "", !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                Converter.isBitSet(settingTable.getChannelBlocks().get(currentBlock).getHeader(), 13),
                getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

        items.add(new BooleanSwitchProtectedSettingItem(14, settingParentTitle.concat(".")
                .concat(String.valueOf(15)), getString(R.string.di_r4_label), "", !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                Converter.isBitSet(settingTable.getChannelBlocks().get(currentBlock).getHeader(), 14),
                getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

        items.add(new BooleanSwitchProtectedSettingItem(15, settingParentTitle.concat(".")
                .concat(String.valueOf(16)), getString(R.string.di_r5_label), "", !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                Converter.isBitSet(settingTable.getChannelBlocks().get(currentBlock).getHeader(), 15),
                getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

        // Ids 16 and 17 use the di_vkey and ps_vkey labels and are the highest bits read, so
        // header bits above 17 are never shown or changed here.
        items.add(new BooleanSwitchProtectedSettingItem(16, settingParentTitle.concat(".")
                .concat(String.valueOf(17)), getString(R.string.di_vkey_label), "", !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                Converter.isBitSet(settingTable.getChannelBlocks().get(currentBlock).getHeader(), 16),
                getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

        items.add(new BooleanSwitchProtectedSettingItem(17, settingParentTitle.concat(".")
                .concat(String.valueOf(18)), getString(R.string.ps_vkey_label), "", !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                Converter.isBitSet(settingTable.getChannelBlocks().get(currentBlock).getHeader(), 17),
                getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

        // Added in id order, 0 to 17, matching the bit order in the header.
        adapter.addItems(items);
    }
}
