/*
 * Turns server-sent ActionItemData into app behaviour. resolveActionItemByActionData checks the
 * runtime type of actionData and routes it to dialing, deeplinks, sharing, bottom sheets, API
 * calls, masked calls, dialogs or event-bus posts; anything unmatched goes to
 * OrderActionHandler.handleActionItem. Several branches call the resolver again with a nested
 * action (a positive, success or button click action), so actions can run one after another. Most
 * branches that start screens first check that the activity is not finishing or destroyed.
 * performMaskCall and MaskCallRetryListener form a loop: a failed mask call while offline shows a
 * retry dialog, and its positive button calls performMaskCall again.
 */
package com.library.zomato.ordering.crystalrevolution.util

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.provider.Settings
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.vr.ViewInflater
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.play.core.assetpacks.h1
import com.google.firebase.messaging.f0
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.crystalrevolution.data.interactions.MaskCallAction
import com.library.zomato.ordering.crystalrevolution.postorderpayment.PostOrderPaymentActivity
import com.library.zomato.ordering.data.kyc.OpenKycFlowActionData
import com.library.zomato.ordering.data.tableBottomSheet.TabularBottomSheetData
import com.library.zomato.ordering.home.data.ShareActionData
import com.library.zomato.ordering.loginless.LoginlessActivityInterface
import com.library.zomato.ordering.utils.ActionDispatcher
import com.library.zomato.ordering.utils.ActionExecutor
import com.library.zomato.ordering.utils.AppUtils
import com.library.zomato.ordering.utils.CartUtils
import com.library.zomato.ordering.utils.DialogButtonListener
import com.library.zomato.ordering.utils.ListUtils
import com.library.zomato.ordering.utils.OrderingUtils
import com.library.zomato.ordering.utils.RatingAlertCancelListener
import com.library.zomato.ordering.views.InputTextBottomSheet
import com.library.zomato.ordering.views.TabularBottomSheet
import com.library.zomato.ordering.views.genericbottomsheet.GenericBottomSheet
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1Activity
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1Data
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1PageData
import com.library.zomato.ordering.zStories.ZStoriesActivity
import com.library.zomato.ordering.zStories.ZStoriesPiggybackWrapper
import com.library.zomato.ordering.zStories.data.ZStoryPiggybackData
import com.library.zomato.ordering.zomatoGiftCards.balancePage.view.GiftCardBalanceActivity
import com.library.zomato.ordering.zomatoGiftCards.giftCardClaimFragmentData.GiftCardClaimResponseData
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.data.CrystalActionData
import com.zomato.crystal.data.CrystalUtils
import com.zomato.crystal.data.MaskCallResponse
import com.zomato.crystal.data.UpdateExplorerTimelineStatesActionData
import com.zomato.crystal.data.UpdateExplorerTimelineStatesEvent
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.crystal.repository.CrystalApiService
import com.zomato.crystal.util.RVType
import com.zomato.crystal.view.RiderRatingBottomSheet
import com.zomato.gamification.trivia.lobby.AlertFactory
import com.zomato.ui.android.utils.zcaller.ZCaller
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.RatingAlertAction
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.action.OnActionCallback
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.AlertDataViewHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.OpenStoryClickActionData
import com.zomato.ui.lib.data.action.AuthActionData
import com.zomato.ui.lib.data.action.CallAction
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.action.InputBottomSheetData
import com.zomato.ui.lib.data.action.OpenGenericListingPageAction
import com.zomato.ui.lib.data.action.ResultActionData
import com.zomato.ui.lib.data.action.VideoViewerData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.organisms.snippets.imagetext.type20.ImageTextSnippetDataType20
import com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchCardDetailData
import com.zomato.zdatakit.utils.ActivityRouter
import java.lang.ref.WeakReference
import okhttp3.FormBody
import payments.zomato.paymentkit.paymentmethods.model.data.NextPageDataSelectPaymentMethod
import retrofit2.Call
import retrofit2.Response

