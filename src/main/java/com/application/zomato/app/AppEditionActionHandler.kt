package com.application.zomato.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.application.zomato.app.uikit.resolveActionItem
import com.application.zomato.phoneverification.view.PhoneVerificationActivity
import com.application.zomato.tabbed.home.HomeActivity
import com.library.zomato.ordering.feed.model.action.EditionCommunicator
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.utils.EditionFormMapper
import com.zomato.commons.events.EventKeyProvider
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.edition.EditionApi
import com.zomato.edition.EditionDeepLinkRouter
import com.zomato.edition.network.EditionTSPTokenFetcher
import com.zomato.library.editiontsp.cardactivation.EditionCardActivationActivity
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.library.editiontsp.misc.models.EditionActionItemData
import com.zomato.library.editiontsp.misc.models.EditionAlertDialogData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import okhttp3.RequestBody.Companion.toRequestBody
import kotlin.coroutines.cancellation.CancellationException

/**
 * The app's side of the edition kit, set at start as FeedActionHelper's edition handler and
 * communicator and as the edition router's intent provider: actions run through the app's action
 * resolver (edition actions through the kit's own handling), phone verification opens the app's
 * page, and the card partner's token is fetched from the edition SDK init call and kept for the
 * session in [EditionTSPTokenFetcher].
 */
class AppEditionActionHandler(private val app: ZomatoApp) :
    EditionDeepLinkRouter.EditionIntentProvider, EditionCommunicator {

    /** No edition card source is known to the app until the pay bill page names one. */
    override val sourceId: Int? = null

    override fun handleAction(activity: Context?, actionData: ActionItemData?, needCompletion: Boolean) {
        activity ?: return
        actionData ?: return
        if (actionData is EditionActionItemData && activity is FragmentActivity) {
            EditionTSPUtils.handleEditionAction(activity, actionData)
        } else {
            resolveActionItem(activity, actionData, null)
        }
    }

    override fun handleClickAction(context: Context?, clickAction: ActionItemData?, needCompletion: Boolean) =
        handleAction(context, clickAction, needCompletion)

    override fun handleActionItem(activity: Context?, action: ActionItemData?, needCompletion: Boolean) {
        if (activity != null && action != null) resolveActionItem(activity, action, null)
    }

    override fun openPhoneVerification(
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
    ) {
        val intent = Intent(activity, PhoneVerificationActivity::class.java)
            .putExtra("PHONE_NUMBER_BUNDLE_KEY", phoneNumber)
            .putExtra("PHONE_NUMBER_ISD_BUNDLE_KEY", countryIsdCode)
        activity.startActivityForResult(intent, requestCode)
    }

    override fun showAlertDialog(activity: FragmentActivity, data: EditionAlertDialogData?, onButtonClick: (ButtonData?) -> Unit) {
        data ?: return
        val builder = AlertDialog.Builder(activity)
            .setTitle(data.title?.text)
            .setMessage(data.message?.text)
        data.positiveAction?.let { button -> builder.setPositiveButton(button.text) { _, _ -> onButtonClick(button) } }
        data.negativeAction?.let { button -> builder.setNegativeButton(button.text) { _, _ -> onButtonClick(button) } }
        builder.show()
    }

    override fun accessToken(): String? = EditionTSPTokenFetcher.cachedToken

    override suspend fun fetchAccessToken(retryCount: Int): Boolean {
        val response = try {
            RetrofitHelper.createRetrofitService(EditionApi::class.java)
                .getTspToken(EditionDeepLinkRouter.sdkInitUrl, "{}".toRequestBody())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            return false
        }
        val token = response.body()?.takeIf { response.isSuccessful }?.token
        if (token.isNullOrBlank()) return false
        EditionTSPTokenFetcher.cachedToken = token
        return true
    }

    override fun context(): Context = app.applicationContext

    /** Edition page refreshes go under the form mapper's key, which the KYC page listens on too. */
    override fun getEditionFormMapper(): EventKeyProvider = EditionFormMapper.INSTANCE

    override fun reset(): EventKeyProvider = EditionFormMapper.INSTANCE

    override fun getCardActivationIntent(context: Context?): Intent? =
        context?.let { Intent(it, EditionCardActivationActivity::class.java) }

    /** Edition links open over the home page. */
    override fun getBackStackIntent(context: Context?): Intent? =
        context?.let { Intent(it, HomeActivity::class.java) }

    /** The home page reads the card's state when it next loads; nothing is held to reload now. */
    override fun refreshHomeSideMenu() {}

    /** The id of the saved address the location page returned ("extra_zomato_location"); -1 for none. */
    override fun getResultId(intent: Intent): Int? =
        (intent.getSerializableExtra("extra_zomato_location") as? ZomatoLocation)?.addressId?.takeIf { it != 0 } ?: -1

}
