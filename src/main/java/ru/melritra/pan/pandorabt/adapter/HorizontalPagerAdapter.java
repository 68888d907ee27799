/*
 * Builds the pages of a ViewPager from a list of MainSettingItem. instantiateItem inflates a card,
 * fills its icon and title from resource ids, attaches the card to the container and returns the
 * view itself as the page key. destroyItem detaches that same view, and isViewFromObject matches
 * pages by identity.
 */
package ru.melritra.pan.pandorabt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.entity.MainSettingItem;

/**
 * Pages of the settings carousel: one card per item with its icon and title; a tap on the card
 * hands the item to the callback.
 */
public class HorizontalPagerAdapter extends PagerAdapter {

    private LayoutInflater inflater;
    /**
     * The list is kept as passed, not copied, and getCount and instantiateItem read it on each
     * call; after a change in size, the pager must be told through the data-set notice.
     */
    private List<MainSettingItem> items;
    private OnSettingClickListener clickListener;

    /**
     * The carousel only scrolls horizontally; isTwoWay is taken for the caller's sake and changes
     * nothing.
     */
    public HorizontalPagerAdapter(Context context, List<MainSettingItem> items, OnSettingClickListener clickListener,
                                  boolean isTwoWay) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MainSettingItem item = items.get(position);
        View view = inflater.inflate(R.layout.view_main_setting_card, container, false);
        ((ImageView) view.findViewById(R.id.image)).setImageResource(item.getIconResId());
        ((TextView) view.findViewById(R.id.title)).setText(item.getTitleResId());
        // The listener is called without a null check, so the constructor must be given a non-null
        // one, or a tap throws.
        view.setOnClickListener(v -> clickListener.onClick(item));
        // The pager does not attach pages itself, so the adapter must add the view here and remove
        // it in destroyItem.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object returned by instantiateItem is the view itself, which makes this cast valid.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the view itself, so an identity comparison is enough.
        return view == object;
    }

    public interface OnSettingClickListener {
        void onClick(MainSettingItem item);
    }
}
