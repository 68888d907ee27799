/*
 * Shows one protected switch that controls whether input 5 is used for fuel control. initView
 * wires the adapter, click handling and recycler view. applySettingData then rebuilds the row from
 * the SettingTable and Telemetry on each call. A change to the switch is written through
 * onValueChanged into the inherited settingTable that applySettingData reads from.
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
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.ProtectedTableSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.TableSettingItem;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.TableSettingViewHolder;
import ru.melritra.pan.pandorabt.dialog.SettingInfoDialog;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;

public class InputOutputFuelControlSettingsFragment extends SettingAbstractFragment {

  /**
   * InputOutputFuelControlSettingsFragment_ViewBinding assigns this before initView uses it.
   */
  RecyclerView recyclerView;

  /**
   * Created in initView and required by applySettingData.
   */
  TableChangeSettingAdapter adapter;

  /**
   * The parent title prefixes the row number, so "3.3" yields row "3.3.1".
   */
  public static InputOutputFuelControlSettingsFragment newInstance(String settingParentTitle) {
    InputOutputFuelControlSettingsFragment fragment = new InputOutputFuelControlSettingsFragment();
    fragment.settingParentTitle = settingParentTitle;
    return fragment;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
      @Override
      public void onSecurityClicked(TableSettingItem item) {
       // The lock message exists only on protected items, so other items are skipped.
       if(item instanceof ProtectedTableSettingItem)
       {
         showSecureDialog(((ProtectedTableSettingItem)item).getLockMessage());
       }
      }

      @Override
      public void onInfoClicked(TableSettingItem item) {
        // The fragment manager is null while the fragment is not attached, and the info dialog is
        // skipped in that state.
        if (getFragmentManager() == null)
          return;

        SettingInfoDialog.newInstance(item.getSummary(), item.getDescription())
                .show(getFragmentManager(), item.getSummary());
      }

      @Override
      public void onValueChanged(TableSettingItem item) {
        if(settingTable == null && item.getValue() != null)
          return;

        // Id 0 is the only row this fragment builds, and it is the fuel-control switch.
        switch(item.getId())
        {
          case 0:
            // The switch boolean is stored directly, with no conversion.
            settingTable.setUseInp5ForFuelControl(((BooleanSwitchProtectedSettingItem)item).getValue());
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
    // With either argument null, nothing is rebuilt and the old rows stay.
    if(settingTable == null || telemetry == null)
      return;
    // The list is emptied before the new row is added, so repeated calls never duplicate it.
    adapter.clearItems();

    List<TableSettingItem> settings = new ArrayList<>();

    BooleanSwitchProtectedSettingItem item;

    // The switch gets its initial state from this.settingTable, and the negated panic flag from
    // telemetry.
    item = new BooleanSwitchProtectedSettingItem(
            0,
            settingParentTitle.concat(".").concat(String.valueOf(1)),
            getString(R.string.use_inp_5_for_fuel_control_label),
            getString(R.string.use_inp_5_for_fuel_control_prompt),
            !telemetry.getPanicActive(),
            getString(R.string.protect_setting_message),
            this.settingTable.isUseInp5ForFuelControl(),
            getString(R.string.setting_switch_value_enable),
            getString(R.string.setting_switch_value_disable)
    );

    settings.add(item);

    adapter.addItems(settings);

  }

  @Override
  public int getLayoutId()
  {
    return R.layout.fragment_input_output_fuel_control_settings;
  }

  @Override
  public int getTitleResId() {
    return R.string.input_output_fuel_control_settings_label;
  }
}
