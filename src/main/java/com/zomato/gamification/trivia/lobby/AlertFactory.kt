package com.zomato.gamification.trivia.lobby

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import com.calvizo.calvizoCommonsKit.databinding.ToolbarBinding
import com.library.zomato.ordering.menucart.viewmodels.MenuPageViewModel
import com.zomato.chatsdk.chatuikit.data.ErrorStateBannerData
import com.zomato.commons.common.ConsumableEvent
import com.zomato.chatsdk.utils.ChatColorProvider
import com.zomato.commons.events.EventKey
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import payments.npci.DeviceBindingViewModel

/**
 * Shows the alerts the server sends ([AlertData]) as dialogs and builds the small pieces of alert UI the
 * screens share. The object is also the event key posted when a quiz screen closes.
 */
object AlertFactory : EventKey {

    /** Called with the button of the alert that was tapped. */
    fun interface AlertButtonClickListener {
        fun onButtonClicked(buttonData: ButtonData?)
    }

    override fun getKey(): String? = AlertFactory::class.java.canonicalName

    /** The alert on screen now, or null. */
    @JvmStatic
    var currentAlert: Dialog? = null

    /**
     * The NPCI device-binding view model of the UPI in-app flows: created by the first flow that
     * needs it and shared by every later one in the session.
     */
    @JvmStatic
    var npciViewModel: DeviceBindingViewModel? = null

    /**
     * The order scheduling choice kept for the session, sent back to the server as the scheduling
     * part of the app contextual params; null when nothing is scheduled.
     */
    @JvmStatic
    var schedulingData: Any? = null

    /** [schedulingData], under the name the cart clears it by. */
    @JvmStatic
    var selectedSchedulingSlot: Any?
        get() = schedulingData
        set(value) {
            schedulingData = value
        }

    /** State of the last alert flow kept for the session; cleared on logout. */
    @JvmStatic
    var cachedState: Any? = null

    /** Shows [alertData] as a dialog over [context]; nothing is shown without data or an activity. */
    @JvmStatic
    fun showAlert(
        alertData: AlertData?,
        context: Context?,
        listener: AlertButtonClickListener?,
        dismissListener: DialogInterface.OnDismissListener?
    ): Dialog? {
        if (alertData == null || context == null) return null
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return null
        val builder = AlertDialog.Builder(context)
        val title = alertData.title?.text ?: alertData.header?.text
        if (!title.isNullOrEmpty()) builder.setTitle(title)
        val message = listOfNotNull(alertData.message?.text, alertData.subtitle2?.text)
            .filter { it.isNotEmpty() }.joinToString("\n")
        if (message.isNotEmpty()) builder.setMessage(message)
        alertData.positiveAction?.let { button ->
            builder.setPositiveButton(button.text) { _, _ -> listener?.onButtonClicked(button) }
        }
        alertData.negativeAction?.let { button ->
            builder.setNegativeButton(button.text) { _, _ -> listener?.onButtonClicked(button) }
        }
        alertData.neutralAction?.let { button ->
            builder.setNeutralButton(button.text) { _, _ -> listener?.onButtonClicked(button) }
        }
        val dialog = builder.create()
        dialog.setOnDismissListener {
            if (currentAlert === dialog) currentAlert = null
            dismissListener?.onDismiss(it)
        }
        currentAlert = dialog
        dialog.show()
        return dialog
    }

    @JvmStatic
    fun showAlertDialog(
        alertData: AlertData?,
        context: Context?,
        listener: AlertButtonClickListener?,
        dismissListener: DialogInterface.OnDismissListener?
    ): Dialog? = showAlert(alertData, context, listener, dismissListener)

    /** Opens the menu's filter sheet at [filterKey] (null: the first filter container). */
    @JvmStatic
    fun openFilterDialog(viewModel: MenuPageViewModel, filterKey: String?) {
        viewModel.openFilterDialogEvent.postValue(ConsumableEvent(filterKey))
    }

    /** A button showing [text]. */
    @JvmStatic
    fun createButtonData(text: String?): ButtonData = ButtonData().apply { this.text = text }

    /** Shows [title] as the title of a listing page's toolbar; a null title clears it. */
    @JvmStatic
    fun setToolbarTitle(toolbar: ToolbarBinding, title: String?) {
        toolbar.titleText.text = title
    }

    /**
     * The banner (key 100) telling that the chat is not connected: [noInternetText] when the network is
     * down, else [noConnectionText] while the chat connection is not up.
     */
    @JvmStatic
    fun createConnectivityBanner(
        isNetworkAvailable: Boolean,
        isConnected: Boolean,
        noInternetText: TextData?,
        noConnectionText: TextData?
    ): ErrorStateBannerData = ErrorStateBannerData(
        100,
        if (!isNetworkAvailable) noInternetText else if (!isConnected) noConnectionText else null,
        null,
        null,
        ChatColorProvider.getErrorBannerColor()
    )

    /** The query parameters telling the server which screen [source] a request came from. */
    @JvmStatic
    fun buildSourceParam(source: String?): HashMap<String, String> = HashMap<String, String>().apply {
        if (!source.isNullOrEmpty()) put("source", source)
    }
}
