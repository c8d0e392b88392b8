package com.library.zomato.ordering.menucart.views

import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.application.zomato.R
import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.menucart.gold.data.GoldCardRVData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartPaymentMethodNotApplicableDialogData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.dialog.CustomAlertDialog
import com.zomato.ui.atomiclib.utils.load
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.setData
import com.zomato.ui.atomiclib.utils.toZButtonType
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData

interface BaseCartFragment {

    object DefaultImpls {

        /**
         * Fills the cart header with a payment failure: image or placeholder, title, subtitle and
         * one button per item.
         */
        fun showPaymentFailure(fragment: BaseCartFragment, visible: Boolean, data: CartPaymentFailureData?) {
            // Visibility follows the flag even when data is null. With null data the previous
            // content is left untouched.
            fragment.getCartHeaderViewHolder().itemView?.visibility = if (visible) View.VISIBLE else View.GONE
            if (data != null) {
                fragment.getCartHeaderViewHolder().apply {
                    topDivider?.visibility = View.GONE
                    bottomDivider?.visibility = View.GONE
                    // Reset first. The image branch below shows the placeholder again only when no
                    // image is given.
                    placeholderView?.visibility = View.GONE
                    // The header does not take taps while the failure state is shown.
                    itemView?.isClickable = false
                    data.image?.apply {
                        imageView?.visibility = View.VISIBLE
                        imageView?.setCornerRadius(ResourceHelper.getDimension(R.dimen.corner_radius_huge))
                        imageView?.load(this)
                        placeholderView?.visibility = View.GONE
                    } ?: apply {
                        imageView?.visibility = View.GONE
                        placeholderView?.visibility = View.VISIBLE
                    }
                    data.title?.apply {
                        titleView?.setData(ZTextData.create(
                                sizeType = 29,
                                textData = this,
                                colorResId = R.color.sushi_black
                        ))
                        subtitleView?.gravity = Gravity.CENTER
                    }
                    data.subtitle1?.apply {
                        subtitleView?.setData(ZTextData.create(
                                sizeType = 24,
                                textData = this,
                                colorResId = R.color.sushi_grey_700
                        ))
                        subtitleView?.gravity = Gravity.CENTER
                    }
                    // All buttons go into this one fresh parent so the container gains a single
                    // child, which the next call can remove as a unit.
                    val tempParent = LinearLayout(itemView?.context).apply {
                        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                            gravity = Gravity.CENTER_VERTICAL
                        }
                        orientation = LinearLayout.VERTICAL
                    }

                    data.buttonData?.items?.forEach { btnData ->
                        // Notifying the listener about the button
                        buttonListener?.onButtonShown(btnData)

                        // Initializing the container view group, a linear layout
                        val containerViewGroup = LinearLayout(itemView?.context).apply {
                            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                                gravity = Gravity.CENTER_VERTICAL
                            }
                            orientation = LinearLayout.VERTICAL
                        }

                        // Setting margin to the bottom of the view group
                        (containerViewGroup.layoutParams as LinearLayout.LayoutParams).setMargins(0, 0, 0, buttonMarginBottom)

                        val buttonView = itemView?.context?.let { context ->
                            ZButton(context).apply {

                                // Each branch sets type, fill, text and stroke together. Types 1
                                // and 2 differ only in stroke colour (red vs white). A value
                                // outside 0..2 keeps the button's own defaults.
                                when (btnData.type.toZButtonType()) {
                                    0 -> {
                                        buttonType = 0
                                        setButtonColor(ResourceHelper.getColor(R.color.sushi_red_500))
                                        setTextColor(ResourceHelper.getColor(R.color.sushi_white))
                                        strokeColor = ColorStateList.valueOf(ResourceHelper.getColor(R.color.sushi_red_500))
                                    }
                                    1 -> {
                                        buttonType = 1
                                        setButtonColor(ResourceHelper.getColor(R.color.sushi_white))
                                        setTextColor(ResourceHelper.getColor(R.color.sushi_red_500))
                                        strokeColor = ColorStateList.valueOf(ResourceHelper.getColor(R.color.sushi_red_500))
                                    }
                                    2 -> {
                                        buttonType = 2
                                        setButtonColor(ResourceHelper.getColor(R.color.sushi_white))
                                        setTextColor(ResourceHelper.getColor(R.color.sushi_red_500))
                                        strokeColor = ColorStateList.valueOf(ResourceHelper.getColor(R.color.sushi_white))
                                    }
                                }

                                buttonDimension = 0
                                btnData.text?.let { text = it } ?: apply { text = "" }
                                textFontWeight = 500
                                strokeWidth = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
                                setPadding(
                                        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra), // left
                                        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra), // top
                                        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra), // right
                                        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra) // bottom
                                )
                            }.apply {
                                // A null or unrecognised action type attaches no click listener,
                                // so the button shows but does nothing on tap.
                                btnData.clickAction?.actionType?.let {
                                    when (it) {
                                        "change_payment_method" -> {
                                            setOnClickListener {
                                                buttonListener?.onChangePaymentMethodClicked(btnData)
                                            }
                                        }
                                        "retry_payment" -> {
                                            setOnClickListener {
                                                buttonListener?.onRetryPaymentClicked(btnData)
                                            }
                                        }
                                        "change_payment_and_place_order" -> {
                                            setOnClickListener {
                                                buttonListener?.onChangePaymentAndPlaceOrderClicked(btnData)
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Adding the [buttonView] inside the view group
                        containerViewGroup.addView(buttonView)

                        // Adding the [containerViewGroup] inside the tempParent
                        tempParent.addView(containerViewGroup)
                    }
                    buttonContainer?.apply {
                        // Only a trailing LinearLayout is removed, so a repeated call swaps out
                        // the button block added last time instead of stacking a second one below
                        // it.
                        if (childCount != null && childCount > 0 && getChildAt(childCount - 1) is LinearLayout) {
                            removeViewAt(childCount - 1)
                        }
                    }
                    buttonContainer?.addView(tempParent)
                }
            }
        }

        fun showPaymentNotApplicableDialog(cartDialogData: CartPaymentMethodNotApplicableDialogData, fragment: BaseCartFragment) {
            val dialog = CustomAlertDialog.Builder(fragment.getFragmentManager())
            dialog.messageData = cartDialogData.message

            val positiveButtonText = cartDialogData.positiveButtonText

            // A null or empty text falls back to the OK string, so the dialog always has a
            // positive button.
            dialog.positiveButtonText = if (positiveButtonText.isNullOrEmpty()) ResourceHelper.getString(R.string.ok) else positiveButtonText

            dialog.actionCallback = DialogListener(cartDialogData, fragment)
            // Title and negative button are set only when non-empty. Otherwise the builder keeps
            // its own values.
            if (!TextUtils.isEmpty(cartDialogData.title)) {
                dialog.titleData = cartDialogData.title
            }

            if (!TextUtils.isEmpty(cartDialogData.negativeButtonText)) {
                dialog.negativeButtonText = cartDialogData.negativeButtonText
            }

            // A null dismissable counts as false, so the dialog is not cancelable unless the flag
            // is explicitly true.
            dialog.show().setCancelable(cartDialogData.dimissable == true)
        }

        fun insertItems(fragment: BaseCartFragment, items: List<UniversalRvData>, adapter: UniversalAdapter) {
            // Items go in at the position found for the false flag. When none is found (-1) they
            // go in at the top.
            val footerPosition = fragment.findPositionWithFlag(adapter, false)
            val offsetPosition = if (footerPosition != -1) footerPosition else 0
            adapter.items.addAll(offsetPosition, items)
            // A full rebind, since any number of items may have been inserted in the middle.
            adapter.notifyDataSetChanged()
        }

        fun updateFreebieStepper(adapter: UniversalAdapter, cartOrderItemData: CartOrderItemData) {

            val recyclerViewData = adapter.items
            recyclerViewData.forEach {

                if (it is CartOrderItemData) {
                    val orderItem = it.orderItem
                    val offerData = orderItem.offerData
                    if (offerData is FreebieOffer) {
                        // The payload comes from the passed item and is applied to every freebie
                        // row alike, as a partial rebind rather than a full one.
                        val payload =
                            if (cartOrderItemData.orderItem.isStepperDisabled) CartOrderItemData.DisableStepperTapPayload
                            else CartOrderItemData.EnableStepperTapPayload

                        adapter.notifyItemChanged(recyclerViewData.indexOf(it), payload)
                    }
                }
            }
        }

        fun updateGoldCard(fragment: BaseCartFragment, data: GoldCardRVData?) {
            // Finds the first gold card in the list. Any later gold cards are not looked at.
            val currentData: MutableList<UniversalRvData> = fragment.getAdapter().items
            var pos = -1

            val iterator = currentData.iterator()
            var idx = 0

            while (iterator.hasNext()) {
                val zomatoGoldSectionData = iterator.next()

                if (zomatoGoldSectionData is GoldCardRVData) {
                    pos = idx
                    break
                }

                idx++
            }

            // Null data removes the card and non-null data replaces it in place. With no card
            // present nothing changes, so new data is never inserted here.
            if (data == null && pos != -1) {
                // remove it
                fragment.getAdapter().removeItem(pos)
            } else if (data != null && pos != -1) {
                // update it in place!
                fragment.getAdapter().items[pos] = data
                fragment.getAdapter().notifyItemChanged(pos)
            }
        }
    }

}
