/*
 * Builds the menu of input and output setting screens. Each row pairs a label, a number and a
 * fragment instance. Clicking a row passes that fragment and number to the inherited listener,
 * which opens it. The inputs and outputs entries are added only when device info from
 * serviceHandler is present and its signal type is not UNDEF. The fuel control, DI_04 and RHM
 * entries are always added. Every applySettingData call creates new fragment instances for all
 * rows.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.inputOutput;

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
import ru.melritra.pan.pandorabt.entity.SignalType;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;
import ru.melritra.pan.pandorabt.fragment.systemSettings.inputOutput.input.inputTitles.BaseInputSettingsFragment;
import ru.melritra.pan.pandorabt.fragment.systemSettings.inputOutput.output.outputTitles.BaseOutputSettingsFragment;

public class TitleInputOutputSettingFragment extends SettingAbstractFragment  {

  /**
   * TitleInputOutputSettingFragment_ViewBinding assigns this before initView configures it.
   */
  RecyclerView recyclerView;

  AdvanceSettingFragmentAdapter adapter;

  private final int maxItems = 1024;


  @Override
  protected void initView(Bundle savedInstanceState) {
    adapter = new AdvanceSettingFragmentAdapter(item -> {
      // The click handler reads listener only when a row is tapped, not when the adapter is built.
      listener.openSettingFragment(item.getFragment(), item.getItemId());
    });
    LinearLayoutManager layoutManager =  new LinearLayoutManager(getContext());
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
    recyclerView.setAdapter(adapter);

  }

  @Override
  protected void applySettingData(SettingTable settingTable, Telemetry telemetry) {
    super.applySettingData(settingTable, telemetry);
    if(settingTable == null || telemetry == null)
      return;

    adapter.clearItems();

    List<AdvancetSettingItem> items = new ArrayList<>();

    // The first two row numbers come from the parent title. A title of "3" gives "3.1" for inputs
    // and "3.2" for outputs.
    String id = settingParentTitle.concat(".").concat(String.valueOf(1));

    // getDeviceInfo() is checked for null before its signal type is read. The later calls in this
    // block rely on that check.
    if(serviceHandler.getDeviceInfo() != null && serviceHandler.getDeviceInfo().getSignalType() != SignalType.UNDEF)
    {
      items.add(new AdvancetSettingItem(
              R.string.inputs_settings_label,
              id,
              BaseInputSettingsFragment.forSignalType
                      (serviceHandler.getDeviceInfo().getSignalType())
      ));

      // The id is reassigned so the outputs row gets the next number.
      id = settingParentTitle.concat(".").concat(String.valueOf(2));

      items.add(new AdvancetSettingItem(
              R.string.outputs_settings_label,
              id,
              BaseOutputSettingsFragment.forSignalType
                      (serviceHandler.getDeviceInfo().getSignalType())
      ));
    }

    //Input/Output Fuel control
    items.add(new AdvancetSettingItem(R.string.input_output_fuel_control_settings_label,
            "3.3",
            InputOutputFuelControlSettingsFragment.newInstance("3.3")));
    //Input/Output DI_04 settings
    items.add(new AdvancetSettingItem(R.string.input_output_di_04_settings_label,
            "3.4",
            InputOutputDi04SettingsFragment.newInstance("3.4")));
    //Input/Output RHM settings
    items.add(new AdvancetSettingItem(R.string.input_output_rhm_settings_label,
            "3.5",
            InputOutpuRhmSettingsFragment.newInstance("3.5")));

    // Runs after clearItems and replaces the list with the rows built above. Depending on the
    // device, that is three or five rows.
    adapter.setItems(items);

  }

  @Override
  public int getLayoutId()
  {
    return R.layout.fragment_advanced_setting;
  }

  @Override
  public int getTitleResId() {
    return R.string.title_setting_input_output_label;
  }
}