/**
 * A null apiCallActionData does nothing, and callBack is never invoked. The resolver treats
 * callBack's Boolean as success (true) or failure (false).
 */
fun executeApiCall(
    apiCallActionData: ApiCallActionData?,
    callBack: (postedData: Boolean) -> Unit,
    handleToastData:Boolean = false,
    activity: Activity? = null,
    shouldHitShowError:Boolean? = null,
    callback: OnActionCallback? = null,
    handleFailureAction:Boolean = false
) {
    apiCallActionData?.let {
        // The activity reaches the executor only inside a WeakReference. ApiCallbackWrapper gets
        // it directly, together with callBack and shouldHitShowError.
        ActionExecutor.executeApiCallAction(
            apiCallActionData,
            ApiCallbackWrapper(callBack, apiCallActionData,shouldHitShowError,activity),
            handleToastData,
            WeakReference(activity),
            actionListener = callback,
            handleFailureAction = handleFailureAction
        )
    }
}

/**
 * Gives back-button behaviour: closes the top bottom sheet if there is one, otherwise finishes the
 * activity. Null, finishing and destroyed activities are ignored, and only an AppCompatActivity is
 * finished.
 */
fun finishActivitySafely(activity: Activity?) {
    activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
        // A true result means a sheet took this dismissal (or the activity is unusable), so the
        // activity stays open.
        if (dismissBottomSheetFragments(it))
            return

        (it as? AppCompatActivity)?.finish()
    }
}

/**
 * Walks the fragments from the top and dismisses the top-most bottom sheet.
 * Returns true when a bottom sheet consumed the dismissal or the activity is no longer usable.
 */
fun dismissBottomSheetFragments(context: Context, fmRequest: FragmentManager? = null): Boolean {
    (context as? AppCompatActivity)?.let { activity ->
        val fm = fmRequest ?: activity.supportFragmentManager
        val fragments = fm.fragments
        // Walks from the last added fragment to the first, so the newest sheet is checked first.
        // For example, with [ListFragment, SheetA, SheetB], SheetB is examined before SheetA.
        for (i in (fragments.size - 1) downTo 0) {
            val fragment = fragments[i]
            when {
                // An invalid activity ends the walk with true, so finishActivitySafely does not
                // try to finish it.
                ActivityRouter.isActivityInvalid(activity) -> return true
                fragment is BottomSheetDialogFragment -> {
                    // Sheets nested inside this sheet are closed first. This sheet is dismissed
                    // only when none of its children was.
                    if (!dismissBottomSheetFragments(context, fragment.childFragmentManager)) {
                        // If the sheet has child fragments but none of them is a dismissible
                        // sheet, this sheet stays open and false is returned.
                        if (fragment.childFragmentManager.fragments.size != 0) {
                            return false
                        }
                        fragment.dismiss()
                    }
                    // Reached both when a nested sheet was dismissed and when this sheet itself
                    // was.
                    return true
                }
                else -> {
                    // Fragments that are not sheets are searched recursively, so a sheet hosted in
                    // a child fragment manager is still found. Null entries are skipped.
                    if (fragment != null && dismissBottomSheetFragments(context, fragment.childFragmentManager)) {
                        return true
                    }
                }
            }
        }
        // No bottom sheet was found at any level of this fragment manager.
        return false
    } ?: return false
}

/**
 * Puts postbackParams under "key_interaction_deeplink_params" and transitionStyle, as an Int,
 * under "transition_style". Returns null when neither is set, which lets callers take the
 * plain-deeplink path.
 */
fun createDeeplinkBundle(data: DeeplinkActionData?): Bundle? {
    val bundle = Bundle()
    data?.postbackParams?.let {
        bundle.putString("key_interaction_deeplink_params", it)
    }
    data?.transitionStyle?.let {
        bundle.putInt("transition_style", it.toInt())
    }

    return if (!bundle.isEmpty) bundle else null
}

