/*
 * Hosts the editorial review page. It builds a view model over a repository fed by the launch
 * intent's extras, binds it to the layout, and then acts as the view model's interaction callback.
 * In that role it carries out navigation, dialogs, bottom-bar animations, scroll offsets, toolbar
 * fading and analytics events. Screens it opens for a result report back through onActivityResult,
 * keyed by the request codes used to launch them: 34278 for the restaurant page and 101 for the
 * full-screen video player. When the full-screen player returns, its playback position is written
 * back into the video container, so the inline player continues from that point.
 */
package com.application.zomato.newRestaurant.editorialReview.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.application.zomato.R
import com.application.zomato.databinding.EditorialReviewBinding
import com.application.zomato.gallery.ZGallery
import com.application.zomato.newRestaurant.editorialReview.adapter.EditorialReviewAdapter
import com.application.zomato.newRestaurant.editorialReview.model.EditorialButtonData
import com.application.zomato.newRestaurant.editorialReview.model.data.EditorialReview
import com.application.zomato.newRestaurant.editorialReview.model.data.EditorialReviewVideo
import com.application.zomato.newRestaurant.editorialReview.model.data.MerchantSection
import com.application.zomato.newRestaurant.editorialReview.model.repository.EditorialReviewRepository
import com.application.zomato.newRestaurant.editorialReview.viewModel.EditorialReviewViewModel
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEventTable.AnalyticsEventBuilder
import com.library.zomato.jumbo2.tables.InteractionEventTable
import com.library.zomato.ordering.fullScreenVideoType1.view.FullScreenVideoPlayer0Activity
import com.library.zomato.ordering.menucart.models.ResMenuInitModel
import com.library.zomato.ordering.webview.WebViewActivity
import com.zomato.android.book.data.BookingItemModelData
import com.zomato.android.book.init.BookingWrapperImpl
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipHelper
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.android.mvvm.viewmodel.activity.ViewModelBaseActivity
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.StickyContainerInfoProvider
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoFrameCache
import com.zomato.zdatakit.restaurantModals.RestaurantCompact
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import com.zomato.zdatakit.utils.ActivityRouter

