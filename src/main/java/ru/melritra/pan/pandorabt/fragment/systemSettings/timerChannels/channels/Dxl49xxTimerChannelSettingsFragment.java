/*
 * Shows one channel block of the setting table as a list of 27 on/off switches and writes each
 * toggle back into that block's header bits. newInstance stores the block index and a parent title
 * in the arguments, and initView restores them, builds the adapter with a click listener and
 * attaches it to the recycler view. applySettingData then rebuilds the switch list from the
 * current table and telemetry. Reading and writing share one rule, switch id N maps to header bit
 * N, and both reach the block through settingTable.getChannelBlocks().get(currentBlock), so
 * currentBlock must be a valid index whenever either runs.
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

public class Dxl49xxTimerChannelSettingsFragment extends SettingAbstractFragment {

    /**
     * Index into settingTable.getChannelBlocks(). It is set by newInstance and kept in the
     * arguments across fragment recreation.
     */
    int currentBlock;
    /**
     * Prefix for every switch title. applySettingData calls concat on it, so it must be non-null
     * by then; a title is this prefix, a dot and the switch number counted from 1.
     */
    String settingParentTitle;

    /**
     * Created in initView and refilled in applySettingData, so applySettingData depends on
     * initView having run first.
     */
    TableChangeSettingAdapter adapter;
    /**
     * Assigned by the view binding class from R.id.recyclerView; initView dereferences it, so
     * binding has to happen before initView.
     */
    RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_block_channel_settings;
    }

    /**
     * The fields are assigned directly and also kept in the arguments, from which initView
     * restores both if the system recreates the fragment.
     */
    public static Dxl49xxTimerChannelSettingsFragment newInstance(int currentBlock, String settingParentTitle) {
        Dxl49xxTimerChannelSettingsFragment fragment = new Dxl49xxTimerChannelSettingsFragment();
        fragment.currentBlock = currentBlock;
        fragment.settingParentTitle = settingParentTitle;
        Bundle args = new Bundle();
        // These keys must match the ones read in initView; otherwise a recreated fragment would
        // fall back to block 0 and a null title.
        args.putInt("currentBlock", currentBlock);
        args.putString("settingParentTitle", settingParentTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getTitleResId() {
        return R.string.outputs_settings_label;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Values from the arguments overwrite the fields set in newInstance, which matters after
        // recreation, when the fields are back at their defaults; with no arguments the fields
        // keep what they hold.
        if (getArguments() != null) {
            // getInt returns 0 for a missing key, so a bundle without it selects the first block.
            currentBlock = getArguments().getInt("currentBlock");
            settingParentTitle = getArguments().getString("settingParentTitle");
        }
        // All three row callbacks arrive through this one listener: lock taps, info taps and value
        // changes.
        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
            @Override
            public void onSecurityClicked(TableSettingItem settingItem) {
                // Only protected items carry a lock message, so a lock tap on any other item type
                // does nothing.
                if (settingItem instanceof ProtectedTableSettingItem)
                    showSecureDialog(((ProtectedTableSettingItem) settingItem).getLockMessage());
            }

            @Override
            public void onInfoClicked(TableSettingItem settingItem) {
                // A detached fragment has no fragment manager, and returning early avoids showing
                // a dialog on it.
                if (getFragmentManager() == null) return;
                // The summary is used both as the dialog title text and as the fragment tag, so
                // two items with the same summary share a tag.
                SettingInfoDialog.newInstance(settingItem.getSummary(), settingItem.getDescription()).show(getFragmentManager(), settingItem.getSummary());
            }

            @Override
            public void onValueChanged(TableSettingItem settingItem) {
                // Returns early only when no table is loaded and the item carries a value; in
                // every other case the switch handling below runs.
                if (settingTable == null && settingItem.getValue() != null) return;

                // Item types other than this switch are ignored; applySettingData adds only this
                // type, so every row of this list reaches this branch.
                if (settingItem instanceof BooleanSwitchProtectedSettingItem) {
                    BooleanSwitchProtectedSettingItem item = (BooleanSwitchProtectedSettingItem) settingItem;
                    // each switch is one bit of the channel block header, addressed by the item id
                    ChannelBlock block = settingTable.getChannelBlocks().get(currentBlock);
                    // Example: switching on the item with id 4 (label output5) passes the current
                    // header, bit index 4 and true to Converter.setBit, and stores the result as
                    // the new header.
                    block.setHeader(Converter.setBit(block.getHeader(), item.getId(), (boolean) item.getValue()));
                    // The block is changed in place first and only then is its index passed to
                    // updateChannelBlock, so that call sees the new header.
                    settingTable.updateChannelBlock(currentBlock);
                }

            }
        });
        // The layout manager, divider and adapter are set after the adapter is built; a vertical
        // linear list gives one switch per row.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        // Nested scrolling is turned off so the list moves with the scrolling container it sits in
        // rather than scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void applySettingData(SettingTable settingTable, Telemetry telemetry) {
        // The base call runs first even when the table or telemetry is null; only the rebuild
        // below is skipped then, and the previous items stay on screen.
        super.applySettingData(settingTable, telemetry);

        if (settingTable == null || telemetry == null) return;

        // Each rebuild replaces the whole list, so the rows show the latest header and panic state
        // instead of piling up.
        adapter.clearItems();

        // The header is read through this.settingTable, the field, not the parameter of the same
        // name; the null check above covers only the parameter.
        List<TableSettingItem> items = new ArrayList<>();
        // Every row follows one pattern: id N, title settingParentTitle plus a dot plus N+1,
        // switch state from header bit N of the current block, and a fifth argument that is the
        // negation of telemetry.getPanicActive(). Example: with parent title "4", this row has id
        // 0, title "4.1" and reads bit 0.
        items.add(new BooleanSwitchProtectedSettingItem(0, settingParentTitle.concat(".").concat(String.valueOf(1)), getString(R.string.output1_label), null, !telemetry.getPanicActive(), getString(R.string.protect_setting_message), Converter.getBit(this.settingTable.getChannelBlocks().get(currentBlock).getHeader(), 0), getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));
        items.add(new BooleanSwitchProtectedSettingItem(1, settingParentTitle.concat(".").concat(String.valueOf(2)), getString(R.string.output2_label), null, !telemetry.getPanicActive(), getString(R.string.protect_setting_message), Converter.getBit(this.settingTable.getChannelBlocks().get(currentBlock).getHeader(), 1), getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));
        items.add(new BooleanSwitchProtectedSettingItem(2, settingParentTitle.concat(".").concat(String.valueOf(3)), getString(R.string.output3_label), null, !telemetry.getPanicActive(), getString(R.string.protect_setting_message), Converter.getBit(this.settingTable.getChannelBlocks().get(currentBlock).getHeader(), 2), getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));
        items.add(new BooleanSwitchProtectedSettingItem(3, settingParentTitle.concat(".").concat(String.valueOf(4)), getString(R.string.output4_label), null, !telemetry.getPanicActive(), getString(R.string.protect_setting_message), Converter.getBit(this.settingTable.getChannelBlocks().get(currentBlock).getHeader(), 3), getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));
        items.add(new BooleanSwitchProtectedSettingItem(4, settingParentTitle.concat(".").concat(String.valueOf(5)), getString(R.string.output5_label), null, !telemetry.getPanicActive(), getString(R.string.protect_setting_message), Converter.getBit(this.settingTable.getChannelBlocks().get(currentBlock).getHeader(), 4), getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));
        items.add(new BooleanSwitchProtectedSettingItem(5, settingParentTitle.concat(".").concat(String.valueOf(6)), getString(R.string.output6_label), null, !telemetry.getPanicActive(), getString(R.string.protect_setting_message), Converter.getBit(this.settingTable.getChannelBlocks().get(currentBlock).getHeader(), 5), getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));
        items.add(new BooleanSwitchProtectedSettingItem(6, settingParentTitle.concat(".").concat(String.valueOf(7)), getString(R.string.output7_label), null, !telemetry.getPanicActive(), getString(R.string.protect_setting_message), Converter.getBit(this.settingTable.getChannelBlocks().get(currentBlock).getHeader(), 6), getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));
        items.add(new BooleanSwitchProtectedSettingItem(7, settingParentTitle.concat(".").concat(String.valueOf(8)), getString(R.string.output8_label), null, !telemetry.getPanicActive(), getString(R.string.protect_setting_message), Converter.getBit(this.settingTable.getChannelBlocks().get(currentBlock).getHeader(), 7), getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));
        // Id 8 gets title suffix 9 and reads bit 8; the title number is always one more than the
        // id and the bit index.
        items.add(new BooleanSwitchProtectedSettingItem(8, settingParentTitle.concat(".").concat(String.valueOf(9)), getString(R.string.output9_label), null, !telemetry.getPanicActive(), getString(R.string.protect_setting_message), Converter.getBit(this.settingTable.getChannelBlocks().get(currentBlock).getHeader(), 8), getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));
        items.add(new BooleanSwitchProtectedSettingItem(9, settingParentTitle.concat(".").concat(String.valueOf(10)), getString(R.string.output10_label), null, !telemetry.getPanicActive(), getString(R.string.protect_setting_message), Converter.getBit(this.settingTable.getChannelBlocks().get(currentBlock).getHeader(), 9), getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));
        items.add(new BooleanSwitchProtectedSettingItem(10, settingParentTitle.concat(".").concat(String.valueOf(11)), getString(R.string.output11_label), null, !telemetry.getPanicActive(), getString(R.string.protect_setting_message), Converter.getBit(this.settingTable.getChannelBlocks().get(currentBlock).getHeader(), 10), getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));
        items.add(new BooleanSwitchProtectedSettingItem(11, settingParentTitle.concat(".").concat(String.valueOf(12)), getString(R.string.output12_label), null, !telemetry.getPanicActive(), getString(R.string.protect_setting_message), Converter.getBit(this.settingTable.getChannelBlocks().get(currentBlock).getHeader(), 11), getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));
        items.add(new BooleanSwitchProtectedSettingItem(12, settingParentTitle.concat(".").concat(String.valueOf(13)), getString(R.string.output13_label), null, !telemetry.getPanicActive(), getString(R.string.protect_setting_message), Converter.getBit(this.settingTable.getChannelBlocks().get(currentBlock).getHeader(), 12), getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));
        items.add(new BooleanSwitchProtectedSettingItem(13, settingParentTitle.concat(".").concat(String.valueOf(14)), getString(R.string.output14_label), null, !telemetry.getPanicActive(), getString(R.string.protect_setting_message), Converter.getBit(this.settingTable.getChannelBlocks().get(currentBlock).getHeader(), 13), getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));
        items.add(new BooleanSwitchProtectedSettingItem(14, settingParentTitle.concat(".").concat(String.valueOf(15)), getString(R.string.output15_label), null, !telemetry.getPanicActive(), getString(R.string.protect_setting_message), Converter.getBit(this.settingTable.getChannelBlocks().get(currentBlock).getHeader(), 14), getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));
        // Ids 0 to 19 are the twenty output switches, reading bits 0 to 19, and all of them pass
        // null as the description.
        items.add(new BooleanSwitchProtectedSettingItem(15, settingParentTitle.concat(".").concat(String.valueOf(16)), getString(R.string.output16_label), null, !telemetry.getPanicActive(), getString(R.string.protect_setting_message), Converter.getBit(this.settingTable.getChannelBlocks().get(currentBlock).getHeader(), 15), getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));
        items.add(new BooleanSwitchProtectedSettingItem(16, settingParentTitle.concat(".").concat(String.valueOf(17)), getString(R.string.output17_label), null, !telemetry.getPanicActive(), getString(R.string.protect_setting_message), Converter.getBit(this.settingTable.getChannelBlocks().get(currentBlock).getHeader(), 16), getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));
        items.add(new BooleanSwitchProtectedSettingItem(17, settingParentTitle.concat(".").concat(String.valueOf(18)), getString(R.string.output18_label), null, !telemetry.getPanicActive(), getString(R.string.protect_setting_message), Converter.getBit(this.settingTable.getChannelBlocks().get(currentBlock).getHeader(), 17), getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));
        items.add(new BooleanSwitchProtectedSettingItem(18, settingParentTitle.concat(".").concat(String.valueOf(19)), getString(R.string.output19_label), null, !telemetry.getPanicActive(), getString(R.string.protect_setting_message), Converter.getBit(this.settingTable.getChannelBlocks().get(currentBlock).getHeader(), 18), getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));
        items.add(new BooleanSwitchProtectedSettingItem(19, settingParentTitle.concat(".").concat(String.valueOf(20)), getString(R.string.output20_label), null, !telemetry.getPanicActive(), getString(R.string.protect_setting_message), Converter.getBit(this.settingTable.getChannelBlocks().get(currentBlock).getHeader(), 19), getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));
        // From id 20 on, rows use other labels and pass an empty string as the description instead
        // of null; the id-to-bit rule is unchanged, so this row reads bit 20 and its title ends in
        // ".21".
        items.add(new BooleanSwitchProtectedSettingItem(20, settingParentTitle.concat(".").concat(String.valueOf(21)), getString(R.string.di_r1_label), "", !telemetry.getPanicActive(), getString(R.string.protect_setting_message), Converter.getBit(this.settingTable.getChannelBlocks().get(currentBlock).getHeader(), 20), getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));
        items.add(new BooleanSwitchProtectedSettingItem(21, settingParentTitle.concat(".").concat(String.valueOf(22)), getString(R.string.di_r2_label), "", !telemetry.getPanicActive(), getString(R.string.protect_setting_message), Converter.getBit(this.settingTable.getChannelBlocks().get(currentBlock).getHeader(), 21), getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));
        items.add(new BooleanSwitchProtectedSettingItem(22, settingParentTitle.concat(".").concat(String.valueOf(23)), getString(R.string.di_r3_label), "", !telemetry.getPanicActive(), getString(R.string.protect_setting_message), Converter.getBit(this.settingTable.getChannelBlocks().get(currentBlock).getHeader(), 22), getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));
        items.add(new BooleanSwitchProtectedSettingItem(23, settingParentTitle.concat(".").concat(String.valueOf(24)), getString(R.string.di_r4_label), "", !telemetry.getPanicActive(), getString(R.string.protect_setting_message), Converter.getBit(this.settingTable.getChannelBlocks().get(currentBlock).getHeader(), 23), getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));
        items.add(new BooleanSwitchProtectedSettingItem(24, settingParentTitle.concat(".").concat(String.valueOf(25)), getString(R.string.di_r5_label), "", !telemetry.getPanicActive(), getString(R.string.protect_setting_message), Converter.getBit(this.settingTable.getChannelBlocks().get(currentBlock).getHeader(), 24), getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));
        items.add(new BooleanSwitchProtectedSettingItem(25, settingParentTitle.concat(".").concat(String.valueOf(26)), getString(R.string.di_vkey_label), "", !telemetry.getPanicActive(), getString(R.string.protect_setting_message), Converter.getBit(this.settingTable.getChannelBlocks().get(currentBlock).getHeader(), 25), getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));
        // The last row has id 26, so this screen reads and writes only header bits 0 to 26; the
        // listener passes only these ids to setBit.
        items.add(new BooleanSwitchProtectedSettingItem(26, settingParentTitle.concat(".").concat(String.valueOf(27)), getString(R.string.ps_vkey_label), "", !telemetry.getPanicActive(), getString(R.string.protect_setting_message), Converter.getBit(this.settingTable.getChannelBlocks().get(currentBlock).getHeader(), 26), getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));
        // The finished list is handed over in one call, after the clear above.
        adapter.addItems(items);
    }
}
