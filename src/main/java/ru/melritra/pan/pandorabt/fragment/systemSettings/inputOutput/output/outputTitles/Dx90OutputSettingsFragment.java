/*
 * Shows a fixed list of 18 output rows for the DX9 signal type and opens the output function
 * screen for a row when it is tapped. Dx90OutputSettingsFragment_ViewBinding injects recyclerView,
 * initView creates the adapter and attaches it, and applySettingData fills the adapter. So binding
 * and initView must both come before the first applySettingData. The rows read nothing from the
 * SettingTable or Telemetry: they come from string resources and constant numbers, and the two
 * objects only decide whether the list is rebuilt.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.inputOutput.output.outputTitles;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.DefaultAdapter;
import ru.melritra.pan.pandorabt.adapter.component.SimpleDividerItemDecoration;
import ru.melritra.pan.pandorabt.adapter.entity.ItemViewModel;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.OutputTitleSettingItem;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.entity.SignalType;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;
import ru.melritra.pan.pandorabt.fragment.systemSettings.inputOutput.output.func.BaseOutputFunctionSettingsFragment;

public class Dx90OutputSettingsFragment extends SettingAbstractFragment
{
    /**
     * Assigned by the binding class, hence package-private; it is null before binding and after
     * unbind.
     */
    RecyclerView recyclerView;

    /**
     * Created only in initView; applySettingData uses it without a null check.
     */
    DefaultAdapter adapter;

    /**
     * Used by BaseOutputSettingsFragment.forSignalType for DX9; sets no fragment arguments.
     */
    public static Dx90OutputSettingsFragment newInstance()
    {
        return new Dx90OutputSettingsFragment();
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        adapter = new DefaultAdapter(getActivity());
        adapter.setItemClickListener(new DefaultAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(int position, ItemViewModel data)
            {
                // applySettingData adds only OutputTitleSettingItem rows, which is what keeps this
                // cast from throwing ClassCastException.
                OutputTitleSettingItem item = ((OutputTitleSettingItem) data);

                // The adapter index is ignored. SignalType.DX9 with the row's getPosition() and
                // getFlags() picks the function screen, and getFlags() is also passed to
                // openFragment on the inherited listener.
                listener.openFragment(BaseOutputFunctionSettingsFragment.createForSignalType(SignalType.DX9, item.getPosition(), item.getFlags()), item.getFlags());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        // With nested scrolling off, the list does not dispatch nested scroll events to a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void applySettingData(SettingTable settings, Telemetry telemetry)
    {
        super.applySettingData(settings, telemetry);

        // If either is null, the super call still runs but the old rows are left in place.
        if (settings != null && telemetry != null)
        {
            // Without this clear, each refresh would append another 18 rows.
            adapter.clearItems();

            List<ItemViewModel> items = new ArrayList<>();

            // For these eleven output rows the first and last constructor arguments match, 0 to
            // 10.
            items.add(new OutputTitleSettingItem(0, getString(R.string.output1_label), R.string.output1_label, 0));
            items.add(new OutputTitleSettingItem(1, getString(R.string.output2_label), R.string.output2_label, 1));
            items.add(new OutputTitleSettingItem(2, getString(R.string.output3_label), R.string.output3_label, 2));
            items.add(new OutputTitleSettingItem(3, getString(R.string.output4_label), R.string.output4_label, 3));
            items.add(new OutputTitleSettingItem(4, getString(R.string.output5_label), R.string.output5_label, 4));
            items.add(new OutputTitleSettingItem(5, getString(R.string.output6_label), R.string.output6_label, 5));
            items.add(new OutputTitleSettingItem(6, getString(R.string.output7_label), R.string.output7_label, 6));
            items.add(new OutputTitleSettingItem(7, getString(R.string.output8_label), R.string.output8_label, 7));
            items.add(new OutputTitleSettingItem(8, getString(R.string.output9_label), R.string.output9_label, 8));
            items.add(new OutputTitleSettingItem(9, getString(R.string.output10_label), R.string.output10_label, 9));
            items.add(new OutputTitleSettingItem(10, getString(R.string.output11_label), R.string.output11_label, 10));

            // From here the first argument jumps to 20 while the last keeps counting, so
            // di_r1_label gets 20 and 11 and di_r5_label gets 24 and 15.
            items.add(new OutputTitleSettingItem(20, getString(R.string.di_r1_label), R.string.di_r1_label, 11));
            items.add(new OutputTitleSettingItem(21, getString(R.string.di_r2_label), R.string.di_r2_label, 12));
            items.add(new OutputTitleSettingItem(22, getString(R.string.di_r3_label), R.string.di_r3_label, 13));
            items.add(new OutputTitleSettingItem(23, getString(R.string.di_r4_label), R.string.di_r4_label, 14));
            items.add(new OutputTitleSettingItem(24, getString(R.string.di_r5_label), R.string.di_r5_label, 15));

            items.add(new OutputTitleSettingItem(25, getString(R.string.di_vkey_label), R.string.di_vkey_label, 16));


            items.add(new OutputTitleSettingItem(25, getString(R.string.ps_vkey_label), R.string.ps_vkey_label, 17));

            adapter.addItems(items);
        }
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_input_output_control_fuel_settings;
    }

    @Override
    public int getTitleResId()
    {
        return R.string.outputs_settings_label;
    }
}
