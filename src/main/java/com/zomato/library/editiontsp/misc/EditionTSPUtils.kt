/*
 * Shared helpers for the edition screens: they build JSON request bodies for OkHttp, corner-radius
 * arrays and NitroOverlayData for loading and error states, and they animate a NitroOverlay to
 * show or hide that data. Overlay data flows from the create builders, often posted through
 * LiveData by setLoadingState, into showOverlay. showOverlay treats null data or overlay type 0 as
 * a hide and any other type as a show. Actions go from handleAction to handleEditionAction, which
 * opens a dynamic sheet for form or API action data and hands other actions to FeedActionHelper's
 * listener. The later functions forward to these under other names, and onPageLoaded sends one
 * analytics event.
 */
package com.zomato.library.editiontsp.misc

import android.util.DisplayMetrics
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.application.zomato.R
import com.google.android.play.core.assetpacks.h1
import com.library.zomato.ordering.feed.model.action.FeedActionHelper
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.overlay.NcvInflateListener
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.overlay.OverlayHideAnimatorListener
import com.zomato.android.zcommons.overlay.ShimmerInflateListener
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.EventTable.AnalyticsEventBuilder
import com.zomato.library.editiontsp.EditionApiService
import com.zomato.library.editiontsp.misc.interfaces.EditionBaseResponse
import com.zomato.library.editiontsp.cardactivation.EditionCardActivationActivity
import com.zomato.library.editiontsp.cardsettings.EditionCardSettingsActivity
import com.zomato.library.editiontsp.cardtracking.EditionCardTrackingActivity
import com.zomato.library.editiontsp.dashboard.views.EditionDashboardActivity
import com.zomato.library.editiontsp.misc.models.EditionAPIData
import com.zomato.library.editiontsp.misc.models.EditionActionItemData
import com.zomato.library.editiontsp.misc.models.EditionDynamicFormSheetModel
import com.zomato.library.editiontsp.misc.models.EditionDynamicSheetConfig
import com.zomato.library.editiontsp.misc.repositories.EditionGenericFormRepository
import com.zomato.library.editiontsp.misc.repositories.EditionGenericListRepository
import com.zomato.library.editiontsp.misc.views.EditionFailureActivity
import com.zomato.library.editiontsp.paybill.EditionPayBillActivity
import com.zomato.library.editiontsp.redeem.EditionRedeemActivity
import com.zomato.library.editiontsp.reward.EditionRewardActivity
import com.zomato.library.editiontsp.transactiondetail.EditionTransactionDetailActivity
import com.zomato.library.editiontsp.transactions.EditionTransactionsActivity
import com.zomato.library.editiontsp.upgrade.EditionCardUpgradeActivity
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.helper.AnimationHelper

import java.util.HashMap

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

class EditionTSPUtils {
    /**
     * The companion holds no state, so callers use these helpers like static functions.
     */
    companion object {
        /**
         * Serializes the JSONObject as it is and labels it as UTF-8 JSON, with no blank check or
         * reparsing, unlike createStringRequestBody.
         */
        fun createJsonRequestBody(json: JSONObject) = (json.toString() ?: "{}").toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        fun createMapRequestBody(map: HashMap<*, *>): RequestBody? {
            // Keys and values go through JSONObject's own map conversion, so an empty map still
            // serializes to "{}" and yields a non-null body.
            val jsonString = JSONObject(map).toString()
            return if (jsonString.isNotBlank()) jsonString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()) else null
        }

        fun createStringRequestBody(bodyString: String?): RequestBody {
            // Null or blank input becomes an empty JSON object, so a missing body is sent as "{}"
            // instead of failing to parse.
            val jsonString = if (bodyString.isNullOrBlank()) "{}" else bodyString
            val requestString = try {
                // Parsing and reserializing normalizes the text and rejects anything that is not a
                // single JSON object, for example a top-level array.
                JSONObject(jsonString).toString()
            } catch (e: JSONException) {
                // On malformed input the exception goes to h1.a0 and the request still goes out,
                // with an empty body in place of the rejected text.
                h1.a0(e)
                ""
            }
            return requestString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        }

