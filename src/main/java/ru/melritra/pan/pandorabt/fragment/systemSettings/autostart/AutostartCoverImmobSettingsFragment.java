/*
 * Shows three protected autostart settings, two switches and one choice from a list of numbered
 * variants, and writes each edit into the inherited settingTable. initView creates the adapter and
 * listener and attaches them to the bound RecyclerView. applySettingData then clears the adapter
 * and refills it whenever new table and telemetry data arrive. Row ids 0 to 2 link each row to its
 * setter in onValueChanged. All three rows are built with a flag taken from the telemetry's panic
 * state, so the telemetry argument is required and not only the table.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.autostart;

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
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntDialogSelectProtectedSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.ProtectedTableSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.TableSettingItem;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.TableSettingViewHolder;
import ru.melritra.pan.pandorabt.dialog.SelectIntSettingListDialog;
import ru.melritra.pan.pandorabt.dialog.SettingInfoDialog;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;

public class AutostartCoverImmobSettingsFragment extends SettingAbstractFragment {


    /**
     * Filled in by the generated binding class and set back to null on unbind.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in initView. applySettingData depends on it, so initView must have run before any
     * data is applied.
     */
    TableChangeSettingAdapter adapter;



    /**
     * The given title prefixes each row label, so a parent of "5" yields "5.1" to "5.3".
     */
    public static AutostartCoverImmobSettingsFragment newInstance(String settingParentTitle){
        AutostartCoverImmobSettingsFragment fragment = new AutostartCoverImmobSettingsFragment();
        fragment.settingParentTitle = settingParentTitle;
        return fragment;
    }

    @Override
    public int getTitleResId() {
        return R.string.autostart_cover_immob_settings_label;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_autostart_cover_immob_settings;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {

        // адаптер
        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener(){
            // Only protected items carry a lock message, so any other item type is ignored here.
            @Override
            public void onSecurityClicked(TableSettingItem item) {
                if(item instanceof ProtectedTableSettingItem)
                showSecureDialog(((ProtectedTableSettingItem) item).getLockMessage());
            }

            @Override
            public void onInfoClicked(TableSettingItem item) {
                // Does nothing while there is no fragment manager. The item's summary serves as
                // both the dialog title and its tag.
                if(getFragmentManager() == null) return;

                SettingInfoDialog.newInstance(item.getSummary(), item.getDescription())
                        .show(getFragmentManager(), item.getSummary());
            }

            @Override
            public void onValueChanged(TableSettingItem item) {
                // Returns early only when there is no setting table and the item holds a value;
                // otherwise it continues to the switch.
                if(settingTable == null && item.getValue() != null) return;

                // Each case casts the item to the exact type built for that id in
                // applySettingData. An id outside 0 to 2 leaves the table unchanged.
                switch (item.getId()){
                    case 0:
                        settingTable.setWorkEngineCrawler(((BooleanSwitchProtectedSettingItem)item).getValue());
                        break;

                    case 1:
                        settingTable.setStallCrawler(((BooleanSwitchProtectedSettingItem)item).getValue());
                        break;

                    case 2:
                        // The selected option is stored as a byte. The option values offered run
                        // from 0 to 22, which all fit in a byte without changing.
                        settingTable.setOnKeyCrawlerVariant(((IntDialogSelectProtectedSettingItem) item).getValue().byteValue());
                        break;
                }
            }
        });

        // Lays the rows out vertically with dividers and attaches the adapter last.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);


    }




    /**
     * Clears and rebuilds all three rows on each call, so repeated calls never leave duplicate
     * rows. A null table or null telemetry returns before clearing, which leaves the previous rows
     * in place.
     */
    @Override
    protected void applySettingData(SettingTable newSettingTable, Telemetry newTelemetry) {
        super.applySettingData(newSettingTable, newTelemetry);
        if(newSettingTable == null || newTelemetry == null)
            return;

        adapter.clearItems();
        // заполняем данные
        List<TableSettingItem> tableSettingItemList = new ArrayList<>();


        // The fifth argument is the negation of getPanicActive(), so it is false while the
        // telemetry reports panic active. protect_setting_message is passed beside it. The switch
        // state itself comes from the inherited settingTable.
        tableSettingItemList.add(new BooleanSwitchProtectedSettingItem(
                0,
                settingParentTitle.concat(".").concat(String.valueOf(1)),
                getString(R.string.turm_on_work_engine_crawler_label),
                getString(R.string.turm_on_work_engine_crawler_prompt),
                !newTelemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.isWorkEngineCrawler(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)
        ));

        // Built the same way as the row above, with the same panic-derived flag and message, for
        // the stall setting with id 1.
        tableSettingItemList.add(new BooleanSwitchProtectedSettingItem(
                1,
                settingParentTitle.concat(".").concat(String.valueOf(2)),
                getString(R.string.turm_on_stall_crawler_label),
                getString(R.string.turm_on_stall_crawle_prompt),
                !newTelemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.isStallCrawler(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)
        ));



        // Options for the selection dialog: each pairs a string resource with its integer value, 0
        // through 22 in order, giving 23 entries. The value chosen here is what onValueChanged
        // narrows to a byte for case 2.
        List<SelectIntSettingListDialog.DialogSelectIntItem> dialogSelectIntItemList = new ArrayList<>();
        dialogSelectIntItemList.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.on_key_crawler_variant_value_0, 0));
        dialogSelectIntItemList.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.on_key_crawler_variant_value_1, 1));
        dialogSelectIntItemList.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.on_key_crawler_variant_value_2, 2));
        dialogSelectIntItemList.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.on_key_crawler_variant_value_3, 3));
        dialogSelectIntItemList.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.on_key_crawler_variant_value_4, 4));
        dialogSelectIntItemList.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.on_key_crawler_variant_value_5, 5));
        dialogSelectIntItemList.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.on_key_crawler_variant_value_6, 6));
        dialogSelectIntItemList.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.on_key_crawler_variant_value_7, 7));
        dialogSelectIntItemList.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.on_key_crawler_variant_value_8, 8));
        dialogSelectIntItemList.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.on_key_crawler_variant_value_9, 9));
        dialogSelectIntItemList.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.on_key_crawler_variant_value_10, 10));
        dialogSelectIntItemList.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.on_key_crawler_variant_value_11, 11));
        dialogSelectIntItemList.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.on_key_crawler_variant_value_12, 12));
        dialogSelectIntItemList.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.on_key_crawler_variant_value_13, 13));
        dialogSelectIntItemList.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.on_key_crawler_variant_value_14, 14));
        dialogSelectIntItemList.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.on_key_crawler_variant_value_15, 15));
        dialogSelectIntItemList.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.on_key_crawler_variant_value_16, 16));
        dialogSelectIntItemList.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.on_key_crawler_variant_value_17, 17));
        dialogSelectIntItemList.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.on_key_crawler_variant_value_18, 18));
        dialogSelectIntItemList.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.on_key_crawler_variant_value_19, 19));
        dialogSelectIntItemList.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.on_key_crawler_variant_value_20, 20));
        dialogSelectIntItemList.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.on_key_crawler_variant_value_21, 21));
        dialogSelectIntItemList.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.on_key_crawler_variant_value_22, 22));
        // The current selection is read from settingTable.getOnKeyCrawlerVariant() and offered
        // against the option list built above. The row uses the same panic-derived flag as the two
        // switches.
        tableSettingItemList.add(new IntDialogSelectProtectedSettingItem(
                2,
                settingParentTitle.concat(".").concat(String.valueOf(3)),
                getString(R.string.on_key_crawler_variant_label),
                getString(R.string.on_key_crawler_variant_prompt),
                !newTelemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.getOnKeyCrawlerVariant(),
                dialogSelectIntItemList
        ));

        // Hands all three rows to the adapter in a single call.
        adapter.addItems(tableSettingItemList);


    }

}
