/*
 * ViewPager2 page transformer that slides and vertically shrinks each page by its distance from
 * the centre.
 */
package com.application.zomato.tabbed.showcase;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class CarouselPageTransformer implements ViewPager2.PageTransformer {
    public final float offset;

    public CarouselPageTransformer(float f) {
        this.offset = f;
    }

    @Override
    public final void transformPage(View view, float f) {
        int initMarker = ShowcaseActivity.INIT_MARKER;
        view.setTranslationX(this.offset * (-f));
        // With offset 40, position 1 gives translationX -40 and scaleY 0.75, while position 0
        // gives 0 and 1.
        view.setScaleY(1 - Math.abs(f) * 0.25F);
    }
}
