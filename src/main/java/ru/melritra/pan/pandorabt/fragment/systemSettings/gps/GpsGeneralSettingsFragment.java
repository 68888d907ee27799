/*
 * Shows the two general GPS settings, an on/off switch and a time zone seekbar, as rows of a
 * RecyclerView and writes user edits back into the shared setting table. initView must run before
 * applySettingData, because it creates the adapter that applySettingData fills. Each time new
 * setting and telemetry data arrive, the rows are rebuilt from scratch. Each row carries an
 * integer id, and onValueChanged uses that id to pick which table setter to call.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.gps;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.TableChangeSettingAdapter;
import ru.melritra.pan.pandorabt.adapter.component.SimpleDividerItemDecoration;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.BooleanSwitchProtectedSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntSeekbarProtectSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.ProtectedTableSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.TableSettingItem;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.TableSettingViewHolder;
import ru.melritra.pan.pandorabt.dialog.SettingInfoDialog;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;

public class GpsGeneralSettingsFragment extends SettingAbstractFragment {

    RecyclerView recyclerView;

    TableChangeSettingAdapter adapter;

    /**
     * Records the parent's hierarchical number, which is prefixed to each row summary. A parent
     * title "4.1" labels the rows "4.1.1" and "4.1.2", and a null title would make concat throw
     * when rows are built.
     */
    public static GpsGeneralSettingsFragment newInstance(final String settingParentTitle) {
        final GpsGeneralSettingsFragment fragment = new GpsGeneralSettingsFragment();
        fragment.settingParentTitle = settingParentTitle;

        return fragment;
    }

    @Override
    protected void initView(final Bundle savedInstanceState) {
        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
                    @Override
                    public void onSecurityClicked(TableSettingItem item) {
                        // Only protected items carry a lock message; any other item kind is
                        // ignored here.
                        if (item instanceof ProtectedTableSettingItem)
                            showSecureDialog(((ProtectedTableSettingItem) item).getLockMessage());
                    }

                    @SuppressWarnings("ConstantConditions")
                    @Override
                    public void onInfoClicked(TableSettingItem item) {
                        // Returns while the fragment has no fragment manager, so no dialog is
                        // shown then; the row summary doubles as the dialog's tag.
                        if (getFragmentManager() == null) return;
                        SettingInfoDialog
                                .newInstance(item.getSummary(), item.getDescription())
                                .show(getFragmentManager(), item.getSummary());
                    }

                    @Override
                    public void onValueChanged(TableSettingItem item) {
                        if (settingTable == null && item.getValue() != null) return;
                        // The id, not the row position, selects the setter, so it must match the
                        // id given to the item in applySettingData.
                        switch (item.getId()) {
                            case 0:
                                settingTable.setGpsEnabled(((BooleanSwitchProtectedSettingItem) item).getValue());
                                break;
                            case 1:
                                // The seekbar value is an Integer narrowed to byte for the table,
                                // so -3 is stored as the byte -3, while values outside -128..127
                                // would wrap.
                                settingTable.setGpsTimezone(((IntSeekbarProtectSettingItem) item).getValue().byteValue());
                                break;
                            default:
                                break;
                        }
                    }
                });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        // Nested scrolling is disabled so this list does not run its own nested scroll inside a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void applySettingData(final SettingTable table, final Telemetry telemetry) {
        super.applySettingData(table, telemetry);
        // Without both the table and the telemetry no rows are built, and the previous rows stay
        // as they are.
        if (table == null || telemetry == null) return;

        // Clearing first keeps repeated calls from stacking duplicate rows.
        adapter.clearItems();

        List<TableSettingItem> list = new ArrayList<>();

        // Each item gets the negated telemetry panic flag and the protect_setting_message text
        // that onSecurityClicked shows; ids 0 and 1 here match the cases in onValueChanged.
        list.add(new BooleanSwitchProtectedSettingItem(
                0,
                settingParentTitle.concat(".").concat(String.valueOf(1)),
                getString(R.string.gps_label),
                getString(R.string.gps_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                settingTable.isGpsEnabled(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));
        // The time zone starts from table.getGpsTimezone(), and a change comes back through case 1
        // of onValueChanged.
        list.add(new IntSeekbarProtectSettingItem(
                1,
                settingParentTitle.concat(".").concat(String.valueOf(2)),
                getString(R.string.gps_timezone_label),
                getString(R.string.gps_timezone_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                table.getGpsTimezone(),
                1,
                13,
                -13,
                getString(R.string.hour_label),
                R.string.text_setting_input_error,
                R.string.text_setting_range_error
        ));

        adapter.addItems(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gps_general_settings;
    }

    @Override
    public int getTitleResId() {
        return R.string.gps_general_settings_label;
    }
}
