/*
 * Shows eighteen protected on/off switches for one channel block, each tied to one bit of the
 * block's header, and writes each toggle back into that header. createInstance records the block
 * index and the parent title used to number the rows. initView builds the adapter and click
 * listener on the bound RecyclerView. applySettingData rebuilds every switch from the current
 * header whenever setting data arrives. Each switch's id doubles as its bit index, so the listener
 * needs no lookup table: it sets bit id of the header to the new value and asks the table to
 * update the block.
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
 * Extends SettingAbstractFragment directly rather than BaseTimerChannelSettingsFragment, and
 * inherits settingTable and showSecureDialog from that chain.
 */
public class Dx90TimerChannelSettingsFragment extends SettingAbstractFragment {

    /**
     * Assigned by the view binding from the layout's recyclerView id; initView dereferences it, so
     * binding must come first.
     */
    RecyclerView recyclerView;

    /**
     * Built in initView and refilled by applySettingData, which therefore needs initView to have
     * run.
     */
    TableChangeSettingAdapter adapter;
    /**
     * Index into settingTable.getChannelBlocks() of the block whose header bits are shown and
     * edited.
     */
    int currentBlock;
    /**
     * Prefix for row keys: row id n gets the key prefix.(n+1), so a prefix of 2 gives 2.1 for bit
     * 0 and 2.18 for bit 17.
     */
    String settingParentTitle;

