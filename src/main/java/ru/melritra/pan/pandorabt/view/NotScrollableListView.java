package ru.melritra.pan.pandorabt.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/** Реализует неприкручиваемый listView в scrollView */
public class NotScrollableListView extends LinearLayout {

    private ListAdapter adapter;

    private Drawable divider;        // сепаратор
    private int dividerHeight;      // высота сепаратора

    private List<View> childViews = new ArrayList<>();    // дочерние View
    private DataChangeObserver observer;

    private void setAttributes(AttributeSet attrs) {
        //Устанавливаем свойства, по умолчанию 1 (вертикальное) направление
        //Используем свойства android:divider и android:dividerHight чтобы расположить между view сепаратор.
        TypedArray typedArray = getContext()
                .obtainStyledAttributes(attrs,new int[]{android.R.attr.divider, android.R.attr.dividerHeight});
        // recycle() sits in finally so the TypedArray is returned even if reading an attribute
        // throws.
        try {
            // достаём данные сепаратора вертикальный сепаратор
            divider = typedArray.getDrawable(0);
            // A height of 0 (the default) means populateViews adds no divider views at all.
            dividerHeight = typedArray.getDimensionPixelSize(1, 0);
        } finally {
            typedArray.recycle();
        }
        // Rows are always stacked vertically, whatever orientation the layout attributes give.
        setOrientation(LinearLayout.VERTICAL);
    }

    protected NotScrollableListView(Context context, AttributeSet attrs){
        super(context, attrs);
        setAttributes(attrs);
    }

    /**
     * Получаем адаптер
     */
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The observer is registered and rows built if an adapter is already set when the view is
        // attached. An adapter set later is registered by setAdapter.
        if (adapter != null) {
            observer = new DataChangeObserver();
            adapter.registerDataSetObserver(observer);
            populateViews();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (adapter != null) {
            try {
                // Any exception from unregistering is ignored. The observer reference is cleared
                // either way.
                adapter.unregisterDataSetObserver(observer);
            }catch (Exception e){

            } finally {
                observer = null;
            }
        }
    }

    /**
     * Устанавливаем адаптер
     * @param adapter Адаптер
     */
    public void setAdapter(ListAdapter adapter) {
        // Detaches from the old adapter before replacing it. The new adapter is registered and
        // its rows built here while the view is attached, otherwise on the next attach.
        if (this.adapter != null && observer != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null && isAttachedToWindow()) {
            observer = new DataChangeObserver();
            adapter.registerDataSetObserver(observer);
            populateViews();
        }
    }
    /** расставляем данные */
    private void populateViews() {
        // Every call rebuilds all children from scratch, so it runs again on each data change.
        removeAllViews();
        // количество строк адаптера
        int count = adapter.getCount();
        // childViews caches row views by position so they can be passed back to getView as
        // convertView.
        int cvc = childViews.size();
        ViewGroup.LayoutParams lp = null;
        // One LayoutParams instance, full width and dividerHeight tall, is shared by every divider
        // view.
        if(divider!=null&&dividerHeight>0) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight);
        }
        for(int i=0;i<count;i++) {
            View cv = null;
            if(i<cvc) {
                // переиспользуем уже созданное view
                cv = childViews.get(i);
            }
            View v = adapter.getView(i, cv, this);
            // Only positions beyond the cache are appended. Reused positions keep their cached
            // entry.
            if(i>=cvc){
                childViews.add(v);
            }
            addView(v);
            // Dividers go only between rows: 3 rows give 3 + 2 = 5 children.
            if(divider!=null&&dividerHeight>0&&i<count-1) {
                ImageView iv = new ImageView(getContext());
                iv.setImageDrawable(divider);
                iv.setLayoutParams(lp);
                addView(iv);
            }
        }
    }

    /**
     * Both a change and an invalidation rebuild every row.
     */
    private class DataChangeObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            super.onChanged();
            populateViews();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            populateViews();
        }
    }
}
