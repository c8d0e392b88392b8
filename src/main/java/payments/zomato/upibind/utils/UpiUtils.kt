package payments.zomato.upibind.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.view.View
import com.application.zomato.R
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import org.json.JSONException
import org.json.JSONObject
import payments.npci.data.response.GetCredentialDataResponse
import payments.zomato.upibind.flows.onboarding.SharedViewModelCallback
import payments.zomato.upibind.flows.onboarding.UpiActivity
import payments.zomato.upibind.flows.onboarding.fragments.upi_pin.data.SetUpiPinRequest
import java.util.UUID

/** Helpers of the UPI screens: transaction and device ids, request parameters, deeplinks, the shared sound player. */
object UpiUtils {

    private const val DEVICE_ID_KEY = "upi_device_id"

    /** The one player of the UPI screens' sounds; a screen releases it before playing another sound. */
    @JvmStatic
    var mediaPlayer: MediaPlayer? = null

    /** A new transaction id: 32 upper-case hex characters, different on every call. */
    @JvmStatic
    fun generateTxnId(): String = UUID.randomUUID().toString().replace("-", "").uppercase()

    /** The id this install binds its UPI account with; made once and kept in the preferences. */
    @JvmStatic
    fun getDeviceId(): String {
        SharedPrefsHelper.getString(DEVICE_ID_KEY, null)?.takeIf { it.isNotEmpty() }?.let { return it }
        val id = UUID.randomUUID().toString()
        SharedPrefsHelper.putString(DEVICE_ID_KEY, id)
        return id
    }

    /**
     * The parameters in [params]: a JSON object (each property as a string) or a query string
     * ("a=1&b=2"); empty when there are none.
     */
    @JvmStatic
    fun parseParams(params: String): HashMap<String, String> {
        val result = HashMap<String, String>()
        val text = params.trim()
        if (text.isEmpty()) return result
        if (text.startsWith("{")) {
            try {
                val json = JSONObject(text)
                json.keys().forEach { key -> result[key] = json.opt(key)?.toString() ?: "" }
                return result
            } catch (e: JSONException) {
                return result
            }
        }
        text.split("&").forEach { pair ->
            if (pair.isEmpty()) return@forEach
            val index = pair.indexOf('=')
            val key = Uri.decode(if (index >= 0) pair.substring(0, index) else pair)
            val value = if (index >= 0) Uri.decode(pair.substring(index + 1)) else ""
            if (key.isNotEmpty()) result[key] = value
        }
        return result
    }

    /** The parameters of a tap's post body; the same forms as [parseParams]. */
    @JvmStatic
    fun parsePostBody(postBody: String): HashMap<String, String> = parseParams(postBody)

    /** Opens the deeplink that [actionItem] carries, if it carries one and an app can open it. */
    @JvmStatic
    fun openDeeplink(context: Context, actionItem: ActionItemData) {
        val url = (actionItem.actionData as? DeeplinkActionData)?.url?.takeIf { it.isNotEmpty() } ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app opens this link; the tap does nothing.
        }
    }

    /**
     * Runs [actionItem] from a UPI screen: "dismiss_page" closes the screen's activity; on UPI onboarding an
     * account card's pick starts the bank flow for its UPI id, and set-PIN, a button's own call and the PIN
     * request go to the onboarding's view model (the PIN block it captures to [SharedViewModelCallback]); an
     * action carrying a deeplink opens it. Other actions are not handled here and do nothing.
     */
    @JvmStatic
    fun handleActionItem(context: Context, actionItem: ActionItemData) {
        if (actionItem.actionType == "dismiss_page") {
            (context as? android.app.Activity)?.takeIf { !it.isFinishing && !it.isDestroyed }?.finish()
            return
        }
        val onboarding = context as? UpiActivity
        val data = actionItem.actionData
        when {
            onboarding == null -> openDeeplink(context, actionItem)
            actionItem.actionType == "upi_select_account" && data is Map<*, *> -> with(onboarding.sharedViewModel) {
                (data["upi_id"] as? String)?.let { selectedVpa = it }
                startUpiFlow(context, generateTxnId(), data["flow"]?.toString().orEmpty())
            }
            data is SetUpiPinRequest -> onboarding.sharedViewModel.startSetUpiPinFlow(data)
            data is ApiCallActionData -> onboarding.sharedViewModel.callOnTap(data)
            data is GetCredentialDataResponse -> onboarding.sharedViewModel.askPin(data, SharedViewModelCallback(onboarding))
            else -> openDeeplink(context, actionItem)
        }
    }

    /** The same as [handleActionItem], for an action run against [activity]. */
    @JvmStatic
    fun handleActionItemData(activity: android.app.Activity, actionItemData: ActionItemData) {
        handleActionItem(activity, actionItemData)
    }

    /** Runs [action] from a UPI onboarding screen (see [handleActionItem]); a null action does nothing. */
    @JvmStatic
    fun handleAction(activity: android.app.Activity, action: ActionItemData?) {
        action?.let { handleActionItem(activity, it) }
    }

    /**
     * Ends a UPI pay screen with the payment's outcome: [bundle] (what the payment answered, may be null)
     * goes back to the screen that opened [activity] as RESULT_OK extras, and the screen closes.
     */
    @JvmStatic
    fun handleIntentResponse(activity: android.app.Activity, bundle: android.os.Bundle?) {
        if (activity.isFinishing || activity.isDestroyed) return
        val result = Intent()
        bundle?.let { result.putExtras(it) }
        activity.setResult(android.app.Activity.RESULT_OK, result)
        activity.finish()
    }

    /** A "dismiss_page" action of a UPI screen: closes [activity] unless it is already closing. */
    @JvmStatic
    fun handleDismissPage(activity: android.app.Activity, actionItem: ActionItemData) {
        if (!activity.isFinishing && !activity.isDestroyed) activity.finish()
    }

    /**
     * Shows the alert popup that [actionItemData] carries on [activity]; an action that carries no alert is run
     * like any other (see [handleActionItem]).
     */
    @JvmStatic
    fun showAlert(activity: android.app.Activity, actionItemData: ActionItemData) {
        val alertData = actionItemData.actionData as? com.zomato.ui.atomiclib.data.AlertData
        if (alertData != null) {
            com.library.zomato.ordering.utils.SnippetTrackingHelper.showUpiAlertPopup(activity, alertData)
        } else {
            handleActionItem(activity, actionItemData)
        }
    }

    /**
     * Shows [buttonData] on a UPI sheet's bottom button [button] (a container holding a title text and a
     * loader): its text goes on the title, and a disabled action greys the button out and stops its taps.
     */
    @JvmStatic
    fun setUpButton(button: View?, buttonData: ButtonData) {
        button ?: return
        button.findViewById<ZTextView>(R.id.title)?.text = buttonData.text
        val enabled = buttonData.isActionDisabled != 1
        button.isEnabled = enabled
        button.alpha = if (enabled) 1f else 0.5f
    }
}
