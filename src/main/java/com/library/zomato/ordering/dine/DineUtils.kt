/*
 * Builds the NitroOverlayData values the dining screens switch between (hidden, progress, shimmer,
 * error with retry), applies DineTipRvUpdate payloads to a UniversalRvAdapter, shows an
 * AlertActionData as a platform AlertDialog and clears a per-restaurant cart string in
 * preferences. It keeps no state: each overlay getter returns a new object, and the one-line
 * aliases forward to a single implementation, so a change there reaches every alias.
 */
package com.library.zomato.ordering.dine

import android.app.Activity
import android.app.AlertDialog
import com.library.zomato.ordering.dine.commons.DineTipRvUpdate
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.library.zomato.ordering.menucart.models.OrderType
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalRvAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.data.action.AlertActionData

/**
 * Shared helpers of the dining screens: overlay states, list payload updates, alert dialogs and
 * the cached dining cart.
 */
object DineUtils {

    /**
     * Action strings passed to showAlertDialog's callback; callers compare against these to tell
     * which way the dialog closed.
     */
    const val ACTION_POSITIVE_BUTTON_TAP = "action_pos_button_tap"
    const val ACTION_NEGATIVE_BUTTON_TAP = "action_neg_button_tap"
    const val ACTION_DISMISS = "action_dismiss"

    /**
     * Written into NitroOverlayData.overlayType and sizeType; every overlay built here uses the
     * full size type.
     */
    private const val OVERLAY_TYPE_NONE = 0
    private const val OVERLAY_TYPE_ERROR = 1
    private const val OVERLAY_TYPE_PROGRESS = 2
    private const val OVERLAY_TYPE_SHIMMER = 3
    private const val SIZE_TYPE_FULL = 1

    /**
     * Prefix of the preference key for a restaurant's cached cart; resId 42 gives the key
     * dine_cart_42.
     */
    private const val DINE_CART_PREF_PREFIX = "dine_cart_"

    /** Hides the overlay. */
    @JvmStatic
    fun getHideOverlayData(): NitroOverlayData = NitroOverlayData().apply {
        overlayType = OVERLAY_TYPE_NONE
        sizeType = SIZE_TYPE_FULL
    }

    /**
     * Alias of getHideOverlayData; like it, each call returns a new object.
     */
    @JvmStatic
    fun getHiddenOverlayData(): NitroOverlayData = getHideOverlayData()

    /** Full screen progress. */
    @JvmStatic
    fun getLoadingOverlayData(): NitroOverlayData = NitroOverlayData().apply {
        overlayType = OVERLAY_TYPE_PROGRESS
        sizeType = SIZE_TYPE_FULL
    }

    /** Full screen shimmer drawn from the given layout. */
    @JvmStatic
    fun getShimmerOverlayData(layoutId: Int): NitroOverlayData = NitroOverlayData().apply {
        overlayType = OVERLAY_TYPE_SHIMMER
        sizeType = SIZE_TYPE_FULL
        shimmerLayoutID = layoutId
    }

    /** Error state whose refresh button calls [onRetry]; without one, the overlay's own retry listener. */
    @JvmStatic
    @JvmOverloads
    fun getErrorOverlayData(onRetry: (() -> Unit)? = null): NitroOverlayData = NitroOverlayData().apply {
        overlayType = OVERLAY_TYPE_ERROR
        sizeType = SIZE_TYPE_FULL
        // A null onRetry leaves the listener null rather than setting a no-op, so the overlay's
        // own retry listener is the one used.
        ncvRefreshClickListener = onRetry?.let { retry -> android.view.View.OnClickListener { retry() } }
    }

    /**
     * This and the next two aliases always pass a non-null retry into getErrorOverlayData.
     */
    @JvmStatic
    fun getRetryOverlayData(onRetry: () -> Unit): NitroOverlayData = getErrorOverlayData(onRetry)

    @JvmStatic
    fun getNitroOverlayData(onRetry: () -> Unit): NitroOverlayData = getErrorOverlayData(onRetry)

    @JvmStatic
    fun getErrorDialogData(onRetry: () -> Unit): NitroOverlayData = getErrorOverlayData(onRetry)

    /** Spacing around one item, each side given as a dimension resource (0 for none). */
    @JvmStatic
    fun getSpacingConfiguration(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0): SpacingConfiguration {
        // Resource id 0 means no spacing and is never looked up; any other id is read as a pixel
        // size.
        fun px(res: Int) = if (res == 0) 0 else ResourceUtils.getDimensionPixelSize(res)
        return object : SpacingConfiguration {
            override val leftSpacing: Int = px(left)
            override val rightSpacing: Int = px(right)
            override val topSpacing: Int = px(top)
            override val bottomSpacing: Int = px(bottom)
        }
    }

