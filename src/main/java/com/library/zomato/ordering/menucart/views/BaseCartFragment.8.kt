package com.library.zomato.ordering.menucart.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.newRestaurant.widgets.floating.FloatingBarRunnable
import com.library.zomato.ordering.menucart.NewCartButton
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.rv.data.cart.CartBillItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartLocationData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartActionViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartBillItemViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartItemViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.GatewayFailureViewHolder
import com.library.zomato.ordering.utils.ListUtils
import com.library.zomato.ordering.utils.ZUtilKT
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.sticky.StickyHeadContainer
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.headers.ZHeaderSnippetType7

// DefaultImpls helpers of the BaseCartFragment interface that build, bind and update the cart
// screen's views, sticky headers, overlay and adapter entries.
interface BaseCartFragment {

    object DefaultImpls {

        /**
         * Inflates the cart layout without attaching it to the parent, wires every child view and
         * holder into the fragment, and returns the root for the caller to attach.
         */
        fun createView(fragment: BaseCartFragment, parent: ViewGroup?): View {
            val root = LayoutInflater.from(fragment.getFragmentManager()).inflate(
                R.layout.fragment_cart,
                parent,
                false
            )

            fragment.setHeaderLayout(root.findViewById<LinearLayout>(R.id.cart_root))
            fragment.attachRecyclerView(root.findViewById<RecyclerView>(R.id.recycler_view))
            fragment.setCartButton(root.findViewById<NewCartButton>(R.id.cart_button))
            fragment.setLottieView(root.findViewById<ZLottieAnimationView>(R.id.success_confetti))


            fragment.attachFooterView(root.findViewById<View>(R.id.scheduling_selector))
            fragment.attachOverlayView(root.findViewById<View>(R.id.location))
            // These two views are looked up inside the cart button, so setCartButton must run
            // before them.
            fragment.attachCartView(fragment.getCartButton().findViewById<View>(R.id.bottom_sticky_snippet))
            fragment.attachBottomView(fragment.getCartButton().findViewById<View>(R.id.bottom_sticky_snippet_container))
            fragment.attachTopView(root.findViewById<View>(R.id.sticky_header_view_1))
            fragment.showLoader(root.findViewById<View>(R.id.sticky_header_view_2))
            fragment.attachLoaderView(root.findViewById<View>(R.id.tooltip_container))
            fragment.attachSheetView(root.findViewById<View>(R.id.cart_bill_item_separator))
            fragment.setPageHeaderTwo(root.findViewById<ZHeaderSnippetType7>(R.id.header_snippet_type_7))
            fragment.setFooterLayout(root.findViewById<LinearLayout>(R.id.cart_res_header_layout))
            fragment.setIconTextView(root.findViewById<ZIconFontTextView>(R.id.leftButton))
            fragment.setTitleView(root.findViewById<ZTextView>(com.appsflyer.R.id.title))
            fragment.setTopLayout(root.findViewById<LinearLayout>(R.id.rightButtonsContainer))
            fragment.setBottomSeparator(root.findViewById<ZSeparator>(R.id.separator))
            fragment.attachContainerView(root.findViewById<View>(R.id.header_location))
            // The page header is optional in the layout and may be of another type
            fragment.setPageHeader(root.findViewById<View>(R.id.page_header) as? ZHeaderSnippetType7)
            fragment.setStickyHeader(root.findViewById<StickyHeadContainer>(R.id.sticky_container))
            fragment.setConstraintLayout(root.findViewById<ConstraintLayout>(R.id.cart_constraint_layout))
            fragment.setFrameLayout(root.findViewById<FrameLayout>(R.id.closeButtonContainer))
            fragment.setIconView(root.findViewById<ZIconFontTextView>(R.id.closeButton))

            fragment.setCartItemViewHolderThree(
                CartItemViewHolder(
                    itemView = fragment.getFooterView(),
                    clickHandler = object : CartItemClickHandler {
                    })
            )
            fragment.setCartItemViewHolderTwo(
                CartItemViewHolder(
                    fragment.getRootView(),
                    object : CartItemClickHandler {}
                )
            )
            fragment.getCartViewHolderOne().snippetView
                .setListener(object : CartItemClickHandler {})
            fragment.setCartBillViewHolder(CartBillItemViewHolder(fragment.getBottomBar(), null))

            fragment.setCartItemViewHolder(
                CartItemViewHolder(
                    fragment.getHeaderView(),
                    object : CartItemClickHandler {}
                )
            )

            fragment.addCartViewHolder(
                CartItemViewHolder(
                    itemView = fragment.getEmptyView(),
                    clickHandler = object : CartItemClickHandler {
                    })
            )

            fragment.setCartItemViewHolderSix(
                CartActionViewHolder(
                    fragment.getSecondaryView(),
                    object : ActionItemInteractionListener {}
                )
            )
            fragment.setCartViewHolder(
                CartActionViewHolder(
                    fragment.getTopView(),
                    object : ActionItemInteractionListener {}
                )
            )

            fragment.setNitroOverlay(root.findViewById<NitroOverlay<NitroOverlayData>>(R.id.overlay_view))
            // The shimmer layout depends on the cart config mode; the overlay is then cleared
            // right away and again on every tap.
            fragment.getOverlay().item = NitroOverlayData().apply {
                overlayType = 3
                sizeType = 5
                shimmerLayoutID = if (MenuCartUIHelper.isOnlineOrderingEnabled(fragment.getViewModel()?.cartConfigMode))
                    R.layout.cart_shimmer_layout
                else
                    R.layout.full_page_cart_shimmer_layout
            }

            fragment.clearOverlay()

            fragment.getOverlay().setOverlayClickInterface {
                fragment.clearOverlay()
            }

            // Retrying a gateway failure calls processPayNow, and does nothing if the view model
            // or its interaction listener is missing.
            fragment.setCartViewHolderTwo(GatewayFailureViewHolder(root.findViewById(R.id.gateway_failure)) {
                (fragment.getViewModel()?.getCartPageInteractionListener()?.value)?.processPayNow()
            })

            fragment.setJobCallback(object : StickyHeadContainer.StickyHeadListener {

                override fun onStickyHeadPositionChanged(position: Int) {
                    // The page header shows only once the scroll position reaches the first
                    // HeaderSnippetDataType7 marked to stick; if there is none, the index is -1
                    // and it stays hidden.
                    val stickHeaderIndex =
                        fragment.getAdapter().items.indexOfFirst {
                            it is HeaderSnippetDataType7 && it.shouldStickOnScroll == true
                        }

                    if (stickHeaderIndex >= 0 && position >= stickHeaderIndex) {
                        fragment.getPageHeaderView().visibility = View.VISIBLE
                    } else {
                        fragment.getPageHeaderView().visibility = View.GONE
                    }

                    val stickyIndex =
                        fragment.getAdapter().items.indexOfFirst {
                            it is CartBillItemData && it.billItemType == CartBillItemViewHolder.TYPE_STICKY_HEADER_TITLE && it.shouldStickToTop
                        }


                    // The bottom bar and container view are always shown or hidden together, keyed
                    // on the first sticky title bill item.
                    if (stickyIndex >= 0 && position >= stickyIndex) {
                        fragment.getBottomBar().visibility = View.VISIBLE
                        fragment.getContainerView().visibility = View.VISIBLE
                    } else {
                        fragment.getBottomBar().visibility = View.GONE
                        fragment.getContainerView().visibility = View.GONE
                    }

                    // Location headers are updated only up to lastSelectedIndex; with no view
                    // model the limit is -1, so any position of 0 or more returns here.
                    if (position > (fragment.getViewModel()?.lastSelectedIndex ?: -1)) {
                        return
                    }

                    // Sticky locations are collected only at exactly lastSelectedIndex; lower
                    // positions give a null list, so both header views take the non-sticky branch.
                    val locationList = if (position == fragment.getViewModel()?.lastSelectedIndex && position != -1) {
                        fragment.getAdapter().items.filterIsInstance<CartLocationData>().filter {
                            it.isSticky == true
                        }
                    } else {
                        null
                    }

                    // Copies are bound so that the adapter's own items stay unchanged
                    val currentHeaderLocationData =
                        ListUtils.getItemAt(0, locationList) as? CartLocationData
                    // The first sticky location is bound through getCartItemViewHolderTwo.
                    val currentHeaderData =
                        currentHeaderLocationData?.let { ZUtilKT.deepCopy(CartLocationData::class.java, it) }
                                as? CartLocationData
                    // The second sticky location, if any, is bound through getCartItemViewHolder.
                    val newLocationData = ListUtils.getItemAt(1, locationList) as? CartLocationData
                    val newHeaderData =
                        newLocationData?.let { ZUtilKT.deepCopy(CartLocationData::class.java, it) }
                                as? CartLocationData

                    if (currentHeaderData != null) {
                        if (currentHeaderData.isSticky == true) {
                            fragment.getHeaderView()?.let { view ->
                                view.post(com.google.firebase.firestore.remote.u(view, 7, null))
                            }
                            val holder = fragment.getCartItemViewHolderTwo()
                            // The separator under the first header is hidden whenever a second
                            // sticky header follows it.
                            currentHeaderData.hideSeparator = newHeaderData != null
                            currentHeaderData.bgColor = ColorData("white", "900")
                            holder.bindData(currentHeaderData)
                        } else {
                            fragment.getHeaderView()?.let { view -> view.post(FloatingBarRunnable(view, 2)) }
                        }
                    } else {
                        fragment.getHeaderView()?.let { view -> view.post(FloatingBarRunnable(view, 2)) }
                    }

                    if (newHeaderData != null) {
                        if (newHeaderData.isSticky == true) {
                            fragment.getEmptyView()?.let { view ->
                                view.post(com.google.firebase.firestore.remote.u(view, 7, null))
                            }
                            val holder = fragment.getCartItemViewHolder()
                            newHeaderData.hideSeparator = false
                            newHeaderData.bgColor = ColorData("white", "900")
                            holder.bindData(newHeaderData)
                        } else {
                            fragment.getEmptyView()?.let { view -> view.post(FloatingBarRunnable(view, 2)) }
                        }
                    } else {
                        fragment.getEmptyView()?.let { view -> view.post(FloatingBarRunnable(view, 2)) }
                    }
                }

                override fun onStickyVisibilityChanged(visible: Boolean) {}

            })

            fragment.attachHeaderView(root)
            return root
        }