/**
 * Does nothing for a null activity, a non-deeplink action or an empty url. A requestCode takes
 * precedence; otherwise extras choose ActivityRouter, and with no extras the SDK communicator
 * opens the link. If the communicator is null, nothing opens.
 */
fun handleDeeplinkAction(data: ActionItemData?, activity: Activity?) {
    activity ?: return
    (data?.actionData as? DeeplinkActionData).takeIf { !it?.url.isNullOrEmpty() }?.let {
        val requestCode = it.requestCode
        if (requestCode != null) {
            // The requestCode path opens the link for a result and ignores postbackParams and
            // transitionStyle.
            OrderSDK.getInstance().communicator?.openDeeplinkForResult(activity, it.url, requestCode.toInt())
        } else {
            // For example, a url with transitionStyle set and no requestCode yields a bundle with
            // "transition_style", so it opens through openDeeplinkWithBundle.
            val bundle = createDeeplinkBundle(data?.actionData as? DeeplinkActionData)
            if (bundle != null) {
                ActivityRouter.openDeeplinkWithBundle(activity, it.url, bundle)
            } else {
                OrderSDK.getInstance().communicator?.openDeeplink(activity, it.url)
            }
        }
    }
}


/**
 * Needs both orderId and number. Without either, nothing is sent and the callback is not notified.
 * On success it dials the number returned by the server rather than the one sent.
 */
fun performMaskCall(activity: Activity?, maskCall: MaskCallAction?, callback: OnActionCallback?) {
    if (maskCall?.orderId != null && maskCall.number != null) {
        callback?.onStarted()
        val requestBuilder = FormBody.Builder()
        val additionalPostParams = maskCall.additionalPostParams
        val json: String? = additionalPostParams
        // additionalPostParams is JSON decoded into a string map. Null or malformed JSON becomes
        // an empty map, so the request still goes out.
        val additionalParams: Map<String, String> = try {
            if (json != null) {
                val type = ActionExecutor.ParamsTypeToken().type
                ZomatoCrystalUtils.getGson().fromJson(json, type)
            } else {
                emptyMap()
            }
        } catch (e: Exception) {
            h1.a0(e)
            emptyMap()
        }
        // Extra params are added first and the fixed fields after. FormBody appends, so a JSON key
        // that repeats order_id, phone_str or entity_type is sent twice.
        additionalParams.map { (k, v) ->
            requestBuilder.add(k, v)
        }
        requestBuilder.add("order_id", maskCall.orderId)
        requestBuilder.add("phone_str", maskCall.number)
        // A missing maskCallType is sent as an empty entity_type.
        requestBuilder.add("entity_type", maskCall.maskCallType ?: "")

        val call = RetrofitHelper.createService(
            CrystalApiService::class.java,
            "Zomato"
        ).initiateMaskCall(
            NetworkUtils.getCommonParams(),
            requestBuilder.build()
        )
        // APICallback routes results to onFailureImpl and onResponseImpl; onResponseImpl can pass
        // control to onFailureImpl.
        call.enqueue(object : APICallback<MaskCallResponse>() {
            // The callback hears onFailure first. If the activity is still valid but there is no
            // network, a retry dialog is shown. Otherwise the original number is dialed directly
            // so the user can still place the call.
            override fun onFailureImpl(call: Call<MaskCallResponse>?, t: Throwable?) {
                callback?.onFailure(null, call?.request())
                if (ActivityRouter.isActivityInvalid(activity).not() && NetworkUtils.isNetworkAvailable(activity).not()) {
                    val dialog = ZCustomDialog.AtomicConfirmationDialog(activity)
                    dialog.title = ResourceHelper.getString(R.string.otof_no_network_dialog_title)
                    dialog.positiveButtonText = ResourceHelper.getString(R.string.data_kit_try_again)
                    dialog.negativeButtonText = ResourceHelper.getString(R.string.cancel)
                    dialog.dialogListener = MaskCallRetryListener(activity, maskCall)
                    dialog.show()
                } else {
                    maskCall.number?.let {
                        dialNumber(activity, it)
                    }
                }
            }

            override fun onResponseImpl(call: Call<MaskCallResponse>?, response: Response<MaskCallResponse>?) {
                // Only a successful response with a body counts. The callback then gets onSuccess,
                // but an empty returned number opens no dialer.
                response?.takeIf { it.isSuccessful }?.body()?.let {
                    callback?.onSuccess(null)
                    it.number?.takeIf { it.isNotEmpty() }?.let {
                        dialNumber(activity, it)
                    }
                } ?: run {
                    // A non-2xx response or null body is treated as a failure with a null
                    // throwable, so it ends in the retry dialog or a direct dial.
                    onFailureImpl(call, null)
                }
            }
        })
    }
}