        fun getCornerRadii(cornerRadiusData: CornerRadiusData?, cornerRadius: Float): FloatArray {
            // Fills the eight-value radii form, an x and y radius per corner in the order
            // top-left, top-right, bottom-right, bottom-left; with only isTopLeft and
            // isBottomRight set and radius 12 the result is [12,12,0,0,12,12,0,0], and null data
            // gives all zeros.
            return floatArrayOf(
                    if (cornerRadiusData?.isTopLeft == true) cornerRadius else 0f,
                    if (cornerRadiusData?.isTopLeft == true) cornerRadius else 0f,
                    if (cornerRadiusData?.isTopRight == true) cornerRadius else 0f,
                    if (cornerRadiusData?.isTopRight == true) cornerRadius else 0f,
                    if (cornerRadiusData?.isBottomRight == true) cornerRadius else 0f,
                    if (cornerRadiusData?.isBottomRight == true) cornerRadius else 0f,
                    if (cornerRadiusData?.isBottomLeft == true) cornerRadius else 0f,
                    if (cornerRadiusData?.isBottomLeft == true) cornerRadius else 0f)
        }

        fun createNoContentOverlayData(title: String?, subTitle: String, errorAction: (() -> Unit)?, errorImage: Int) =
                NitroOverlayData().apply {
                    sizeType = 5
                    // This builder sets overlay type 1 and createLoadingOverlayData sets 2;
                    // showOverlay only needs a non-zero type to show the overlay.
                    overlayType = 1
                    // The refresh listener is always set, but it only does something when
                    // errorAction was given.
                    setNcvRefreshClickListener { errorAction?.invoke() }
                    noContentViewData = NoContentViewData(-1).also {
                        it.title = title
                        it.subtitle = subTitle
                        it.imageRes = errorImage
                        // The retry text is filled only when there is an action to run, so without
                        // one the button label is empty.
                        it.buttonText = if (errorAction != null) ResourceHelper.getString(R.string.data_kit_try_again) else ""
                    }
                }

        /**
         * Error overlays are no-content overlays that always use the edition error image.
         */
        fun createErrorOverlayData(title: String?, subTitle: String, errorAction: (() -> Unit)?) =
                createNoContentOverlayData(title, subTitle, errorAction, R.drawable.ncv_edition_image)

        /**
         * Passing show = false returns null, which showOverlay treats as a request to hide the
         * overlay.
         */
        fun createLoadingOverlayData(show: Boolean) = if (!show) null else
            NitroOverlayData().apply {
                sizeType = 5
                overlayType = 2
            }

        fun getFullScreenHeight(activity: FragmentActivity): Int {
            // A new DisplayMetrics has heightPixels 0, so an activity that is finishing or
            // destroyed makes this return 0 without reading the window manager.
            val metrics = DisplayMetrics()
            var height = metrics.heightPixels
            val validActivity = if (activity.isFinishing || activity.isDestroyed) null else activity
            var hasNavigationBar = false
            if (validActivity != null) {
                // Reads the platform's config_showNavigationBar boolean by name; if that resource
                // is missing the id is 0 and the bar is assumed absent.
                val resourceId = activity.resources.getIdentifier("config_showNavigationBar", "bool", "android")
                if (resourceId > 0) {
                    hasNavigationBar = activity.resources.getBoolean(resourceId)
                }
                // getMetrics gives the height the app can use, which can leave out the navigation
                // bar.
                @Suppress("DEPRECATION")
                activity.windowManager.defaultDisplay.getMetrics(metrics)
                height = metrics.heightPixels
            }

            // Add the navigation bar height on top of the usable height
            if (hasNavigationBar) {
                // getRealMetrics reports the whole physical display. For example, a usable height
                // of 2200 and a real height of 2340 give 2340, and a real height that is not
                // larger keeps the usable one.
                @Suppress("DEPRECATION")
                activity.windowManager.defaultDisplay.getRealMetrics(metrics)
                val realHeight = metrics.heightPixels
                if (realHeight > height) {
                    height += (realHeight - height)
                }
            }

            return height
        }

