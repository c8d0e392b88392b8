package com.library.zomato.ordering.menucart.views

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.R
import com.library.zomato.ordering.common.JumboPerfTrace
import com.library.zomato.ordering.data.CartResHeader
import com.library.zomato.ordering.menucart.repo.CartMode
import com.library.zomato.ordering.menucart.repo.UpdateCartData
import com.library.zomato.ordering.menucart.rv.data.cart.CartBillItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartHeaderData
import com.library.zomato.ordering.menucart.rv.data.cart.CartLocationData
import com.library.zomato.ordering.menucart.rv.data.cart.CartRecommendedOrderItemData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartBillItemViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartHeaderViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartLocationItem
import com.library.zomato.ordering.searchv14.goldtoggle.TabFloatingViewData
import com.library.zomato.ordering.uikit.TrackerHelper
import com.library.zomato.ordering.utils.ZUtilKT
import com.zomato.commons.helpers.CollectionUtils
import com.zomato.commons.perftrack.PerfTracker
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.IdentifiableData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.applyAtomData
import com.zomato.ui.atomiclib.utils.getColorFromColorRes
import com.zomato.ui.atomiclib.utils.getDimenPixelOffset
import com.zomato.ui.atomiclib.utils.runOnLayout
import com.zomato.ui.atomiclib.utils.setAtomData
import com.zomato.ui.atomiclib.utils.setMarginsDimen
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.headers.ZHeaderSnippetType7

interface BaseCartFragment {

    fun observeCartData() {
        viewModel?.actionItemLiveData2?.observe(
            lifecycleOwner                    ,
            { updateCartData ->
                onCartUpdated(updateCartData, (this as? Fragment)?.activity?.window)
            }
        )
        // Only non-null action data from the button animation is forwarded.
        getButtonView().addCartButtonAnimationListener { actionItemData ->
            actionItemData?.let { viewModel?.actionClicked(it, getType()) }
        }
    }

    fun onCartUpdated(updateCartData: UpdateCartData, window: Window?){
        PerfTracker.markWithAttributes(
            "CART_PARSED", mapOf("res_id" to (viewModel?.sharedModel?.getResId()?.toString() ?: ""))
            )
        JumboPerfTrace.markEvent(
            "CART_PARSED",
            JumboPerfTrace.PageName.CART,
            JumboPerfTrace.BusinessType.O2,
            viewModel?.sharedModel?.getResId()?.toString(),
        )

        updateCartData.apply {
            // An empty list leaves the adapter and sticky views unchanged, but the sticky header
            // listener below is still notified.
            if (list.isNotEmpty()) {
                if (viewModel?.isForegroundMode == true) {
                    PerfTracker.mark("CART_RENDERED")
                    JumboPerfTrace.mark("CART_RENDERED")
                }
                // The scroll is queued before the new items are set, so it runs on the next layout
                // pass with the updated list.
                recyclerView.runOnLayout {
                    scrollToSelection()
                }
                refreshCart()
                setItems(list)
                adapter.updateItems(list)

                // Only the first bill item that is both of the sticky type and marked to stick to
                // top is mirrored.
                val stickOnTopViewData = list.mapIndexed { index, universalRvData ->
                    IndexedValue(index, universalRvData)
                }.firstOrNull { indexedUniversalRvData ->
                    indexedUniversalRvData.value is CartBillItemData &&
                            (indexedUniversalRvData.value as CartBillItemData).getBillItemType() == CartBillItemViewHolder.BILL_ITEM_TYPE_STICKY &&
                            (indexedUniversalRvData.value as CartBillItemData).getShouldStickToTop()
                }
                stickOnTopViewData?.let { indexedData ->
                    val cartBillItemCopy = (ZUtilKT.deepCopy(CartBillItemData::class.java, indexedData.value as CartBillItemData) as? CartBillItemData)
                    cartBillItemCopy?.apply {
                        setBorderColor(null)
                        setSticky(true)
                        setShouldShowBottomSeparator(true)
                        cartItemViewHolderFour.setData(cartBillItemCopy)
                    }
                }

                // The tour popup is posted 400 ms later through the recycler view, so it appears
                // after this update has been applied.
                updateCartData.getTourData()?.let {
                    recyclerView.postDelayed(
                        {
                            TourPopupUtil.showPopup(it, window, this@BaseCartFragment)
                        }, 400)
                }
            }
        }
        // The index falls back to -1 when there is no view model or no last selected index.
        stickyHeaderListener?.onSelectedIndexChanged(viewModel?.lastSelectedIndex ?: -1)
    }