/**
 * Does nothing for an invalid activity or data that is not GenericBottomSheetData. The actionType
 * "open_rider_rating_bottomsheet" shows the same data in RiderRatingBottomSheet instead of
 * GenericBottomSheet.
 */
fun showBottomSheetAction(fragmentActivity: FragmentActivity?, data: ActionItemData?) {
    fragmentActivity?.takeIf { !ActivityRouter.isActivityInvalid(it) }?.let { activity ->
        (data?.actionData as? GenericBottomSheetData)?.let {
            if (data?.actionType == "open_rider_rating_bottomsheet")
                RiderRatingBottomSheet.newInstance(it).show(activity.supportFragmentManager, "RiderRatingBottomSheet")
            else {
                GenericBottomSheet.newInstance(it).show(activity.supportFragmentManager, "GenericBottomSheet")
            }
        }
    }
}

/**
 * Only forwards to ActionDispatcher.dispatch; the listener receives whatever refresh events the
 * dispatcher raises.
 */
fun dispatchActionItem(action: ActionItemData, refreshEventListener: ActionDispatcher.RefreshEventListener?) {
    ActionDispatcher.dispatch(action, refreshEventListener)
}

/**
 * The shared text is text, then a newline, then url; for example, "Try this" and "u" become "Try
 * this\nu". Null context or non-share data does nothing.
 */
fun shareActionItem(context: Context?, data: ActionItemData?) {
    context ?: return
    (data?.actionData as? ShareActionData)?.let {
        if (it.image != null) {
            val shareText = "${it.text}\n${it.url}"
            val image = it.image
            val trackingData = it.trackingData
            if (image != null && !TextUtils.isEmpty(image.url)) {
                val url = image.url
                val height = image.height?.toFloat() ?: 100f
                // The two dimensions given to createShareImage are height and 1.2 × height,
                // converted from dp to pixels. A missing height defaults to 100, giving 100 and
                // 120 dp; a height of 150 gives 150 and 180.
                val scaledHeight = (1.2f * height).toInt()
                CartUtils.shareTextWithImage(
                    context,
                    shareText,
                    CartUtils.createShareImage(
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, ResourceHelper.getDisplayMetrics()).toInt(),
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, scaledHeight.toFloat(), ResourceHelper.getDisplayMetrics()).toInt(),
                        url
                    ),
                    null,
                    trackingData
                )
                return
            }
            // Reached when an image object exists but its url is empty, so only text is shared.
            CartUtils.shareText(context, shareText)
        } else {
            // With no image object, imageUrl goes to CartUtils to fetch. The crop flag defaults to
            // false.
            CartUtils.shareTextWithImageUrl(
                context,
                "${it.text}\n${it.url}",
                it.imageUrl,
                it.shouldSkipImageCrop ?: false
            )
        }
    }
}

/**
 * ACTION_DIAL only fills in the dialer, so the user still has to press call. A null activity
 * returns silently, and a missing dialer app is caught.
 */
fun dialNumber(activity:Activity?,number:String){
    try {
            val callObj = ZCaller(activity ?: return, number, -1)
            val intent =
                Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null))
            callObj.activity.startActivity(intent)
        } catch (ae: ActivityNotFoundException) {
            h1.a0(ae)
        } catch (e: RemoteException) {
            h1.a0(e)
        }
}