class EditorialReviewActivity :
    ViewModelBaseActivity<EditorialReviewBinding, EditorialReviewViewModel>(),
    EditorialReviewViewModel.EditorialReviewVmInteraction {

    companion object {
        /**
         * Builds the launch intent. The three extras reach EditorialReviewRepository through
         * intent.extras in createViewModel, and this entry point always sets FROM_RESTAURANT_PAGE
         * to false.
         */
        fun createIntent(
            activity: Activity,
            editorialReview: EditorialReview?,
            resId: Int,
        ): Intent {
            val intent = Intent(activity, EditorialReviewActivity::class.java)
            intent.putExtra("res_id", resId)
            intent.putExtra("editorial_review", editorialReview)
            intent.putExtra("FROM_RESTAURANT_PAGE", false)
            return intent
        }
    }

    /**
     * Assigned in createViewModel and null until then. Analytics calls read it through ?., so a
     * null repository makes resId the string "null" after toString().
     */
    var repository: EditorialReviewRepository? = null

    /**
     * Read once when the activity is constructed; it sizes the header and is also what
     * getStatusBarHeight reports.
     */
    private val statusBarHeight = ViewUtils.getStatusBarHeight()

    /**
     * Built the first time showPopup needs it.
     */
    private val tooltipHelper by lazy { NitroTooltipHelper() }

    override fun createBinding(): EditorialReviewBinding {
        return DataBindingUtil.setContentView<EditorialReviewBinding>(this, R.layout.activity_editorial_review)
    }

    /**
     * The !! cannot fail, because repository is assigned on the line above. The activity passes
     * itself as the interaction callback, so the view model calls the overrides below.
     */
    override fun createViewModel(savedInstanceState: Bundle?): EditorialReviewViewModel {
        repository = EditorialReviewRepository(intent?.extras)
        return EditorialReviewViewModel(repository!!, this)
    }

    override fun initViews() {
        binding.viewModel = viewModel
    }

    /**
     * The three request-code checks are separate ifs, and each one handles a screen that this page
     * opened for a result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 34278 is the code trackRestaurantPageVisit uses, so returning from the restaurant page
        // restarts the view model's page timer.
        if (requestCode == 34278) {
            viewModel.pageStartTime = System.currentTimeMillis()
        }
        // 3456 with RESULT_OK logs a table_booked interaction for the repository's resId, then
        // restarts the page timer in the same way as a restaurant-page return.
        if (requestCode == 3456 &&
            resultCode == RESULT_OK
        ) {
            val resId = viewModel.repository.resId
            InteractionEventTable.Builder().apply {
                eventName = "table_booked"
                pageType = "sneak_peek_detail_page"
                action = "tapped_book_table_confirm_button"
                entityType = "restaurant"
                entityId = resId.toString()
                eventType = "button_tap"
            }.send()
            viewModel.pageStartTime = System.currentTimeMillis()
        }
        // 101 is the code onFullScreenClicked uses. Only a result that carries both the url and
        // playbackInfo extras is used.
        if (requestCode == 101 &&
            resultCode == RESULT_OK
        ) {
            data.takeIf { it != null && it.hasExtra("url") && it.hasExtra("playbackInfo") }?.let {
                val videoUrl = it.getStringExtra("url")
                val playbackInfo = it.getParcelableExtra<Parcelable>("playbackInfo") as? PlaybackInfo
                val container: Container? = binding?.videoContainer
                if (container != null && videoUrl != null && playbackInfo != null) {
                    // Without a view model the first item is restored
                    val playableUrlIndex: Int = viewModel?.let { editorialReviewViewModel ->
                        (editorialReviewViewModel.adapter as EditorialReviewAdapter).items.withIndex()
                            .firstOrNull { indexedValue ->
                                (indexedValue.value as? EditorialReviewVideo)?.videoData?.url == videoUrl
                            }?.index ?: -1
                    } ?: 0
                    // The index is that of the adapter item whose EditorialReviewVideo URL matches
                    // the returned URL. If the match is the fourth item, index 3 receives the
                    // playback info; if nothing matches, the index is -1. The info is applied to
                    // the player and also stored in playbackInfos under the same index.
                    container.setPlayerInfo(playableUrlIndex, playbackInfo)
                    container.playbackInfos?.put(playableUrlIndex, playbackInfo)
                }
            }
        }
    }

    /**
     * Logs the back press with the repository's resId before the default back handling runs.
     */
    override fun onBackPressed() {
        JumboTracker.push(
            AnalyticsEventBuilder().apply {
                eventName = "EditorialReviewBackButtonPress"
                resId = repository?.resId.toString()
            }.build()
        )
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtils.configureWindow(window)
        ViewUtils.setStatusBarColor(this, R.color.color_transparent)
        binding.apply {
            // The header view takes the status bar height, so page content begins below the
            // transparent status bar that the window draws over it.
            headerView.layoutParams.height = statusBarHeight
            setupToolbar(toolbarView, "", true)
            // The toolbar starts with a transparent background and white text and icons, while its
            // icons stay fully opaque. The fade effect comes from the separate overlay view, whose
            // alpha setToolbarAlpha changes.
            getToolbar()?.apply {
                setCustomBackgroundColor(ResourceHelper.getColor(R.color.color_transparent))
                setLeftIconAlpha(1f)
                setSecondActionAlpha(1f)
                setFirstActionAlpha(1f)
                setBackgroundAlpha(0f)
                setBackgroundColor(ResourceHelper.getColor(R.color.color_transparent))
                setToolbarTextColor(ResourceHelper.getColor(R.color.color_white))
                setToolbarIconsColor(ResourceHelper.getColor(R.color.color_white))
                setClickable(false)
            }
        }
        // Logs the page load after the views are set up. The resId is "null" if no repository
        // exists yet.
        JumboTracker.push(
            AnalyticsEventBuilder().apply {
                eventName = "EditorialReviewPageLoad"
                resId = repository?.resId.toString()
            }.build()
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the frames held by VideoFrameCache's single shared instance once this page is
        // torn down.
        VideoFrameCache.instance.frameCache.clear()
    }

    override fun onFullScreenClicked(itemData: BaseVideoData, playbackInfo: PlaybackInfo) {
        // Passes the current playback info to the full-screen player, so playback continues there.
        // Request code 101 lets onActivityResult carry the position back. resId falls back to 0
        // without a repository.
        startActivityForResult(
            FullScreenVideoPlayer0Activity.createIntent(
                this,
                itemData,
                playbackInfo,
                2,
                repository?.resId ?: 0,
                0,
            ),
            101
        )
        JumboTracker.push(
            AnalyticsEventBuilder().apply {
                eventName = "EditorialReviewVideoFullscreen"
                resId = repository?.resId.toString()
                url = itemData.url
            }.build()
        )
    }

    /**
     * Opens ResMenuCartActivity for resId in the DINING flow. res_id and trigger_page are given to
     * createIntent and also added as extras. Request code 34278 makes onActivityResult restart the
     * page timer on return.
     */
    override fun trackRestaurantPageVisit(resId: Int) {
        val initBundle = Bundle().apply {
            putInt("res_id", resId)
            putString("trigger_page", "red_search_page")
        }
        startActivityForResult(
            ResMenuCartActivity.createIntent(this, initBundle, resId, ResMenuInitModel.Flow.DINING, null)
                .apply { putExtras(initBundle) },
            34278
        )
    }

    /**
     * Shows the bottom bar and slides it out. The callback runs only in onAnimationEnd, so the
     * caller's follow-up waits until the slide finishes.
     */
    override fun postAfterScroll(callback: () -> Unit) {
        val refreshContentAnimation = AnimationUtils.loadAnimation(
            applicationContext,
            R.anim.slide_out_bottom_fast
        )
        refreshContentAnimation.setAnimationListener(
            object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    callback.invoke()
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            }
        )
        binding.bottomBar.apply {
            visibility = View.VISIBLE
            startAnimation(refreshContentAnimation)
        }
    }

    override fun showMerchantDialog(
        buttonType: EditorialButtonData.EditorialButtonType,
        data: MerchantSection.DialogData,
    ) {
        // Builds a confirmation dialog from the merchant dialog data. The negative button only
        // dismisses. The positive button hands the button type to the view model before
        // dismissing. The dialog is made non-cancelable after show(), so it can only be closed
        // through its buttons.
        ZCustomDialog.AtomicConfirmationDialog(this).apply {
            title = data.title
            description = data.description
            posButtonText = data.positiveButtonText
            negButtonText = data.negativeButtonText
            zCustomDialogListener = object : ZCustomDialog.ZCustomDialogListener {
                override fun onNegativeButtonClicked(zCustomDialog: ZCustomDialog) {
                    zCustomDialog.dismiss()
                }

                override fun onPositiveButtonClicked(zCustomDialog: ZCustomDialog) {
                    this@EditorialReviewActivity.viewModel.let {
                        if (buttonType == EditorialButtonData.EditorialButtonType.REJECT) {
                            it.submitMerchantAction(buttonType)
                        } else if (buttonType == EditorialButtonData.EditorialButtonType.ACCEPT) {
                            it.vmInteraction.rejectMerchantSection()
                        }
                    }
                    zCustomDialog.dismiss()
                }
            }
        }.show().setCancelable(false)
    }

    override fun openDeeplink(deeplink: String) {
        // Hands the deeplink to ActivityRouter without an extra bundle.
        ActivityRouter.handleDeeplink(this, deeplink, null)
    }

    override fun openUrl(url: String) {
        WebViewActivity.createIntent(this, url)
            .run { startActivity(this) }
    }

    /**
     * Counterpart of postAfterScroll: it makes the bottom bar visible and slides it in, with no
     * callback at the end.
     */
    override fun showCtaButtons() {
        binding.bottomBar.apply {
            visibility = View.VISIBLE
            startAnimation(
                AnimationUtils.loadAnimation(
                    applicationContext,
                    R.anim.slide_in_bottom_fast
                )
            )
        }
    }

    override fun getStatusBarHeight(): Int = statusBarHeight

    override fun showPopup(title: String, description: String) {
        binding.apply {
            // Anchors a simple tooltip with the given title and description to the toolbar view,
            // using fixed flags, full alpha and sushi spacing dimensions.
            tooltipHelper.showTooltipSimple(
                this@EditorialReviewActivity,
                toolbarView,
                title,
                description,
                false,
                false,
                false,
                true,
                1f,
                R.dimen.sushi_spacing_micro,
                ResourceHelper.getDimension(R.dimen.sushi_spacing_femto),
                null
            )
        }
    }

    override fun showMessage(message: String) {
        // Does nothing while the activity is finishing. Otherwise it offers the message as plain
        // text through the system share chooser.
        if (isFinishing) return
        Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, message)
        }.run {
            startActivity(Intent.createChooser(this, ResourceHelper.getString(R.string.toast_share_longpress)))
        }
    }

    override fun hasNetworkError() = NetworkUtils.isNetworkAvailable(this)

    override fun showErrorMessage(message: String) {
        // Shows the message as a short toast.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun updateScrollOffset(offset: Int) {
        binding.apply {
            // Moves the content up by the offset in pixels: an offset of 120 gives translationY
            // -120.
            contentContainer.translationY = -offset.toFloat()
        }
    }

    override fun onSectionScrolled(offset: Int) {
        binding.apply {
            // Moves the overlay up independently of the content container, using the same sign
            // convention as updateScrollOffset.
            overlay.translationY = -offset.toFloat()
        }
    }

    override fun openTableBooking(resData: RestaurantCompact) {
        // Starts the booking flow for the restaurant, with "editorialReview" as the source string.
        BookingWrapperImpl.openBookingFlow(
            this,
            BookingItemModelData().init(resData),
            "editorialReview"
        )
    }

    override fun setToolbarAlpha(alpha: Float) {
        binding.apply { overlay.alpha = alpha }
    }

    override fun saveRestaurant(resData: RestaurantCompact) {
        AnalyticsEventBuilder().apply {
            eventName = "floatingbookbuttonpress"
            resId = "${resData.id}"
        }.send()
    }

    /**
     * getLocationOnScreen fills the array as [x, y], so index 1 is the bar's top edge in screen
     * coordinates. Because of this, the value changes while the bar is animating.
     */
    override fun getBottomBarY(): Int {
        val location = IntArray(2)
        binding.bottomBar.getLocationOnScreen(location)
        return location[1]
    }

    override fun rejectMerchantSection() {
        finish()
    }

    override fun openPhotoViewer(
        resId: Int,
        position: Int,
        photos: ArrayList<ZPhotoDetails>,
        url: String,
    ) {
        // The analytics event uses the repository's resId, while the gallery extras use the resId
        // argument. url and position are sent as strings.
        JumboTracker.push(
            AnalyticsEventBuilder().apply {
                eventName = "EditorialReviewPhotoClick"
                this.resId = repository?.resId.toString()
                this.url = url
                this.position = position.toString()
            }.build()
        )
        val intent = Intent(this, ZGallery::class.java).apply {
            putExtra("source", "restaurant_page")
            putExtra("restaurant_id", resId)
            putExtra("photos", photos)
            putExtra("position", position)
            // total_photo_count is simply the size of the list that is passed in, so the gallery
            // is told exactly as many photos as it receives.
            putExtra("total_photo_count", photos.size)
        }
        startActivity(intent)
    }

    override fun openOrder(resData: RestaurantCompact) {
        AnalyticsEventBuilder().apply {
            eventName = "floatingorderbuttonpress"
            resId = "${resData.id}"
        }.send()
    }

    /**
     * Sticky containers on this page attach to the bottom.
     */
    override fun getContainerPosition(): StickyContainerInfoProvider.ContainerPosition =
        StickyContainerInfoProvider.ContainerPosition.BOTTOM

    /**
     * The toolbar height reported to the view model is the primary action bar dimension, in
     * pixels.
     */
    override fun getToolbarHeight(): Int = ResourceHelper.getDimensionPixelOffset(R.dimen.actionbar_primary_height)
}
