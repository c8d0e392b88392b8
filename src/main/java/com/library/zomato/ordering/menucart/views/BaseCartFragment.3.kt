package com.library.zomato.ordering.menucart.views

import android.graphics.PointF
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.vr.DialogWindowUtils
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AppErrorMetric
import com.library.zomato.ordering.data.CustomCartPopupData
import com.library.zomato.ordering.data.OrderPlacePopupData
import com.library.zomato.ordering.menucart.rv.data.CartSpacingConfigurationProvider
import com.library.zomato.ordering.menucart.rv.data.cart.CancelDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.CartBillItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartBillItemPopupData
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.CartNonAvailableDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.MakeOrderCancelDialogV2
import com.library.zomato.ordering.menucart.tracking.CartTracker
import com.library.zomato.ordering.treats.TreatsBillItemsPopup
import com.library.zomato.ordering.views.BillItemsPopup
import com.library.zomato.ordering.views.singlemessagetooltip.SingleMessageTooltipData
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.data.CrystalDataUtils
import com.zomato.ui.android.sticky.StickyHeaderItemDecoration
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.snippets.dialog.SnippetDialog
import com.zomato.ui.atomiclib.utils.getAccentColor
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingConfigItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.lib.data.tooltip.TooltipActionData
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.helper.SnippetBackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.helper.SnippetDividerDecoration
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.zimageloader.ZImageLoader
import java.lang.ref.WeakReference

interface BaseCartFragment {

