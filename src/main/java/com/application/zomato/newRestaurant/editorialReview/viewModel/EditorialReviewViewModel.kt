package com.application.zomato.newRestaurant.editorialReview.viewModel

import android.content.Context
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.app.AppUtils
import com.application.zomato.newRestaurant.editorialReview.adapter.EditorialReviewAdapter
import com.application.zomato.newRestaurant.editorialReview.model.EditorialButtonData
import com.application.zomato.newRestaurant.editorialReview.model.EditorialCarouselData
import com.application.zomato.newRestaurant.editorialReview.model.EditorialDescriptionData
import com.application.zomato.newRestaurant.editorialReview.model.EditorialSectionHeaderData
import com.application.zomato.newRestaurant.editorialReview.model.EditorialSectionHeaderSubtitleData
import com.application.zomato.newRestaurant.editorialReview.model.EditorialSpacerData
import com.application.zomato.newRestaurant.editorialReview.model.data.EditorialReviewVideo
import com.application.zomato.newRestaurant.editorialReview.model.data.MerchantSection
import com.application.zomato.newRestaurant.editorialReview.model.network.EditorialReviewService
import com.application.zomato.newRestaurant.editorialReview.model.repository.EditorialReviewRepository
import com.application.zomato.newRestaurant.editorialReview.viewHolder.EditorialButtonViewHolder
import com.application.zomato.upload.EditorialActionCallback
import com.application.zomato.upload.UploadHelper
import com.application.zomato.user.profile.model.FeedNitroOverlayData
import com.library.zomato.jumbo2.tables.EventTable
import com.library.zomato.ordering.utils.SneakPeekVideoAnalytics
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.CollectionUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.models.kt.ItemResTextData
import com.zomato.ui.android.buttons.viewModel.ButtonViewModel
import com.zomato.ui.android.footer.data.FooterData
import com.zomato.ui.android.footer.viewmodel.FooterViewModel
import com.zomato.ui.android.mvvm.recyclerview.RecyclerViewItemListener
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.StickyContainerInfoProvider
import com.zomato.ui.android.nitro.PhotoItemViewModel
import com.zomato.ui.android.simpleRvActivity.SimpleRvViewModel
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData2
import com.zomato.ui.atomiclib.data.interfaces.ClickableItem
import com.zomato.ui.atomiclib.utils.rv.mvvm.MvvmRvAdapter
import com.zomato.ui.atomiclib.utils.rv.mvvm.MvvmRvItemData
import com.zomato.ui.atomiclib.utils.video.toro.CacheManager
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.utils.PlayerSelectorUtils
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoFrameCache
import com.zomato.zdatakit.restaurantModals.RestaurantCompact
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import java.lang.ref.WeakReference

/**
 * Builds the editorial review list from the repository's data and keeps it updated. It also turns
 * scroll positions into toolbar alpha and CTA visibility, and routes clicks and video events to
 * the host (vmInteraction) and to analytics. The init block registers this instance as the
 * repository callback and starts the first fetch. The list is rebuilt from onDataFetched and
 * onDataChanged.
 */
