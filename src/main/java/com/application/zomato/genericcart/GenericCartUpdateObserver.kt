/*
 * Applies update values emitted for the cart fragment, with `kind` choosing the branch. Kind 0
 * reloads the page on any emission. Kind 1 shows and binds the bottom sticky snippet, or hides it
 * when the value is null. Every other kind feeds the overlay and sets the cart button's visibility
 * from the overlay type. Each branch casts `t` to the type it expects.
 */
package com.application.zomato.genericcart

import android.view.View
import androidx.appcompat.widget.n1
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.ordering.data.BottomStickySnippetData
import com.library.zomato.ordering.menucart.rv.data.cart.CartLocationData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.overlay.NitroOverlay

/**
 * Observer for [GenericCartFragment] update streams; [kind] selects which stream is handled.
 */
class GenericCartUpdateObserver(
    private val fragment: GenericCartFragment,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                val cartFragment = fragment
                // The map's contents are not consulted; every emission, empty map or null
                // included, triggers the same refreshPage(true).
                val emittedMap = t as Map<*, *>?
                val viewModel = cartFragment.getViewModel()
                viewModel.refreshPage(true)
                return
            }

            1 -> {
                val cartFragment = fragment
                val data = t as BottomStickySnippetData?
                if (data != null) {
                    cartFragment.binding?.bottomStickySnippetContainer?.visibility = View.VISIBLE
                    // If the view holder is absent, the container is still made visible but
                    // nothing is bound into it.
                    cartFragment.bottomStickySnippetViewHolder?.let { cart ->
                        cart.bind(CartLocationData(
                            data.title,
                            data.leftIcon,
                            data.subtitle1,
                            data.subtitle2,
                            data.rightButton,
                            data.bgColor,
                            leftImage = data.leftImage,
                            id = data.id,
                            subtitle3 = data.subtitle3,
                            subtitle4 = data.subtitle4,
                            checkBoxData = data.checkBoxData,
                            subtitle3LeftIcon = data.subtitle3LeftIcon,
                            spaceRequiredToCollapseIt = ResourceHelper.getDimension(R.dimen.sushi_spacing_extra),
                            accessibilityText = data.contentDescription?.accessibilityTextToRead
                        ).apply {
                            // The tracking data is taken from the source snippet data and applied
                            // to the new object before bind receives it.
                            extractAndSaveBaseTrackingData(data)
                        })
                    }
                    // The elvis branch runs only when the binding or container is missing, because
                    // post returns a Boolean rather than null.
                    cartFragment.binding?.bottomStickySnippetContainer?.post(n1(cartFragment, 7)) ?: run {
                        cartFragment.binding?.bottomStickySnippetContainer?.visibility = View.GONE
                    }
                } else {
                    cartFragment.binding?.bottomStickySnippetContainer?.visibility = View.GONE
                }
                return
            }

            else -> {
                val cartFragment = fragment
                val data = t as NitroOverlayData?
                val nitroOverlay = cartFragment.binding?.overlay as? NitroOverlay<NitroOverlayData>
                // The size type is set before the item on every emission, including null.
                nitroOverlay?.setSizeType(5)
                nitroOverlay?.setItem(data)
                // Only a non-null value whose overlay type is 1 clears the list and hides the cart
                // button; for example null data leaves the adapter alone and shows the cart
                // button.
                if (data != null && data.getOverlayType() == 1) {
                    cartFragment.adapter?.clear()
                    cartFragment.binding?.cartButton?.visibility = View.GONE
                } else {
                    cartFragment.binding?.cartButton?.visibility = View.VISIBLE
                }
                return
            }
        }
    }
}