    fun setupRecyclerView() {
        val scrollThresholdDp = 60f
        setTourCallback(object : LinearSmoothScroller(context2) {
            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                // This reads whichever layout manager is attached when a scroll starts, not the
                // one at setup. It must be a LinearLayoutManager or the cast throws.
                return (recyclerView.layoutManager as LinearLayoutManager).computeScrollVectorForPosition(targetPosition)
            }

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
                // Speed is milliseconds per pixel, so a larger numerator scrolls slower. At 480
                // dpi this gives 60 / 480 = 0.125 ms per pixel, so 1000 px takes about 125 ms.
                // Without display metrics the divisor falls back to 1, giving 60 ms per pixel.
                return scrollThresholdDp / (displayMetrics?.densityDpi ?: 1)
            }

            override fun getVerticalSnapPreference(): Int {
                // Snaps the target item's top edge to the top of the list instead of scrolling the
                // least distance.
                return LinearSmoothScroller.SNAP_TO_START
            }
        })

        var adapterUnivsal = UniversalAdapter(adapterRenderers)
        setAdapterOne(adapterUnivsal)
        // RecyclerView draws item decorations in the order they are added, so reordering these
        // changes which layer paints over which.
        recyclerView.addItemDecoration(
            CartItemDecoration { position -> adapter.getItem(position) }
        )
        val decoration = SnippetBackgroundDecoration(
            { position: Int -> adapter.getItem(position) },
            recyclerView.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra),
            ContextCompat.getColor(recyclerView.context, R.color.sushi_indigo_050),
            recyclerView.context
        )
        recyclerView.addItemDecoration(decoration)

        val section = { position: Int -> adapter.getItem(position) }
        val headerDecoration = SnippetDividerDecoration(section)
        recyclerView.addItemDecoration(headerDecoration)

        val sectionProvider = CartSpacingConfigurationProvider(
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
            adapterTwo
        )
        recyclerView.addItemDecoration(SpacingConfigItemDecoration(sectionProvider))

        // Only items of these three data classes are treated as sticky headers.
        val sectionDataProvider = StickyHeaderItemDecoration(
            stickyHeader,
            listOf(
                TitleRvData::class.java,
                CartBillItemData::class.java,
                HeaderSnippetDataType7::class.java
            ),
            false
        )
        recyclerView.addItemDecoration(sectionDataProvider)
        stickyHeader.setDataCallback(stickyHeaderListenerTwo)

        recyclerView.adapter = adapter

        val layoutManager =
            SpanLayoutConfigGridLayoutManager(context2, configData = { position: Int -> adapter.getItem(position) })
        layoutManager.z = true
        recyclerView.layoutManager = layoutManager

        // Uses the same colour as the background decoration above, so gaps between decorated items
        // match the list background.
        recyclerView.setBackgroundColor(
            ContextCompat.getColor(
                recyclerView.context,
                R.color.sushi_indigo_050
            )
        )
    }

    fun showCancelDialog(
        cancelDialogData: CancelDialogData,
        tableBookingType: String?,
        cartTrackingData: CartTracker?
    ) {
        val internalContext = context2
        // With no context nothing is shown, and neither the confirm nor the cancel callback ever
        // runs.
        if (internalContext != null) {
            val dialog = CartCancelDialog(internalContext)
            val onConfirm = { viewModel?.onOrderPlacementConfirmed(tableBookingType) }
            val onCancel = { viewModel?.onOrderPlacementCancelled() }
            dialog.displayText = cancelDialogData.displayText
            dialog.dialogDisplayTime = cancelDialogData.dialogDisplayTime
            dialog.onConfirmListener = onConfirm
            dialog.onCancelListener = onCancel
            dialog.address = cancelDialogData.address
            dialog.paymentMethodName = cancelDialogData.paymentMethodName
            dialog.promoCode = cancelDialogData.promoCode
            // extraInfo is always cleared here, whatever the dialog held before.
            dialog.extraInfo = null
            dialog.source = cancelDialogData.source
            dialog.goldApplied = cancelDialogData.isGoldApplied
            dialog.goldBrandingText = cancelDialogData.goldBrandingText
            dialog.trackingData = cartTrackingData
            dialog.show()
        }
    }

    fun showBillItemPopup(cartBillItemPopupData: CartBillItemPopupData) {
        val builder: SnippetDialog.Builder
        // Both builders receive the same items. The flag only picks which popup class renders
        // them.
        if (cartBillItemPopupData.showBoldRightText) {
            val boldBuilder = BillItemsPopup.Builder(fragmentManager)
            builder = boldBuilder
            boldBuilder.popUpItems = cartBillItemPopupData.popUpItems
        } else {
            val treatsBuilder = TreatsBillItemsPopup.Builder(fragmentManager)
            builder = treatsBuilder
            treatsBuilder.popUpItems = cartBillItemPopupData.popUpItems
        }
        builder.title = cartBillItemPopupData.title
        builder.setPositiveButtonTextRes(R.string.ordersdk_close)
        // Every action, including the close button, just dismisses. Nothing is reported back.
        builder.actionCallback = { dialog, _ -> dialog?.dismiss() }
        builder.show().setCancelable(true)
    }

    /**
     * Shows the dialog that lets the user cancel the order being placed.
     *
     * @param singlePopupData Data for the popup to be displayed.
     * @param textType        Passed to the confirm callback.
     * @param tracker         The cart tracking model
     */
    fun showMakeOrderCancelDialog(
        singlePopupData: OrderPlacePopupData?,
        textType: String?,
        tracker: CartTracker?
    ) {
        val activity = fragmentManager
        // Skips the dialog when the host is finishing or destroyed, so no fragment is committed to
        // a host that is going away.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            val supportFragmentManager = fragmentManager?.supportFragmentManager
            if (supportFragmentManager != null) {
                val dialog = MakeOrderCancelDialogV2()
                dialog.with(
                    singlePopupData,
                    { viewModel?.onOrderPlacementConfirmed(textType) },
                    { viewModel?.onOrderPlacementCancelled() },
                    tracker
                )
                // This tag identifies the dialog in the fragment manager.
                dialog.show(supportFragmentManager, "MakeOrderCancelDialogV2")
            }
        }
    }

    fun showCustomCartPopup(customCartPopupData: CustomCartPopupData) {
        val context = context2
        if (context != null) {
            val dialogBuilder = AlertDialog.Builder(context)
            // Inflated without a parent; the dialog's own container hosts the view after setView.
            val dialogView = LayoutInflater.from(context).inflate(R.layout.custom_cart_popup, null, false)
            dialogBuilder.setView(dialogView)
            val dialog = dialogBuilder.create()
            val window = dialog.window
            if (window != null) {
                DialogWindowUtils.setBackgroundColor(0, window)
            }
            val onButtonClick = { dialog.dismiss() }
            val holder = CustomCartPopupViewHolder(dialogView)
            val image = customCartPopupData.headerData.image
            if (image != null) {
                // Without a header image, holder.image keeps whatever its layout defines.
                ZImageLoader.loadImage(image.url, holder.image)
            }
            setTextData(holder.title, customCartPopupData.headerData.title)
            setTextData(holder.subtitle1, customCartPopupData.headerData.subtitle1)
            setTextData(holder.subtitle2, customCartPopupData.headerData.subtitle2)
            setTextData(holder.bodyTitle, customCartPopupData.bodyData.title)
            setTextData(holder.bodySubtitle, customCartPopupData.bodyData.subtitle1)
            holder.button.text = customCartPopupData.primaryButton.text
            val button = holder.button
            // When the server colour cannot be resolved, the button falls back to the theme accent
            // colour.
            button.setTextColor(
                resolveColor(button.context, customCartPopupData.primaryButton.color)
                    ?: getAccentColor(holder.button.context)
            )
            holder.button.setOnClickListener { onButtonClick() }
            val root = dialogView.findViewById<View>(R.id.root)
            val backgroundColor = ResourceUtils.getColor(R.color.z_color_background)
            // The rounded corners come from this background on root.
            ViewUtils.setRoundedBackground(
                ResourceUtils.getDimension(R.dimen.sushi_corner_radius),
                backgroundColor,
                root
            )
            dialog.show()
        }
    }

    fun showCartMessage(resID: Int, message: String) {
        // clientId is null if the view model, repo or init model is missing. It is still passed
        // on.
        val clientId = viewModel?.cartRepo?.initModel?.clientId
        CartMessageUtils.showMessage(fragmentManager, resID, "", message, clientId, true)
    }

    fun showDeliveryModeMessage(resID: Int, msg: String, deliveryMode: String) {
        val clientId = viewModel?.cartRepo?.initModel?.clientId
        // This differs from showCartMessage only in passing the delivery mode and false as the
        // last flag.
        CartMessageUtils.showMessage(fragmentManager, resID, deliveryMode, msg, clientId, false)
    }

    fun showCartDialog(cartDialogData: CartDialogData) {
        val builder = SnippetDialog.Builder(fragmentManager)
        val extras = Bundle()
        var ename = ""
        // A null or empty eName leaves the suffix empty. For example, "retry" gives
        // "CartAlertPopupShown_retry", and no eName gives "CartAlertPopupShown".
        if (cartDialogData.cartDialogTrackingData?.eName != null
            && !cartDialogData.cartDialogTrackingData?.eName!!.isEmpty()
        ) {
            ename = "_" + cartDialogData.cartDialogTrackingData?.eName
        }

        val eName = "CartAlertPopupShown$ename"
        // Reports that the alert popup was shown
        val metricBuilder = AppErrorMetric.Builder()
        metricBuilder.appVersion = CrystalDataUtils.getAppVersion()
        metricBuilder.appVersionCode = CrystalDataUtils.getAppVersionCode()
        metricBuilder.deviceName = String.format("%s %s", Build.MANUFACTURER, Build.MODEL)
        metricBuilder.osVersion = Build.VERSION.SDK_INT.toString()
        metricBuilder.networkType = NetworkUtils.getNetworkType()
        metricBuilder.networkOperator = NetworkUtils.getNetworkOperator()
        metricBuilder.eventName = eName
        metricBuilder.message = cartDialogData.message
        metricBuilder.sessionId = CrystalDataUtils.getSessionId()
        metricBuilder.connectionType = NetworkUtils.getConnectionType()
        // The metric is sent before the dialog is built, so it is reported even if showing the
        // dialog fails.
        JumboTracker.sendAppErrorMetric(metricBuilder.build(), "order/new_cart.json")

        builder.message = cartDialogData.message
        // An empty or null positive label falls back to the OK string, so the dialog always has a
        // positive button.
        builder.positiveButtonText =
            if (TextUtils.isEmpty(cartDialogData.positiveButtonText)) ResourceUtils.getString(R.string.ok)
            else cartDialogData.positiveButtonText
        builder.actionCallback = CartDialogActionCallback(cartDialogData, this)
        if (!TextUtils.isEmpty(cartDialogData.title)) {
            builder.title = cartDialogData.title
        }
        // The grey negative button colour and the "layout_image" extra apply only when an image
        // URL is present. The negative text itself is set in either case below.
        if (!TextUtils.isEmpty(cartDialogData.imageUrl)) {
            builder.imageUrl = cartDialogData.imageUrl
            extras.putBoolean("layout_image", true)
            if (!TextUtils.isEmpty(cartDialogData.negativeButtonText)) {
                val negativeButtonText = cartDialogData.negativeButtonText
                val negativeButtonColor = ResourceUtils.getColor(R.color.sushi_grey_600)
                builder.negativeButtonText = negativeButtonText
                builder.negativeButtonColor = negativeButtonColor
            }
        }
        if (!TextUtils.isEmpty(cartDialogData.negativeButtonText)) {
            builder.negativeButtonText = cartDialogData.negativeButtonText
        }

        builder.extras = extras

        // Whether back or an outside tap closes the dialog comes from the server data, not a fixed
        // default.
        builder.show()
            .setCancelable(cartDialogData.dimissable)
    }

    fun showNonAvailableDialog(cartDialogData: CartNonAvailableDialogData) {
        val builder = SnippetDialog.Builder(fragmentManager)
        builder.message = cartDialogData.message
        builder.positiveButtonText = cartDialogData.positiveButtonText
        // The data is passed back with the action, so the view model acts on this dialog's own
        // items.
        builder.actionCallback = { _, action ->
            viewModel?.onNonAvailableItemsDialogAction(cartDialogData, action)
        }
        if (!TextUtils.isEmpty(cartDialogData.negativeButtonText)) {
            builder.negativeButtonText = cartDialogData.negativeButtonText
        }
        if (!TextUtils.isEmpty(cartDialogData.title)) {
            builder.title = cartDialogData.title
        }
        if (!TextUtils.isEmpty(cartDialogData.imageUrl)) {
            builder.imageUrl = cartDialogData.imageUrl
        }
        // The impression below is logged after show(), for every call that reaches this point.
        builder.show()
            .setCancelable(cartDialogData.dimissable)
        // Null when itemsNotAvailable is null. Otherwise it is the list's toString, so ids 12 and
        // 34 become "[12, 34]".
        val itemIds = cartDialogData.itemsNotAvailable
            ?.map { it.item.id }
            ?.toString()
        kotlin.jvm.internal.t.n(
            "CartOOSDialogImpression",
            cartDialogData.resId.toString(),
            cartDialogData.code.toString(),
            cartDialogData.title,
            cartDialogData.positiveButtonText,
            cartDialogData.negativeButtonText,
            itemIds
        )
    }

    fun showTooltip(tooltipAction: TooltipActionData) {
        val title = tooltipAction.title
        if (title != null) {
            val text = title.text
            if (text != null) {
                // The tooltip needs non-empty title text and a view tagged with viewId. Only the
                // checkout payment view id, in any letter case, is handled; other ids are ignored.
                val canShow = text.isNotEmpty() && findViewByTag(tooltipAction.viewId) != null
                if (canShow && tooltipAction.viewId.equals(
                        "cart_checkout_button_payment_view",
                        ignoreCase = true
                    )
                ) {
                    val activity = fragmentManager
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        // A weak reference means the tooltip manager does not keep the host alive
                        // if it goes away while the tooltip is pending.
                        val reference = WeakReference(fragmentManager)
                        val view = findViewByTag(tooltipAction.viewId)
                        val paymentMethodType = viewModel?.cartDataProvider?.paymentMethodType
                        val selectedPaymentName =
                            viewModel?.cartRepo?.paymentDataProvider?.selectedPaymentDisplayName
                        NitroTooltipManager.show(
                            reference,
                            view,
                            tooltipAction,
                            SingleMessageTooltipData(paymentMethodType, selectedPaymentName)
                        )
                    }
                }
            }
        }
    }
}