    fun bindCartHeader(headerVH: CartHeaderViewHolder, data : CartHeaderData?, overlap: View? ) {
        if(data != null) {
            overlap?.visibility = View.VISIBLE
            headerVH.bind(data)
        } else {
            overlap?.visibility = View.GONE
        }
    }

    fun bindCartLocation(data: CartLocationData?) {
        if(data != null) {
            footerView.visibility = View.VISIBLE
            cartLocationItem.bind(data)
        } else {
            footerView.visibility = View.GONE
        }
    }

    fun updateCartHeader(data : CartHeaderData?) {
        if(data != null) {
            // Only the first CartHeaderData in the adapter is replaced. If there is none, or data
            // is null, nothing changes.
            val headerId = adapter.items.mapIndexed { index, universalRvData ->
                IndexedValue(index,universalRvData)
            }.firstOrNull { it.value is CartHeaderData }?.index

            headerId?.let {
                adapter.updateItem(it, data)
            }
        }
    }

    /**
     * The sticky view is shown only for non-null data whose getShouldStickOnScroll() is not true,
     * with null counting as not sticky. In every other case it is hidden.
     */
    fun updateStickyHeader(stickyHeaderView: ZHeaderSnippetType7?, data: HeaderSnippetDataType7?) {
        var isSet = false
        if(data != null && data.getShouldStickOnScroll() != true) {
            stickyHeaderView?.let {
                it.visibility = View.VISIBLE
                it.setData(data)
                isSet = true
            }
        }
        if(!isSet) stickyHeaderView?.visibility = View.GONE
        //This should always be set even if it's not sticky type
        pageHeaderView.setData(data)
    }

    fun setCartMode(cartMode: CartMode) {
        // The repository and its live data change only on an actual mode switch, so observers do
        // not get the same mode again. The callback below still fires every time.
        viewModel?.cartRepo?.let { repo ->
            if (repo.getCurrentCartMode() != cartMode) {
                repo.updateCartMode(cartMode)
                repo.cartModeLiveData.value = cartMode
            }
        }
        if(CartMode.BACKGROUND == cartMode) {
            cartCallback.onBackgroundMode()
        } else {
            // The bottom layout color is passed only when its background is a ColorDrawable;
            // otherwise null is passed.
            cartCallback.onForegroundMode(true , (bottomLayout.background as? ColorDrawable)?.color)
        }
    }