        fun removeItemAndAdjustRadius(
            fragment: BaseCartFragment,
            i: Int,
            iterator: MutableIterator<out UniversalRvData>
        ) {
            // Removes item i through the iterator, which must currently point at that same item.
            // If it ends a rounded group (bottom radius, no top), the item before it takes the
            // bottom radius; if it starts one, the item after it takes the top radius.
            val data = fragment.getAdapter().getItem(i) as? CartOrderItemData
            if (data?.bottomRadius != null && data.topRadius == null) {
                val updatedData = fragment.getAdapter().getItem(i - 1) as? RadiusProvider
                updatedData?.bottomRadius = ResourceHelper.getDimension(R.dimen.sushi_spacing_extra)

                // The neighbour's radius is set before removal, and updateItem runs only after
                // notifyItemRemoved, so the adapter sees the shifted positions.
                iterator.remove()
                fragment.getAdapter().notifyItemRemoved(i)

                (updatedData as? UniversalRvData)?.let {
                    fragment.getAdapter().updateItem(it)
                }

            } else if (data?.bottomRadius == null && data?.topRadius != null) {
                val updatedData = (fragment.getAdapter().getItem(i + 1) as? CartOrderItemData).apply {
                    this?.topRadius = ResourceHelper.getDimension(R.dimen.sushi_spacing_extra)
                }
                iterator.remove()
                fragment.getAdapter().notifyItemRemoved(i)

                (updatedData)?.let {
                    fragment.getAdapter().updateItem(it)
                }

            } else {
                // Items with both radii or neither are removed without touching neighbours.
                iterator.remove()
                fragment.getAdapter().notifyItemRemoved(i)
            }
        }

        /**
         * Removes every CartOrderItemData and returns the adapter index of the first one removed,
         * or -1 if there were none.
         */
        fun removeOrderItems(adapter: UniversalAdapter, notify: Boolean): Int {
            var firstRemovedIndex = -1
            val iterator = adapter.items.iterator()

            while (iterator.hasNext()) {
                val item = iterator.next()

                // The index is taken from the list as it stands after earlier removals, so it
                // matches the position being notified. For example, with [A, O1, O2, B], both
                // removals notify index 1 and the method returns 1.
                val index = adapter.items.indexOf(item)
                if (item is CartOrderItemData) {
                    iterator.remove()
                    if (notify) {
                        adapter.notifyItemRemoved(index)
                    }

                    if (firstRemovedIndex == -1) {
                        firstRemovedIndex = index
                    }
                }
            }

            return firstRemovedIndex
        }
    }
}