/** Dismisses the topmost bottom sheet of [context] (see [dismissBottomSheetFragments]); true when one was. */
fun dismissBottomSheet(context: Context, fmRequest: FragmentManager?): Boolean =
    dismissBottomSheetFragments(context, fmRequest)

/** The extras a deeplink opens with: its postback params and transition style (null when none). */
fun getDeeplinkTracking(data: DeeplinkActionData?): Bundle? = createDeeplinkBundle(data)

/** Opens the app's store listing for the user to rate it; nothing happens for an invalid activity. */
fun openInAppRating(activity: Activity?) {
    if (activity == null || ActivityRouter.isActivityInvalid(activity)) return
    val packageName = activity.packageName
    try {
        // Tries the store app's market scheme first.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    } catch (e: ActivityNotFoundException) {
        // Used when no app handles the market scheme, so the web listing opens in a browser
        // instead.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
    }
}

/**
 * Saves the current network version code under "app_rating_dismiss_version", then tells the SDK
 * communicator, if present, that the rating was dismissed.
 */
fun dismissAppRating(activity: Activity?) {
    var version = ZomatoCrystalUtils.getNetworkVersionCode()
    SharedPrefsHelper.putValue(version, "app_rating_dismiss_version")
    OrderSDK.getInstance().communicator?.onAppRatingDismissed(activity)
}

/**
 * The first matching is-check wins, so order matters. For example, RatingAlertAction is checked
 * before AlertData, so a value that is both takes the rating path. Null data does nothing; data
 * with null actionData reaches the else branch.
 */
