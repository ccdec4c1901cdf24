/*
 * Changes a TabLayout's indicator by reaching the strip that holds its tab views. Each existing
 * tab gets equal weight, no padding, and left and right margins given in dp. Tabs added after the
 * call are not changed, so call it once the tabs exist.
 */
package com.cyleza.agent.ui;

import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

/**
 * @description 指示线样式工具类
 */
public class IndicatorLineUtil {

    /**
     * Uses reflection on the private field "mTabStrip"; where the support library version lacks
     * that field, the tabs are left as they are.
     */
    public static void setIndicator(TabLayout tabLayout, int leftDip, int rightDip) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return;
        }
        // Converts dp to pixels with the system display metrics and truncates the result. For
        // example, 10 dp at density 3.0 gives 30 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            // Clears the tab's padding so the margins alone set the gap beside each tab.
            child.setPadding(0, 0, 0, 0);
            // A width of 0 with weight 1 makes the tabs share the strip's width equally after
            // their margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
