/*
 * A Robolectric test of the carousel page transformer on a ViewPager2 laid out at 1000 by 600 px
 * with two full-size plain views. Each page has its own view type, so the holder for position n
 * wraps pages[n]. That lets the test read each page's translation and scale directly after
 * requestTransform.
 */
package com.application.zomato.tabbed.showcase

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CarouselPageTransformerTest {

    @Test
    fun theNextCardIsPulledInByTheOffsetAndShrunkByAQuarter() {
        val context = RuntimeEnvironment.getApplication()
        val pages = List(2) { View(context) }
        val pager = ViewPager2(context)
        // Keeps the second page laid out next to the first, so the transformer is applied to it as
        // well.
        pager.offscreenPageLimit = 1
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = pages.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                pages[viewType].apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }) {}
            // The view type equals the position, so onCreateViewHolder wraps pages[position] and
            // each view is used only once.
            override fun getItemViewType(position: Int) = position
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        pager.setPageTransformer(CarouselPageTransformer(120f))
        // Measured and laid out by hand because the pager is never attached to a window.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 1000, 600)
        // Reapplies the transformer with page 0 at offset 0 and page 1 at offset 1, which gives
        // the values asserted below.
        pager.requestTransform()

        // The shown card stays as it is; the next one (a page to the right) moves left by the offset at three quarters height.
        assertEquals(listOf(0f, 1f), listOf(pages[0].translationX, pages[0].scaleY))
        assertEquals(listOf(-120f, 0.75f), listOf(pages[1].translationX, pages[1].scaleY))
    }
}
