/*
 * Shows and edits two timing values of one channel block in the shared setting table, the low
 * limit and the high limit, as seekbar rows in a list. newInstance stores the block index and a
 * parent numbering title. initView restores them from the arguments, builds the adapter whose
 * listener writes edited values back into the block, and attaches it to the bound RecyclerView.
 * applySettingData rebuilds both rows from the table and the latest telemetry on every call, so
 * initView must have created the adapter first.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.timerChannels.delay;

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
import ru.melritra.pan.pandorabt.helper.converter.table.ChannelBlock;

public class TimerDelaySettingsFragment extends SettingAbstractFragment {


    /**
     * Values are set on fields and in a Bundle, from which initView restores them if the system
     * recreates the fragment from saved state.
     */
    public static TimerDelaySettingsFragment newInstance(int currentBlock, String settingParentTitle) {
        TimerDelaySettingsFragment fragment = new TimerDelaySettingsFragment();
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
        // Arguments take precedence over the fields set in newInstance. When the system recreates
        // the fragment, the fields are back to zero or null and only the Bundle still holds the
        // values.
        if (getArguments() != null) {
            currentBlock = getArguments().getInt("currentBlock");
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
                // The summary is also used as the dialog's tag.
                SettingInfoDialog.newInstance(item.getSummary(), item.getDescription()).show(getFragmentManager(), item.getSummary());
            }

            @Override
            public void onValueChanged(TableSettingItem item) {
                 if (settingTable == null)
                    if (item.getValue() != null)
                        return;
                 // The item id picks the field. Id 0 was built from getLowLimit and writes
                 // setLowLimit, id 1 was built from getHighLimit and writes setHighLimit, and any
                 // other id changes nothing.
                 if (item instanceof IntSeekbarProtectSettingItem) {
                     IntSeekbarProtectSettingItem intSeekbarProtectSettingItem = (IntSeekbarProtectSettingItem) item;
                     ChannelBlock channelBlock = settingTable.getChannelBlocks().get(currentBlock);
                     switch (item.getId()) {
                         case 0:
                             // The Integer value from the seekbar is narrowed to short.
                             // notifyBlockChanged follows each write so the table learns which
                             // block index changed.
                             channelBlock.setLowLimit(((Integer)intSeekbarProtectSettingItem.getValue()).shortValue() );
                             settingTable.notifyBlockChanged(currentBlock);
                             break;
                         case 1:
                             channelBlock.setHighLimit(((Integer)intSeekbarProtectSettingItem.getValue()).shortValue());
                             settingTable.notifyBlockChanged(currentBlock);
                             break;

                     }
                 }
            }

        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void applySettingData(SettingTable settingTable, Telemetry lastTelemetry) {
        // The super call runs before the null checks. The rows below read the inherited
        // settingTable field rather than this parameter.
        super.applySettingData(settingTable, lastTelemetry);
        if (settingTable == null || lastTelemetry ==null ){
            return;
        }
        // Clearing first makes each call replace the two rows instead of appending another pair.
        adapter.clearItems();

        List<TableSettingItem> items = new ArrayList<>();

        // currentBlock indexes the table's channel block list, and an index past its end throws.
        ChannelBlock channelBlock = this.settingTable.getChannelBlocks().get(currentBlock);

        // Id 0 must match case 0 in onValueChanged. The label is the parent title plus ".1", so a
        // parent of "5.2" gives "5.2.1". The negated panic flag from the telemetry and the lock
        // message go with this protected row. The low limit is widened to int for the seekbar.
        items.add(new IntSeekbarProtectSettingItem(
                0,
                settingParentTitle.concat(".").concat(String.valueOf(1)),
                getString(R.string.title_setting_current_block_delay_label_1),
                getString(R.string.title_setting_current_block_param_label_1_prompt),
                !lastTelemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                (int) channelBlock.getLowLimit(),
                1,
                3600,
                0,
                getString(R.string.sec_label),
                R.string.text_setting_input_error,
                R.string.text_setting_range_error

        ));
        // Built like the first row, with id 1, the label suffix ".2" and the high limit as its
        // value.
        items.add(new IntSeekbarProtectSettingItem(
                1,
                settingParentTitle.concat(".").concat(String.valueOf(2)),
                getString(R.string.title_setting_current_block_delay_label_2),
                getString(R.string.title_setting_current_block_param_label_2_prompt),
                !lastTelemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                (int) channelBlock.getHighLimit(),
                1,
                3600,
                0,
                getString(R.string.sec_label),
                R.string.text_setting_input_error,
                R.string.text_setting_range_error

        ));

        adapter.addItems(items);
    }

    TableChangeSettingAdapter adapter;

    /**
     * Index into the table's channel block list, shared by row building and value writes.
     */
    int currentBlock;

    RecyclerView recyclerView;


    /**
     * Prefix for the numbered row labels.
     */
    String settingParentTitle;

    @Override
    public int getTitleResId() {
        return R.string.title_setting_current_block_delay_label;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_block_channel_settings;
    }
}
