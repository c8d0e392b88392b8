/*
 * Applies the menu tab fragment's LiveData values to its sticky filter header, add-on
 * recommendation popup, social onboarding animation and menu header rows. Each observer instance
 * is bound to one stream by its type number, which fixes the cast applied to the value; a value of
 * another class makes the cast throw. Delayed work is posted on the fragment's handler 100 ms
 * later rather than run inline.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import androidx.lifecycle.Observer
import com.library.zomato.ordering.data.OpenAddOnRecommendationModel
import com.library.zomato.ordering.menucart.recommendation.UiActionTask
import com.library.zomato.ordering.menucart.rv.data.MenuFilterSearchData
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderPayload
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemSocialAnimationPayload
import com.library.zomato.ordering.menucart.rv.viewholders.CartItemListener
import com.library.zomato.ordering.searchv14.data.HorizontalPillRvData
import com.zomato.commons.helpers.ListUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * This is an Observer for [MenuTabFragment]. It handles the following values:
 *      1. UniversalRvData (search filter or horizontal pill data)
 *      2. OpenAddOnRecommendationModel
 *      3. Triple<Boolean, Int, Boolean> (social onboarding animation)
 *      4. MenuHeaderPayload
 * It uses `type` parameter to figure out which live data has fired.
 *
 * @param fragment - enclosing [MenuTabFragment] instance.
 * @param type - type of live data that is being observed.
 */
class MenuTabObserver(val fragment: MenuTabFragment, val type: Int) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (type) {
            0 -> {
                // Only MenuFilterSearchData and HorizontalPillRvData change anything; null or any
                // other row type leaves both views as they are.
                val it = o as UniversalRvData?
                if (it is MenuFilterSearchData) {
                    // The two filter views are exclusive: filter search hides the pills, pills
                    // hide the search view, and either one makes the header sticky.
                    fragment.horizontalPillView?.visibility = View.GONE
                    CartItemListener(fragment.searchFilterView, fragment.viewModel).bind(it)
                    fragment.stickyHelper?.setSticky(true)
                    fragment.searchFilterBgColor = it.defaultBgColorInt
                } else {
                    if (it is HorizontalPillRvData) {
                        fragment.searchFilterView.visibility = View.GONE
                        fragment.horizontalPillView?.visibility = View.VISIBLE
                        fragment.horizontalPillView?.setListener(fragment.viewModel)
                        fragment.horizontalPillView?.setData(it)
                        fragment.stickyHelper?.setSticky(true)
                    }
                }
            }
            1 -> {
                val it = o as OpenAddOnRecommendationModel?
                if (it != null && !ListUtils.isNullOrEmpty(it.items) && !it.headerTitle.isNullOrEmpty()) {
                    fragment.handler?.postDelayed(UiActionTask(fragment, 3, it), 100)
                }
            }
            2 -> {
                val it = o as Triple<Boolean, Int, Boolean>
                // The triple's first flag and canShowSocialAnimation both gate the animation. The
                // second value is an adapter position, and the third picks an immediate payload
                // refresh over the delayed task.
                if (it.first && fragment.canShowSocialAnimation) {
                    // The repo's copy of the animation is cleared, and only a MenuItemData at that
                    // position receives the view model's animation.
                    fragment.viewModel?.getMenuRepo()?.curatorModel?.menuInfo?.socialOnBoardingAnimation = null
                    (fragment.adapter?.getItem(it.second) as? MenuItemData)?.socialOnBoardingAnimation = fragment.viewModel?.getSocialOnBoardingAnimation()
                    if (it.third) {
                        fragment.adapter?.notifyItemChanged(it.second, MenuItemSocialAnimationPayload())
                    } else {
                        fragment.handler.postDelayed(androidx.camera.camera2.internal.DispatchRunnable2(fragment, 28, it), 100)
                    }
                }
            }
            else -> {
                val it = o as MenuHeaderPayload?
                if (it != null) {
                    // The row is refreshed with the header payload only when an item exists at
                    // that index and the item update helper approves; otherwise the emission is
                    // dropped.
                    val data = fragment.adapter?.getItem(it.index)
                    if (data != null && (fragment.viewModel?.getItemUpdateHelper()?.shouldUpdateItem(data, it) == true)) {
                        fragment.adapter?.notifyItemChanged(it.index, it)
                    }
                }
            }
        }
    }

}
