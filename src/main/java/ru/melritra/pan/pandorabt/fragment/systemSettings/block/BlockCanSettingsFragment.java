/*
 * Shows two protected on/off CAN-blocking settings in a list and writes each change into the
 * shared settingTable field. initView creates the adapter and listener and configures the
 * RecyclerView. applySettingData then rebuilds the rows from the SettingTable and Telemetry, so
 * the adapter must already exist. Each row's id chooses which SettingTable setter the listener
 * calls.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.block;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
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

public class BlockCanSettingsFragment extends SettingAbstractFragment {

    /**
     * Set by BlockCanSettingsFragment_ViewBinding when the view is bound, and nulled by its
     * unbind().
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Null until initView runs.
     */
    TableChangeSettingAdapter adapter;

    /**
     * parentTitle becomes the prefix of the row labels. For example, "4" gives "4.1" and "4.2".
     */
    public static BlockCanSettingsFragment newInstance(String parentTitle) {
        BlockCanSettingsFragment fragment = new BlockCanSettingsFragment();
        fragment.settingParentTitle = parentTitle;
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {

            @Override
            public void onSecurityClicked(TableSettingItem item) {
                // Only protected items have a lock message to show; any other item type is
                // ignored.
                if (item instanceof ProtectedTableSettingItem)
                    showSecureDialog(((ProtectedTableSettingItem) item).getLockMessage());
            }

            @Override
            public void onInfoClicked(TableSettingItem item) {
                // There is no manager while the fragment is detached, so the info dialog is
                // skipped.
                FragmentManager fm = getFragmentManager();
                if (fm == null)
                    return;
                // The summary is used as the dialog text and also as its fragment tag.
                SettingInfoDialog.newInstance(item.getSummary(), item.getDescription()).show(fm, item.getSummary());
            }

            @Override
            public void onValueChanged(final TableSettingItem item) {
                if (settingTable == null && item.getValue() != null)
                    return;

                // Ids 0 and 1 correspond to the rows built in applySettingData, and any other id
                // is ignored. Both branches cast to BooleanSwitchProtectedSettingItem, so those
                // ids must stay on switch rows.
                switch (item.getId()) {

                    case 0:
                        settingTable.setCanBlocking(((BooleanSwitchProtectedSettingItem) item).getValue());
                        break;
                    case 1:
                        settingTable.setCanBlockingWithMoving(((BooleanSwitchProtectedSettingItem) item).getValue());
                        break;
                }
            }

        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        // Keeps the list out of nested scrolling with a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void applySettingData(SettingTable settingTable, Telemetry telemetry) {
        // The rows are built only after the base class has processed the data.
        super.applySettingData(settingTable, telemetry);

        // If either argument is null, the existing rows stay on screen unchanged.
        if (settingTable != null && telemetry != null) {

            // This makes repeated calls replace the rows rather than duplicate them.
            adapter.clearItems();

            List<TableSettingItem> pandoraSettings = new ArrayList<>();


            // Row id 0 is labelled parentTitle + ".1". The flag beside the protect message is the
            // negation of telemetry's panic state, and the current value comes from the
            // settingTable field.
            pandoraSettings.add(new BooleanSwitchProtectedSettingItem(0, settingParentTitle.concat(".").concat(String.valueOf(1)),
                    getString(R.string.can_blocking_label),
                    getString(R.string.can_blocking_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                    this.settingTable.isCanBlocking(), getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));


            // Row id 1 is labelled parentTitle + ".2" and feeds case 1 in onValueChanged.
            pandoraSettings.add(new BooleanSwitchProtectedSettingItem(1, settingParentTitle.concat(".").concat(String.valueOf(2)),
                    getString(R.string.can_blocking_with_moving_label),
                    getString(R.string.can_blocking_with_moving_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                    this.settingTable.isCanBlockingWithMoving(), getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));


            adapter.addItems(pandoraSettings);
        }
    }

    @Override
    public int getLayoutId() {
        // This reuses the block-algorithm layout, which supplies the recyclerView this fragment
        // binds.
        return R.layout.fragment_block_algorithm_settings;
    }

    @Override
    public int getTitleResId() {
        return R.string.block_can_label;
    }
}
