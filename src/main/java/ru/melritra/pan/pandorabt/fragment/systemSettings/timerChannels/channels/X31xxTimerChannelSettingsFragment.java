/*
 * Shows the header of one channel block as eighteen on/off switches and writes each switch change
 * back into that header. newInstance stores the block index and parent title, and initView
 * restores them from the arguments and builds the adapter and its click listener. applySettingData
 * fills the list by reading header bits 0 to 17 from the inherited settingTable field.
 * onValueChanged writes a switch's bit back into the same block of that same table. initView must
 * run before applySettingData, because the adapter it creates is used there.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.timerChannels.channels;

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
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.ProtectedTableSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.TableSettingItem;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.TableSettingViewHolder;
import ru.melritra.pan.pandorabt.dialog.SettingInfoDialog;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;
import ru.melritra.pan.pandorabt.helper.converter.Converter;
import ru.melritra.pan.pandorabt.helper.converter.table.ChannelBlock;

public class X31xxTimerChannelSettingsFragment extends SettingAbstractFragment {

    /**
     * Index into settingTable.getChannelBlocks(), used both when reading bits and when writing
     * them, so it must name a block that exists in the loaded table.
     */
    int currentBlock;
    /**
     * Prefix for each item's numbered key: with "4" the first switch gets "4.1" and the last
     * "4.18". It must be non-null when applySettingData runs, since concat is called on it.
     */
    String settingParentTitle;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in initView and refilled by every applySettingData call.
     */
    TableChangeSettingAdapter adapter;

    /**
     * Fields are set directly and also stored in the arguments, from which initView restores them
     * if the system recreates the fragment from saved state.
     */
    public static X31xxTimerChannelSettingsFragment newInstance(int currentBlock, String settingParentTitle) {
        X31xxTimerChannelSettingsFragment fragment = new X31xxTimerChannelSettingsFragment();
        fragment.currentBlock = currentBlock;
        fragment.settingParentTitle = settingParentTitle;
        // These keys must match the ones initView reads; if a key is absent, getInt yields 0.
        Bundle args = new Bundle();
        args.putInt("currentBlock", currentBlock);
        args.putString("settingParentTitle", settingParentTitle);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Argument values replace the fields set in newInstance. If there are no arguments, the
        // fields keep whatever they already hold.
        if (getArguments() != null) {
            currentBlock = getArguments().getInt("currentBlock");
            settingParentTitle = getArguments().getString("settingParentTitle");
        }
        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
            @Override
            public void onSecurityClicked(TableSettingItem tableSettingItem) {
                // Only protected items carry a lock message, so clicks on other item types do
                // nothing.
                if (tableSettingItem instanceof ProtectedTableSettingItem) {
                    showSecureDialog((((ProtectedTableSettingItem) tableSettingItem).getLockMessage()));
                }
            }

            @Override
            public void onInfoClicked(TableSettingItem tableSettingItem) {
                // The fragment manager is null while the fragment is detached; returning here
                // avoids showing a dialog with no manager. The item summary doubles as the dialog
                // tag.
                if (getFragmentManager() == null) {
                    return;
                }
                SettingInfoDialog.newInstance(tableSettingItem.getSummary(), tableSettingItem.getDescription()).show(getFragmentManager(), tableSettingItem.getSummary());
            }

            @Override
            public void onValueChanged(TableSettingItem tableSettingItem) {
                // Skips the write when no table has been loaded yet and the item already holds a
                // value.
                if (settingTable == null && tableSettingItem.getValue() != null) {
                    return;
                }

                // Only switch items map onto header bits; any other item type changes nothing
                // here.
                if (tableSettingItem instanceof BooleanSwitchProtectedSettingItem) {
                    BooleanSwitchProtectedSettingItem booleanSwitchItem = ((BooleanSwitchProtectedSettingItem) tableSettingItem);

                    // the item id is the bit index in the channel block header
                    ChannelBlock curBlock =
                            settingTable.getChannelBlocks().get(X31xxTimerChannelSettingsFragment.this.currentBlock);
                    // The value is cast and unboxed to a boolean. For example, id 3 with true sets
                    // bit 3, and with false clears it, leaving the other bits unchanged.
                    curBlock.setHeader(Converter.setBit(
                            curBlock.getHeader(), booleanSwitchItem.getId(), (Boolean) booleanSwitchItem.getValue()
                    ));

                    // The header is edited on the block object first, so this update for the same
                    // index sees the new bit.
                    settingTable.updateBlock(X31xxTimerChannelSettingsFragment.this.currentBlock);
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        // Disabling nested scrolling lets an enclosing scrolling container scroll the list as part
        // of its own content.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain R.id.recyclerView, which the view binding requires.
        return R.layout.fragment_block_channel_settings;
    }

    @Override
    protected void applySettingData(SettingTable mSettingTable, Telemetry telemetry) {
        // The superclass runs first; the builders below read the inherited settingTable field
        // rather than the mSettingTable parameter.
        super.applySettingData(mSettingTable, telemetry);

        // If either input is missing, the current items are left as they are.
        if (mSettingTable == null || telemetry == null) {
            return;
        }
        // Clearing first stops repeated calls from appending duplicate switches.
        adapter.clearItems();

        List<TableSettingItem> items = new ArrayList<>();

        // Each switch passes its bit index as the id, the key numbered id plus one, and a label.
        // The fifth argument is true only while telemetry reports no active panic, and it is
        // followed by the lock message and the header bit's current value. Outputs 1 to 11 use
        // bits 0 to 10 and pass null as the fourth argument.
        items.add(new BooleanSwitchProtectedSettingItem(0, settingParentTitle.concat(".").concat(String.valueOf(1)), getString(R.string.output1_label), null,
                !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                Converter.getBit(this.settingTable.getChannelBlocks().get(this.currentBlock).getHeader(), 0),
                getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

        items.add(new BooleanSwitchProtectedSettingItem(1, settingParentTitle.concat(".").concat(String.valueOf(2)), getString(R.string.output2_label), null,
                !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                Converter.getBit(this.settingTable.getChannelBlocks().get(this.currentBlock).getHeader(), 1),
                getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

        items.add(new BooleanSwitchProtectedSettingItem(2, settingParentTitle.concat(".").concat(String.valueOf(3)), getString(R.string.output3_label), null,
                !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                Converter.getBit(this.settingTable.getChannelBlocks().get(this.currentBlock).getHeader(), 2),
                getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

        items.add(new BooleanSwitchProtectedSettingItem(3, settingParentTitle.concat(".").concat(String.valueOf(4)), getString(R.string.output4_label), null,
                !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                Converter.getBit(this.settingTable.getChannelBlocks().get(this.currentBlock).getHeader(), 3),
                getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

        items.add(new BooleanSwitchProtectedSettingItem(4, settingParentTitle.concat(".").concat(String.valueOf(5)), getString(R.string.output5_label), null,
                !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                Converter.getBit(this.settingTable.getChannelBlocks().get(this.currentBlock).getHeader(), 4),
                getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

        items.add(new BooleanSwitchProtectedSettingItem(5, settingParentTitle.concat(".").concat(String.valueOf(6)), getString(R.string.output6_label), null,
                !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                Converter.getBit(this.settingTable.getChannelBlocks().get(this.currentBlock).getHeader(), 5),
                getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

        items.add(new BooleanSwitchProtectedSettingItem(6, settingParentTitle.concat(".").concat(String.valueOf(7)), getString(R.string.output7_label), null,
                !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                Converter.getBit(this.settingTable.getChannelBlocks().get(this.currentBlock).getHeader(), 6),
                getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

        items.add(new BooleanSwitchProtectedSettingItem(7, settingParentTitle.concat(".").concat(String.valueOf(8)), getString(R.string.output8_label), null,
                !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                Converter.getBit(this.settingTable.getChannelBlocks().get(this.currentBlock).getHeader(), 7),
                getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

        items.add(new BooleanSwitchProtectedSettingItem(8, settingParentTitle.concat(".").concat(String.valueOf(9)), getString(R.string.output9_label), null,
                !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                Converter.getBit(this.settingTable.getChannelBlocks().get(this.currentBlock).getHeader(), 8),
                getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

        items.add(new BooleanSwitchProtectedSettingItem(9, settingParentTitle.concat(".").concat(String.valueOf(10)), getString(R.string.output10_label), null,
                !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                Converter.getBit(this.settingTable.getChannelBlocks().get(this.currentBlock).getHeader(), 9),
                getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

        items.add(new BooleanSwitchProtectedSettingItem(10, settingParentTitle.concat(".").concat(String.valueOf(11)), getString(R.string.output11_label), null,
                !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                Converter.getBit(this.settingTable.getChannelBlocks().get(this.currentBlock).getHeader(), 10),
                getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

        // From here the items use different label resources and pass "" instead of null as the
        // fourth argument, with bits 11 to 17.
        items.add(new BooleanSwitchProtectedSettingItem(11, settingParentTitle.concat(".").concat(String.valueOf(12)), getString(R.string.di_r1_label), "",
                !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                Converter.getBit(this.settingTable.getChannelBlocks().get(this.currentBlock).getHeader(), 11),
                getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

        items.add(new BooleanSwitchProtectedSettingItem(12, settingParentTitle.concat(".").concat(String.valueOf(13)), getString(R.string.di_r2_label), "",
                !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                Converter.getBit(this.settingTable.getChannelBlocks().get(this.currentBlock).getHeader(), 12),
                getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

        items.add(new BooleanSwitchProtectedSettingItem(13, settingParentTitle.concat(".").concat(String.valueOf(14)), getString(R.string.di_r3_label), "",
                !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                Converter.getBit(this.settingTable.getChannelBlocks().get(this.currentBlock).getHeader(), 13),
                getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

        items.add(new BooleanSwitchProtectedSettingItem(14, settingParentTitle.concat(".").concat(String.valueOf(15)), getString(R.string.di_r4_label), "",
                !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                Converter.getBit(this.settingTable.getChannelBlocks().get(this.currentBlock).getHeader(), 14),
                getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

        items.add(new BooleanSwitchProtectedSettingItem(15, settingParentTitle.concat(".").concat(String.valueOf(16)), getString(R.string.di_r5_label), "",
                !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                Converter.getBit(this.settingTable.getChannelBlocks().get(this.currentBlock).getHeader(), 15),
                getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

        items.add(new BooleanSwitchProtectedSettingItem(16, settingParentTitle.concat(".").concat(String.valueOf(17)), getString(R.string.di_vkey_label), "",
                !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                Converter.getBit(this.settingTable.getChannelBlocks().get(this.currentBlock).getHeader(), 16),
                getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

        // The last switch reads bit 17, so the header must provide at least 18 bits.
        items.add(new BooleanSwitchProtectedSettingItem(17, settingParentTitle.concat(".").concat(String.valueOf(18)), getString(R.string.ps_vkey_label), "",
                !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                Converter.getBit(this.settingTable.getChannelBlocks().get(this.currentBlock).getHeader(), 17),
                getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

        // The adapter receives the whole list in one call, in bit order.
        adapter.addItems(items);
    }

    @Override
    public int getTitleResId() {
        // Title resource for the screen.
        return R.string.outputs_settings_label;
    }
}
