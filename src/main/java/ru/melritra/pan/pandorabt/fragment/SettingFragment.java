/*
 * Shows the settings sections as a looping horizontal pager. It builds three items for main,
 * button and notification settings, each with a theme-resolved icon and an Intent for its settings
 * activity, and tapping an item starts that Intent.
 */
package ru.melritra.pan.pandorabt.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;

import java.util.ArrayList;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.activity.basic.settings.ButtonsSettingActivity;
import ru.melritra.pan.pandorabt.activity.basic.settings.MainSettingActivity;
import ru.melritra.pan.pandorabt.activity.basic.settings.NotificationSettingActivity;
import ru.melritra.pan.pandorabt.adapter.HorizontalPagerAdapter;
import ru.melritra.pan.pandorabt.adapter.entity.MainSettingItem;
import ru.melritra.pan.pandorabt.helper.ThemeResUtil;

public class SettingFragment extends AbstractFragment {

    HorizontalInfiniteCycleViewPager hicvp;

    @Override
    protected void initView(Bundle savedInstanceState) {
        hicvp.setAdapter(new HorizontalPagerAdapter(getContext(), buildSettingItems(),
                settingItem -> startActivity(settingItem.getIntent()), false));
    }

    private ArrayList<MainSettingItem> buildSettingItems(){
        // List order is the order the pager shows the items in; each icon comes from a theme
        // attribute, so it follows the current theme.
        ArrayList<MainSettingItem> settingItems = new ArrayList<>();

        settingItems.add(new MainSettingItem(R.string.text_setting_main,
                ThemeResUtil.getThemeAttrResId(R.attr.ic_settings_main, getContext()),
                new Intent(getContext(), MainSettingActivity.class)));
        settingItems.add(new MainSettingItem(R.string.text_setting_button, ThemeResUtil.getThemeAttrResId(R.attr.ic_settings_buttons, getContext()), new Intent(getContext(), ButtonsSettingActivity.class)));
        settingItems.add(new MainSettingItem(R.string.text_setting_notif, ThemeResUtil.getThemeAttrResId(R.attr.ic_settings_notif, getContext()), new Intent(getContext(), NotificationSettingActivity.class)));

        return settingItems;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public int getTitleResId() {
        return R.string.title_setting_main_label;
    }
}
