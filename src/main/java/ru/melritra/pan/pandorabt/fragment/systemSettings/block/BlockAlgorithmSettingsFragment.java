/*
 * Shows two protected on/off block-algorithm settings as rows in a list and writes each toggle
 * back into the shared settingTable field. initView builds the adapter and its click listener and
 * sets up the RecyclerView. applySettingData later rebuilds the rows from the current SettingTable
 * and Telemetry, so it depends on initView having created the adapter first. Each row's numeric id
 * is what the listener switches on to pick the SettingTable setter, and the same settingTable
 * field is read to build the rows and written when a row changes.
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

public class BlockAlgorithmSettingsFragment extends SettingAbstractFragment {

    /**
     * Filled in by BlockAlgorithmSettingsFragment_ViewBinding when the view is bound, and set back
     * to null by its unbind().
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in initView; it stays null until then, so applySettingData must not run before
     * initView.
     */
    TableChangeSettingAdapter adapter;

    /**
     * The parent title prefixes each row's numbered label. For example, "2" yields "2.1" and "2.2"
     * in applySettingData.
     */
    public static BlockAlgorithmSettingsFragment newInstance(String parentTitle) {
        BlockAlgorithmSettingsFragment fragment = new BlockAlgorithmSettingsFragment();
        fragment.settingParentTitle = parentTitle;
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {

            // Only protected items carry a lock message; taps on any other item type are ignored.
            @Override
            public void onSecurityClicked(TableSettingItem item) {
                if (item instanceof ProtectedTableSettingItem)
                    showSecureDialog(((ProtectedTableSettingItem) item).getLockMessage());
            }

            @Override
            public void onInfoClicked(TableSettingItem item) {
                // getFragmentManager() returns null while the fragment is not attached, and in
                // that case no dialog is shown.
                FragmentManager fm = getFragmentManager();
                if (fm == null)
                    return;
                // The item's summary serves both as the dialog text and as the fragment tag passed
                // to show().
                SettingInfoDialog.newInstance(item.getSummary(), item.getDescription()).show(fm, item.getSummary());
            }

            @Override
            public void onValueChanged(final TableSettingItem item) {
                if (settingTable == null && item.getValue() != null)
                    return;

                // The ids here must match the ids given to the rows in applySettingData. An id
                // other than 0 or 1 changes nothing. The casts assume the rows with these ids are
                // BooleanSwitchProtectedSettingItem.
                switch (item.getId()) {

                    case 0:
                        settingTable.setLockOnlyWithMove(((BooleanSwitchProtectedSettingItem) item).getValue());
                        break;
                    case 1:
                        settingTable.setLockWithDisableParking(((BooleanSwitchProtectedSettingItem) item).getValue());
                        break;
                }
            }

        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        // Turns off nested scrolling, so the list does not take part in a scrolling parent's
        // nested scroll.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void applySettingData(SettingTable settingTable, Telemetry telemetry) {
        // The base class handles the data first, and the rows are built after it returns.
        super.applySettingData(settingTable, telemetry);

        // If either input is null, the adapter keeps whatever rows it already had.
        if (settingTable != null && telemetry != null) {

            // Clearing first makes each call replace the rows instead of appending a second copy.
            adapter.clearItems();

            List<TableSettingItem> pandoraSettings = new ArrayList<>();

            // Row id 0 gets the label parentTitle + ".1". The flag passed beside the protect
            // message is true only when telemetry reports no active panic. The switch state is
            // read from the settingTable field, not from the parameter.
            pandoraSettings.add(new BooleanSwitchProtectedSettingItem(0, settingParentTitle.concat(".").concat(String.valueOf(1)),
                    getString(R.string.lock_only_with_move_label),
                    getString(R.string.lock_only_with_move_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                    this.settingTable.isLockOnlyWithMove(), getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));


            // Row id 1, labelled parentTitle + ".2", is built the same way and maps to case 1 in
            // onValueChanged.
            pandoraSettings.add(new BooleanSwitchProtectedSettingItem(1, settingParentTitle.concat(".").concat(String.valueOf(2)),
                    getString(R.string.lock_with_disable_parking_label),
                    getString(R.string.lock_with_disable_parking_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                    this.settingTable.isLockWithDisableParking(), getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));


            adapter.addItems(pandoraSettings);
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must contain a view with id recyclerView, or binding fails.
        return R.layout.fragment_block_algorithm_settings;
    }

    @Override
    public int getTitleResId() {
        return R.string.block_algorithm_label;
    }
}