fun resolveActionItemByActionData(
    data: ActionItemData?,
    activity: Activity? = null,
    callback: OnActionCallback? = null,
    onPostActionCallback: ((successAction: ActionItemData?, postbackParams: UniversalRvData?, type: RVType?) -> Unit)? = null,
    context: Context? = null
) {
    when {
        // A null number does nothing.
        data?.actionData is CallAction -> {
            (data.actionData as? CallAction)?.let {
                it.number?.let { number -> dialNumber(activity, number) }
            }
        }

        // Opens this app's system settings page, then resolves positiveAction immediately without
        // waiting for the user to return. Nothing happens if the activity is finishing or
        // destroyed.
        data?.actionData is ResultActionData -> {
            (data.actionData as? ResultActionData)?.let {
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val uri = Uri.fromParts("package", activity?.packageName, null)
                intent.data = uri
                activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                    it.startActivity(intent)

                    val positionAction = (data.actionData as? ResultActionData)?.positiveAction
                    // The recursion carries every argument along, so a nested chain keeps the same
                    // callbacks.
                    resolveActionItemByActionData(positionAction, activity, callback, onPostActionCallback, context)
                }
            }
        }

        // A logged-in user gets successAction at once. Otherwise only a LoginlessActivityInterface
        // activity can ask for login and run it afterwards; other activities do nothing. callback
        // and onPostActionCallback are not passed to successAction.
        data?.actionData is AuthActionData -> {
            val successAction = (data.actionData as? AuthActionData)?.successAction
            if (CartUtils.isUserLoggedIn()) {
                resolveActionItemByActionData(successAction, activity)
            } else {
                (activity as? LoginlessActivityInterface)?.requireLogin(
                    {
                        resolveActionItemByActionData(successAction, activity)
                    },
                    null
                )
            }
        }
        data?.actionData is DeeplinkActionData -> {
            handleDeeplinkAction(data, activity)
        }

        data?.actionData is ShareActionData -> {
            shareActionItem(activity, data)
        }

        data?.actionData is GenericBottomSheetData -> {
            showBottomSheetAction(activity as? FragmentActivity, data)
        }

        // Shown only on a FragmentActivity that is still alive.
        data?.actionData is TabularBottomSheetData -> {
            (data.actionData as? TabularBottomSheetData)?.let { sheetData ->
                (activity as? FragmentActivity)?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                    TabularBottomSheet.newInstance(sheetData).show(it.supportFragmentManager, "TabularBottomSheet")
                }
            }
        }

        data?.actionData is InputBottomSheetData -> {
            (activity as? FragmentActivity)?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                (data.actionData as? InputBottomSheetData)?.let { inputTextBottomSheetData ->
                    val sheet = InputTextBottomSheet()
                    val bundle = Bundle()
                    // The sheet reads its data from arguments under "model_data", so the data must
                    // be Serializable.
                    bundle.putSerializable("model_data", inputTextBottomSheetData)
                    sheet.arguments = bundle
                    sheet.show(it.supportFragmentManager, "InputTextBottomSheet")
                }
            }
        }
        // A null activity returns from the whole resolver. A missing verification type or post
        // body is sent as an empty string.
        data?.actionData is OpenKycFlowActionData -> {
            activity ?: return
            com.library.zomato.ordering.init.OrderActionHandler.instance?.openWebPage(activity, (data.actionData as? OpenKycFlowActionData)?.kycVerificationType ?: "", (data.actionData as? OpenKycFlowActionData)?.postBodyParams ?: "")
        }
        // Wraps the single story in a one-item list with its postBody and orientation, then opens
        // the stories screen.
        data?.actionData is OpenStoryClickActionData -> {
            activity?.takeIf { !it.isDestroyed && !it.isFinishing }
                ?.let {
                    (data.actionData as? OpenStoryClickActionData)?.let { storyData ->
                        val zStories = ArrayList<ZStoryPiggybackData>().apply {
                            add(
                                ZStoryPiggybackData(
                                    0,
                                    postBody = storyData.postBody,
                                    storyData = storyData
                                )
                            )
                        }

                        val zStoriesData = ZStoriesPiggybackWrapper(zStories, orientation = storyData.orientation)
                        ZStoriesActivity.start(it, zStoriesData)
                    }
                }
        }

        // The API's failureAction (on false) or successAction (on true) is handed to
        // onPostActionCallback and is not resolved here. handleFailureAction is true only when
        // such a callback exists, and toast data is always handled.
        data?.actionData is ApiCallActionData -> {
            executeApiCall( data.actionData as? ApiCallActionData,{
              if(!it){
                 val action = (data.actionData as? ApiCallActionData)?.failureAction
                 onPostActionCallback?.invoke(action, null,null)
              }else{
                  onPostActionCallback?.let{ handler ->
                      val action = (data.actionData as? ApiCallActionData)?.successAction
                      handler(action,null,null)
                  }
              }
            }, true, activity = activity, callback = callback, handleFailureAction =onPostActionCallback != null)
        }

        data?.actionData is OpenGenericListingPageAction -> {
            ( data.actionData as? OpenGenericListingPageAction)?.let {
                // Unlike most branches, this one passes the activity through even when it is null.
                com.library.zomato.ordering.init.OrderActionHandler.instance?.openListingPage(activity, it)
            }
        }

        data?.actionData is ScratchCardDetailData -> {
            activity?.takeIf { !it.isFinishing && !it.isDestroyed }
                ?.let {
                   // Passes the whole ActionItemData, not just the scratch card data, with
                   // "Crystal" as the source.
                   OrderingUtils.launchDetailedScratchCard(it,data,"Crystal")
                }
        }

        data?.actionData is MaskCallAction -> {
            // Runs without a callback, so the caller's callback hears nothing about the masked
            // call.
            performMaskCall(activity, data.actionData as? MaskCallAction, null)

        }

        // Runs only when OrderActionHandler returns true for context. context is the parameter
        // here, not the activity, and may be null.
        data?.actionData is RatingAlertAction -> {
            if (com.library.zomato.ordering.init.OrderActionHandler.instance?.shouldShowAppRating(context) == true) {
                // apply changes the object in place, so the restyle stays on data.actionData. The
                // image is forced to 135 × 135 and keeps its url, or "" when it has none.
                var alertData = (data.actionData as? AlertData)?.apply {
                    this.image = ImageData(this.image?.url ?: "", height = 135, width = 135)
                    this.title = this.title?.apply {
                        this.font = TextSizeData("bold", "500")
                    }
                    this.subtitle1 = this.subtitle1?.apply {
                        this.font = TextSizeData("medium", "300")
                    }
                    this.positiveAction = this.positiveAction?.apply {
                        this.size = "medium"
                    }
                    this.negativeAction = this.negativeAction?.apply {
                        this.color = ColorData("grey", "400")
                        this.size = "medium"
                    }
                }
                // Each button resolves its clickAction recursively, passing only the activity.
                val onButtonClick: (buttonData: ButtonData?) -> Unit = { buttonData ->
                    buttonData?.clickAction?.let { action ->
                        resolveActionItemByActionData(action, activity)
                    }
                }

                // The dialog uses context when given and falls back to activity. That context's
                // activity must still be valid.
                val alertContext = context ?: activity
                if (alertContext != null && !ListUtils.isActivityInvalid(ViewUtils2.getActivityFromContext(alertContext)) && alertData != null) {
                    // Saves the current time under "app_rating_validity" just before the alert is
                    // built and shown.
                    SharedPrefsHelper.putLong("app_rating_validity", System.currentTimeMillis())
                    val view = LayoutInflater.from(alertContext).inflate(R.layout.layout_rating_alert, null, false)
                    val builder = AlertDialog.Builder(alertContext)
                    builder.setView(view)
                    builder.setOnCancelListener(RatingAlertCancelListener(null))

                    val dialog = builder.create()
                    // Makes the window background transparent so that only the inflated layout
                    // draws.
                    dialog.window?.let {
                        ViewInflater.setWindowBackgroundColor(Color.TRANSPARENT, it)
                    }

                    val listener = DialogButtonListener(
                        alertContext,
                        dialog,
                        onButtonClick,
                        alertData
                    )
                    val alertVR = AlertDataViewHolder(view, listener)
                    // When isBlocking is true, back and outside taps cannot cancel the dialog;
                    // null counts as false.
                    dialog.setCancelable(!(alertData.isBlocking ?: false))

                    alertVR.bind(alertData)
                    AppUtils.crashLogger?.getTracker()?.trackImpression(alertData)

                    dialog.show()
                    // autoDismissData.timeInSeconds is converted to milliseconds and posted on the
                    // main looper; for example, 5 becomes 5000 ms.
                    alertData.autoDismissData?.timeInSeconds?.toInt()?.let { value ->
                        Handler(Looper.getMainLooper()).postDelayed(f0(dialog, 15), value * 1000L)
                    }
                    // The width is set to 80% of the screen after show(), once the window exists;
                    // for example, a 1080 px screen gives 864 px.
                    val layoutParams = WindowManager.LayoutParams()
                    layoutParams.copyFrom(dialog.window?.attributes)
                    layoutParams.width = (ViewUtils2.getScreenWidthPixels(alertContext) * 0.8).toInt()
                    dialog.window?.attributes = layoutParams
                }
            }

        }

        // AlertFactory shows any other AlertData. Each button resolves its clickAction with the
        // activity only.
        data?.actionData is AlertData -> {
            AlertFactory.showAlertDialog(
                data.actionData as? AlertData,
                activity,
                { buttonData: ButtonData? ->
                    buttonData?.clickAction?.let { action -> resolveActionItemByActionData(action, activity) }
                },null
            )
        }

        // Opens the gift card balance page with "claim_page" as the source. The claim data is not
        // passed to it (null); this branch only picks the page.
        data?.actionData is GiftCardClaimResponseData -> {
            (activity as? FragmentActivity)?.takeIf { !ActivityRouter.isActivityInvalid(it) }?.let { fragmentActivity ->
                (data.actionData as? GiftCardClaimResponseData)?.let {
                    fragmentActivity.takeIf { !it.isFinishing && !it.isDestroyed }
                        ?.let { activity ->
                            val intent = GiftCardBalanceActivity.newIntent(activity,null,"claim_page")
                            activity.startActivity(intent)
                        }
                }
            }
        }

        // Opens a one-item full-screen video list. The aspect ratio falls back to 0.5625f when
        // videoData or its aspectRatio is missing.
        data?.actionData is VideoViewerData -> {
            val videoFeedData = FullScreenVideoPlayer1Data()
            val videoData = (data.actionData as? VideoViewerData)?.videoData
            videoFeedData.parentData = ImageTextSnippetDataType20(videoData = videoData)
            videoFeedData.originalAspectRatio =
                (data.actionData as? VideoViewerData)?.videoData?.aspectRatio ?: 0.5625f
            videoFeedData.from = (data.actionData as? VideoViewerData)?.videoData
            val videosData = listOf(videoFeedData)
            // forceFullScreenOn90DegreeRotation is true only when orientation is 1 and
            // forceFullScreen is 1; every other pair gives false.
            val pageData = FullScreenVideoPlayer1PageData(
                shouldNotPlayNextVideoOnSlide = false,
                videoItems = videosData,
                forceFullScreenOn90DegreeRotation = ((data.actionData as? VideoViewerData)?.videoData?.fullScreenVideoConfig?.orientation == 1) && ((data.actionData as? VideoViewerData)?.videoData?.fullScreenVideoConfig?.forceFullScreen == 1)
            )
            activity?.let { FullScreenVideoPlayer1Activity.start(it, pageData) }
        }

        data?.actionData is NextPageDataSelectPaymentMethod -> {
            activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                // The is-check on this branch makes the non-null cast hold.
                it.startActivity(PostOrderPaymentActivity.newIntent(it, data.actionData as NextPageDataSelectPaymentMethod))
            }
        }

       data?.actionData is CrystalActionData -> {
           // Posts the whole ActionItemData under crystalActionEventKey for listeners on the bus.
           EventBus.post(CommonsEvent(CrystalUtils.crystalActionEventKey, data))
       }

        data?.actionData is UpdateExplorerTimelineStatesActionData -> {
            // Unlike the branch above, this posts only actionData.
            EventBus.post(
                CommonsEvent(
                    UpdateExplorerTimelineStatesEvent,
                    data.actionData
                )
            )
        }

        else -> {
            // context is used when it is an Activity, otherwise activity. The item goes to
            // OrderActionHandler only while that activity is alive.
            val eventCallbackActivity = context as? Activity ?: activity

            eventCallbackActivity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                data?.let {
                    com.library.zomato.ordering.init.OrderActionHandler.instance?.handleActionItem(eventCallbackActivity, data, callback)
                }
            }
        }
    }
}

fun resolveActionItemIfPresent(
    data: ActionItemData?,
    activity: Activity? = null,
    callback: OnActionCallback? = null,
    onPostActionCallback: ((successAction: ActionItemData?, postbackParams: UniversalRvData?, type: RVType?) -> Unit)? = null
) {
    // Items without actionData are dropped here. context is not forwarded, so the rating branch
    // checks with a null context.
    data?.actionData?.let {
        resolveActionItemByActionData(data, activity, callback, onPostActionCallback)
    }
}

/**
 * Resolves [data]'s action on [activity], whatever its type (see resolveActionItemByActionData;
 * resolveActionItemIfPresent is the same for items that carry action data).
 */
fun resolveActionItem(
    data: ActionItemData?,
    activity: Activity? = null,
    callback: OnActionCallback? = null,
    onPostActionCallback: ((successAction: ActionItemData?, postbackParams: UniversalRvData?, type: RVType?) -> Unit)? = null
) {
    // Unlike resolveActionItemIfPresent, items with null actionData still reach the else branch
    // and OrderActionHandler.
    resolveActionItemByActionData(data, activity, callback, onPostActionCallback)
}
