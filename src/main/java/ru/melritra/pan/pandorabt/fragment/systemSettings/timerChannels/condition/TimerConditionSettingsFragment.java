/*
 * Shows and edits six condition bytes of one channel block as a list of dialog-select rows.
 * newInstance stores the block index, condition number, title resource and parent title both in
 * fields and in the arguments Bundle, and onCreate reads them back. initView creates the adapter
 * and its click listener; applySettingData then fills that adapter, so it relies on initView
 * having run first. The rows are read from the block's name array when condNumber is 0 and from
 * its label array otherwise. A changed row writes its chosen value back into the same array, at
 * the index equal to the row id, and then calls updateChannelBlock for that block.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.timerChannels.condition;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.TableChangeSettingAdapter;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.CenterTitleSettingItem;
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

public class TimerConditionSettingsFragment extends SettingAbstractFragment {

    /**
     * Filled by the generated TimerConditionSettingsFragment_ViewBinding from the layout's
     * recyclerView id.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    TableChangeSettingAdapter adapter;

    /**
     * Index into settingTable.getChannelBlocks(), used both when reading the rows and when writing
     * a change back.
     */
    int currentBlock;
    int titleResId;
    /**
     * 0 selects the block's name byte array; any other value selects its label array.
     */
    int condNumber;

    /**
     * Prefix of each row's summary: row n gets this text plus "." plus n.
     */
    String settingParentTitle;

    @Override
    public int getTitleResId() {
        // A titleResId of 0 means no title was passed, so a fixed condition-0 label is shown
        // instead.
        return titleResId == 0 ? R.string.title_setting_current_block_condition_0_label : titleResId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_block_channel_condition_settings;
    }

    /**
     * The arguments go into plain fields and also into the arguments Bundle, so onCreate restores
     * them if the system recreates the fragment.
     */
    public static TimerConditionSettingsFragment newInstance(int currentBlock , int condNumber, int title, String parentTitle){
        TimerConditionSettingsFragment fragment = new TimerConditionSettingsFragment();
        fragment.currentBlock = currentBlock;
        fragment.titleResId = title;
        fragment.condNumber = condNumber;
        fragment.settingParentTitle = parentTitle;
        Bundle args = new Bundle();
        args.putInt("currentBlock", currentBlock);
        args.putInt("titleResId", title);
        args.putInt("condNumber", condNumber);
        args.putString("settingParentTitle", parentTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Each default is the field's current value, so a missing key keeps whatever
            // newInstance already set.
            currentBlock = args.getInt("currentBlock", currentBlock);
            titleResId = args.getInt("titleResId", titleResId);
            condNumber = args.getInt("condNumber", condNumber);
            settingParentTitle = args.getString("settingParentTitle", settingParentTitle);
        }
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
            @Override
            public void onSecurityClicked(TableSettingItem item) {
                // Only protected items carry a lock message, so taps on other item types are
                // ignored.
                if (item instanceof ProtectedTableSettingItem){
                    showSecureDialog(((ProtectedTableSettingItem) item).getLockMessage());
                }
            }

            @Override
            public void onInfoClicked(TableSettingItem item) {
                // The fragment manager is null while the fragment is not attached; showing the
                // dialog then would fail, so the tap is dropped.
                if (getFragmentManager() == null)
                    return;

                // The summary doubles as the dialog's fragment tag.
                SettingInfoDialog.newInstance(item.getSummary(), item.getDescription()).show(getFragmentManager(), item.getSummary());
            }

            @Override
            public void onValueChanged(TableSettingItem item) {

                // Returns early only when no table is loaded and the item has a value.
                if (settingTable == null && item.getValue() != null)
                    return;

                // Only the condition rows are of this type; the centred "or"/"and" separator rows
                // never reach the switch.
                if (item instanceof IntDialogSelectProtectedSettingItem){
                    IntDialogSelectProtectedSettingItem current = (IntDialogSelectProtectedSettingItem) item;
                    // Same block and same name/label choice as applySettingData, so a row writes
                    // back to exactly the byte it was read from.
                    ChannelBlock channelBlock = settingTable.getChannelBlocks().get(currentBlock);

                    // the item id is the index of the condition byte to update
                    switch (item.getId()){
                        case 0:
                            if (condNumber==0) {
                                byte[] aval = channelBlock.getName();
                                // The value is cast to Integer and cut to its low 8 bits; every
                                // offered option is 0..15, so it is stored unchanged.
                                aval[0] = ((Integer) current.getValue()).byteValue();
                                channelBlock.setName(aval);
                            } else{
                                byte[] aval = channelBlock.getLabel();
                                aval[0] = ((Integer) current.getValue()).byteValue();
                                channelBlock.setLabel(aval);
                            }
                            break;
                        case 1:
                            if (condNumber==0) {
                                byte[] aval = channelBlock.getName();
                                aval[1] = ((Integer) current.getValue()).byteValue();
                                channelBlock.setName(aval);
                            } else{
                                byte[] aval = channelBlock.getLabel();
                                aval[1] = ((Integer) current.getValue()).byteValue();
                                channelBlock.setLabel(aval);
                            }
                            break;
                        case 2:
                            if (condNumber==0) {
                                byte[] aval = channelBlock.getName();
                                aval[2] = ((Integer) current.getValue()).byteValue();
                                channelBlock.setName(aval);
                            } else{
                                byte[] aval = channelBlock.getLabel();
                                aval[2] = ((Integer) current.getValue()).byteValue();
                                channelBlock.setLabel(aval);
                            }
                            break;
                        case 3:
                            if (condNumber==0) {
                            byte[] aval = channelBlock.getName();
                            aval[3] = ((Integer) current.getValue()).byteValue();
                            channelBlock.setName(aval);
                            } else{
                                byte[] aval = channelBlock.getLabel();
                                aval[3] = ((Integer) current.getValue()).byteValue();
                                channelBlock.setLabel(aval);
                            }
                            break;
                        case 4:
                            if (condNumber==0) {
                            byte[] aval = channelBlock.getName();
                            aval[4] = ((Integer) current.getValue()).byteValue();
                            channelBlock.setName(aval);
                            } else{
                            byte[] aval = channelBlock.getLabel();
                            aval[4] = ((Integer) current.getValue()).byteValue();
                            channelBlock.setLabel(aval);
                            }
                            break;
                        case 5:
                            if (condNumber==0) {
                            byte[] aval = channelBlock.getName();
                            aval[5] = ((Integer) current.getValue()).byteValue();
                            channelBlock.setName(aval);
                            } else{
                                byte[] aval = channelBlock.getLabel();
                                aval[5] = ((Integer) current.getValue()).byteValue();
                                channelBlock.setLabel(aval);
                            }
                            break;
                    }

                    // Called once after whichever byte was written, with the same index used to
                    // fetch the block.
                    settingTable.updateChannelBlock(currentBlock);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is turned off for this list, so it does not run its own nested-scroll
        // handling.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void applySettingData(SettingTable table, Telemetry telemetry) {
        super.applySettingData(table, telemetry);

        // Without both table and telemetry the list keeps its previous rows; otherwise it is
        // cleared and rebuilt in full on each call.
        if (table != null && telemetry != null){
            adapter.clearItems();
            List<TableSettingItem> dataItems = new ArrayList<>();

            List<SelectIntSettingListDialog.DialogSelectIntItem> values = new ArrayList<>();

            // Sixteen choices whose values equal their positions, 0 to 15; the same list is shared
            // by all six rows.
            values.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_condit_value_0,0));
            values.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_condit_value_1,1));
            values.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_condit_value_2,2));
            values.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_condit_value_3,3));
            values.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_condit_value_4,4));
            values.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_condit_value_5,5));
            values.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_condit_value_6,6));
            values.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_condit_value_7,7));
            values.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_condit_value_8,8));
            values.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_condit_value_9,9));
            values.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_condit_value_10,10));
            values.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_condit_value_11,11));
            values.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_condit_value_12,12));
            values.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_condit_value_13,13));
            values.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_condit_value_14,14));
            values.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.title_setting_current_block_condit_value_15,15));


                ChannelBlock channelBlock = settingTable.getChannelBlocks().get(currentBlock);
                // The byte array is picked by the same condNumber rule the change listener uses.
                byte[] aval = condNumber==0 ? channelBlock.getName() : channelBlock.getLabel();

                // Row id 0 shows byte 0. With a parent title of "2.1" its summary is "2.1.1"; the
                // summary number is always the id plus 1. Integer.valueOf widens the signed byte,
                // so stored values 0..15 show as 0..15.
                dataItems.add(new IntDialogSelectProtectedSettingItem(0,settingParentTitle.concat(".").concat(String.valueOf(1)),getString(R.string.title_setting_current_block_condition_1),null,!telemetry.getPanicActive(),getString(R.string.protect_setting_message),Integer.valueOf(aval[0]),values));

                // Separators all share id 200; the two kinds alternate "or" (false) and "and"
                // (true), so the rows read 1 or 2, and 3 or 4, and 5 or 6.
                dataItems.add(new CenterTitleSettingItem(200,"",getString(R.string.title_setting_current_block_condition_or),false));

                dataItems.add(new IntDialogSelectProtectedSettingItem(1,settingParentTitle.concat(".").concat(String.valueOf(2)),getString(R.string.title_setting_current_block_condition_2),null,!telemetry.getPanicActive(),getString(R.string.protect_setting_message),Integer.valueOf(aval[1]),values));

                dataItems.add(new CenterTitleSettingItem(200,"",getString(R.string.title_setting_current_block_condition_and),true));

                // From the third row on, each condition row also gets a prompt string where the
                // first two pass null.
                dataItems.add(new IntDialogSelectProtectedSettingItem(2,settingParentTitle.concat(".").concat(String.valueOf(3)),getString(R.string.title_setting_current_block_condition_3),getString(R.string.title_setting_current_block_condition_3_prompt),!telemetry.getPanicActive(),getString(R.string.protect_setting_message),Integer.valueOf(aval[2]),values));

                dataItems.add(new CenterTitleSettingItem(200,"",getString(R.string.title_setting_current_block_condition_or),false));

                dataItems.add(new IntDialogSelectProtectedSettingItem(3,settingParentTitle.concat(".").concat(String.valueOf(4)),getString(R.string.title_setting_current_block_condition_4),getString(R.string.title_setting_current_block_condition_4_prompt),!telemetry.getPanicActive(),getString(R.string.protect_setting_message),Integer.valueOf(aval[3]),values));

                dataItems.add(new CenterTitleSettingItem(200,"",getString(R.string.title_setting_current_block_condition_and),true));

                dataItems.add(new IntDialogSelectProtectedSettingItem(4,settingParentTitle.concat(".").concat(String.valueOf(5)),getString(R.string.title_setting_current_block_condition_5),getString(R.string.title_setting_current_block_condition_5_prompt),!telemetry.getPanicActive(),getString(R.string.protect_setting_message),Integer.valueOf(aval[4]),values));

                dataItems.add(new CenterTitleSettingItem(200,"",getString(R.string.title_setting_current_block_condition_or),false));

                // The sixth row reads aval[5], the last byte this screen shows or edits.
                dataItems.add(new IntDialogSelectProtectedSettingItem(5,settingParentTitle.concat(".").concat(String.valueOf(6)),getString(R.string.title_setting_current_block_condition_6),getString(R.string.title_setting_current_block_condition_6_prompt),!telemetry.getPanicActive(),getString(R.string.protect_setting_message),Integer.valueOf(aval[5]),values));
            // The rows are built in a local list and added to the adapter all at once after it was
            // cleared.
            adapter.addItems(dataItems);
        }
    }
}