    fun updateScrollOffset() {
        // When h1() returns 0 the offset is 0. Otherwise it is the smaller of topOffset and
        // selectedPosition, e.g. 120 and 80 gives 80.
        val appBarMaxScroll = ((recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() == 0)

        setScrollPosition(if (!appBarMaxScroll) {
            minOf(topOffset, selectedPosition)
        } else 0)
    }

    fun removeRecommendationSections() {
        val verticalSectionHeaderIndex: Int? = adapter.items.mapIndexed { index, universalRvData ->
            if (universalRvData is IdentifiableData && universalRvData.getId() == "csao_vertical_section_title") {
                index
            } else {
                -1
            }
        }.find { it != -1 }

        // Find the index of the last item with the specified tag
        val lastVerticalSectionItemIndex: Int? =
            adapter.items.indexOfLast {item -> item is CartRecommendedOrderItemData }.let {
                if (it != -1) it else null
            }

        // Check if both indices are valid and remove items
        if (verticalSectionHeaderIndex != null && lastVerticalSectionItemIndex != null) {
            // The vertical section runs inclusively from the first "csao_vertical_section_title"
            // item to the last CartRecommendedOrderItemData. For example, header at 5 and last
            // item at 9 removes 5 items.
            val itemCount = lastVerticalSectionItemIndex - verticalSectionHeaderIndex + 1
            adapter.removeItems(verticalSectionHeaderIndex, itemCount)
        }

        // If items were not found, these values will be -1
        val horizontalSectionRailHeaderIndex = adapter.items.mapIndexed { index, universalRvData ->
            if (universalRvData is IdentifiableData && universalRvData.getId() == "csao_horizontal_section_title") {
                index
            } else {
                -1
            }
        }.find { it != -1 } ?: -1

        val horizontalRailIndex = adapter.items.mapIndexed { index, universalRvData ->
            if (universalRvData is IdentifiableData && universalRvData.getId() == "csao_horizontal_section_rail") {
                index
            } else {
                -1
            }
        }.find { it != -1 } ?: -1

        // If items were not found, these values will be -1
        if (horizontalSectionRailHeaderIndex != -1 && horizontalRailIndex != -1) {
            // The title and rail are removed inclusively. For example, title at 3 and rail at 4
            // removes 2 items.
            val totalItemsToRemove = horizontalRailIndex - horizontalSectionRailHeaderIndex + 1
            adapter.removeItems(horizontalSectionRailHeaderIndex, totalItemsToRemove)
        }
    }

    fun bindResHeader(header: CartResHeader?) {
        val title: String? = header?.getTitle()?.getText()
        // The header is hidden when it is null or when its title, rating data and right buttons
        // are all empty.
        if(header == null || (title.isNullOrEmpty() && CollectionUtils.isEmpty(header.getRatingSnippetItemData()) && CollectionUtils.isEmpty(header.getRightButtons()))) {
            bottomLayout.visibility = View.GONE
        } else {
            bottomLayout.visibility = View.VISIBLE
            // Setting a listener makes the layout clickable, so taps on it are consumed here.
            bottomLayout.setOnClickListener {
            }
            titleView.setAtomData(
                ZTextData.Companion.create(
                    34,
                    header.getTitle()
                )
            )
            bottomLayout.findViewById<RatingSnippetItem>(R.id.rating)?.let {
                val ratingData = header.getRatingSnippetItemData().takeIf { !it.isNullOrEmpty() }
                if (ratingData != null) {
                    it.visibility = View.VISIBLE
                    it.setRatingData(null, ratingData)
                } else {
                    it.visibility = View.GONE
                }
            }
            titleView.setOnClickListener { }
            if (header.getShouldShowLeftButton()) {
                iconView.visibility = View.VISIBLE
                iconView.setOnClickListener {
                }
            } else iconView.visibility = View.GONE

            setColor(header.getBgColor())
            // Views from an earlier bind are cleared before the header is set again, so repeated
            // binds do not stack.
            paymentLayout.removeAllViews()
            setResHeader(header)
            bottomLayout.setMarginsDimen(bottom = R.dimen.sushi_spacing_femto)
            bottomLayout.requestLayout()
        }
    }

    fun bindFloatingView(footerView: FrameLayout, data : TabFloatingViewData?) {
        // Clearing first means null data leaves the footer empty. Only ButtonData is rendered.
        footerView.removeAllViews()
        if(data == null) return
        val actionHandler: (ActionItemData?) -> Unit = {
            viewModel?.actionClicked(it, getType())
        }
        val context: Context = footerView.context
        val textPadding = getDimenPixelOffset(R.dimen.size_8, context)
        val footerPadding = getDimenPixelOffset(R.dimen.dimen_10, context)

        data.getFloatingViewData()?.let { model ->
            if (model is ButtonData) {
                ZTextView(context).apply {
                    applyAtomData(
                        ZTextData.Companion.create(
                            3,
                            TextData(
                                model.text,
                                color = model.color,
                                prefixIcon = model.prefixIcon,
                                isMarkdown = model.isMarkdown
                            ),
                            textColor = R.color.sushi_white
                        )
                    )
                    compoundDrawablePadding = textPadding
                }.let { textView ->
                    if (model.clickAction != null) {
                        footerView.setOnClickListener {
                            actionHandler(model.clickAction)
                        }
                    }
                    val bgColor = context.getColorFromColorRes(model.bgColor)
                    bgColor?.let {
                        // The corner radius is twice the footer padding and is applied to all four
                        // corners, as eight x/y values. For example, 30px padding gives a 60px
                        // radius.
                        val corner = footerPadding.toFloat() * 2
                        setRoundedBackground(
                            it,
                            footerView,
                            floatArrayOf(corner, corner, corner, corner, corner, corner, corner, corner)
                        )
                    }
                    footerView.setPadding(
                        footerPadding,
                        footerPadding,
                        footerPadding,
                        footerPadding
                    )
                    footerView.addView(textView)
                    // The isTracked flag limits the impression to once per model; null counts as
                    // not yet tracked.
                    if (model.isTracked != true) {
                        model.isTracked = true
                        TrackerHelper.trackEvent(model, "impression", null, null, null)
                    }
                }
            }
        }
    }
}
