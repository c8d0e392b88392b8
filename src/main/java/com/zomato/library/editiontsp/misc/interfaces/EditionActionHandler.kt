package com.zomato.library.editiontsp.misc.interfaces

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.zomato.commons.events.EventKeyProvider
import com.zomato.library.editiontsp.misc.models.EditionAlertDialogData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * What the edition pages need from the host app: running actions, phone verification, the
 * edition access token, the intents placed behind an edition screen and the event keys that
 * edition pages post page refreshes under. The app registers one as
 * FeedActionHelper.phoneVerificationListener; with none registered every call is skipped.
 */
interface EditionActionHandler {

    /** The payment source id of the user's edition card, or null when there is none. */
    val sourceId: Int?

    /** Runs [actionData] on [activity]; [needCompletion] asks for the follow-up of the action too. */
    fun handleAction(activity: Context?, actionData: ActionItemData?, needCompletion: Boolean)

    /** Runs the click action of a button or row on [context]. */
    fun handleClickAction(context: Context?, clickAction: ActionItemData?, needCompletion: Boolean)

    /** Runs an action item that is not an edition action. */
    fun handleActionItem(activity: Context?, action: ActionItemData?, needCompletion: Boolean)

    /**
     * Opens the phone verification screen for a result under [requestCode], with the OTP request
     * [requestId], the phone's country and ISD code, the [source] of the request and the texts of
     * the page. [extraParams] go along with the verification request.
     */
    fun openPhoneVerification(
        activity: Activity,
        requestCode: Int,
        phoneNumber: String,
        requestId: Int,
        countryId: Int,
        countryIsdCode: String,
        source: Int,
        otpReferenceNumber: String?,
        title: String?,
        pageTitle: String?,
        extraParams: HashMap<*, *>?
    )

    /** Shows [data] as an alert; a tap on one of its buttons hands that button to [onButtonClick]. */
    fun showAlertDialog(activity: FragmentActivity, data: EditionAlertDialogData?, onButtonClick: (ButtonData?) -> Unit)

    /** The current edition access token, or null/blank when none was fetched yet. */
    fun accessToken(): String?

    /** Fetches a new edition access token; true when one was stored. */
    suspend fun fetchAccessToken(retryCount: Int): Boolean

    /** The application context, or null before the host is ready. */
    fun context(): Context?

    /** [context], as a property (the pay bill page reads it so). */
    val context: Context?
        get() = context()

    /** The key edition form pages listen on for page refreshes. */
    fun getEditionFormMapper(): EventKeyProvider?

    /** The key edition KYC pages listen on for page refreshes. */
    fun reset(): EventKeyProvider?

    /** The intent of the card activation screen, placed behind the next edition screen. */
    fun getCardActivationIntent(context: Context?): Intent?

    /** The intent of the screen an edition deep link goes back to, or null for none. */
    fun getBackStackIntent(context: Context?): Intent?

    /** Reloads the side menu of the home screen after the edition state changed. */
    fun refreshHomeSideMenu()

    /** The edition pages are about to reload; the home side menu shows the card's state, so it reloads too. */
    fun onRefreshPages() = refreshHomeSideMenu()
}
