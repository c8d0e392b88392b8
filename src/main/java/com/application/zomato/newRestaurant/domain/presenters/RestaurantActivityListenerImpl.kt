/*
 * Carries out restaurant-page actions against an AppCompatActivity that the owner assigns to
 * activity. While activity is null most methods do nothing and isNetworkAvailable returns false.
 * Most methods also stop when the activity is finishing or destroyed. Calls flow from
 * showCallFragment either straight to callRestaurant, when exactly one number exists, or to a
 * RestaurantCallFragment popup. callRestaurant stores the number and id in fields that
 * makePhoneCall then reads. playVideo reads the same restaurantId field, so it gets the id of the
 * most recent call request, or 0 before any.
 */
package com.application.zomato.newRestaurant.domain.presenters

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.application.zomato.R
import com.application.zomato.newRestaurant.domain.RestaurantActivityListener
import com.application.zomato.newRestaurant.models.data.v14.RestaurantContactNextPageData
import com.application.zomato.newRestaurant.tracking.RestaurantTracking
import com.application.zomato.restaurant.RestaurantCallFragment
import com.application.zomato.review.display.view.ReviewDisplayActivity
import com.google.android.play.core.assetpacks.h1
import com.library.zomato.ordering.databinding.ItemResTimingPopupBinding
import com.library.zomato.ordering.fullScreenVideoType1.view.FullScreenVideoPlayer0Activity
import com.library.zomato.ordering.popup.TimingPopupDialog
import com.library.zomato.ordering.popup.TimingPopupData
import com.library.zomato.ordering.popup.TimingPopupItem
import com.library.zomato.ordering.restaurant.data.RestaurantHeaderTimingsData
import com.library.zomato.ordering.restaurant.data.getTimingObject
import com.library.zomato.ordering.utils.CartUtils
import com.zomato.android.book.data.BookingItemModelData
import com.zomato.android.zcommons.permissions.RuntimePermissionUtils
import com.zomato.commons.helpers.CollectionUtils
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.android.utils.FragmentUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.android.utils.zcaller.ZCaller
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.zdatakit.restaurantModals.ReviewTag
import com.zomato.zdatakit.utils.ActivityRouter

import java.util.ArrayList

class RestaurantActivityListenerImpl : RestaurantActivityListener {

    companion object {}

    private val dialogBuilder: ZCustomDialog.AtomicConfirmationDialog by lazy {

        return@lazy ZCustomDialog.AtomicConfirmationDialog(activity)
    }

    /**
     * Every action reads this on each call, so setting or clearing it changes what later calls do.
     */
    var activity: AppCompatActivity? = null
    /**
     * Written by callRestaurant and read by makePhoneCall, so the public no-argument makePhoneCall
     * dials the last number requested.
     */
    private var phoneNumberToCall: String? = null
    /**
     * Starts at 0 and changes only in callRestaurant; playVideo also forwards it to the video
     * player.
     */
    private var restaurantId: Int = 0

    override fun showToast() {
        if (TextUtils.isEmpty("")) return
        activity?.let { activity ->
            if (!activity.isFinishing && !activity.isDestroyed) {
                CartUtils.showToast(
                    activity,
                    ""
                )
            }
        }
    }

    override fun showAlertDialog(data: AlertActionData) {
        activity?.let { activity ->
            if (!activity.isFinishing && !activity.isDestroyed) {
                val dialogBuilder = ZCustomDialog.AtomicConfirmationDialog(activity)
                dialogBuilder.message = data.message
                dialogBuilder.title = data.title
                // The positive text falls back to the small_ok string when the data has no
                // positive item or text.
                dialogBuilder.positiveButtonText =
                    data.postivedialogActionItem?.text ?: ResourceHelper.getString(R.string.small_ok)
                // Without a negative item the negative text is left unset; with one but no text,
                // the cancel string is used.
                if (data.negativedialogActionItem != null) {
                    dialogBuilder.negativeButtonText =
                        data.negativedialogActionItem?.text ?: ResourceHelper.getString(R.string.cancel)
                }
                // Either button only dismisses; nothing from AlertActionData runs on click.
                dialogBuilder.dialogListener = DialogDismissListener()
                // The dialog shown here is marked cancelable.
                dialogBuilder.show().setCancelable(true)
            }
        }
    }

