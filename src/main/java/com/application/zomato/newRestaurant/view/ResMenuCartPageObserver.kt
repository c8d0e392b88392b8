/*
 * Applies values observed by the restaurant menu and cart screen to ResMenuCartActivity, one
 * instance per observed stream, with the constructor's branch choosing the path in onChanged.
 * Branch 0 treats the value as PageHeaderData and styles the collapsing header. It picks exactly
 * one background source in priority order: top video URL, solid colour, gradient, background
 * media, then a default. After that it colours the underlay. Branch 1 takes the page's snippet
 * list, feeds the adapter, adjusts padding for the info tab, records the top card and queues
 * further observer setup. Every other branch treats the value as blocker items and dispatches each
 * one as an action, reading and writing the activity's binding and views directly, so a null
 * binding turns most steps into no-ops.
 */
package com.application.zomato.newRestaurant.view

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.airbnb.lottie.LottieDrawable
import com.application.zomato.R
import com.library.zomato.ordering.data.PageHeaderData
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.models.ResMenuInitModel
import com.library.zomato.ordering.uikit.UiKitTracker
import com.library.zomato.ordering.utils.LifecycleScopeUtils
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.utils.SideConfig
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.inforail.type4.InfoRailType4Data
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoData
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoVM
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoView
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.V2RestaurantCardDataType4
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// branch selects which observed value this instance handles
class ResMenuCartPageObserver(
    val activity: ResMenuCartActivity,
    val branch: Int
) : Observer<Any?> {

    /**
     * Casts value according to branch without checking its type, so an instance must be registered
     * only on the stream whose type its branch expects, or the cast throws. Branch 0 and the
     * blocker branch accept null, but branch 1 does not.
     */
    override fun onChanged(value: Any?) {
        when (branch) {
            0 -> {
                val headerData = value as PageHeaderData?
                ViewUtils2.loadImage(activity.binding?.topImage, headerData?.topImageData, null)
                activity.binding?.topImage?.bringToFront()
                // The separate top video view is hidden before the background decision, so a video
                // from an earlier emission does not stay visible when the new header has none.
                activity.videoView?.visibility = View.GONE
                activity.updateStatusBarFromHeader()
                // Only NetworkVideoData media with a non-empty URL counts as a top video. A
                // topVideoData holding another media type, or an empty URL, falls through to the
                // colour checks.
                val videoUrl = (headerData?.topVideoData?.media?.mediaData as? NetworkVideoData)?.url
                if (!videoUrl.isNullOrEmpty()) {
                    // headerData cannot be null here, because a non-empty videoUrl could only have
                    // been read through it.
                    activity.bindTopVideo(headerData!!.topVideoData)
                } else if (headerData?.bgColor != null) {
                    // If the colour data cannot be resolved, the top strip falls back to the
                    // default header colour while the container and list fall back to white, so
                    // the two can differ.
                    val bgColor = ViewUtils2.getColorFromData(activity, headerData.bgColor)
                    activity.binding?.headerTopView?.setBackgroundColor(bgColor ?: MenuCartUIHelper.getHeaderBgColor())
                    val backgroundColor = bgColor ?: activity.whiteColor
                    // fillTopSnippets extends the header colour behind the list by giving the
                    // RecyclerView a background of that colour, with a radius argument of 0f.
                    if (headerData.fillTopSnippets == true) {
                        activity.recyclerView?.let { recyclerView ->
                            ViewUtils2.setRoundedBackground(
                                0f,
                                backgroundColor,
                                recyclerView
                            )
                        }
                    }
                    activity.binding?.headerContainer?.setBackgroundColor(backgroundColor)
                    activity.binding?.appBarLayout?.addOnOffsetChangedListener(activity.appBarOffsetListener)
                } else if (headerData?.bgGradient != null) {
                    // Gradient, like background media below, sets all three header views to
                    // transparent so that only the gradient drawn on headerContainer shows.
                    activity.binding?.headerContainer?.setBackgroundColor(activity.transparentColor)
                    activity.binding?.headerTopView?.setBackgroundColor(activity.transparentColor)
                    activity.binding?.headerBottomView?.setBackgroundColor(activity.transparentColor)
                    if (headerData.fillTopSnippets == true) {
                        activity.recyclerView?.setBackgroundColor(activity.transparentColor)
                    }
                    activity.binding?.headerContainer?.let { headerContainer ->
                        ViewUtils2.setGradientBackground(
                            headerContainer,
                            headerData.bgGradient
                        )
                    }
                    activity.binding?.appBarLayout?.addOnOffsetChangedListener(activity.appBarOffsetListener)
                } else if (headerData?.bgMedia != null) {
                    activity.binding?.headerContainer?.setBackgroundColor(activity.transparentColor)
                    activity.binding?.headerTopView?.setBackgroundColor(activity.transparentColor)
                    activity.binding?.headerBottomView?.setBackgroundColor(activity.transparentColor)
                    if (headerData.fillTopSnippets == true) {
                        activity.recyclerView?.setBackgroundColor(activity.transparentColor)
                    }
                    // The media type string selects the renderer. Any other value, including null,
                    // hides both background views, reattaches appBarOffsetListener and clears the
                    // container's padding.
                    when (headerData.bgMedia?.type) {
                        "image" -> {
                            activity.binding?.bgImage?.visibility = View.VISIBLE
                            activity.binding?.bgLottie?.visibility = View.GONE
                            val imageData = headerData.bgMedia?.mediaData as? ImageData
                            // With an aspect ratio, bgImage loses its bottom constraint (-1 is
                            // ConstraintLayout's unset value) and headerContent is pinned to the
                            // parent bottom (0 is the parent id) instead of its top. Scroll
                            // offsets then go to interactionHandler in place of
                            // appBarOffsetListener. Without a ratio, the constraints and listener
                            // stay as they were.
                            if (imageData?.aspectRatio != null) {
                                (activity.binding?.bgImage?.layoutParams as? ConstraintLayout.LayoutParams)?.bottomToBottom =
                                    -1
                                (activity.binding?.headerContent?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                                    topToTop = -1
                                    bottomToBottom = 0
                                }
                                activity.binding?.appBarLayout?.removeOnOffsetChangedListener(activity.appBarOffsetListener)
                                activity.binding?.appBarLayout?.addOnOffsetChangedListener(activity.interactionHandler)
                            }
                            activity.binding?.bgImage?.let { imageView ->
                                ViewUtils2.loadZImage(imageView, ZImageData.Companion.create(imageData))
                            }
                        }

                        "video" -> {
                            activity.binding?.bgImage?.visibility = View.GONE
                            activity.binding?.bgLottie?.visibility = View.GONE
                            (activity.binding?.headerContent?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                                topToTop = -1
                                bottomToBottom = 0
                            }
                            activity.recyclerView?.let { recyclerView ->
                                ViewUtils2.setRoundedBackground(
                                    0f,
                                    activity.transparentColor,
                                    recyclerView
                                )
                            }
                            activity.binding?.appBarLayout?.removeOnOffsetChangedListener(activity.appBarOffsetListener)
                            activity.binding?.appBarLayout?.addOnOffsetChangedListener(activity.interactionHandler)
                            // The ratio comes from the thumbnail first, then from the video
                            // itself, then defaults to 1.5. The chosen value is written back onto
                            // the video data, so the player uses the same ratio that sizes the
                            // view.
                            var aspectRatio =
                                (headerData.bgMedia?.mediaData as? NetworkVideoData)
                                    ?.thumbnail
                                    ?.aspectRatio
                            if (aspectRatio == null) {
                                aspectRatio =
                                    (headerData.bgMedia?.mediaData as? NetworkVideoData)
                                        ?.aspectRatio
                            }
                            (headerData.bgMedia?.mediaData as? NetworkVideoData)?.setAspectRatio(
                                aspectRatio ?: 1.5f
                            )

                            // The height fills the screen width at that ratio. For example, a 1080
                            // px wide screen with the default 1.5 gives 1080 / 1.5 = 720 px.
                            val videoHeight = (ViewUtils.getScreenWidth() / (aspectRatio ?: 1.5f)).toInt()
                            (headerData.bgMedia?.mediaData as? NetworkVideoData)?.let { videoData ->
                                val viewStubProxy = activity.binding?.bgVideoStub
                                // The stub is inflated once with the media snippet layout, and the
                                // found view is stored on the activity. Later emissions skip
                                // inflation and reuse activity.bgVideoView, which stays null if
                                // the stub proxy is missing.
                                if (viewStubProxy != null && !viewStubProxy.isInflated) {
                                    viewStubProxy.viewStub?.layoutResource =
                                        R.layout.layout_media_snippet_type1
                                    activity.bgVideoView =
                                        viewStubProxy.viewStub?.inflate()?.findViewById<MediaSnippetType1VideoView>(
                                            R.id.billboard_video
                                        )
                                }

                                activity.binding?.bgImage?.visibility = View.GONE
                                activity.bgVideoView?.let { bgVideoView ->
                                    bgVideoView.visibility = View.VISIBLE
                                    // The view is reinitialised and given a fresh view model on
                                    // every emission. The bottom and play/pause controls are
                                    // hidden so the video acts as a background.
                                    bgVideoView.initVideoView()
                                    bgVideoView.layoutParams.apply {
                                        height = videoHeight
                                        bgVideoView.layoutParams = this
                                    }
                                    bgVideoView.findViewById<View>(R.id.leftBottomControlsContainer)?.visibility =
                                        View.GONE
                                    bgVideoView.findViewById<View>(R.id.pausePlayRewindForward)?.visibility =
                                        View.GONE
                                    // Screen-on and audio focus are turned off before setFrom
                                    // fills the snippet data from the network video, and mute is
                                    // configured afterwards.
                                    val data = MediaSnippetType1VideoData().apply {
                                        setShouldKeepScreenOn(false)
                                        setShouldTakeAudioFocus(false)
                                        setFrom(videoData)
                                    }
                                    data.snippetVideoConfig?.setShowMute(0)
                                    // The same data object goes to the constructor and then to
                                    // setItem. The view model is stored both on the view's binding
                                    // and on the view, so later playback calls can reach it.
                                    val vm = MediaSnippetType1VideoVM(
                                        bgVideoView.playerView,
                                        data,
                                        bgVideoView.binding,
                                        BgVideoInteractionListener(bgVideoView)
                                    ).also {
                                        it.setItem(data)
                                    }
                                    bgVideoView.binding.viewModel = vm
                                    bgVideoView.videoVM = vm
                                    // Playback starts here only when isCartFragmentShowing returns
                                    // true; otherwise this code prepares the video but does not
                                    // start it.
                                    if (activity.isCartFragmentShowing()) {
                                        activity.playBgVideo()
                                    }
                                    // An impression is tracked each time this branch binds the
                                    // video, so repeated header emissions record repeated
                                    // impressions.
                                    UiKitTracker.trackEvent(
                                        videoData,
                                        "impression",
                                        null,
                                        null,
                                        null
                                    )
                                }
                            }
                        }

                        "lottie" -> {
                            activity.binding?.bgImage?.visibility = View.GONE
                            activity.binding?.bgLottie?.visibility = View.VISIBLE
                            val animNetworkItemData =
                                headerData.bgMedia?.mediaData as? AnimationData
                            // The URL is null when the media data is not AnimationData.
                            activity.binding?.bgLottie?.setAnimationFromUrl(animNetworkItemData?.url)
                            // Plays once when repeat is disabled, otherwise the given count or forever
                            activity.binding?.bgLottie?.apply {
                                repeatCount =
                                    if (animNetworkItemData?.repeat == false) {
                                        0
                                    } else {
                                        animNetworkItemData?.repeatCount
                                            ?: LottieDrawable.INFINITE
                                    }
                            }
                            // RESTART makes each repeat begin again from the first frame instead
                            // of playing in reverse.
                            activity.binding?.bgLottie?.repeatMode = LottieDrawable.RESTART
                            activity.binding?.bgLottie?.playAnimation()
                        }

                        else -> {
                            activity.binding?.appBarLayout?.addOnOffsetChangedListener(activity.appBarOffsetListener)
                            activity.binding?.headerContainer?.setPadding(0, 0, 0, 0)
                            activity.binding?.bgImage?.visibility = View.GONE
                            activity.binding?.bgLottie?.visibility = View.GONE
                        }
                    }
                } else {
                    // With no background source, the header, top and bottom views take the default
                    // header colour only in the MENU flow while headerTopView is visible, and
                    // white otherwise. The same condition is evaluated for each view, and setting
                    // a colour does not change visibility, so all three get the same colour.
                    activity.binding?.headerContainer?.setBackgroundColor(
                        if (activity.initModel2?.flow ==
                            ResMenuInitModel.Flow.MENU &&
                            activity.binding?.headerTopView?.visibility == View.VISIBLE
                        ) {
                            MenuCartUIHelper.getHeaderBgColor()
                        } else {
                            activity.whiteColor
                        }
                    )

                    activity.binding?.headerTopView?.setBackgroundColor(
                        if (activity.initModel2?.flow ==
                            ResMenuInitModel.Flow.MENU &&
                            activity.binding?.headerTopView?.visibility == View.VISIBLE
                        ) {
                            MenuCartUIHelper.getHeaderBgColor()
                        } else {
                            activity.whiteColor
                        }
                    )

                    activity.binding?.headerBottomView?.setBackgroundColor(
                        if (activity.initModel2?.flow ==
                            ResMenuInitModel.Flow.MENU &&
                            activity.binding?.headerTopView?.visibility == View.VISIBLE
                        ) {
                            MenuCartUIHelper.getHeaderBgColor()
                        } else {
                            activity.whiteColor
                        }
                    )

                    // Background media left from an earlier emission is hidden, the Lottie
                    // animation is cleared, and the list returns to a white background.
                    activity.binding?.bgImage?.visibility = View.GONE
                    activity.binding?.bgLottie?.visibility = View.GONE
                    activity.binding?.bgLottie?.clearAnimation()
                    activity.binding?.appBarLayout?.addOnOffsetChangedListener(activity.appBarOffsetListener)
                    activity.recyclerView?.setBackgroundColor(activity.whiteColor)

                    // In the MENU flow the list gets baseSpacing on its left, top and right, with
                    // no bottom padding.
                    if (activity.initModel2?.flow == ResMenuInitModel.Flow.MENU) {
                        activity.recyclerView?.let { recyclerView ->
                            ViewUtils2.setPaddingValues(
                                recyclerView,
                                activity.baseSpacing,
                                activity.baseSpacing,
                                activity.baseSpacing,
                                0
                            )
                        }
                    }
                }

                // The underlay colour follows the corner rounding. Rounded size24 corners on both
                // sides give the default header colour; otherwise the outline provider is removed
                // and white is used. A null headerContainer also yields white.
                val color =
                    if (headerData?.shouldRoundCornerInHeader == true) {
                        val headerContainer = activity.binding?.headerContainer

                        if (headerContainer != null) {
                            ViewUtils2.applyRoundedCorners(
                                headerContainer,
                                ResourceHelper.getDimen(R.dimen.size24),
                                SideConfig.BOTH
                            )
                            MenuCartUIHelper.getHeaderBgColor()
                        } else {
                            activity.binding?.headerContainer?.setOutlineProvider(null)
                            activity.whiteColor
                        }
                    } else {
                        activity.binding?.headerContainer?.setOutlineProvider(null)
                        activity.whiteColor
                    }

                // The underlay is recoloured only when topVideoData is absent, even if that data
                // lacked a usable URL above.
                if (headerData?.topVideoData == null) {
                    activity.binding?.headerUnderlayView?.setBackgroundColor(color)
                }
            }

            1 -> {
                val items = value as List<UniversalRvData>
                // baseNano becomes the bottom padding on the info tab. baseDimen0 only applies if
                // the RecyclerView reference turns null between reads.
                val baseNano = activity.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
                val baseDimen0 = activity.resources.getDimensionPixelOffset(R.dimen.dimen_0)
                activity.recyclerView?.visibility =
                    if (items.isNotEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                // An empty list hides the RecyclerView and clears the adapter, instead of passing
                // an empty list to setItems.
                if (items.isNotEmpty()) {
                    activity.adapter?.setItems(items)
                    // The tab id is looked up at the ViewPager's current page index in the tab
                    // adapter's list. tabId is null when the tab adapter or its list is null, and
                    // then the info check fails.
                    val tabId =
                        activity.tabAdapter?.tabDataList?.let {
                            ListUtils.safeGet(
                                activity.binding
                                    ?.viewPager
                                    ?.currentItem!!,
                                it
                            )?.id
                        }
                    // On the info tab, if the last snippet is a horizontal rail whose first entry
                    // is InfoRailType4Data, the list keeps its left, top and right padding and
                    // gets baseNano at the bottom. items.last() cannot throw here because the list
                    // is non-empty.
                    if (tabId == "info") {
                        (items.last() as? HorizontalRvData)
                            ?.horizontalListItems
                            ?.getOrNull(0)
                            ?.let {
                                if (it is InfoRailType4Data) {
                                    activity.recyclerView?.let {
                                        it.setPadding(
                                            it.paddingLeft,
                                            activity.recyclerView?.paddingTop ?: baseDimen0,
                                            activity.recyclerView?.paddingRight ?: baseDimen0,
                                            baseNano
                                        )
                                    }
                                }
                            }
                    }
                    // topCardData becomes the first restaurant card that carries progressive image
                    // data. It is null when there is none, so a later list without such a card
                    // clears it.
                    activity.topCardData =
                        items.firstOrNull {
                            (it as? V2RestaurantCardDataType4)?.progressiveImageData != null
                        } as? V2RestaurantCardDataType4
                    // Dispatchers.Main posts the call instead of running it inline, so
                    // setViewModelObservers4And2 runs in the activity's lifecycle scope after this
                    // callback has returned and the items are set.
                    LifecycleScopeUtils
                        .getLifecycleScope(activity)
                        .launch(Dispatchers.Main) {
                            setViewModelObservers4And2(activity)
                        }
                } else {
                    activity.adapter?.clearItems()
                }
            }

            else -> {
                (value as List<BlockerItemData>?)?.forEach {
                    // Blockers are handled in list order, and a null list does nothing. A blocker
                    // whose type is neither open_generic_bottom_sheet nor click_action is ignored.
                    if (it.blockerConfig?.type ==
                        "open_generic_bottom_sheet"
                    ) {
                        // The blocker data is wrapped as a generic bottom sheet action. If it is
                        // not GenericBottomSheetData, the action carries null data.
                        val actionItemData =
                            ActionItemData("open_generic_bottom_sheet", it.blockerData as? GenericBottomSheetData)
                        // Nothing is handled when the OrderActionHandler instance is null.
                        com.library.zomato.ordering.init.OrderActionHandler.instance?.handleActionItem(
                            activity,
                            actionItemData,
                            null
                        )
                    } else if (it.blockerConfig?.type == "click_action") {
                        // blockerData that is not an ActionItemData reaches handleClickAction as
                        // null.
                        activity.handleClickAction(it.blockerData as? ActionItemData)
                    }
                }
            }
        }
    }
}
