/*
 * Fills the out-of-stock recommendation fragment from LiveData emissions. The similar-item branch
 * builds one custom tab per CartSimilarItemTabData, then attaches listeners, picks the selected
 * tab, and asks the view model to load that tab's data. The tab layout, the adapter and
 * viewModel.selectedTabId all belong to the fragment and are changed in place. The steps run in a
 * set order: add the tabs, then the listeners, then select, then load. The tab row is hidden when
 * there is nothing to show.
 */
package com.library.zomato.ordering.menucart.views

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartSimilarItemTabData
import com.zomato.commons.helpers.ListUtils
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.utils.GradientUtils
import kotlin.jvm.internal.Ref

/**
 * kind 0 refreshes the adapter items, any other kind builds the similar item tabs.
 */
class CartOosObserver(
    val fragment: CartOosRecommendationFragment,
    val kind: Int
) : Observer<List<Any?>> {
    override fun onChanged(value: List<Any?>) {
        when (kind) {
            0 -> {
                // Clearing first makes the adapter hold exactly the emitted list, in its order.
                fragment.adapter?.clearAll()
                fragment.adapter?.addAll(value)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val list = value as List<CartSimilarItemTabData>
                // With no tab layout the branch does nothing at all, not even hiding.
                if (fragment.tabLayout != null) {
                    // A null or empty list skips down to hide the tab row.
                    if (!ListUtils.isEmpty(list)) {
                        for (data in list) {
                            val tab = fragment.tabLayout!!.newTab()
                            // The layout is inflated without being attached to the tab view, so
                            // the tab can host it as its custom view. Lookups then go through
                            // tab.view.
                            tab.customView = LayoutInflater.from(tab.view.context)
                                .inflate(R.layout.layout_cart_similar_item_tab, tab.view, false)
                            val imageView = tab.view.findViewById<ZRoundedImageView>(R.id.image)
                            if (imageView != null) {
                                // The main image is sized from size_44 for both dimensions.
                                GradientUtils.setImageDimensions(imageView, data.image, R.dimen.size_44, R.dimen.size_44)
                                // A border radius in the data is converted from dp to pixels.
                                // Without one, the sushi_spacing_macro dimension is used as the
                                // corner radius.
                                val radius = data.image?.border?.radius
                                imageView.setCornerRadius(
                                    if (radius != null) ViewUtils2.dpToPx(radius)
                                    else imageView.resources.getDimension(R.dimen.sushi_spacing_macro)
                                )
                                ViewUtils2.setImageData(
                                    imageView,
                                    ZImageData.create(data.image, 0, 0, 0, null, null),
                                    null,
                                    null
                                )
                            }
                            // The tag image is bound the same way, sized from size_12, and has no
                            // corner radius step.
                            val tagImageView = tab.view.findViewById<ZRoundedImageView>(R.id.tag_image)
                            if (tagImageView != null) {
                                GradientUtils.setImageDimensions(tagImageView, data.tagImage, R.dimen.size_12, R.dimen.size_12)
                                ViewUtils2.setImageData(
                                    tagImageView,
                                    ZImageData.create(data.tagImage, 0, 0, 0, null, null),
                                    null,
                                    null
                                )
                            }
                            // The title is drawn in sushi_black. The subtitle below uses the same
                            // settings but in sushi_grey_500.
                            val titleView = tab.view.findViewById<ZTextView>(R.id.title)
                            if (titleView != null) {
                                ViewUtils2.setTextData(
                                    titleView,
                                    ZTextData.create(
                                        21, data.title, null, null, null, null, null, 0, R.color.sushi_black,
                                        0, 0, 0, null, null, 0, 0, 0, 0, 1, null, null, null, null, null
                                    ),
                                    0,
                                    false,
                                    null,
                                    null
                                )
                            }
                            val subtitleView = tab.view.findViewById<ZTextView>(R.id.subtitle)
                            if (subtitleView != null) {
                                ViewUtils2.setTextData(
                                    subtitleView,
                                    ZTextData.create(
                                        21, data.subtitle, null, null, null, null, null, 0, R.color.sushi_grey_500,
                                        0, 0, 0, null, null, 0, 0, 0, 0, 1, null, null, null, null, null
                                    ),
                                    0,
                                    false,
                                    null,
                                    null
                                )
                            }
                            // Storing the data as the tab's tag lets code that holds only the tab
                            // read its item back.
                            tab.tag = data
                            fragment.tabLayout?.addTab(tab)
                        }
                        // The listeners are added after every tab. Material TabLayout auto-selects
                        // the first tab added to an empty layout, and that automatic selection is
                        // therefore not reported.
                        fragment.tabLayout?.addOnTabSelectedListener(CartSimilarItemTabSelectedListener(fragment))
                        fragment.tabLayout?.setTabImpressionListener(CartSimilarItemTabImpressionListener(fragment))
                        // Falls back to the first tab when none is marked as selected
                        val selectedIndex = Ref.IntRef()
                        // For example, with three tabs where only the second has isSelected, the
                        // index is 1. With none selected, indexOfFirst gives -1 and the index
                        // falls back to 0.
                        selectedIndex.element = list.indexOfFirst { it.isSelected }
                        if (selectedIndex.element == -1) {
                            selectedIndex.element = 0
                        }
                        // The indicator moves to the chosen tab as part of the selection.
                        fragment.tabLayout?.let { it.selectTab(it.getTabAt(selectedIndex.element), true) }
                        // The selected id is stored before loading, so the view model already
                        // knows the active tab when the data for that id is requested.
                        fragment.viewModel?.selectedTabId = list[selectedIndex.element].id
                        fragment.viewModel?.loadTabData(list[selectedIndex.element].id)
                        fragment.tabLayout?.visibility = View.VISIBLE
                        // The index sits in an IntRef so the same holder can be passed to the
                        // posted runnable. The runnable is posted only when a tab other than the
                        // first is selected.
                        if (selectedIndex.element > 0) {
                            fragment.tabLayout?.post(androidx.camera.camera2.internal.DispatchRunnable2(fragment, 25, selectedIndex))
                        }
                        // This return keeps the tab row visible by skipping the hide below.
                        return
                    }
                    // This line is reached only for a null or empty list.
                    fragment.tabLayout?.visibility = View.GONE
                }
            }
        }
    }
}