    private class DialogDismissListener : ZCustomDialog.ZCustomDialogListener {
        override fun onPositiveClicked(zCustomDialog: ZCustomDialog) {
            zCustomDialog.dismiss()
        }

        override fun onNegativeClicked(zCustomDialog: ZCustomDialog) {
            zCustomDialog.dismiss()
        }
    }

    override fun showCallFragment(
        restaurantId: Int,
        restaurantContact: RestaurantContactNextPageData?,
        bookingData: BookingItemModelData?
    ) {
        activity?.let { activity ->
            if (!activity.isFinishing && !activity.isDestroyed) {
                // The phone value goes through ListUtils.getNonNullString and is then split; a
                // single resulting number is called directly, with no popup.
                val numbers = ListUtils.getNonNullString(restaurantContact?.phone)
                val filtered = ActivityRouter.splitPhoneNumbers(numbers)

                // Zero numbers, or two or more, fall through to RestaurantCallFragment.
                if (filtered.size == 1) {
                    callRestaurant(restaurantId, ListUtils.getNonNullString(filtered.first()))
                    return
                }

                val containerView =
                    activity.findViewById<View>(R.id.container_restaurant_call_fragment)

                // If the layout has no call container, nothing is shown.
                if (containerView != null) {
                    var restaurantCallFragment: RestaurantCallFragment? =
                        FragmentUtils.getCurrentFragment(activity) as? RestaurantCallFragment

                    // An attached call fragment that is already current re-shows its popup instead
                    // of adding a second instance.
                    if (restaurantCallFragment != null && restaurantCallFragment.isAdded) {
                        restaurantCallFragment.showPopup()
                    } else {
                        restaurantCallFragment = RestaurantCallFragment()
                        val args = Bundle()
                        args.putSerializable("call_data", restaurantContact)
                        args.putSerializable("booking_data", bookingData)
                        args.putInt("RESTAURANT_ID", restaurantId)

                        val intentExtras = activity.intent.extras

                        if (intentExtras != null) {
                            // putAll overwrites existing keys, so an activity extra named
                            // RESTAURANT_ID or call_data replaces the value put above.
                            args.putAll(intentExtras)
                        }

                        restaurantCallFragment.arguments = args

                        FragmentUtils.addFragment(
                            restaurantCallFragment,
                            R.id.container_restaurant_call_fragment,
                            activity.supportFragmentManager,
                            "CALL_FRAGMENT_POPUP"
                        )
                    }
                }
            }
        }
    }

    override fun callRestaurant(restaurantId: Int, phoneNum: String) {
        activity?.let { activity ->
            if (!activity.isFinishing && !activity.isDestroyed) {
                // Both fields must be set before makePhoneCall, which takes no arguments and reads
                // only these fields.
                phoneNumberToCall = phoneNum
                this.restaurantId = restaurantId
                makePhoneCall()
            }
        }
    }

    override fun openReviewDisplay(restaurantId: Int, reviewTag: ReviewTag?) {
        // Runs whenever an activity is set, without the finishing or destroyed check the other
        // methods use.
        activity?.let { activity ->
            val extras = ReviewDisplayActivity.getBundle(
                activity,
                restaurantId,
                "restaurant_page_tag", reviewTag
            )
            // The same extras bundle is also attached under the Init key on the intent that gets
            // started.
            activity.startActivity(
                h1.R(restaurantId, activity, extras).apply {
                    putExtra("Init", extras)
                })
        }
    }

    override fun playVideo(videoData: BaseVideoData?, playbackInfo: PlaybackInfo?) {
        activity?.let { activity ->
            if (!activity.isFinishing && !activity.isDestroyed) {
                // Null videoData does nothing; the id passed is the restaurantId field, not a
                // parameter.
                videoData?.let { data ->

                    FullScreenVideoPlayer0Activity.start(
                        activity,
                        data,
                        playbackInfo,
                        restaurantId
                    )
                }
            }
        }
    }

