/*
 * A ListView that measures tall enough for all its rows, so an enclosing scroll container does the
 * scrolling; width is measured as given.
 */
package com.cyleza.agent.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * @description 放在可滚动的父控件里的 ListView：测量时展开全部条目，不再自己滚动
 */
public class ListViewForScrollView extends ListView {

    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度给一个足够大的 AT_MOST，ListView 就按全部条目的高度测量
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Shifting right by 2 keeps the size within the bits a MeasureSpec can hold, since its top
        // two bits carry the mode.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
