/*
 * Shows two protected settings of the device's settings table: a switch for RHM input polarity and
 * a two-choice selector for PS BLE mode. initView creates the adapter with a click listener and
 * attaches it to the recycler view. applySettingData then rebuilds the rows from the current
 * SettingTable and Telemetry each time it is called. When a row changes, onValueChanged picks the
 * setter by the row id and writes the new value into the inherited settingTable field. That field
 * is the same object applySettingData reads the current values from, so the rows and the table
 * stay in step.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.inputOutput;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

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

public class InputOutpuRhmSettingsFragment extends SettingAbstractFragment {

  /**
   * InputOutpuRhmSettingsFragment_ViewBinding assigns this from the layout. initView dereferences
   * it, so the binding must already have run.
   */
  RecyclerView recyclerView;

  /**
   * Created in initView and used without a null check in applySettingData, so initView has to run
   * first.
   */
  TableChangeSettingAdapter adapter;

  /**
   * The parent title becomes the prefix of the row numbers. For example, "3.5" produces rows
   * numbered "3.5.1" and "3.5.2".
   */
  public static InputOutpuRhmSettingsFragment newInstance(String settingParentTitle) {
    InputOutpuRhmSettingsFragment fragment = new InputOutpuRhmSettingsFragment();
    fragment.settingParentTitle = settingParentTitle;
    return fragment;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
      @Override
      public void onSecurityClicked(TableSettingItem item) {
        // Only protected items carry a lock message. A click on any other item does nothing here.
        if(item instanceof ProtectedTableSettingItem)
        {
          showSecureDialog(((ProtectedTableSettingItem)item).getLockMessage());
        }
      }

      @Override
      public void onInfoClicked(TableSettingItem item) {
        // getFragmentManager() is null while the fragment is not attached. Returning here avoids
        // calling show with a null manager.
        if (getFragmentManager() == null)
          return;

        // The summary serves both as the dialog title text and as the fragment transaction tag.
        SettingInfoDialog.newInstance(item.getSummary(), item.getDescription())
                .show(getFragmentManager(), item.getSummary());
      }

      @Override
      public void onValueChanged(TableSettingItem item) {
        if(settingTable == null && item.getValue() != null)
          return;

        // These ids match the ones given in applySettingData: 0 is the polarity switch and 1 is
        // the BLE mode selector.
        switch(item.getId())
        {
          case 0:
            settingTable.setInRhmPolar(((BooleanSwitchProtectedSettingItem)item).getValue());
            break;
          case 1:
            // The value is a position in the two-entry choice list. Position 0 stores false and 1
            // stores true; any other value leaves the setting unchanged.
            int pos = ((IntDialogSelectProtectedSettingItem)item).getValue();
            switch(pos)
            {
              case 0:
                settingTable.setPsBleMode(false);
                break;
              case 1:
                settingTable.setPsBleMode(true);
                break;
            }
            break;
        }
      }
    }
    );

    LinearLayoutManager layoutManager =  new LinearLayoutManager(getActivity());
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
    recyclerView.setNestedScrollingEnabled(false);
    recyclerView.setAdapter(adapter);

  }

  @Override
  protected void applySettingData(SettingTable settingTable, Telemetry telemetry) {
    super.applySettingData(settingTable, telemetry);
    // On an early return the adapter keeps whatever rows it showed before.
    if(settingTable == null || telemetry == null)
      return;
    // Clearing first keeps repeated calls from appending a second copy of every row.
    adapter.clearItems();

    List<TableSettingItem> settings = new ArrayList<>();

    BooleanSwitchProtectedSettingItem item;

    // The item receives id 0, a numbered title, a label, a prompt, and the negated telemetry panic
    // flag. It also gets the lock message, the current polarity from the table, and two state
    // labels, with value_1 passed before value_0.
    item = new BooleanSwitchProtectedSettingItem(
            0,
            settingParentTitle.concat(".").concat(String.valueOf(1)),
            getString(R.string.in_rhm_polar_label),
            getString(R.string.in_rhm_polar_prompt),
            !telemetry.getPanicActive(),
            getString(R.string.protect_setting_message),
            this.settingTable.isInRhmPolar(),
            getString(R.string.in_rhm_polar_value_1),
            getString(R.string.in_rhm_polar_value_0)
    );

    settings.add(item);

    // The item values 0 and 1 are the positions that onValueChanged maps back to false and true.
    List<SelectIntSettingListDialog.DialogSelectIntItem> items = new ArrayList<>();
    items.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.ps_ble_mode_value_0, 0));
    items.add(new SelectIntSettingListDialog.DialogSelectIntItem(R.string.ps_ble_mode_value_1, 1));

    // Turns the stored boolean into a selector position: true gives 1, false gives 0.
    int pos = this.settingTable.isPsBleMode() ? 1 : 0;

    IntDialogSelectProtectedSettingItem intItem = new IntDialogSelectProtectedSettingItem(
            1,
            settingParentTitle.concat(".").concat(String.valueOf(2)),
            getString(R.string.ps_ble_mode_label),
            getString(R.string.ps_ble_mode_prompt),
            !telemetry.getPanicActive(),
            getString(R.string.protect_setting_message),
            pos,
            items
    );

    settings.add(intItem);

    adapter.addItems(settings);

  }

  @Override
  public int getLayoutId()
  {
    return R.layout.fragment_input_output_fuel_control_settings;
  }

  @Override
  public int getTitleResId() {
    return R.string.input_output_rhm_settings_label;
  }
}
