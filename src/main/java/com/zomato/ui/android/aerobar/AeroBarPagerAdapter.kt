/*
 * Pager adapter that shows each AeroBarData as an AeroBarView and hands the controller's scroll
 * listener to each view through a weak reference. setAdapterItems copies the given list. Because
 * getItemPosition always answers POSITION_NONE, it makes the pager rebuild every page.
 */
package com.zomato.ui.android.aerobar

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.application.zomato.R
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import java.lang.ref.WeakReference

class AeroBarPagerAdapter(private val listenerRef: WeakReference<AeroBarScrollListener>): PagerAdapter() {

    private val items = ArrayList<AeroBarData>()

    override fun getCount() = items.size

    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View?)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // If a view tagged with this position is already in the container, it is rebound instead
        // of a new one being created.
        var aeroBarView = container.findViewWithTag<View>(position) as? AeroBarView

        if (aeroBarView == null) {
            aeroBarView = AeroBarView(container.context, heightListener = listenerRef)
        }

        // Tagging by position lets the lookup above find this page later. A position past the list
        // leaves the view without bound data.
        aeroBarView.tag = position

        (ListUtils.getSafely(position, items) as? AeroBarData)?.let {
            aeroBarView.onAerobarSelected(it)
        }

        val padding = ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        aeroBarView.setPadding(padding, 0, padding, ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_macro))

        container.addView(aeroBarView)

        return aeroBarView
    }

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }


    fun setAdapterItems(items: ArrayList<AeroBarData>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

}
