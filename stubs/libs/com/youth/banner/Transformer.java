/*
 * A small replacement for com.youth.banner.Transformer of the youth Banner library (1.4.x API),
 * which no registry serves. Written from this app's calls: FragmentHomepage passes
 * Transformer.Default to Banner.setBannerAnimation.
 */
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {

    /** The plain slide from one page to the next. */
    public static final Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    /** Leaves the pages as the ViewPager places them: a plain slide. */
    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