        fun handleAction(activity: FragmentActivity?, action: ActionItemData?, editionAction: EditionActionItemData?) {
            // A finishing or destroyed activity is treated like a null one, so nothing is
            // dispatched to a screen that is going away.
            val validActivity = if (activity == null || activity.isFinishing || activity.isDestroyed) null else activity

            if (validActivity != null) {
                // Edition action data takes priority, and the generic action is used only when
                // editionAction is null.
                if (editionAction != null) {
                    handleEditionAction(validActivity, editionAction)
                } else if (action != null) {
                    // If FeedActionHelper has no phone verification listener set, the action is
                    // dropped with no error.
                    FeedActionHelper.phoneVerificationListener?.handleActionItem(validActivity, action, true)
                }
            }
        }

        fun handleEditionAction(activity: FragmentActivity?, action: EditionActionItemData?) {
            if (activity == null) {
                return
            }

            // Nothing happens when action or its actionData is null.
            action?.actionData?.let { data ->
                val isExternalActivity = isNonEditionActivity(activity)
                // Screens outside the edition flow get their own service instance
                val apiService = if (isExternalActivity) RetrofitHelper.createService(EditionApiService::class.java, "Zomato")
                else RetrofitHelper.createService(EditionApiService::class.java)

                when (data) {
                    is EditionDynamicFormSheetModel -> {
                        // Form models get EditionGenericFormRepository and API data gets
                        // EditionGenericListRepository; both sheets take the same url, request
                        // type, body and preloaded data.
                        FeedActionHelper.showDynamicSheet(
                                activity.supportFragmentManager,
                                data.url,
                                data.requestType,
                                data.body,
                                data.preLoadedData,
                                EditionDynamicSheetConfig(
                                        repository = EditionGenericFormRepository(
                                                apiService = apiService,
                                                isExternalActivity = isExternalActivity)
                                )
                        )
                    }
                    is EditionAPIData -> {
                        // Only data with id "benefits_page" gets a SpacingConfiguration; every
                        // other list sheet passes null for the spacing provider.
                        FeedActionHelper.showDynamicSheet(
                                activity.supportFragmentManager,
                                data.url,
                                data.requestType,
                                data.body,
                                data.preLoadedData,
                                EditionDynamicSheetConfig(
                                        repository = EditionGenericListRepository(apiService, isExternalActivity),
                                        spacingConfigurationProvider = if (data.id == "benefits_page") com.zomato.library.editiontsp.common.SpacingConfiguration() else null)
                        )
                    }
                    else -> {
                        // Other data types are routed by the action's type string. The side-menu
                        // refresh type only triggers refreshHomeSideMenu, and every other type is
                        // forwarded with the full action.
                        if (action.type == "edition_home_side_menu_refresh") {
                            FeedActionHelper.phoneVerificationListener?.refreshHomeSideMenu()
                        } else {
                            FeedActionHelper.phoneVerificationListener?.handleActionItem(activity, action, true)
                        }
                    }
                }
            }
        }

        // True when the activity is not one of the edition screens
        fun isNonEditionActivity(activity: FragmentActivity) =
                when (activity) {
                    is EditionDashboardActivity, is EditionRewardActivity, is EditionTransactionsActivity,
                    is EditionPayBillActivity, is EditionCardSettingsActivity, is EditionCardActivationActivity,
                    is EditionCardTrackingActivity, is EditionRedeemActivity, is EditionTransactionDetailActivity,
                    is EditionCardUpgradeActivity, is EditionFailureActivity -> false
                    else -> true
                }

