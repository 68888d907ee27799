/*
 * Lists 27 output rows for the DXL49 signal type. When a row is tapped, it opens the output
 * function screen that BaseOutputFunctionSettingsFragment.createForSignalType builds for DXL49 and
 * that row. Dxl49xxOutputSettingsFragment_ViewBinding supplies recyclerView; initView gives it a
 * vertical LinearLayoutManager, a divider decoration and a new adapter, and applySettingData fills
 * that adapter. The row list does not depend on what the SettingTable or Telemetry hold: the same
 * 20 numbered outputs are followed by di_r1 to di_r5, di_vkey and ps_vkey every time, and the two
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

public class Dxl49xxOutputSettingsFragment extends SettingAbstractFragment
{
    /**
     * Package-private so the binding class can write it; initView needs it already bound or it
     * throws NullPointerException.
     */
    RecyclerView recyclerView;

    /**
     * applySettingData reads this without a null check, so initView must have run before it.
     */
    DefaultAdapter adapter;

    public static Dxl49xxOutputSettingsFragment newInstance()
    {
        return new Dxl49xxOutputSettingsFragment();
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
                // The cast holds because applySettingData puts only OutputTitleSettingItem rows in
                // the adapter.
                OutputTitleSettingItem item = ((OutputTitleSettingItem) data);

                // The adapter index in position is not used. The row's getPosition() and
                // getFlags() choose the screen, and getFlags() is passed again as openFragment's
                // second argument on the inherited listener.
                listener.openFragment(BaseOutputFunctionSettingsFragment.createForSignalType(SignalType.DXL49, item.getPosition(), item.getFlags()), item.getFlags());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // addItemDecoration appends rather than replaces, so running initView twice on the same
        // RecyclerView would stack two dividers.
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void applySettingData(SettingTable settings, Telemetry telemetry)
    {
        super.applySettingData(settings, telemetry);

        // If either is null, nothing below runs and the rows from the previous call remain.
        if (settings != null && telemetry != null)
        {
            // Dropping the old rows first keeps a refresh at 27 rows instead of doubling.
            adapter.clearItems();

            List<ItemViewModel> items = new ArrayList<>();

            // Both numeric constructor arguments equal the row's adapter index throughout, 0 to
            // 26. For example, the row at index 20 (di_r1_label) gets 20 and 20, and the last row,
            // ps_vkey_label, gets 26 and 26.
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
            items.add(new OutputTitleSettingItem(11, getString(R.string.output12_label), R.string.output12_label, 11));
            items.add(new OutputTitleSettingItem(12, getString(R.string.output13_label), R.string.output13_label, 12));
            items.add(new OutputTitleSettingItem(13, getString(R.string.output14_label), R.string.output14_label, 13));
            items.add(new OutputTitleSettingItem(14, getString(R.string.output15_label), R.string.output15_label, 14));
            items.add(new OutputTitleSettingItem(15, getString(R.string.output16_label), R.string.output16_label, 15));
            items.add(new OutputTitleSettingItem(16, getString(R.string.output17_label), R.string.output17_label, 16));
            items.add(new OutputTitleSettingItem(17, getString(R.string.output18_label), R.string.output18_label, 17));
            items.add(new OutputTitleSettingItem(18, getString(R.string.output19_label), R.string.output19_label, 18));
            items.add(new OutputTitleSettingItem(19, getString(R.string.output20_label), R.string.output20_label, 19));

            // The di_r rows continue straight on from output20, which is at 19.
            items.add(new OutputTitleSettingItem(20, getString(R.string.di_r1_label), R.string.di_r1_label, 20));
            items.add(new OutputTitleSettingItem(21, getString(R.string.di_r2_label), R.string.di_r2_label, 21));
            items.add(new OutputTitleSettingItem(22, getString(R.string.di_r3_label), R.string.di_r3_label, 22));
            items.add(new OutputTitleSettingItem(23, getString(R.string.di_r4_label), R.string.di_r4_label, 23));
            items.add(new OutputTitleSettingItem(24, getString(R.string.di_r5_label), R.string.di_r5_label, 24));

            items.add(new OutputTitleSettingItem(25, getString(R.string.di_vkey_label), R.string.di_vkey_label, 25));


            items.add(new OutputTitleSettingItem(26, getString(R.string.ps_vkey_label), R.string.ps_vkey_label, 26));

            // All rows go in through a single addItems call.
            adapter.addItems(items);
        }
    }

    /**
     * The layout must contain a RecyclerView with id recyclerView, since the binding class
     * requires it.
     */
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
