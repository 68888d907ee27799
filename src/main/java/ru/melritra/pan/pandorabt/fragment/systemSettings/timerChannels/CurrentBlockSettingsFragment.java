/*
 * Shows the nine setting sections of one timer-channel block: the channel signal, the action, two
 * condition and event pairs, parameters, delay and pulse control. The parent list creates it
 * through createInstance with a zero-based block position, a title resource and a dotted id, and
 * every child fragment built here receives that block position. initView wires up the RecyclerView
 * bound by CurrentBlockSettingsFragment_ViewBinding. applySettingData rebuilds the rows once both
 * a setting table and telemetry are available, and taps go to the inherited listener with the
 * row's child fragment and id.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.timerChannels;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.AdvanceSettingFragmentAdapter;
import ru.melritra.pan.pandorabt.adapter.component.SimpleDividerItemDecoration;
import ru.melritra.pan.pandorabt.adapter.entity.AdvancetSettingItem;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;
import ru.melritra.pan.pandorabt.fragment.systemSettings.timerChannels.action.TimerActionSettingsFragment;
import ru.melritra.pan.pandorabt.fragment.systemSettings.timerChannels.channels.BaseTimerChannelSettingsFragment;
import ru.melritra.pan.pandorabt.fragment.systemSettings.timerChannels.condition.TimerConditionSettingsFragment;
import ru.melritra.pan.pandorabt.fragment.systemSettings.timerChannels.delay.TimerDelaySettingsFragment;
import ru.melritra.pan.pandorabt.fragment.systemSettings.timerChannels.event.TimerEventSettingsFragment;
import ru.melritra.pan.pandorabt.fragment.systemSettings.timerChannels.param.TimerParamSettingsFragment;
import ru.melritra.pan.pandorabt.fragment.systemSettings.timerChannels.pulse.TimerPulseSettingsFragment;

public class CurrentBlockSettingsFragment extends SettingAbstractFragment {

    RecyclerView recyclerView;
    AdvanceSettingFragmentAdapter adapter;
    /**
     * String resource for the screen title, where 0 (the int default) means none was given.
     */
    int titleId;
    /**
     * Zero-based index of the block, 0 to 9 when created by ChannelBlockSettingFragment, handed
     * unchanged to every child fragment.
     */
    int currentBlockPos;
    /**
     * This field hides the inherited settingParentTitle that ChannelBlockSettingFragment reads.
     * Inside this class it holds the dotted id passed to createInstance, such as "4.2".
     */
    String settingParentTitle;

    /**
     * Values go straight into fields with no arguments Bundle, so a fragment created any other way
     * keeps titleId 0, block 0 and a null parent id.
     */
    public static CurrentBlockSettingsFragment createInstance(int currentBlockPos,int title, String settingParentTitle) {
        CurrentBlockSettingsFragment currentBlockSettingsFragment = new CurrentBlockSettingsFragment();
        currentBlockSettingsFragment.titleId = title;
        currentBlockSettingsFragment.currentBlockPos = currentBlockPos;
        currentBlockSettingsFragment.settingParentTitle = settingParentTitle;
        return currentBlockSettingsFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_block_channel_settings;
    }

    @Override
    public int getTitleResId() {
        // no title given: fall back to the generic block title
        return titleId == 0? R.string.title_setting_current_block_label : titleId;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        adapter = new AdvanceSettingFragmentAdapter(i -> listener.onItemClick(i.getFragment(),i.getItemId()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }
    @Override
    protected void applySettingData(SettingTable settingTable, Telemetry telemetry) {
        super.applySettingData(settingTable, telemetry);
        // With either argument null, the existing rows are left untouched.
        if(settingTable != null && telemetry != null){
            adapter.clearItems();
            List<AdvancetSettingItem> items = new ArrayList<>();
            // Ids extend the parent id with a one-based row number, so a parent id of "4.2" yields
            // "4.2.1" to "4.2.9". A null parent id makes concat throw.
            String itemId = settingParentTitle.concat(".").concat(String.valueOf(1));
            // The signal row asks serviceHandler for the connected device's type at rebuild time
            // and passes it, with the block position, to the channel fragment.
            items.add(new AdvancetSettingItem(R.string.title_setting_current_block_channel_label,itemId,
                    BaseTimerChannelSettingsFragment.newInstanceForSignal(currentBlockPos,itemId,serviceHandler.getConnectedDevice().getDeviceType())));
            itemId = settingParentTitle.concat(".").concat(String.valueOf(2));
            items.add(new AdvancetSettingItem(R.string.title_setting_current_block_action_label,itemId,
                    TimerActionSettingsFragment.createInstance(currentBlockPos,itemId)));
            itemId = settingParentTitle.concat(".").concat(String.valueOf(3));
            // Condition and event rows alternate in pairs, and the second argument selects the
            // pair: 0 for rows 3 and 4, 1 for rows 5 and 6. Each row also gets its own title
            // resource and id.
            items.add(new AdvancetSettingItem(R.string.title_setting_current_block_condition_1_label,itemId,
                    TimerConditionSettingsFragment.newInstance(currentBlockPos,0,R.string.title_setting_current_block_condition_1_label,itemId)));
            itemId = settingParentTitle.concat(".").concat(String.valueOf(4));
            items.add(new AdvancetSettingItem(R.string.title_setting_current_block_events_1_label,itemId,
                    TimerEventSettingsFragment.newInstance(currentBlockPos,0,R.string.title_setting_current_block_events_1_label,itemId)));
            itemId = settingParentTitle.concat(".").concat(String.valueOf(5));
            items.add(new AdvancetSettingItem(R.string.title_setting_current_block_condition_2_label,itemId,
                    TimerConditionSettingsFragment.newInstance(currentBlockPos,1,R.string.title_setting_current_block_condition_2_label,itemId)));
            itemId = settingParentTitle.concat(".").concat(String.valueOf(6));
            items.add(new AdvancetSettingItem(R.string.title_setting_current_block_events_2_label,itemId,
                    TimerEventSettingsFragment.newInstance(currentBlockPos,1,R.string.title_setting_current_block_events_2_label,itemId)));
            itemId = settingParentTitle.concat(".").concat(String.valueOf(7));
            // The parameter, delay and pulse rows need only the block position and id.
            items.add(new AdvancetSettingItem(R.string.title_setting_current_block_param_label,itemId,
                    TimerParamSettingsFragment.newInstance(currentBlockPos,itemId)));
            itemId = settingParentTitle.concat(".").concat(String.valueOf(8));
            items.add(new AdvancetSettingItem(R.string.title_setting_current_block_delay_label,itemId,
                    TimerDelaySettingsFragment.newInstance(currentBlockPos,itemId)));
            itemId = settingParentTitle.concat(".").concat(String.valueOf(9));
            items.add(new AdvancetSettingItem(R.string.title_setting_current_block_pulse_control_label,itemId,
                    TimerPulseSettingsFragment.newInstance(currentBlockPos,itemId)));
            // Calling setItems after clearItems replaces the whole list with these nine rows.
            adapter.setItems(items);
        }
    }
}