    /** Applies list changes, in order, to the adapter. */
    @JvmStatic
    fun updateAdapterPayloads(adapter: UniversalRvAdapter?, payloads: List<Any?>?) {
        // A null adapter or list does nothing, and unknown payload types are skipped.
        if (adapter == null || payloads == null) return
        // Payloads run in list order, and each one sees the positions the earlier ones left, so
        // the sender must compute positions against that shifting list.
        for (payload in payloads) {
            when (payload) {
                is DineTipRvUpdate.ItemInserted -> adapter.addItem(payload.position, payload.item)
                is DineTipRvUpdate.ItemsReplaced -> {
                    // Removes as many rows as the new list holds, then inserts the list at the
                    // same spot: position 2 with three items replaces rows 2 to 4.
                    adapter.removeItems(payload.position, payload.itemList.size)
                    adapter.addItems(payload.position, payload.itemList)
                }
                is DineTipRvUpdate.ItemPayloadChanged -> adapter.refreshItemWithPayload(payload.position, payload.payload)
                is DineTipRvUpdate.ItemRemoved -> adapter.removeItem(payload.position)
                is DineTipRvUpdate.ItemMoved -> {
                    // A missing source row skips the move; the row is removed before it is
                    // reinserted, so toPosition counts in the list without it.
                    val item = adapter.getItem(payload.fromPosition) ?: continue
                    adapter.removeItem(payload.fromPosition)
                    adapter.addItem(payload.toPosition, item)
                }
                is DineTipRvUpdate.ItemUpdated -> adapter.updateItem(payload.position, payload.item)
                else -> Unit
            }
        }
    }

    /**
     * Aliases of updateAdapterPayloads; updateDineTipData only narrows the payload type.
     */
    @JvmStatic
    fun applyPayloads(adapter: UniversalRvAdapter?, payloads: List<Any?>?) = updateAdapterPayloads(adapter, payloads)

    @JvmStatic
    fun applyRvPayloads(adapter: UniversalRvAdapter?, payloads: List<Any?>?) = updateAdapterPayloads(adapter, payloads)

    @JvmStatic
    fun handleRvPayloads(adapter: UniversalRvAdapter?, payloads: List<Any?>?) = updateAdapterPayloads(adapter, payloads)

    @JvmStatic
    fun updateDineTipData(adapter: UniversalRvAdapter?, payloads: List<DineTipRvUpdate>?) = updateAdapterPayloads(adapter, payloads)

    /**
     * Shows the alert as a native dialog. [onAction] gets [ACTION_POSITIVE_BUTTON_TAP],
     * [ACTION_NEGATIVE_BUTTON_TAP] or [ACTION_DISMISS] with the alert.
     */
    @JvmStatic
    fun showAlertDialog(activity: Activity?, alertData: AlertActionData?, onAction: (String, AlertActionData) -> Unit) {
        // Nothing is shown for a finishing or destroyed activity or a null alert, so the callback
        // never fires in those cases.
        if (activity == null || activity.isFinishing || activity.isDestroyed || alertData == null) return
        val builder = AlertDialog.Builder(activity)
            .setTitle(alertData.title)
            .setMessage(alertData.message)
            .setCancelable(alertData.cancellable)
        // Each button is added only when the alert carries its action item; a tap dismisses the
        // dialog first, then reports.
        alertData.postivedialogActionItem?.let { item ->
            builder.setPositiveButton(item.text) { dialog, _ ->
                dialog.dismiss()
                onAction(ACTION_POSITIVE_BUTTON_TAP, alertData)
            }
        }
        alertData.negativedialogActionItem?.let { item ->
            builder.setNegativeButton(item.text) { dialog, _ ->
                dialog.dismiss()
                onAction(ACTION_NEGATIVE_BUTTON_TAP, alertData)
            }
        }
        // Fires only on cancel (back or an outside tap when cancellable); dismiss() from a button
        // does not trigger it, so each close reports once.
        builder.setOnCancelListener { onAction(ACTION_DISMISS, alertData) }
        builder.show()
    }

    @JvmStatic
    fun dineShowAlertPopup(activity: Activity?, alertData: AlertActionData?, onAction: (String, AlertActionData) -> Unit) =
        showAlertDialog(activity, alertData, onAction)

    /** Drops the dining cart cached for the restaurant. */
    @JvmStatic
    fun clearDineCart(resId: Int) {
        // Writes null under the restaurant's key; clearCachedCart forwards here.
        BasePreferencesManager.putString(DINE_CART_PREF_PREFIX + resId, null)
    }

    @JvmStatic
    fun clearCachedCart(resId: Int) = clearDineCart(resId)

    /** Whether the menu/cart was opened for a dine-in (dineout) order; null counts as not. */
    @JvmStatic
    fun isDineIn(initModel: MenuCartInitModel?): Boolean = initModel?.orderType == OrderType.DINEOUT
}