    /**
     * numberChannel becomes the block index and settingParentTitle the key prefix; both are set
     * directly on the new instance.
     */
    public static Dx90TimerChannelSettingsFragment createInstance(int numberChannel, String settingParentTitle){
        Dx90TimerChannelSettingsFragment fragment = new Dx90TimerChannelSettingsFragment();
        fragment.currentBlock = numberChannel;
        fragment.settingParentTitle = settingParentTitle;
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Listener for lock taps, info taps and switch toggles coming from the rows.
        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
            @Override
            public void onSecurityClicked(TableSettingItem item) {
                // Only protected items carry a lock message; every row built here is a protected
                // switch.
                if(item instanceof ProtectedTableSettingItem){
                    showSecureDialog(((ProtectedTableSettingItem) item).getLockMessage());
                }
            }

            @Override
            public void onInfoClicked(TableSettingItem item) {
                // Without a fragment manager the info dialog cannot be shown, so the tap is
                // ignored.
                if(getFragmentManager() == null){
                    return;
                }
                // The summary is passed to the dialog together with the description and is also
                // used as the dialog's fragment tag.
                SettingInfoDialog.newInstance(item.getSummary(), item.getDescription())
                        .show(getFragmentManager(), item.getSummary());
            }

            @Override
            public void onValueChanged(TableSettingItem item) {
                if(settingTable == null && item.getValue() != null){
                    return;
                }
                // Every row built in applySettingData is this type; any other item is ignored.
                if(item instanceof BooleanSwitchProtectedSettingItem){
                    BooleanSwitchProtectedSettingItem settingItem = (BooleanSwitchProtectedSettingItem) item;
                    // The block is looked up again on each toggle, so the write targets the block
                    // at currentBlock in the current table.
                    ChannelBlock block = settingTable.getChannelBlocks().get(currentBlock);
                    // The row id is the bit index. Toggling the row with id 11 passes 11 and the
                    // new boolean to Converter.setBit, and the returned header replaces the old
                    // one. Any of the eighteen ids works without a switch statement.
                    block.setHeader(Converter.setBit(block.getHeader(), settingItem.getId(), (boolean)settingItem.getValue()));
                    // Runs after setHeader, so the update is made with the new header already
                    // stored in the block.
                    settingTable.updateChannelBlock(currentBlock);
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
        // The superclass handles the data first. The guard then skips the rebuild when either
        // argument is null, and the switches already shown stay in place.
        super.applySettingData(table, telemetry);
        if(table == null || telemetry == null){
            return;
        }
        // Clearing first keeps repeated data updates from piling up duplicate rows.
        adapter.clearItems();
        // Every switch below follows one pattern: id k, key prefix.(k+1), the label for that
        // output or input, the shared protection message, and the enable and disable texts. Its
        // fifth argument is true only while telemetry does not report panic as active. Its initial
        // state is read with Converter.getBit from bit k of the current block's header, for k from
        // 0 through 17.
        List<TableSettingItem> items = new ArrayList<>();
        //0 OUT1
        items.add(new BooleanSwitchProtectedSettingItem(
                0,
                settingParentTitle.concat(".").concat(String.valueOf(1)),
                getString(R.string.output1_label),
                null,
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                Converter.getBit(settingTable.getChannelBlocks().get(currentBlock).getHeader(), 0),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable))
        );
        //1 OUT2
        items.add(new BooleanSwitchProtectedSettingItem(
                1,
                settingParentTitle.concat(".").concat(String.valueOf(2)),
                getString(R.string.output2_label),
                null,
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                Converter.getBit(settingTable.getChannelBlocks().get(currentBlock).getHeader(), 1),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable))
        );
        //2 OUT3
        items.add(new BooleanSwitchProtectedSettingItem(
                2,
                settingParentTitle.concat(".").concat(String.valueOf(3)),
                getString(R.string.output3_label),
                null,
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                Converter.getBit(settingTable.getChannelBlocks().get(currentBlock).getHeader(), 2),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable))
        );
        //3 OUT4
        items.add(new BooleanSwitchProtectedSettingItem(
                3,
                settingParentTitle.concat(".").concat(String.valueOf(4)),
                getString(R.string.output4_label),
                null,
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                Converter.getBit(settingTable.getChannelBlocks().get(currentBlock).getHeader(), 3),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable))
        );
        //4 OUT5
        items.add(new BooleanSwitchProtectedSettingItem(
                4,
                settingParentTitle.concat(".").concat(String.valueOf(5)),
                getString(R.string.output5_label),
                null,
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                Converter.getBit(settingTable.getChannelBlocks().get(currentBlock).getHeader(), 4),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable))
        );
        //5 OUT6
        items.add(new BooleanSwitchProtectedSettingItem(
                5,
                settingParentTitle.concat(".").concat(String.valueOf(6)),
                getString(R.string.output6_label),
                null,
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                Converter.getBit(settingTable.getChannelBlocks().get(currentBlock).getHeader(), 5),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable))
        );
        //6 OUT7
        items.add(new BooleanSwitchProtectedSettingItem(
                6,
                settingParentTitle.concat(".").concat(String.valueOf(7)),
                getString(R.string.output7_label),
                null,
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                Converter.getBit(settingTable.getChannelBlocks().get(currentBlock).getHeader(), 6),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable))
        );
        //7 OUT8
        items.add(new BooleanSwitchProtectedSettingItem(
                7,
                settingParentTitle.concat(".").concat(String.valueOf(8)),
                getString(R.string.output8_label),
                null,
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                Converter.getBit(settingTable.getChannelBlocks().get(currentBlock).getHeader(), 7),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable))
        );

        //8 OUT9
        items.add(new BooleanSwitchProtectedSettingItem(
                8,
                settingParentTitle.concat(".").concat(String.valueOf(9)),
                getString(R.string.output9_label),
                null,
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                Converter.getBit(settingTable.getChannelBlocks().get(currentBlock).getHeader(), 8),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable))
        );
        //9 OUT10
        items.add(new BooleanSwitchProtectedSettingItem(
                9,
                settingParentTitle.concat(".").concat(String.valueOf(10)),
                getString(R.string.output10_label),
                null,
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                Converter.getBit(settingTable.getChannelBlocks().get(currentBlock).getHeader(), 9),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable))
        );
        //10 OUT11
        items.add(new BooleanSwitchProtectedSettingItem(
                10,
                settingParentTitle.concat(".").concat(String.valueOf(11)),
                getString(R.string.output11_label),
                null,
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                Converter.getBit(settingTable.getChannelBlocks().get(currentBlock).getHeader(), 10),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable))
        );
        //11 DI R1
        items.add(new BooleanSwitchProtectedSettingItem(
                11,
                settingParentTitle.concat(".").concat(String.valueOf(12)),
                getString(R.string.di_r1_label),
                "",
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                Converter.getBit(settingTable.getChannelBlocks().get(currentBlock).getHeader(), 11),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable))
        );
        //12 DI R2
        items.add(new BooleanSwitchProtectedSettingItem(
                12,
                settingParentTitle.concat(".").concat(String.valueOf(13)),
                getString(R.string.di_r2_label),
                "",
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                Converter.getBit(settingTable.getChannelBlocks().get(currentBlock).getHeader(), 12),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable))
        );
        //13 DI R3
        items.add(new BooleanSwitchProtectedSettingItem(
                13,
                settingParentTitle.concat(".").concat(String.valueOf(14)),
                getString(R.string.di_r3_label),
                "",
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                Converter.getBit(settingTable.getChannelBlocks().get(currentBlock).getHeader(), 13),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable))
        );
        //14 DI R4
        items.add(new BooleanSwitchProtectedSettingItem(
                14,
                settingParentTitle.concat(".").concat(String.valueOf(15)),
                getString(R.string.di_r4_label),
                "",
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                Converter.getBit(settingTable.getChannelBlocks().get(currentBlock).getHeader(), 14),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable))
        );
        //15 DI R5
        items.add(new BooleanSwitchProtectedSettingItem(
                15,
                settingParentTitle.concat(".").concat(String.valueOf(16)),
                getString(R.string.di_r5_label),
                "",
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                Converter.getBit(settingTable.getChannelBlocks().get(currentBlock).getHeader(), 15),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable))
        );
        //16 DI VKEY
        items.add(new BooleanSwitchProtectedSettingItem(
                16,
                settingParentTitle.concat(".").concat(String.valueOf(17)),
                getString(R.string.di_vkey_label),
                "",
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                Converter.getBit(settingTable.getChannelBlocks().get(currentBlock).getHeader(), 16),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable))
        );
        //17 PS VKEY
        items.add(new BooleanSwitchProtectedSettingItem(
                17,
                settingParentTitle.concat(".").concat(String.valueOf(18)),
                getString(R.string.ps_vkey_label),
                "",
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                Converter.getBit(settingTable.getChannelBlocks().get(currentBlock).getHeader(), 17),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable))
        );

        // Rows are added in id order, so the list runs from bit 0 at the top to bit 17 at the
        // bottom.
        adapter.addItems(items);
    }

    @Override
    public int getLayoutId() {
        // This layout is shared with the timer action screen and must contain a view with id
        // recyclerView for the binding.
        return R.layout.fragment_block_channel_settings;
    }

    @Override
    public int getTitleResId() {
        return R.string.outputs_settings_label;
    }
}