class EditorialReviewViewModel(editorialReviewRepository: EditorialReviewRepository, vmInteraction: EditorialReviewVmInteraction) :
    SimpleRvViewModel(), EditorialReviewRepository.Callback, RecyclerViewItemListener,
    BaseNitroOverlay.OnRefreshClickListener, EditorialCarouselViewModel.Interaction, PhotoItemViewModel.ClickListener,
    PhotoItemViewModel.ViewListener, EditorialButtonViewHolder.ButtonClickListener,
    FooterViewModel.FooterInteraction, ButtonViewModel.ButtonInteraction,
    EditorialReviewHeaderViewModel.HeaderActionListener, EditorialReviewPagerViewModel.PageSelectionListener {

    // Resets the CTA visibility flag, either right away or once the scroll has settled
    private inline fun hideCTAButtons(afterScroll: Boolean) {
        // The work is wrapped in a lambda so it can either run now or be handed to
        // postAfterScroll. Either way, ctaShown is cleared before the property change is sent, so
        // observers read false.
        val hideButtons = {
            ctaShown = false
            notifyPropertyChanged(86)
        }
        if (afterScroll) {
            // The host decides when the scroll has settled and runs the lambda then; until that
            // happens, ctaShown stays true.
            vmInteraction.postAfterScroll(hideButtons)
        } else {
            hideButtons()
        }
    }

    /**
     * Returns true for every video, whatever its data.
     */
    override fun videoPlaybackEnded(): Boolean {
        return true
    }

    /**
     * Threshold actions are ignored on this screen.
     */
    override fun onVideoThresholdReached(data: ActionItemData) {

    }

    /** The header's action: its popup, when it has both texts. */
    override fun onHeaderAction() {
        // headerViewModel.header is only set in refreshContent, so before the first data arrives
        // this is null and nothing is shown.
        val popup = headerViewModel.header?.popup
        val description = popup?.description
        val actionText = popup?.actionText
        // The !! below cannot fail, because both locals are non-empty here and cannot change after
        // the check.
        if (!TextUtils.isEmpty(description) && !TextUtils.isEmpty(actionText)) {
            vmInteraction.showPopup(description!!, actionText!!)
        }
    }

    /** A review pager turned to [position]: tracked like an inline photo view. */
    override fun onPageSelected(position: Int) {
        // Uses the same page and entity fields as the other events in this class; only the name,
        // action, type and position differ.
        val builder = EventTable.Builder()
        builder.eventName = "review_page_viewed"
        builder.pageName = "sneak_peek_detail_page"
        builder.actionName = "swiped_review"
        builder.entityType = "restaurant"
        builder.entityId = repository.resId.toString()
        builder.eventType = "swipe"
        builder.position = position.toString()
        builder.send()
    }

    /*----- Interfaces -----*/
    interface EditorialReviewVmInteraction : StickyContainerInfoProvider {
        fun showCtaButtons()

        fun rejectMerchantSection()

        fun showMerchantDialog(buttonType: EditorialButtonData.EditorialButtonType, dialogData: MerchantSection.DialogData)

        fun getStatusBarHeight(): Int

        fun getToolbarHeight(): Int

        fun saveRestaurant(restaurant: RestaurantCompact)

        /**
         * hideCTAButtons(true) passes its reset through here, so the host controls when a CTA hide
         * triggered by scrolling takes effect.
         */
        fun postAfterScroll(runnable: () -> Unit)

        fun openUrl(url: String)

        fun openDeeplink(deeplink: String)

        fun showPopup(description: String, actionText: String)

        fun setToolbarAlpha(alpha: Float)

        fun showMessage(message: String)

        fun showErrorMessage(message: String)

        fun openPhotoViewer(resId: Int, position: Int, photos: ArrayList<ZPhotoDetails>, source: String)

        fun openTableBooking(restaurant: RestaurantCompact)

        fun openOrder(restaurant: RestaurantCompact)

        /**
         * Called only while the offset is below imageScrollRange, that is, while the header image
         * is still scrolling away.
         */
        fun onSectionScrolled(offset: Int)

        fun onFullScreenClicked(data: BaseVideoData, playbackInfo: PlaybackInfo)

        fun trackRestaurantPageVisit(groupId: Int)

        /**
         * onFailure uses this to choose no-content type 1 instead of 0.
         */
        fun hasNetworkError(): Boolean

        fun updateScrollOffset(scrollOffset: Int)
    }

    /**
     * The grid has two columns. getLayoutManager falls back to this full-row span, and a
     * single-photo grid row also takes it.
     */
    val spanCount = 2

    /**
     * Its rangeColors are replaced on every refreshContent, so section backgrounds follow the
     * latest data.
     */
    var itemDecoration: EditorialReviewItemDecoration = EditorialReviewItemDecoration(
        ResourceHelper.getDimen(R.dimen.sushi_spacing_page_side),
        ResourceHelper.getDimen(R.dimen.sushi_spacing_macro),
        ResourceHelper.getDimen(R.dimen.sushi_spacing_macro),
        ResourceHelper.getDimen(R.dimen.sushi_spacing_micro)
    )

    /**
     * The header calls back into this class through onHeaderAction.
     */
    var headerViewModel = EditorialReviewHeaderViewModel(this)


    /**
     * This row stands at the end of the list while more of the review is pending; onLoading and
     * onFailure update it instead of the full-screen overlay.
     */
    var feedOverlayData = FeedNitroOverlayData()

    // HACK : For initial calculation
    var imageScrollRange = -1

    /**
     * Built in refreshContent from data.actions. Read by getFirstActionButton and
     * getSecondActionButton, and also added to the list as items.
     */
    var actionButtons: List<ButtonData2>? = null
    /**
     * The running sum of dy since the last setupRecyclerView, which resets it to 0.
     */
    var scrollOffset: Int = 0
    var ctaShown: Boolean = false
    /**
     * Set by onCtaVisibilityChanged. While false, scrolling past the header never shows the CTA.
     */
    var ctaAllowed: Boolean = true
    /**
     * Together with attachedRecyclerView, this keeps the decoration and scroll listener from being
     * added twice to the same RecyclerView.
     */
    var scrollListenerAttached = false
    private var attachedRecyclerView: WeakReference<RecyclerView>? = null
    /**
     * Makes the page-end event in getScrollListener fire at most once per instance.
     */
    var pageEndReported: Boolean = false
    /**
     * Stays -1 until the first onDataFetched. Every time-spent and page-end event checks that it
     * is > 0.
     */
    var pageStartTime: Long = -1
    var repository = editorialReviewRepository
    var vmInteraction = vmInteraction

    /**
     * The guard passes on the first call, or when a different RecyclerView (or a collected one) is
     * given. That view then gets exactly one decoration and one listener. The Container setup and
     * the offset reset below run on every call.
     */
    override fun setupRecyclerView(recyclerView: RecyclerView) {
        super.setupRecyclerView(recyclerView)

        // Don't attach scroll listener twice to the same RecyclerView
        if (!scrollListenerAttached || attachedRecyclerView?.get() !== recyclerView) {
            recyclerView.addItemDecoration(itemDecoration)
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // to ignore incorrect operation
                    if (scrollOffset < 0) scrollOffset = 0

                    // The dy values add up, so scrollOffset follows the distance scrolled since
                    // setup rather than reading the view's real position.
                    scrollOffset += dy

                    // HACK : For initial calculation
                    if (imageScrollRange == -1) {
                        // A missing header or multiplier counts as 1, making the header image as
                        // tall as the screen is wide.
                        val headerImgHeight = ViewUtils.getScreenWidth() * (repository.editorialReview?.header?.imageHeightMultiplier ?: 1f)
                        val statusBarHeight = vmInteraction.getStatusBarHeight()
                        imageScrollRange = headerImgHeight.toInt() - (vmInteraction.getToolbarHeight() + statusBarHeight)
                    }

                    // Fades from 1 at the top to 0 at imageScrollRange. Example: range 870 and
                    // offset 435 gives 0.5; offset 1000 gives a negative value, which is clamped
                    // to 0.
                    var alpha = 1f - (scrollOffset.toFloat() / imageScrollRange.toFloat())
                    if (alpha < 0f) alpha = 0f

                    vmInteraction.setToolbarAlpha(alpha)

                    val offset = if (scrollOffset >= 0) scrollOffset else 0
                    // Below the range the header is still partly visible, so the offset is
                    // reported and any shown CTA is hidden after the scroll. At or beyond the
                    // range, the CTA is shown once.
                    if (offset < imageScrollRange) {
                        vmInteraction.onSectionScrolled(offset)

                        vmInteraction.updateScrollOffset(offset)

                        if(ctaShown){
                            hideCTAButtons(true)
                        }

                    }
                    else  {
                        // Checking ctaShown means showCtaButtons runs once per crossing, not on
                        // every scroll event past the range.
                        if(ctaAllowed && !ctaShown) {
                            ctaShown = true
                            vmInteraction.showCtaButtons()
                            notifyPropertyChanged(86)
                        }

                    }
                }
            })
            scrollListenerAttached = true
            attachedRecyclerView = WeakReference(recyclerView)
        }

        // Only RecyclerViews that are toro Containers get the video cache manager and player
        // selector; other views skip both steps.
        if (recyclerView is Container) {
            recyclerView.setCacheManager(CacheManager.DEFAULT)
        }

        if (recyclerView is Container) {
            recyclerView.setPlayerSelector(PlayerSelectorUtils.playerSelector)
        }


        // A view that has just been set up counts its scrolling from zero.
        scrollOffset = 0
    }

    init {
        // The callback is set before fetchData so that every loading, failure and data callback
        // from the first fetch reaches this instance.
        editorialReviewRepository.callback = this
        editorialReviewRepository.fetchData()

        // A retry from the full-screen no-content view fetches again, the same as
        // onRefreshClicked.
        overlay.setNcvRefreshClickListener { repository.fetchData() }

    }

    /**
     * Rebuilds the whole item list from repository.editorialReview and hands it to the adapter.
     * When more data is pending, it first removes the trailing pending row. Otherwise it resets
     * the full-screen overlay to type 0.
     */
    fun refreshContent() {
        if (repository.editorialReview != null && repository.hasMore) {
            val editorialAdapter = adapter as EditorialReviewAdapter
            // The items list is changed while holding the adapter's lock, so other code that locks
            // the same adapter does not see a half-done removal.
            synchronized(editorialAdapter) {
                var index: Int = 0
                var item: MvvmRvItemData? = null
                if (!CollectionUtils.isEmpty(editorialAdapter.items)) {
                    index = editorialAdapter.items.size - 1
                    item = editorialAdapter.items.get(index)
                }

                // Only a pending row in the last position is removed; any other last item is left
                // in place, and an empty list is not touched.
                if (item is FeedNitroOverlayData) {
                    editorialAdapter.items.removeAt(index)
                    editorialAdapter.notifyItemRemoved(index)
                }
            }
        } else {
            val overlayData = overlay
            if (overlayData != null) {
                overlayData.setOverlayType(0)
                setOverlay(overlayData)
            }
        }

        val data = repository.editorialReview
        // Produces the new items together with a map from each section's item index range to its
        // background color.
        val pair = run {
            val items: MutableList<Any> = ArrayList()
            val colors = HashMap<IntRange, Int>()
            // Without data or sections, the list is set to empty and no colors are set.
            if (data != null && data.sections != null) {
                if (data.header != null) {
                    // The flag is copied onto the header before the header view model receives it.
                    data.header?.isFromRestaurantPage = repository.isFromRestaurantPage
                    headerViewModel.header = data.header
                    headerViewModel.hasProductImage =
                        !TextUtils.isEmpty(data.header?.productImageUrl)
                    headerViewModel.notifyChange()
                }

                //HACK - add empty data item at the top of the feed for scrolling up the images
                // HACK : For initial calculation
                if (imageScrollRange == -1) {
                    val headerImgHeight =
                        ViewUtils.getScreenWidth() * (repository.editorialReview?.header?.imageHeightMultiplier
                            ?: 1f)
                    val statusBarHeight = vmInteraction.getStatusBarHeight()
                    imageScrollRange =
                        headerImgHeight.toInt() - (vmInteraction.getToolbarHeight() + statusBarHeight)
                }

                // The spacer is always at index 0, so the first section's range starts at 1.
                items.add(EditorialSpacerData(imageScrollRange))


                // The review header's subtitle appears once, right after the first section header
                // that has a title.
                var hasDisplayedSubtitle = false
                for (section in data.sections!!) {
                    // The first index of this section, used for its color range below.
                    val start = items.size
                    if (!TextUtils.isEmpty(section.sectionHeader?.title)) {
                        // A header with a subtitle or image is added as it is. One with only a
                        // title is wrapped with its parsed title color, or black if there is none.
                        if (!TextUtils.isEmpty(section.sectionHeader?.subtitle) || !TextUtils.isEmpty(
                                section.sectionHeader?.imageUrl
                            )
                        ) {
                            items.add(section.sectionHeader!!)
                        } else {
                            items.add(
                                EditorialSectionHeaderData(
                                    section.sectionHeader!!.title!!,
                                    AppUtils.parseColorOr(
                                        ResourceHelper.getColor(R.color.color_black),
                                        section.sectionHeader?.titleColor
                                    )
                                )
                            )
                        }

                        if (!hasDisplayedSubtitle) {
                            data.header?.subtitle?.let {
                                if (it.isNotEmpty()) {
                                    items.add(
                                        EditorialSectionHeaderSubtitleData(it)
                                    )
                                }
                            }
                            hasDisplayedSubtitle = true
                        }
                    }

                    if (!TextUtils.isEmpty(section.description)) {
                        items.add(
                            EditorialDescriptionData(
                                section.description!!,
                                section.descriptionTruncationLength,
                                section.descriptionTruncationActionText
                            )
                        )
                    }

                    if (!CollectionUtils.isEmpty(section.videos)) {
                        // Each video becomes its own item tagged with the restaurant id. Frames
                        // are then cached for the non-null URLs only.
                        section.videos?.forEach {
                            items.add(
                                EditorialReviewVideo(it, repository.resId)
                            )
                        }

                        VideoFrameCache.instance.cacheFrames(section.videos?.mapNotNull { it.url })
                    }

                    if (!CollectionUtils.isEmpty(section.carousel)) {
                        val carouselColumnCount = 2 // for carousel
                        // The whole carousel is a single item; each photo in it carries the column
                        // count 2.
                        items.add(EditorialCarouselData(section.carousel!!.map {
                            PhotoItemViewModel.PhotoData(
                                it,
                                it.captionTextColor,
                                it.captionBgColor,
                                carouselColumnCount
                            )
                        }))
                    }

                    if (!CollectionUtils.isEmpty(section.imageGrid)) {
                        for (row in section.imageGrid!!) {
                            // A row with one photo takes the full width (span 2). In other rows,
                            // each photo takes span 1. Example: a row of three fills one line with
                            // two photos and puts the third on the next line.
                            val currentSpan = if (row.size == 1) spanCount else 1
                            for (photo in row) {
                                items.add(
                                    PhotoItemViewModel.PhotoData(
                                        photo,
                                        photo.captionTextColor,
                                        photo.captionBgColor,
                                        currentSpan
                                    )
                                )
                            }
                        }
                    }

                    // Adds an optional warning text, then the REJECT button, then the ACCEPT
                    // button, in that order. onMerchantActionSuccess maps indexes 0 and 1 to these
                    // same types.
                    if (section.merchantSection != null) {
                        if (!TextUtils.isEmpty(section.merchantSection!!.warningText)) {
                            items.add(
                                ItemResTextData(
                                    section.merchantSection!!.warningText,
                                    24,
                                    1,
                                    0,
                                    0,
                                    0
                                )
                            )
                        }
                        items.add(
                            EditorialButtonData(
                                EditorialButtonData.EditorialButtonType.REJECT,
                                section.merchantSection!!.rejectButtonText
                            )
                        )
                        items.add(
                            EditorialButtonData(
                                EditorialButtonData.EditorialButtonType.ACCEPT,
                                section.merchantSection!!.acceptButtonText
                            )
                        )
                    }
                    // If a section added no items, start is greater than items.size - 1 and the
                    // range is empty. The default color is white.
                    colors[IntRange(start, items.size - 1)] = AppUtils.parseColorOr(
                        ResourceHelper.getColor(R.color.color_white),
                        section.bgColor
                    )
                }

                if (!CollectionUtils.isEmpty(data.actions)) {
                    val actionCount = data.actions?.size ?: 0

                    // Only the last button, and only when it sits at an even index, gets color 2.
                    // Example: three actions give 1, 1, 2. Two actions give 1, 1, because the last
                    // index, 1, is odd.
                    actionButtons = data.actions?.mapIndexed { i, button ->
                        val color: Int = if (i == actionCount - 1 && i % 2 == 0) {
                            2
                        } else {
                            1
                        }

                        ButtonData2(
                            button.buttonText,
                            button.buttonSubtext,
                            button.actionType,
                            2,
                            true,
                            false,
                            button.buttonDeeplink,
                            color
                        )
                    }
                    actionButtons?.let { items.addAll(it) }
                }
                // The footer closes the list only when nothing more is pending.
                if (repository.editorialReview == null || !repository.hasMore)
                    items.add(
                        FooterData(
                            repository.editorialReview?.footerText,
                            repository.editorialReview?.credits?.link,
                            repository.editorialReview?.credits?.text
                        )
                    )
            } // sections != null
            Pair(items, colors)
        }

        // The decoration's ranges are set before setData, so the redraw that follows uses the new
        // section colors.
        itemDecoration.rangeColors = pair.second
        (adapter as EditorialReviewAdapter).setData(pair.first)

        notifyPropertyChanged(233)

        // popup
        val popup = data?.header?.popup
        // This runs on every refresh, so each fetch that still carries both popup texts shows the
        // popup again.
        val description = popup?.description
        val actionText = popup?.actionText
        if (!TextUtils.isEmpty(description) && !TextUtils.isEmpty(actionText)) {
            vmInteraction.showPopup(description!!, actionText!!)
        }
    }

    /**
     * ncvType becomes 1 when the host reports a network error. When data exists and more is
     * pending, only the inline pending row shows the error. Otherwise the full-screen overlay
     * shows it, with its subheading cleared.
     */
    override fun onFailure(message: String?) {

        var ncvType = 0

        if (vmInteraction.hasNetworkError())
            ncvType = 1

        if (repository.editorialReview != null && repository.hasMore) {
            feedOverlayData.setOverlayType(1)
            feedOverlayData.setNcvType(ncvType)
            val adapter = adapter as EditorialReviewAdapter
            adapter.updateOverlayItem(feedOverlayData)
        } else {
            overlay.setOverlayType(1)
            overlay.setNcvType(ncvType)
            overlay.noContentViewData.subheading = ""
            setOverlay(overlay)
        }
    }

    /**
     * The overlay's retry simply fetches again; the repository's callbacks then drive the overlay
     * state.
     */
    override fun onRefreshClicked(nitroOverlayData: NitroOverlayData) {
        repository.fetchData()
    }

    /** The inline loader/error row at the end of the list while more of the review is pending. */
    val pendingItem: FeedNitroOverlayData
        get() = feedOverlayData

    /** The retry of the pending row [item]: loads the rest of the review again (onLoading shows the row loading). */
    @Suppress("UNUSED_PARAMETER")
    fun loadData(item: FeedNitroOverlayData?) {
        repository.fetchData()
    }

    /**
     * Clears the overlay that submitMerchantAction set by returning it to type 0 on white, then
     * shows the generic error message.
     */
    override fun onMerchantActionFailed() {
        overlay.setOverlayType(0)
        overlay.setBackgroundColor(ResourceHelper.getColor(R.color.color_white))
        setOverlay(overlay)

        vmInteraction.showErrorMessage(ResourceHelper.getString(R.string.something_went_wrong_generic))
    }

    /**
     * Uses the same choice as onFailure: the inline row while more is pending, otherwise the
     * full-screen overlay.
     */
    override fun onLoading() {
        if (repository.editorialReview != null && repository.hasMore) {
            feedOverlayData.setOverlayType(2)
            val adapter = adapter as EditorialReviewAdapter
            adapter.updateOverlayItem(feedOverlayData)
        } else {
            overlay.setOverlayType(2)
            setOverlay(overlay)
        }
    }

    override fun onLinkClicked(text: String?) {
        // Null or empty links are ignored.
        if (text.isNullOrEmpty()) return

        vmInteraction.openUrl(text)
    }

    override fun onActionButtonClicked(item: ButtonData2) {
        // Routes by intent. "table_booking" needs a restaurant: it opens booking, saves the
        // restaurant, logs the tap and reports the time spent. "order" needs both a restaurant and
        // a deeplink. Any other intent needs only a deeplink.
        item.run {
            if (intent == "table_booking") {
                val res = repository.restaurant ?: return
                vmInteraction.openTableBooking(res)
                vmInteraction.saveRestaurant(res)
                val builder = EventTable.Builder()
                builder.eventName = "book_a_table"
                builder.pageName = "sneak_peek_detail_page"
                builder.actionName = "book_a_table_button_tapped"
                builder.entityType = "restaurant"
                builder.entityId = res.id.toString()
                builder.eventType = "button_tap"
                builder.send()
                // Time spent is only reported once pageStartTime has been stamped by
                // onDataFetched.
                if (pageStartTime > 0) {
                    val timeSpend = System.currentTimeMillis() - pageStartTime
                    SneakPeekVideoAnalytics().trackDetailPageAway(repository.resId, timeSpend, repository.isFromRestaurantPage)

                }
            } else if (intent == "order") {
                val res = repository.restaurant ?: return
                if (deeplink.isNullOrEmpty()) return
                // An order opens both the order flow and the deeplink, in that order.
                vmInteraction.openOrder(res)
                vmInteraction.openDeeplink(deeplink)
            } else {
                if (deeplink.isNullOrEmpty()) return
                vmInteraction.openDeeplink(deeplink)
            }
        }
    }

    /**
     * Data changes trigger the same full rebuild as a fetch.
     */
    override fun onDataChanged() {
        refreshContent()
    }

    override fun onPhotoViewedInline(index: Int) {
        val resId = repository.resId
        val builder = EventTable.Builder()
        builder.eventName = "photo_viewed_inline"
        builder.pageName = "sneak_peek_detail_page"
        builder.actionName = "tapped_photo"
        builder.entityType = "restaurant"
        builder.entityId = resId.toString()
        builder.eventType = "button_tap"
        builder.position = index.toString()
        builder.send()
    }

    /**
     * Stores whether the host allows the CTA, so the scroll listener respects it. Unlike the
     * scroll path, showing here only sets ctaShown and notifies; it does not call showCtaButtons.
     * Hiding happens right away, not after the scroll.
     */
    override fun onCtaVisibilityChanged(isVisible: Boolean) {
        ctaAllowed = isVisible
        if (isVisible) {
            if(!ctaShown) {
                ctaShown = true

                notifyPropertyChanged(86)
            }

        } else {
            if(ctaShown) {
                hideCTAButtons(false)
            }
        }
    }

    /**
     * The adapter gets both this view model, as its listener, and the host interaction.
     */
    override fun createAdapter(): MvvmRvAdapter {
        return EditorialReviewAdapter(this, vmInteraction)
    }

    override fun onRestaurantClicked() {
        // The host visit is tracked first, then the tap event, then the time spent since the page
        // started, if it has started.
        vmInteraction.trackRestaurantPageVisit(repository.resId)
        val resId = repository.resId
        val builder = EventTable.Builder()
        builder.eventName = "visited_restaurant_page"
        builder.pageName = "sneak_peek_detail_page"
        builder.actionName = "tapped_restaurant"
        builder.entityType = "restaurant"
        builder.entityId = resId.toString()
        builder.eventType = "button_tap"
        builder.send()
        if (pageStartTime > 0) {
            val timeSpend = System.currentTimeMillis() - pageStartTime
            SneakPeekVideoAnalytics().trackDetailPageAway(repository.resId, timeSpend, repository.isFromRestaurantPage)
        }
    }

    /**
     * Spans come from items that are ClickableItem; every other item takes the full row of
     * spanCount columns.
     */
    override fun getLayoutManager(context: Context): RecyclerView.LayoutManager {
        val layoutManager = GridLayoutManager(context, spanCount)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val adapter = adapter as EditorialReviewAdapter

                return adapter.items[position].let {
                    when (it) {
                        is ClickableItem -> it.getSpanSize()
                        else -> null
                    }
                } ?: spanCount
            }
        }
        return layoutManager
    }

    /**
     * Clears the submit overlay. Index 0 means REJECT, which calls rejectMerchantSection; index 1
     * means ACCEPT, which shows a dialog only if some section has accept dialog data. Any other
     * index does nothing beyond clearing the overlay.
     */
    override fun onMerchantActionSuccess(index: Int) {

        overlay.setOverlayType(0)
        overlay.setBackgroundColor(ResourceHelper.getColor(R.color.color_white))
        setOverlay(overlay)

        val buttonType = when (index) {
            0 -> EditorialButtonData.EditorialButtonType.REJECT
            1 -> EditorialButtonData.EditorialButtonType.ACCEPT
            else -> null
        }

        // Takes the first section whose merchant section has accept dialog data.
        val dialogData: MerchantSection.DialogData? = repository.editorialReview?.sections?.firstNotNullOfOrNull { section ->
            section.merchantSection?.acceptButtonDialogData
        }
        buttonType?.run {

            if (this == EditorialButtonData.EditorialButtonType.ACCEPT && dialogData != null) {
                vmInteraction.showMerchantDialog(this, dialogData)
            }
            else if (this == EditorialButtonData.EditorialButtonType.REJECT) {
                vmInteraction.rejectMerchantSection()
            }
        }
    }

    /**
     * Carousel photos arrive with their index and list already built, so they are passed straight
     * to the viewer.
     */
    override fun onCarouselPhotoClicked(index: Int, photos: ArrayList<ZPhotoDetails>) {
        vmInteraction.openPhotoViewer(repository.resId, index, photos, "carousel")
        val resId = repository.resId
        val builder = EventTable.Builder()
        builder.eventName = "photo_viewed"
        builder.pageName = "sneak_peek_detail_page"
        builder.actionName = "tapped_photo"
        builder.entityType = "restaurant"
        builder.entityId = resId.toString()
        builder.eventType = "button_tap"
        builder.position = index.toString()
        builder.send()
    }

    override fun onPhotoClicked(zPhotoDetails: ZPhotoDetails) {
        // Sections are searched in order. The index counts photos across all rows of one section,
        // matching the flat list built on match. Example: rows [a], [b, c] give c the index 2. The
        // return leaves onPhotoClicked entirely at the first match; if nothing matches, nothing
        // happens.
        repository.editorialReview?.sections?.forEach { section ->
            // position of the photo among all photos of this section's grid
            var index: Int = -1

            section.imageGrid?.forEach { row ->
                for (photo in row) {
                    index++
                    if (photo.id.equals(zPhotoDetails.id)) {
                        val photos = ArrayList<ZPhotoDetails>()
                        section.imageGrid!!.forEach { photos.addAll(it) }

                        vmInteraction.openPhotoViewer(repository.resId, index, photos, "grid")
                        val resId = repository.resId
                        val builder = EventTable.Builder()
                        builder.eventName = "photo_viewed"
                        builder.pageName = "sneak_peek_detail_page"
                        builder.actionName = "tapped_photo"
                        builder.entityType = "restaurant"
                        builder.entityId = resId.toString()
                        builder.eventType = "button_tap"
                        builder.position = index.toString()
                        builder.send()
                        return
                    }
                }
            }
        }
    }

    override fun onButtonClicked(buttonType: EditorialButtonData.EditorialButtonType) {
        // REJECT first asks for confirmation, using the first rejectButtonDialog found; without
        // one, the click does nothing. ACCEPT submits immediately.
        if (buttonType == EditorialButtonData.EditorialButtonType.REJECT) {
            val dialogData: MerchantSection.DialogData? = repository.editorialReview?.sections?.firstNotNullOfOrNull { section ->
                section.merchantSection?.rejectButtonDialog
            }

            dialogData?.let { vmInteraction.showMerchantDialog(buttonType, it) }
        } else if (buttonType == EditorialButtonData.EditorialButtonType.ACCEPT) {
            submitMerchantAction(buttonType)
        }
    }

    /**
     * Shows type 2 over a half-transparent white background, then posts the action for the
     * restaurant. The response goes to EditorialActionCallback, which holds the repository's
     * callback; init sets that callback to this view model.
     */
    fun submitMerchantAction(type: EditorialButtonData.EditorialButtonType) {
        overlay.setOverlayType(2)
        overlay.setBackgroundColor(ResourceHelper.getColor(R.color.color_white_alpha_fifty))
        setOverlay(overlay)
        val value = type.value
        val resId = repository.resId
        val callback = repository.callback
        UploadHelper.notifyStart(9003, value, "", null)
        RetrofitHelper.createService(EditorialReviewService::class.java, "Zomato")
            .submitMerchantAction(resId, value, NetworkUtils.getDefaultParams())
            .enqueue(EditorialActionCallback(callback, value))
    }

    /**
     * Returns null when there are no buttons.
     */
    fun getFirstActionButton(): ButtonData2? {
        if (CollectionUtils.isEmpty(actionButtons)) return null
        return actionButtons!![0]
    }

    /**
     * Returns null unless there are at least two buttons.
     */
    fun getSecondActionButton(): ButtonData2? {
        val buttons = actionButtons
        if (buttons != null && buttons.size > 1) return buttons[1]
        return null
    }

    override fun onFullScreenClicked(data: BaseVideoData, playbackInfo: PlaybackInfo) {
        vmInteraction.onFullScreenClicked(data, playbackInfo)
        SneakPeekVideoAnalytics().trackScreenMode(repository.resId, 2, data.getUrl() ?: "")
    }

    override fun trackPlay(videoData: BaseVideoData, length: Long, type: Long, firstPlay: Boolean, muted: Boolean) {
        val dataId = repository.resId
        val id = videoData.getUrl() ?: ""
        // A negative position is sent as 0, and a negative type is sent as an empty duration. The
        // first play is logged as autoplay; later plays are logged as manual.
        val pos = if (length < 0) 0 else length
        val duration = if (type >= 0) type.toString() else ""

        if (firstPlay) SneakPeekVideoAnalytics().trackAutoPlay(2, dataId, id, pos, muted, duration)
        else SneakPeekVideoAnalytics.trackVideoManualPlay(2, dataId, id, pos, muted, duration, false)
    }

    override fun trackPause(videoData: BaseVideoData, length: Long, type: Long, firstPause: Boolean, muted: Boolean) {
        val dataId = repository.resId
        val id = videoData.getUrl() ?: ""
        // Uses the same clamping as trackPlay. The first pause is logged as auto; later pauses are
        // logged as manual.
        val pos = if (length < 0) 0 else length
        val duration = if (type >= 0) type.toString() else ""

        if (firstPause) SneakPeekVideoAnalytics().trackAutoPause(2, dataId, id, pos, muted, duration)
        else SneakPeekVideoAnalytics.trackManualPause(2, dataId, id, pos, muted, duration, false)
    }

    override fun trackError(baseVideoData: BaseVideoData) {
        SneakPeekVideoAnalytics().trackError(repository.resId, 2, baseVideoData.getUrl() ?: "")
    }

    override fun trackVideoLag(data: BaseVideoData, length: Long, resolution: String) {
        SneakPeekVideoAnalytics.trackVideoLag(
            repository.resId,
            2,
            length,
            data.getUrl() ?: "",
            resolution
        )
    }

    override fun trackSoundToggle(baseVideoData: BaseVideoData, soundState: Boolean, length: Long) {
        SneakPeekVideoAnalytics.trackVideoSound(
            repository.resId,
            baseVideoData.getUrl() ?: "",
            2,
            false,
            soundState,
            length
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reports time spent only if the page was stamped as started; the same report also runs
        // from the table booking and restaurant taps.
        if (pageStartTime > 0) {
            val timeSpend = System.currentTimeMillis() - pageStartTime
            SneakPeekVideoAnalytics().trackDetailPageAway(repository.resId, timeSpend, repository.isFromRestaurantPage)
        }
    }

    override fun onDataFetched() {
        refreshContent()
        // The start time is stamped after the list is first built, and is kept on every later
        // fetch.
        if (pageStartTime < 0) pageStartTime = System.currentTimeMillis()
    }

    /**
     * A separate listener from the one in setupRecyclerView. The page end counts once the last
     * item is visible, and only after pageStartTime is stamped. Example: 20 items, first visible
     * 15, 5 children gives 20 >= 20, so the event fires.
     */
    override fun getScrollListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The cast works because the grid layout manager from getLayoutManager is a
                // LinearLayoutManager subclass.
                val lm = recyclerView.layoutManager as LinearLayoutManager
                val totalItemCount = lm.itemCount
                val firstVisibleItem = lm.findFirstVisibleItemPosition()
                val visibleItemCount = lm.childCount
                if (!pageEndReported && pageStartTime > 0 && (visibleItemCount + firstVisibleItem >= totalItemCount)) {
                    pageEndReported = true
                    SneakPeekVideoAnalytics.sendEvent("sneak_peek_detail_page_end",
                        repository.resId.toString(),
                        "",
                        if (repository.isFromRestaurantPage) "restaurant" else "homepage")
                }
            }
        }
    }
}