        fun showOverlay(overlay: NitroOverlay<NitroOverlayData>?, overlayData: NitroOverlayData?, sizeType: Int) {
            if (overlay == null)
                return

            // Overwrites sizeType on the caller's data object, so the size passed here replaces
            // whatever the builder set.
            overlayData?.sizeType = sizeType
            // Both animators are built on every call with a 450 ms duration, but only one of them
            // is started.
            val duration = 450L
            val fadeInAnimator = AnimationHelper.getFadeInAnimator(overlay, duration)
            val fadeOutAnimator = AnimationHelper.getFadeOutAnimator(overlay, duration)
            overlay.nitroOverlayData = overlayData
            // Null data or overlay type 0 fades the overlay out, and the hide listener is attached
            // before start so it receives the animation's end.
            if (overlayData == null || overlayData.overlayType == 0) {
                fadeOutAnimator.addListener(OverlayHideAnimatorListener(overlay, fadeOutAnimator))
                fadeOutAnimator.start()
            } else {
                // The view is made visible before the fade-in starts, so the animation is seen
                // from its first frame.
                overlay.visibility = View.VISIBLE
                fadeInAnimator.start()
                overlay.setBackgroundColor(overlayData.backgroundColor)
                // The no-content view takes priority over the shimmer when both flags are set.
                // Each is inflated from its stub only the first time, and later calls refresh it
                // through updateViews.
                if (overlay.nitroOverlayData?.isShowNcv == true) {
                    if (overlay.noContentView == null) {
                        // The inflate listener is set before inflate() so it is already registered
                        // when inflation happens.
                        overlay.noContentViewStub.setOnInflateListener(NcvInflateListener(overlay))
                        overlay.noContentViewStub.inflate()
                    } else {
                        overlay.updateViews()
                    }
                } else if (overlay.nitroOverlayData?.isShowShimmerView == true) {
                    if (overlay.shimmerView == null) {
                        overlay.shimmerViewStub.setOnInflateListener(ShimmerInflateListener(overlay))
                        overlay.shimmerViewStub.inflate()
                    } else {
                        overlay.updateViews()
                    }
                } else {
                    // Data that asks for neither view still refreshes the overlay's existing
                    // views.
                    overlay.updateViews()
                }
            }
        }

        fun showOverlayFullSize(overlay: NitroOverlay<NitroOverlayData>?, overlayData: NitroOverlayData?) {
            // 5 is the same size type the create builders set, so full-size display keeps their
            // size.
            showOverlay(overlay, overlayData, 5)
        }

        // The pages name the overlay helpers above differently; these pass on to them.

        /** Posts the loading overlay to [liveData] while [show], and clears the overlay otherwise. */
        fun setLoadingState(show: Boolean, liveData: MutableLiveData<in NitroOverlayData>) {
            // postValue hands the value to the main thread later, so this can be called from a
            // background thread. If several values are posted before that, observers see only the
            // last one, so true followed quickly by false leaves the overlay hidden.
            liveData.postValue(createLoadingOverlayData(show))
        }

        /** Same as [setLoadingState]. */
        fun manageOverlay(show: Boolean, liveData: MutableLiveData<in NitroOverlayData>) =
            setLoadingState(show, liveData)

        /** Same as [setLoadingState]. */
        fun resetFlowAndSetViewFailPopup(liveData: MutableLiveData<in NitroOverlayData>, isLoading: Boolean) =
            setLoadingState(isLoading, liveData)

        /** Same as [createLoadingOverlayData]. */
        fun getLoaderOverlayData(isLoading: Boolean) = createLoadingOverlayData(isLoading)

        /** Same as [createErrorOverlayData]. */
        fun getErrorOverlayData(title: String, subTitle: String, errorAction: (() -> Unit)?) =
            createErrorOverlayData(title, subTitle, errorAction)

        /** Same as [showOverlay]. */
        fun updateOverlay(overlay: NitroOverlay<NitroOverlayData>?, overlayData: NitroOverlayData?, sizeType: Int) =
            showOverlay(overlay, overlayData, sizeType)

        /** Same as [showOverlayFullSize]. */
        fun setOverlayData(overlay: NitroOverlay<NitroOverlayData>?, overlayData: NitroOverlayData?) =
            showOverlayFullSize(overlay, overlayData)

        /** Reports that an edition page finished loading: the page's title and where it was opened from ([source]). */
        fun onPageLoaded(pageData: EditionBaseResponse?, source: String?) {
            // Sends one event per call. A null pageData or a missing title leaves firstValue null,
            // and source is recorded as given.
            JumboTracker.track(
                AnalyticsEventBuilder().apply {
                    eventName = "edition_page_loaded"
                    firstValue = pageData?.pageTitle?.text
                    secondValue = source
                }.build()
            )
        }

        /** Same as [handleEditionAction]. */
        fun handleActionItem(activity: FragmentActivity?, action: EditionActionItemData?) =
            handleEditionAction(activity, action)
    }
}
