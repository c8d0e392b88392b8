package com.library.zomato.ordering.menucart.rv.data.cart

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.application.zomato.R
import com.library.zomato.ordering.data.OrderPlacePopupData
import com.library.zomato.ordering.menucart.tracking.CartTracker
import com.zomato.ui.android.animations.AnimationHelper

/**
 * The dialog shown while an order is about to be placed: the user either goes ahead ("place
 * order", which runs the confirm callback) or cancels (the tracker is told about the cancel tap,
 * then the cancel callback runs). Either choice closes the dialog; each callback runs at most once.
 * Set it up with [with] before showing it.
 */
class MakeOrderCancelDialogV2 : DialogFragment() {

    companion object {
        /** Bounce of the cancel button, in ms. */
        private const val CANCEL_ANIMATION_DURATION = 200L

        /** Routes a tap on one of the dialog's buttons; a null dialog ignores it. */
        @JvmStatic
        fun handleViewClick(dialog: MakeOrderCancelDialogV2?, view: View?) {
            dialog ?: return
            if (view != null && view === dialog.confirmButton) {
                dialog.onConfirmClicked()
            } else {
                dialog.onCancelClicked()
            }
        }

        /** Draws the user's eye to the cancel button with a short bounce. */
        @JvmStatic
        fun handleCancelAnimation(dialog: MakeOrderCancelDialogV2, animationHelper: AnimationHelper) {
            animationHelper.animateClick(dialog.cancelButton, CANCEL_ANIMATION_DURATION)
        }
    }

    /** The order-place popup of the cart (payment method of the order being placed), or null. */
    var popupData: OrderPlacePopupData? = null
        private set
    private var onConfirm: (() -> Unit)? = null
    private var onCancel: (() -> Unit)? = null
    private var tracker: CartTracker? = null

    var confirmButton: Button? = null
        private set
    var cancelButton: Button? = null
        private set

    fun with(
        popupData: OrderPlacePopupData?,
        onConfirm: () -> Unit,
        onCancel: () -> Unit,
        tracker: CartTracker?
    ): MakeOrderCancelDialogV2 {
        this.popupData = popupData
        this.onConfirm = onConfirm
        this.onCancel = onCancel
        this.tracker = tracker
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        val root = LinearLayout(context)
        root.orientation = LinearLayout.HORIZONTAL
        root.gravity = Gravity.END
        root.setPadding(padding, padding, padding, padding)

        val cancel = Button(context)
        cancel.setText(R.string.cancel)
        cancel.setOnClickListener { handleViewClick(this, it) }
        val confirm = Button(context)
        confirm.setText(R.string.place_order)
        confirm.setOnClickListener { handleViewClick(this, it) }
        root.addView(cancel)
        root.addView(confirm)
        cancelButton = cancel
        confirmButton = confirm
        return root
    }

    override fun onDestroyView() {
        cancelButton = null
        confirmButton = null
        super.onDestroyView()
    }

    private fun onConfirmClicked() {
        val callback = onConfirm
        clearCallbacks()
        dismissAllowingStateLoss()
        callback?.invoke()
    }

    private fun onCancelClicked() {
        val callback = onCancel
        val currentTracker = tracker
        clearCallbacks()
        currentTracker?.onCancel()
        dismissAllowingStateLoss()
        callback?.invoke()
    }

    private fun clearCallbacks() {
        onConfirm = null
        onCancel = null
        tracker = null
    }
}