    fun makePhoneCall() {
        activity?.let { activity ->
            if (!activity.isFinishing && !activity.isDestroyed) {
                // Proceeds only when RuntimePermissionUtils.checkCallPermission returns true and a
                // non-empty number is stored; otherwise nothing happens here.
                if (RuntimePermissionUtils.checkCallPermission(activity) && !TextUtils.isEmpty(phoneNumberToCall)) {
                    ZCaller(
                        activity,
                        phoneNumberToCall,
                        restaurantId
                    ).call()
                }
            }
        }
    }

    override fun isNetworkAvailable(): Boolean {
        // Returns false with no activity, otherwise whatever NetworkUtils reports for that
        // activity.
        return activity?.let { a -> return@let NetworkUtils.isNetworkAvailable(a) } ?: false
    }

    override fun dialPhoneNumber(phoneNumber: String?) {
        activity?.let { activity ->
            if (!activity.isFinishing && !activity.isDestroyed) {
                // ACTION_DIAL only pre-fills the dialer, so unlike makePhoneCall it is not gated
                // on call permission.
                activity.startActivity(
                    Intent(
                        Intent.ACTION_DIAL,
                        Uri.fromParts("tel", phoneNumber, null)
                    )
                )
            }
        }
    }

    override fun copyLocationToClipboard(address: String?) {
        activity?.let { activity ->
            if (!activity.isFinishing && !activity.isDestroyed) {
                val msg = ResourceHelper.getString(R.string.copied_to_clipboard)
                ActivityRouter.copyToClipboard(
                    activity,
                    address,
                    msg
                )
            }
        }

        // Tracking sits outside the activity block, so the event is logged even when no activity
        // is set and nothing was copied.
        with(RestaurantTracking) {
            trackEvent(
                "copy_location_tapped",
                "shopfront"
            )
        }
    }

    override fun showTimingsPopup(timingObject: RestaurantHeaderTimingsData) {
        activity?.let { activity ->
            if (!activity.isFinishing && !activity.isDestroyed) {
                val disclaimer = timingObject.disclaimer
                val timingData = timingObject.openingHours
                val happyHourTiming = timingObject.happyHours

                val openingHours: ArrayList<TimingPopupItem> = ArrayList(1)
                val happyHours: ArrayList<TimingPopupItem> = ArrayList(1)

                // A null or empty opening-hours list leaves openingHours empty; each entry is
                // otherwise converted through getTimingObject.
                if (!CollectionUtils.isNullOrEmpty(timingData) && timingData != null) {
                    for (item in timingData) {
                        openingHours.add(TimingPopupItem(item.getTimingObject()))
                    }
                }

                if (!CollectionUtils.isNullOrEmpty(happyHourTiming) && happyHourTiming != null) {
                    for (item in happyHourTiming) {
                        happyHours.add(TimingPopupItem(item.getTimingObject()))
                    }
                }

                // No popup appears only when both lists are empty and the disclaimer text is null
                // or empty; hours missing but a disclaimer present still shows it.
                val data: TimingPopupData? = if (CollectionUtils.isNullOrEmpty(openingHours) &&
                    CollectionUtils.isNullOrEmpty(happyHours) &&
                    TextUtils.isEmpty(disclaimer?.text)
                ) null
                else TimingPopupData(openingHours, happyHours, disclaimer)

                data?.let {
                    val itemResTimingPopupBinding =
                        DataBindingUtil.inflate<ItemResTimingPopupBinding>(
                            LayoutInflater.from(activity),
                            R.layout.item_res_timing_popup, null,
                            false, null
                        )
                    val view = itemResTimingPopupBinding.root
                    val screenWidth = ViewUtils.getScreenWidth()
                    // Integer math gives about 90% of the screen width: 1080 px gives 1080 - 108 =
                    // 972.
                    val width = screenWidth - screenWidth / 10

                    view.layoutParams =
                        LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT)

                    val dialog: Dialog = TimingPopupDialog(activity)
                    dialog.setContentView(view)

                    // Binds the popup data to the layout's viewmodel variable after the view is
                    // set as the dialog content.
                    itemResTimingPopupBinding.viewmodel = it

                    val window = dialog.window
                    // The window gets the same width as the root view's layout params, so both
                    // agree on the popup size.
                    window.setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT)
                    window.setGravity(Gravity.CENTER_HORIZONTAL)
                    dialog.window.attributes.gravity = Gravity.CENTER_VERTICAL
                    dialog.show()
                }
            }
        }
    }
}
