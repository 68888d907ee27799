/*
 * Shows and edits five one-byte parameters of one channel block of the setting table, as a list of
 * seekbar items. initView reads the block index and parent title from the arguments. It then
 * builds an adapter whose listener writes each edited value back into that ChannelBlock and marks
 * the block changed, and attaches the adapter to the bound RecyclerView. applySettingData rebuilds
 * the whole item list from the current block each time table and telemetry data arrive. The ids
 * given to items in applySettingData are the values onValueChanged switches on, so the two places
 * must stay in step.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.timerChannels.param;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.TableChangeSettingAdapter;
import ru.melritra.pan.pandorabt.adapter.component.SimpleDividerItemDecoration;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntSeekbarProtectSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.ProtectedTableSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.TableSettingItem;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.TableSettingViewHolder;
import ru.melritra.pan.pandorabt.dialog.SettingInfoDialog;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;
import ru.melritra.pan.pandorabt.helper.converter.Converter;
import ru.melritra.pan.pandorabt.helper.converter.table.ChannelBlock;

public class TimerParamSettingsFragment extends SettingAbstractFragment {
    /**
     * Filled by TimerParamSettingsFragment_ViewBinding; it must be bound before initView runs,
     * because initView configures it straight away.
     */
    RecyclerView recyclerView;

    TableChangeSettingAdapter adapter;

    /**
     * Index of the block in settingTable.getChannelBlocks() that both the item list and the edits
     * use.
     */
    int currentBlock;
    /**
     * Prefix for the numbered item titles built in applySettingData.
     */
    String settingParentTitle;


    /**
     * Fields are set directly and also kept in the arguments, so initView restores currentBlock
     * and settingParentTitle if the system recreates the fragment.
     */
    public static TimerParamSettingsFragment newInstance(int currentBlock, String settingParentTitle) {
        final TimerParamSettingsFragment fragment = new TimerParamSettingsFragment();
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
        // The arguments take precedence over the fields set in newInstance, so the same block and
        // title are used when the fields have been reset to their defaults.
        if (getArguments() != null) {
            currentBlock = getArguments().getInt("currentBlock");
            settingParentTitle = getArguments().getString("settingParentTitle");
        }
        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
            @Override
            public void onSecurityClicked(TableSettingItem item) {
                // Only protected items carry a lock message, so taps on other item types are
                // ignored.
                if (item instanceof ProtectedTableSettingItem) {
                    showSecureDialog(((ProtectedTableSettingItem) item).getLockMessage());
                }
            }

            @Override
            public void onInfoClicked(TableSettingItem item) {
                // Without an attached fragment manager the dialog cannot be shown, so the tap does
                // nothing; the summary also serves as the dialog's fragment tag.
                if (getFragmentManager() == null) return;
                SettingInfoDialog.newInstance(item.getSummary(), item.getDescription())
                        .show(getFragmentManager(), item.getSummary());
            }

            @Override
            public void onValueChanged(TableSettingItem item) {
                if (settingTable == null && item.getValue() != null) return;
                // Only seekbar items are written back; their value is read as an Integer.
                if (item instanceof IntSeekbarProtectSettingItem) {
                    IntSeekbarProtectSettingItem updatedItem = (IntSeekbarProtectSettingItem) item;
                    final ChannelBlock channelBlock = settingTable.getChannelBlocks().get(currentBlock);
                    // Cases 0 to 4 match the ids given in applySettingData, and each case pairs
                    // its setter with markBlockChanged for the same block. byteValue keeps only
                    // the low eight bits, so 200 from one of the 0xFF-bounded items is stored as
                    // byte -56 with the same bit pattern.
                    switch (item.getId()) {
                        case 0: channelBlock.setModeA(((Integer) updatedItem.getValue()).byteValue());
                            settingTable.markBlockChanged(currentBlock);
                            break;
                        case 1:
                            channelBlock.setModeB(((Integer) updatedItem.getValue()).byteValue());
                            settingTable.markBlockChanged(currentBlock);
                            break;
                        case 2: channelBlock.setModeC(((Integer) updatedItem.getValue()).byteValue());
                            settingTable.markBlockChanged(currentBlock);
                            break;
                        case 3: channelBlock.setFlagA(((Integer) updatedItem.getValue()).byteValue());
                            settingTable.markBlockChanged(currentBlock);
                            break;
                        case 4:  channelBlock.setLowLimitFlagB(((Integer) updatedItem.getValue()).byteValue());
                            settingTable.markBlockChanged(currentBlock);
                            break;
                    }

                }
            }
        });
        // Nested scrolling is turned off, so the list does not dispatch nested scroll events to an
        // enclosing scrolling parent.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void applySettingData(SettingTable settingTable, Telemetry telemetry) {
        super.applySettingData(settingTable, telemetry);
        // When either argument is null, the previously shown items stay as they are.
        if (settingTable == null || telemetry == null) return;
        // Clearing first makes repeated calls replace the list instead of appending duplicates.
        adapter.clearItems();
        final List<TableSettingItem> settingItems = new ArrayList<>();
        // Reads the field rather than the parameter; the field is the same table that
        // onValueChanged later modifies.
        final ChannelBlock channelBlock = this.settingTable.getChannelBlocks().get(currentBlock);
        // Titles number the items from 1, one higher than the id, so a parent title of 2.1 gives
        // 2.1.1 for id 0. Mode A and mode B pass the raw byte widened with an int cast, together
        // with the bounds 0x7F and -128, which span the signed byte range.
        settingItems.add(new IntSeekbarProtectSettingItem(
                0,
                settingParentTitle.concat(".").concat(String.valueOf(1)),
                getString(R.string.title_setting_current_block_param_label_1),
                getString(R.string.title_setting_current_block_param_label_1_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                (int) channelBlock.getModeA(), 1, 0x7F, -128,
                "", R.string.text_setting_input_error, R.string.text_setting_range_error
        ));

        settingItems.add(new IntSeekbarProtectSettingItem(
                1,
                settingParentTitle.concat(".").concat(String.valueOf(2)),
                getString(R.string.title_setting_current_block_param_label_2),
                getString(R.string.title_setting_current_block_param_label_2_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                (int) channelBlock.getModeB(),1, 0x7F, -128,
                "", R.string.text_setting_input_error, R.string.text_setting_range_error
        ));
        // Mode C, flag A and flag B are passed through Converter.toUnsignedInt, together with the
        // bounds 0xFF and 0, which span the unsigned byte range.
        settingItems.add(new IntSeekbarProtectSettingItem(
                2,
                settingParentTitle.concat(".").concat(String.valueOf(3)),
                getString(R.string.title_setting_current_block_param_label_3),
                getString(R.string.title_setting_current_block_param_label_3_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                Converter.toUnsignedInt(channelBlock.getModeC()), 1, 0xFF, 0,
                "", R.string.text_setting_input_error, R.string.text_setting_range_error
        ));
        settingItems.add(new IntSeekbarProtectSettingItem(
                3,
                settingParentTitle.concat(".").concat(String.valueOf(4)),
                getString(R.string.title_setting_current_block_param_label_4),
                getString(R.string.title_setting_current_block_param_label_4_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                Converter.toUnsignedInt(channelBlock.getFlagA()), 1, 0xFF, 0,
                "", R.string.text_setting_input_error, R.string.text_setting_range_error
        ));
        settingItems.add(new IntSeekbarProtectSettingItem(
                4,
                settingParentTitle.concat(".").concat(String.valueOf(5)),
                getString(R.string.title_setting_current_block_param_label_5),
                getString(R.string.title_setting_current_block_param_label_5_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                Converter.toUnsignedInt(channelBlock.getFlagB()), 1, 0xFF, 0,
                "", R.string.text_setting_input_error, R.string.text_setting_range_error
        ));
        // All five items are added in one call after the list is fully built.
        adapter.addItems(settingItems);
    }

    @Override
    public int getLayoutId() {
        // The layout must contain R.id.recyclerView, because the view binding requires that view
        // and throws if it is absent.
        return R.layout.fragment_block_channel_settings;
    }

    @Override
    public int getTitleResId() {
        return R.string.title_setting_current_block_param_label;
    }
}
