/*
 * Shows and edits three selectable event values of one channel block. Each value is one byte of
 * either the block's code array or its serial array. newInstance records the block index, which
 * array to use, a title resource and a parent numbering title, and initView restores these from
 * the arguments before it builds the adapter and attaches it to the bound RecyclerView. The
 * adapter's listener writes the chosen value into the matching byte and marks the block as
 * changed. applySettingData rebuilds the three rows from the table and the latest telemetry, so it
 * needs the adapter that initView creates.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.timerChannels.event;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.TableChangeSettingAdapter;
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

public class TimerEventSettingsFragment extends SettingAbstractFragment {

    /**
     * Each value is set both on a field and in the arguments Bundle. The Bundle keys must match
     * the ones initView reads.
     */
    public static TimerEventSettingsFragment newInstance(int currentBlock, int eventNumber, int titleResource, String settingParentTitle) {

        TimerEventSettingsFragment fragment = new TimerEventSettingsFragment();
        fragment.currentBlock = currentBlock;
        fragment.titleResId = titleResource;
        fragment.eventNumber = eventNumber;
        fragment.settingParentTitle = settingParentTitle;

        Bundle args = new Bundle();
        args.putInt("currentBlock", currentBlock);
        args.putInt("titleResId", titleResource);
        args.putInt("eventNumber", eventNumber);
        args.putString("settingParentTitle", settingParentTitle);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Arguments take precedence over the fields. After the system recreates the fragment, only
        // the Bundle holds these values, and a missing titleResId reads back as 0.
        if (getArguments() != null) {
            currentBlock = getArguments().getInt("currentBlock");
            titleResId = getArguments().getInt("titleResId");
            eventNumber = getArguments().getInt("eventNumber");
            settingParentTitle = getArguments().getString("settingParentTitle");
        }

        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
            @Override
            public void onSecurityClicked(TableSettingItem item) {
                // Only protected items carry a lock message, so a tap on any other item type does
                // nothing.
                if (item instanceof ProtectedTableSettingItem) {
                    showSecureDialog(((ProtectedTableSettingItem) item).getLockMessage());
                }
            }

            @Override
            public void onInfoClicked(TableSettingItem item) {
                // Without a fragment manager the fragment is not attached, so the info dialog is
                // skipped.
                if (getFragmentManager() == null) {
                    return;
                }
                SettingInfoDialog.newInstance(item.getSummary(), item.getDescription()).show(getFragmentManager(), item.getSummary());
            }

            @Override
            public void onValueChanged(TableSettingItem item) {
                if (settingTable == null)
                    if (item.getValue() != null)
                        return;
                // The row id selects the byte index (0, 1 or 2) and eventNumber selects the array:
                // 0 means code, and any other number means serial. For example, picking the entry
                // with value 0x1A on row 2 with eventNumber 1 stores byte 26 at serial[2].
                if (item instanceof IntDialogSelectProtectedSettingItem) {
                    IntDialogSelectProtectedSettingItem intDialogSelectProtectedSettingItem = (IntDialogSelectProtectedSettingItem) item;
                    ChannelBlock channelBlock = settingTable.getChannelBlocks().get(currentBlock);
                    switch (item.getId()) {
                        case 0:
                            if (eventNumber == 0) {
                                byte[] code = channelBlock.getCode();
                                // The Integer from the dialog is narrowed to a byte, and every
                                // listed value up to 0x23 fits unchanged. After the edit, the
                                // array is passed back through the setter.
                                code[0] = ((Integer) intDialogSelectProtectedSettingItem.getValue()).byteValue();
                                channelBlock.setCode(code);
                            } else {
                                byte[] code = channelBlock.getSerial();
                                code[0] = ((Integer) intDialogSelectProtectedSettingItem.getValue()).byteValue();
                                channelBlock.setSerial(code);
                            }
                            break;
                        case 1:
                            if (eventNumber == 0) {
                                byte[] code = channelBlock.getCode();
                                code[1] = ((Integer) intDialogSelectProtectedSettingItem.getValue()).byteValue();
                                channelBlock.setCode(code);
                            } else {
                                byte[] code = channelBlock.getSerial();
                                code[1] = ((Integer) intDialogSelectProtectedSettingItem.getValue()).byteValue();
                                channelBlock.setSerial(code);
                            }
                            break;
                        case 2:
                            if (eventNumber == 0) {
                                byte[] code = channelBlock.getCode();
                                code[2] = ((Integer) intDialogSelectProtectedSettingItem.getValue()).byteValue();
                                channelBlock.setCode(code);
                            } else {
                                byte[] code = channelBlock.getSerial();
                                code[2] = ((Integer) intDialogSelectProtectedSettingItem.getValue()).byteValue();
                                channelBlock.setSerial(code);
                            }
                            break;
                    }
                    // This runs for any id in this branch, including an id that matched no case
                    // and changed nothing.
                    settingTable.notifyBlockChanged(currentBlock);
                }
            }

        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void applySettingData(SettingTable settingTable, Telemetry lastTelemetry) {
        super.applySettingData(settingTable, lastTelemetry);
        if (settingTable == null || lastTelemetry == null) {
            return;
        }
        // Clearing first makes each call replace the rows instead of adding another set.
        adapter.clearItems();

        List<TableSettingItem> items = new ArrayList<>();

        // One choice list is shared by all three rows. It has 36 entries, each a string resource
        // paired with a value from 0x00 to 0x23, added in ascending order so that each value
        // equals its position. The value chosen here is what onValueChanged stores as a byte.
        List<SelectIntSettingListDialog.DialogSelectIntItem> modes = new ArrayList<>();

        modes.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_event_value_0, 0x00));
        modes.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_event_value_1, 0x01));
        modes.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_event_value_2, 0x02));
        modes.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_event_value_3, 0x03));
        modes.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_event_value_4, 0x04));
        modes.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_event_value_5, 0x05));
        modes.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_event_value_6, 0x06));
        modes.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_event_value_7, 0x07));
        modes.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_event_value_8, 0x08));
        modes.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_event_value_9, 0x09));
        modes.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_event_value_10, 0x0A));
        modes.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_event_value_11, 0x0B));
        modes.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_event_value_12, 0x0C));
        modes.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_event_value_13, 0x0D));
        modes.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_event_value_14, 0x0E));
        modes.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_event_value_15, 0x0F));
        modes.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_event_value_16, 0x10));
        modes.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_event_value_17, 0x11));
        modes.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_event_value_18, 0x12));
        modes.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_event_value_19, 0x13));
        modes.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_event_value_20, 0x14));
        modes.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_event_value_21, 0x15));
        modes.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_event_value_22, 0x16));
        modes.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_event_value_23, 0x17));
        modes.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_event_value_24, 0x18));
        modes.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_event_value_25, 0x19));
        modes.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_event_value_26, 0x1A));
        modes.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_event_value_27, 0x1B));
        modes.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_event_value_28, 0x1C));
        modes.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_event_value_29, 0x1D));
        modes.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_event_value_30, 0x1E));
        modes.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_event_value_31, 0x1F));
        modes.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_event_value_32, 0x20));
        modes.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_event_value_33, 0x21));
        modes.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_event_value_34, 0x22));
        modes.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_event_value_35, 0x23));


        // This reads the inherited settingTable field rather than the parameter. A currentBlock
        // past the end of the block list throws.
        ChannelBlock channelBlock = this.settingTable.getChannelBlocks().get(currentBlock);
        // The same eventNumber rule as in onValueChanged applies: 0 reads code and any other value
        // reads serial, so the rows and the writes use the same array. The array needs at least
        // three bytes for the reads below.
        byte[] code = (eventNumber == 0 ? channelBlock.getCode() : channelBlock.getSerial());

        // Row ids 0 to 2 line up with the byte indexes. The label adds ".1" to the parent title,
        // so "7" gives "7.1". The byte is sign-extended to int, which leaves 0x00 to 0x23
        // unchanged. The negated panic flag from the telemetry and the lock message go with the
        // protected row.
        items.add(new IntDialogSelectProtectedSettingItem(
                0,
                settingParentTitle.concat(".").concat(String.valueOf(1)),
                getString(R.string.title_setting_current_block_event_1),
                getString(R.string.title_setting_current_block_event_1_prompt),
                !lastTelemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                (int) code[0],
                modes
        ));

        // Second byte, with id 1 and the label suffix ".2".
        items.add(new IntDialogSelectProtectedSettingItem(
                1,
                settingParentTitle.concat(".").concat(String.valueOf(2)),
                getString(R.string.title_setting_current_block_event_2),
                getString(R.string.title_setting_current_block_event_2_prompt),
                !lastTelemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                (int) code[1],
                modes
        ));
        // Third byte, with id 2 and the label suffix ".3".
        items.add(new IntDialogSelectProtectedSettingItem(
                2,
                settingParentTitle.concat(".").concat(String.valueOf(3)),
                getString(R.string.title_setting_current_block_event_3),
                getString(R.string.title_setting_current_block_event_3_prompt),
                !lastTelemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                (int) code[2],
                modes
        ));

        adapter.addItems(items);
    }

    TableChangeSettingAdapter adapter;
    /**
     * Index into the table's channel block list, used both for building rows and for writes.
     */
    int currentBlock;

    /**
     * 0 selects the code array, and any other value selects the serial array.
     */
    int eventNumber; // определяет тип параметра (code/serial)

    RecyclerView recyclerView;

    /**
     * A value of 0 means no title was given, and getTitleResId then falls back to a default.
     */
    int titleResId;

    @Override
    public int getTitleResId() {
        // Bundle.getInt returns 0 for a missing key, so 0 stands for no title supplied.
        if (titleResId == 0)
            return R.string.title_setting_current_block_events_0_label;
        else
            return titleResId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_block_channel_event_settings;
    }

    /**
     * Prefix for the numbered row labels.
     */
    String settingParentTitle;
}
