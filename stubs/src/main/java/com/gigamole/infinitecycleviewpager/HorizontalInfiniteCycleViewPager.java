// Stand-in for InfiniteCycleViewPager (com.github.devlight:infinitecycleviewpager).
package com.gigamole.infinitecycleviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A horizontal pager that cycles through the adapter's pages: with three pages or more it runs
 * endlessly both ways and shows the centre page with a part of its neighbours on either side, so
 * every page of a short list is on screen or next to it.
 */
public class HorizontalInfiniteCycleViewPager extends ViewPager {

    // virtual pages each way; far more than a user swipes
    private static final int CYCLES = 1000;

    public HorizontalInfiniteCycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fixed 64 dp side peek with no page scaling, unlike the library, which scales the side
        // pages and reads its sizes from attributes.
        int side = Math.round(64 * getResources().getDisplayMetrics().density);
        setPadding(side, 0, side, 0);
        setClipToPadding(false);
        setPageMargin(side / 4);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (adapter == null || adapter.getCount() < 3) {
            super.setAdapter(adapter);
            return;
        }
        super.setAdapter(new CycleAdapter(adapter));
        setCurrentItem(CYCLES * adapter.getCount(), false);
    }

    /**
     * Maps the endless positions onto the given adapter's pages.
     */
    private static class CycleAdapter extends PagerAdapter {

        private final PagerAdapter real;

        CycleAdapter(PagerAdapter real) {
            this.real = real;
            real.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getCount() {
            return real.getCount() * CYCLES * 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return real.instantiateItem(container, position % real.getCount());
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            real.destroyItem(container, position % real.getCount(), object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return real.isViewFromObject(view, object);
        }
    }
}
