/*
 * Binds a horizontally scrolling list that sits over a background layer. bind picks that layer
 * from the type of the data's bgLayoutModel: styled text, an image, a card container, a
 * text-flipper header, a media card with image or video, or a Lottie animation. It then sizes the
 * leading and trailing spacer decorations so the items start and end beside that layer, and hands
 * the items to one UniversalAdapter. Per-bind state (the data, the current flipper, the video
 * model, the tap listener and the last applied widths) is read later by the window attach and
 * detach hooks, so bind must run before attach for those hooks to act. Taps on header or footer
 * buttons drawn behind the list reach ActionCallback through a gesture listener that checks only
 * touches not over a list item.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ViewFlipper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.login.TouchDispatchListener
import com.application.zomato.login.v2.ViewAnimatorListener
import com.google.android.exoplayer2.ui.PlayerView
import com.library.zomato.ordering.location.search.ui.CaseDispatchRunnable
import com.library.zomato.ordering.order.ordersummary.DispatchingClickListener
import com.library.zomato.ordering.utils.AppUtils
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.crystal.data.TextStyleHelper
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.IconTextSpan
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.video.toro.CacheManager
import com.zomato.ui.atomiclib.utils.video.toro.PlayerSelector
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.databinding.VideoPlayerBinding
import com.zomato.ui.lib.organisms.snippets.imagetext.type18.ImageTextSnippetDataType18
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ZV2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.V2ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutType1Data
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutType2Data
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutType3Data
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutType4Data
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutType5Data
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutType6Data
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type6.MultiLineTextSnippetType6ClickListener
import com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer.ImageBottomContainerView
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType4
import com.zomato.ui.lib.utils.rv.data.HorizontalOverlayRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.TopSpacerDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.BottomSpacerDecoration
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.AttachDetachListener
import kotlin.math.roundToInt

/**
 * Holds one row whose child RecyclerView scrolls over a background view. Most background views are
 * shown or hidden per bind rather than inflated, so every branch of bind sets the visibility of
 * the views it does not use.
 */
class HorizontalListOverlayViewHolder(
    view: View,
    dependentRenderers: List<UniversalViewRenderer<out UniversalRvData, RecyclerView.ViewHolder>>,
    private val clickCallback: ActionCallback? = null
) : RecyclerView.ViewHolder(view),
    AttachDetachListener {
    /**
     * A Container rather than a plain RecyclerView, so the init block can give it a cache manager
     * and a player selector for video items.
     */
    val recyclerView = itemView.findViewById<Container>(R.id.recyclerView)
    private val textView = itemView.findViewById<ZTextView>(R.id.tv_feature_set)
    private val overlayImage = itemView.findViewById<ImageView>(R.id.overlay_image)
    private val type3Container = itemView.findViewById<LinearLayout>(R.id.type_3_container)
    private val type4Container = itemView.findViewById<LinearLayout>(R.id.type_4_container)
    private val type4FooterContainer = itemView.findViewById<LinearLayout>(R.id.type_4_footer_container)
    private val rootContainer = itemView.findViewById<ConstraintLayout>(R.id.root_container)

    val lottieView = itemView.findViewById<ZLottieAnimationView>(R.id.lottie_animation_view)
    private val type6Container = itemView.findViewById<View>(R.id.type_6_container)
    /**
     * The PlayerView sits inside the include that videoContainer also points to. Hiding both is
     * how a non-video media card hides the player.
     */
    private val playerView = type6Container.findViewById<View>(R.id.layoutVideoIncludeId).findViewById<PlayerView>(
        R.id.layoutVideoBaseIncludeId
    )
    private val videoContainer = type6Container.findViewById<View>(R.id.layoutVideoIncludeId)
    /**
     * Lazy, so the binding is created only when a video background is bound for the first time.
     */
    private val playerViewBinding by lazy { VideoPlayerBinding.bind(playerView) }

    /**
     * Reassigned by both the type 4 header and bindFooter, so the attach and detach hooks start or
     * stop whichever flipper was set last.
     */
    private var flipper: ViewFlipper? = null
    private val adapter: UniversalAdapter = UniversalAdapter(dependentRenderers)
    private var rvData: HorizontalOverlayRvData? = null
    /**
     * Non-null only while a type 6 background with a NetworkVideoData is bound. It is released and
     * replaced on every type 6 bind and released again on detach.
     */
    private var videoVm: MediaVideoVm? = null
    /**
     * Replaced by each setupGestureDetector call. bind removes the previous one from the list
     * first, so rebinding never stacks tap listeners.
     */
    var touchListener: GestureTouchListener? = null

    /** Where background button taps go. */
    val interaction: ActionCallback?
        get() = clickCallback

    /** Hears touches on the background video: a tap there counts as a tap on the media background. */
    val gestureDetector: GestureDetector by lazy {
        GestureDetector(itemView.context, object : GestureDetector.SimpleOnGestureListener() {
            // Returning true from onDown keeps the detector tracking the gesture, so a later
            // single tap can be confirmed.
            override fun onDown(e: MotionEvent): Boolean = true
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean = type6Container.performClick()
        })
    }
    /**
     * Fallback ratio for the type 6 media card when neither the image nor the video data carries
     * its own ratio.
     */
    private val aspectRatio = 0.6132f

    /**
     * The last widths applied to the header and footer views. bind compares against them so layout
     * params and spacer widths change only when the computed width changes. Zero means no width
     * factor is active.
     */
    private var topWidth = 0
    private var footerWidth = 0
    private var topSpacer: TopSpacerDecoration? = null
    private var bottomSpacer: BottomSpacerDecoration? = null

    init {
        // Spacers default to half of the screen width
        topSpacer = TopSpacerDecoration(ViewUtils2.getScreenWidthPixels(itemView.context) * 50 / 100)
        bottomSpacer = BottomSpacerDecoration(ViewUtils2.getScreenWidthPixels(itemView.context) * 50 / 100, adapter)
        // Orientation 0 is horizontal in RecyclerView. The item provider lets the layout manager
        // read the adapter's item at each position when it works out spans.
        recyclerView.layoutManager = SpanLayoutConfigGridLayoutManager(
            itemView.context,
            orientation = 0,
            spanItemSource = object : SpanLayoutConfigGridLayoutManager.ItemProvider {
                override fun getItemAtPosition(position: Int): Any? {
                    return adapter.getItem(position)
                }
            }
        ).apply {
            z = true
        }
        // The spacers are added before the per-item spacing decoration. ensureTopSpacer later puts
        // the top spacer back at index 0 if a bind removed it.
        topSpacer?.let {
            recyclerView.addItemDecoration(it)
        }
        bottomSpacer?.let {
            recyclerView.addItemDecoration(it)
        }

        // Spacing is chosen per adapter position from the item type. When getOrNull yields no item
        // of a listed type, each provider falls back to sushi_spacing_base.
        val bottomSpacingConfigurationProvider: (Int) -> Int = { int ->
            if (ListUtils.getOrNull(int, adapter.items) is VideoSnippetDataType4) {
                recyclerView.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
            } else {
                recyclerView.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
            }
        }
        // Type 19 items get dimen_16 on the left, video type 4 items get size_24, and everything
        // else gets the base spacing. Only type 19 changes the right side.
        val leftSpacingConfigurationProvider: (Int) -> Int = { int ->
            (ListUtils.getOrNull(int, adapter.items) as? V2ImageTextSnippetDataType19)?.let {
                ViewUtils2.getDimensionPixel(R.dimen.dimen_16, recyclerView.context)
            } ?: (ListUtils.getOrNull(int, adapter.items) as? VideoSnippetDataType4)?.let {
                ViewUtils2.getDimensionPixel(R.dimen.size_24, recyclerView.context)
            } ?: recyclerView.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        }
        val rightSpacingConfigurationProvider: (Int) -> Int = { int ->
            (ListUtils.getOrNull(int, adapter.items) as? V2ImageTextSnippetDataType19)?.let {
                ViewUtils2.getDimensionPixel(R.dimen.dimen_16, recyclerView.context)
            } ?: recyclerView.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        }
        val spacingConfigurationProvider = BaseSpacingConfigurationProvider(
            bottomSpacingConfigurationProvider = bottomSpacingConfigurationProvider,
            leftSpacingConfigurationProvider = leftSpacingConfigurationProvider,
            rightSpacingConfigurationProvider = rightSpacingConfigurationProvider
        )
        recyclerView.addItemDecoration(ItemDecorationProvider(spacingConfigurationProvider))
        // Lets list children draw outside the list's own bounds instead of being cut at its edges.
        recyclerView.clipChildren = false
        // The background video's control group starts hidden. The type 6 bind hides it again,
        // together with the other controls.
        type6Container.findViewById<View>(R.id.layoutVideoIncludeId).findViewById<View>(R.id.controlsViewGroup).visibility = View.GONE

        recyclerView.setCacheManager(CacheManager.DEFAULT)
        recyclerView.setPlayerSelector(PlayerSelector.DEFAULT)

        // Videos inside the list keep playing while the user scrolls.
        recyclerView.shouldStopVideosOnScroll = false
    }

    /**
     * Stores the data first, because the type 3 and type 6 branches and the attach hook read
     * rvData instead of the parameter. Spacer widths are settled before the background branch
     * runs, and the adapter gets its items last.
     */
    fun bind(data: HorizontalOverlayRvData) {
        rvData = data

        // An explicit marginStart wins. Otherwise only two cases give a width. A type 2 image
        // background whose first item is ImageTextSnippetDataType18 gets screen width divided by
        // that item's items-per-screen dimen, for example 1080 / 2.5 = 432 px. A type 6 background
        // whose first item is ZV2ImageTextSnippetDataType16 uses its own items-per-screen dimen in
        // the same way. All other cases give null.
        val topWidthResult: Int? = data.marginStart ?: run {
            val bgModel = data.bgLayoutModel?.layoutData as? BGLayoutType2Data
            if (bgModel != null && data.horizontalListItems?.let { ListUtils.getOrNull(0, it) } is ImageTextSnippetDataType18) {
                itemView.context?.let { context ->
                    val itemsPerScreenType18 = ViewUtils2.getFloatDimen(R.dimen.items_per_screen_image_text_type_18, context)
                    ((ViewUtils2.getScreenWidthPixels(context) / itemsPerScreenType18).toInt()).apply {
                        // The computed width is also written into the model, so the type 2 branch
                        // below can size overlayImage from it.
                        bgModel.imageWidth = this
                    }
                }
            } else if (data.bgLayoutModel?.layoutData is BGLayoutType6Data) {
                val context = itemView.context
                if (data.horizontalListItems?.let { ListUtils.getOrNull(0, it) } is ZV2ImageTextSnippetDataType16 && context != null) {
                    val itemsPerScreenImageTextV2Type16 = ViewUtils2.getFloatDimen(R.dimen.items_per_screen_image_text_v2_type_16, context)
                    (ViewUtils2.getScreenWidthPixels(context) / itemsPerScreenImageTextV2Type16).toInt()
                } else {
                    null
                }
            } else {
                null
            }
        }

        // A fixed width only resizes the top spacer. The header views and the topWidth cache keep
        // their previous widths on this path.
        if (topWidthResult != null) {
            ensureTopSpacer()
            topSpacer?.width = topWidthResult
        } else {
            // A widthFactor of zero or less counts as absent. The factor is turned into a whole
            // percent before the integer multiply and divide: a factor of 0.4 on a 1080 px screen
            // gives 40, then 1080 * 40 / 100 = 432 px.
            val widthFactor = data.bgLayoutModel?.widthFactor?.toFloat()?.takeIf { it > 0 }
            if (widthFactor != null) {
                val newWidth = (ViewUtils2.getScreenWidthPixels(itemView.context)) * (widthFactor * 100).roundToInt() / 100
                // The else branch below may have removed the spacer on an earlier bind, so it is
                // put back before its width is set.
                ensureTopSpacer()

                if (topWidth != newWidth) {
                    topWidth = newWidth
                    textView.layoutParams.width = topWidth
                    type3Container.layoutParams.width = topWidth
                    type4Container.layoutParams.width = topWidth
                    topSpacer?.width = topWidth
                }
            } else {
                // With no width source, the top spacer is removed and the cache is reset. A later
                // bind with a factor then finds the widths different and applies them again.
                topWidth = 0
                topSpacer?.let {
                    recyclerView.removeItemDecoration(it)
                }
            }
        }

        // The footer width uses the same whole-percent rule as the header. Without a footer factor
        // the bottom spacer shrinks to 0 rather than being removed.
        data.footerData?.widthFactor?.toFloat()?.let { widthFactor ->
            val newWidth = ViewUtils2.getScreenWidthPixels(itemView.context) * (widthFactor * 100).roundToInt() / 100
            if (footerWidth != newWidth) {
                footerWidth = newWidth
                type4FooterContainer.layoutParams.width = footerWidth
                bottomSpacer?.width = footerWidth
            }
        } ?: run {
            footerWidth = 0
            bottomSpacer?.width = 0
        }


        // Drops the tap listener from the previous bind. Only the type 4 and type 6 branches add a
        // new one, so other background types end up with no tap listener.
        touchListener?.let { recyclerView.removeOnItemTouchListener(it) }
        val item = data.bgLayoutModel?.layoutData

        when (item) {
            is BGLayoutType1Data -> {
                // Cleared first so text from an earlier bind does not remain when textLines is
                // null or empty.
                textView.text = ""
                item.textLines?.let { dataList ->
                    if (!dataList.isEmpty()) {
                        val context = textView.context
                        val clickAction = item.button
                        // A single span instance is built per bind and attached only to the button
                        // text appended after all lines.
                        val myClickableSpan = LinkClickSpan(this, item)
                        var textBuilder = SpannableStringBuilder("")
                        dataList.forEach {
                            val textData = it.textData
                            val text = textData?.text ?: ""
                            val icon = textData?.prefixIcon
                            var spannedText = SpannableStringBuilder(text)

                            val code = icon?.code
                            if (code != null) {
                                // When the line has a prefix icon, the line is rebuilt through
                                // IconTextSpan.buildIconText, with a leading dollar-sign
                                // placeholder and the single icon code. It is drawn at
                                // sushi_textsize_300 in sushi_yellow_600.
                                val textWithIcon = "$ $text"
                                val list = ArrayList<String>()
                                list.add(code)
                                val codes = list.toTypedArray()
                                val size = ViewUtils2.getDimensionPixel(R.dimen.sushi_textsize_300, context).toFloat()
                                val color = ContextCompat.getColor(context, R.color.sushi_yellow_600)
                                val modifiedText = IconTextSpan.buildIconText(context, textWithIcon, codes, null, null, false, size, color)
                                spannedText = SpannableStringBuilder(modifiedText)
                            }
                            // Color and size from the line's own data are applied after any icon
                            // rebuild, so they style the final spanned text.
                            TextStyleHelper.applyTextColor(spannedText, context, textData?.color)
                            TextStyleHelper.applyTextSize(spannedText, context, textData?.font)
                            // Every line, including the last, ends with a newline, so the
                            // clickable button text starts on a line of its own.
                            textBuilder = textBuilder.append(spannedText).append("\n")
                        }

                        if (clickAction != null) {
                            val clickableSpannableString = SpannableStringBuilder(clickAction.text)
                            // The click span covers the whole button text, from 0 to its length.
                            clickableSpannableString.setSpan(myClickableSpan, 0, clickableSpannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            textBuilder = textBuilder.append(clickableSpannableString)
                        }
                        ViewUtils2.setTextOrHide(textView, textBuilder)
                    }

                }
                // Clickable spans only receive taps when the TextView has LinkMovementMethod, so
                // it is set only when a button exists.
                if (item.button != null) textView.movementMethod = LinkMovementMethod.getInstance()
                textView.visibility = View.VISIBLE
                overlayImage.visibility = View.GONE
                lottieView.visibility = View.GONE
                type3Container.visibility = View.GONE
                type4Container.visibility = View.GONE
                type6Container.visibility = View.GONE
                type4FooterContainer.visibility = View.GONE
                textView.alpha = 1f
            }

            is BGLayoutType2Data -> {
                // Images use the theme's windowBackground attribute as the default passed to
                // ZImageData.create.
                val imageData = ZImageData.Companion.create(item.image, android.R.attr.windowBackground)
                ViewUtils2.loadImageWithDefaults(overlayImage, imageData)
                // Integer.MIN_VALUE means no width was computed. Any other value, such as the one
                // stored earlier in bind for type 18 lists, overrides the image's layout width.
                if (item.imageWidth != Integer.MIN_VALUE) {
                    val layoutParams = overlayImage.layoutParams
                    layoutParams.width = item.imageWidth
                    overlayImage.layoutParams = layoutParams
                }
                textView.visibility = View.GONE
                overlayImage.visibility = View.VISIBLE
                lottieView.visibility = View.GONE
                type3Container.visibility = View.GONE
                type4Container.visibility = View.GONE
                type6Container.visibility = View.GONE
                type4FooterContainer.visibility = View.GONE
                overlayImage.alpha = 1f
            }

            is BGLayoutType3Data -> {
                type3Container.findViewById<ZRoundedImageView>(R.id.image)?.let { image ->
                    ViewUtils2.loadImageOrHide(image, item.image, null)
                    // Visibility is decided here from the URL, after loadImageOrHide, so a blank
                    // or missing URL always leaves the image gone.
                    image.visibility = if (item.image?.url.isNullOrBlank()) View.GONE else View.VISIBLE
                }

                type3Container.findViewById<ZTextView>(R.id.title)?.let { tv ->
                    ViewUtils2.applyZTextDataDefaults(
                        tv,
                        ZTextData.Companion.create(
                            typeId = 12,
                            textData = item.title
                        )
                    )
                }

                type3Container.findViewById<ZTextView>(R.id.header_title)?.let { tv ->
                    ViewUtils2.applyZTextDataDefaults(
                        tv,
                        ZTextData.Companion.create(
                            typeId = 22,
                            textData = item.headerTitle
                        )
                    )
                }

                type3Container.findViewById<ZButton>(R.id.action_button)?.let { button ->
                    button.setButtonData(item.button)
                    // A button with blank text is hidden. isClickable is set after
                    // setOnClickListener because setting a listener makes the view clickable, and
                    // the button should take taps only when it has a clickAction.
                    button.visibility = if (item.button?.text.isNullOrBlank()) View.GONE else View.VISIBLE
                    button.setOnClickListener(DispatchingClickListener(this, 21, item))
                    button.isClickable = item.button?.clickAction != null
                }

                type3Container.findViewById<ImageBottomContainerView>(R.id.top_tag)?.let { imageBottomContainerView ->
                    item.topTag?.let {
                        imageBottomContainerView.visibility = View.VISIBLE
                        // The tag model is changed in place (clipped at both ends with a corner
                        // radius of 4) before it is handed to the view.
                        it.shouldClipEnd = true
                        it.shouldClipStart = true
                        it.cornerRadius = 4
                        imageBottomContainerView.setData(it)
                    } ?: run {
                        imageBottomContainerView.visibility = View.GONE
                    }
                }

                // A null or empty list has no last item. A type 69 last item moves the page-side
                // margin from the bottom to the top.
                val isV2ImageTextSnippet69 = rvData?.horizontalListItems?.lastOrNull() is V2ImageTextSnippetDataType69
                (type3Container.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin =
                    if (isV2ImageTextSnippet69) type3Container.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side) else 0
                (type3Container.layoutParams as? ConstraintLayout.LayoutParams)?.bottomMargin =
                    if (isV2ImageTextSnippet69) 0 else type3Container.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)

                // When the last list item is type 19, the list gets sushi_spacing_extra padding at
                // top and bottom. Otherwise both are reset to 0. The left and right padding stay
                // as they were.
                val isV2ImageTextSnippetType19 = rvData?.horizontalListItems?.lastOrNull() is V2ImageTextSnippetDataType19
                recyclerView.apply { setPadding(paddingLeft, if (isV2ImageTextSnippetType19) ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_extra, recyclerView.context) else 0, paddingRight, if (isV2ImageTextSnippetType19) ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_extra, recyclerView.context) else 0) }

                textView.visibility = View.GONE
                overlayImage.visibility = View.GONE
                lottieView.visibility = View.GONE
                type4Container.visibility = View.GONE
                type6Container.visibility = View.GONE
                type4FooterContainer.visibility = View.GONE

                type3Container.visibility = View.VISIBLE
                type3Container.alpha = 1f
            }

            is BGLayoutType4Data -> {
                val context = itemView.context
                // The root is made transparent so the header and footer containers behind the list
                // show through. The type 5 and type 6 paths and bindFooter do the same.
                rootContainer.setBackgroundColor(rootContainer.resources.getColor(R.color.color_transparent))
                flipper = type4Container.findViewById(R.id.viewFlipper)
                // Fills the header's flipper with one text view per flipper text and starts
                // flipping when there is more than one. The field keeps this flipper unless
                // bindFooter later replaces it.
                setupFlipper(item.flipperTexts, flipper, context)
                type4Container.findViewById<ZRoundedImageView>(R.id.top_image)?.let { image ->
                    ViewUtils2.loadImageOrHide(image, item.topImage, null)
                }

                type4Container.findViewById<ZRoundedImageView>(R.id.bottom_image1)?.let { image ->
                    ViewUtils2.loadImageOrHide(image, item.bottomImage, null)
                }

                type4Container.findViewById<ZButton>(R.id.bottom_button)?.let { button ->
                    setButtonElevation(context, button, item.bottomButton)
                    button.setButtonData(item.bottomButton)
                    // Unlike the type 3 button, this one is hidden only when its data is null, not
                    // when its text is blank.
                    button.visibility = if (item.bottomButton == null) View.GONE else View.VISIBLE
                    button.setOnClickListener(ButtonClickListener(this, item, 1))
                    button.isClickable = item.bottomButton?.clickAction != null
                }
                type4Container.findViewById<ZTextView>(R.id.subtitle)?.let { tv ->
                    ViewUtils2.applyZTextDataDefaults(
                        tv,
                        ZTextData.Companion.create(
                            typeId = 36,
                            textData = item.subtitle,
                            colorId = R.color.sushi_zred
                        )
                    )
                    tv.visibility = if (item.subtitle?.text.isNullOrBlank()) View.GONE else View.VISIBLE
                }
                textView.visibility = View.GONE
                overlayImage.visibility = View.GONE
                lottieView.visibility = View.GONE
                type3Container.visibility = View.GONE

                type4Container.visibility = View.VISIBLE
                type6Container.visibility = View.GONE
                // The tap listener is needed when either the header button or the footer button
                // has an action. Each callback tracks the click and forwards its own button's
                // action.
                if (item.bottomButton?.clickAction != null || (data.footerData?.layoutData as? BGLayoutType4Data)?.bottomButton?.clickAction != null) {
                    setupGestureDetector(itemView.context, item.bottomButton, (data.footerData?.layoutData as? BGLayoutType4Data)?.bottomButton)
                }
                data.footerData?.layoutData?.let {
                    // Footer layout data is cast directly, so any type other than
                    // BGLayoutType4Data makes this cast throw.
                    bindFooter(it as BGLayoutType4Data, itemView.context)
                } ?: run {
                    type4FooterContainer.visibility = View.GONE
                }
            }

            is BGLayoutType6Data -> {
                val context = itemView.context
                rootContainer.setBackgroundColor(rootContainer.resources.getColor(R.color.color_transparent))
                // The pressed-state scale animation is loaded from a resource on every bind.
                type6Container.stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
                // Ratio source in order: the image's aspectRatio, then the video's, then the
                // holder's default field, which this local name shadows.
                val aspectRatio = (item.media?.mediaData as? ImageData)?.aspectRatio ?: (item.media?.mediaData as? NetworkVideoData)?.aspectRatio ?: this.aspectRatio

                ViewUtils2.applyOutlineRoundRect(
                    item.cornerRadius?.let { ViewUtils2.dpToPx(it) } ?: context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra),
                    0,
                    type6Container
                )

                type6Container.findViewById<ZRoundedImageView>(R.id.bg_image)?.let { bgImage ->
                    ViewUtils2.loadImageOrHide(bgImage, item.media?.mediaData as? ImageData, null)
                }

                type6Container.findViewById<ZTextView>(R.id.title)?.let { title ->
                    val priceTextData = item.title
                    val iconToUse = priceTextData?.suffixIcon
                    val codeToUse = iconToUse?.code

                    // A suffix icon with a code turns the title into a price string built by
                    // buildPriceTextStringDefaults in sushi_grey_200. Otherwise the plain title
                    // text gets the same style and color.
                    if (priceTextData != null && iconToUse != null && codeToUse != null) {
                        val priceSpannable = ViewUtils2.buildPriceTextStringDefaults(
                            context,
                            priceTextData.text,
                            context.resources.getColor(R.color.sushi_grey_200),
                            codeToUse,
                            null,
                            null,
                            null
                        )

                        ViewUtils2.applyZTextDataDefaults(
                            textView = title,
                            zTextData = ZTextData.Companion.create(typeId = 34, spannableText = priceSpannable, colorId = R.color.sushi_grey_200))
                    } else {
                        ViewUtils2.applyZTextDataDefaults(
                            textView = title,
                            zTextData = ZTextData.Companion.create(typeId = 34, textData = item.title, colorId = R.color.sushi_grey_200))
                    }
                }
                type6Container.findViewById<View>(R.id.layoutVideoIncludeId)?.let {
                    it.findViewById<View>(R.id.controlsShowHideView)?.visibility = View.GONE
                    it.findViewById<View>(R.id.controlsViewGroup)?.visibility = View.GONE
                    it.findViewById<View>(R.id.shareButton)?.visibility = View.GONE
                }

                // Posted, so the ratio is applied from the container's message queue after this
                // bind returns and not during it.
                type6Container.post(AspectRatioRunnable(this, aspectRatio))

                // The previous video model is released before any new one is made, so a rebind
                // does not keep an old player alive.
                videoVm?.release()
                videoVm = null

                if (item.media?.mediaData is NetworkVideoData) {

                    val nonContainerVideoData = VideoAllControlsType1Data(item.media?.mediaData as NetworkVideoData)
                    // Auto-play is off, so playback starts only through playVideo or the model's
                    // own controls.
                    videoVm = MediaVideoVm(context, this, playerView, nonContainerVideoData, PlaybackInfo()).apply { setAutoPlay(false) }
                    playerViewBinding.setViewModel(videoVm)

                    videoContainer.visibility = View.VISIBLE
                    playerView.visibility = View.VISIBLE
                } else {
                    playerView.visibility = View.GONE
                    videoContainer.visibility = View.GONE
                }

                val bottomMargin = (rvData?.bgLayoutModel?.layoutData as? BGLayoutType6Data)?.let {
                    if (rvData?.horizontalListItems?.let { items -> ListUtils.getOrNull(0, items) } is ZV2ImageTextSnippetDataType16) {
                        itemView.context?.let { ctx -> ViewUtils2.getDimensionPixel(R.dimen.dimen_20, ctx) }
                    } else {
                        itemView.context?.let { ctx -> ViewUtils2.getDimensionPixel(R.dimen.dimen_10, ctx) }
                        null
                    }
                }
                ViewUtils2.updateMargins(type6Container, bottom = bottomMargin)

                // Taps on the whole card go to this listener. The lazy gestureDetector forwards
                // confirmed single taps on the video to the same click via performClick.
                type6Container?.setOnClickListener(MultiLineTextSnippetType6ClickListener(item, 4, this))

                videoContainer.setOnTouchListener(TouchDispatchListener(this, 5))


                // The flag lives on the data model, so the impression is sent once per item even
                // when it is bound many times.
                if (!item.impressionTracked) {
                    item.impressionTracked = true
                    AppUtils.initProvider?.getAnalyticsTracker()?.trackImpression(item)
                }
                textView.visibility = View.GONE
                overlayImage.visibility = View.GONE
                type3Container.visibility = View.GONE
                type4Container.visibility = View.GONE
                lottieView.visibility = View.GONE
                type6Container.visibility = View.VISIBLE

                (data.footerData?.layoutData as? BGLayoutType4Data)?.bottomButton?.clickAction?.let {
                    // Only the footer button can start the tap listener here. The header button
                    // passed is null.
                    setupGestureDetector(itemView.context, null, (data.footerData?.layoutData as? BGLayoutType4Data)?.bottomButton)
                }

                data.footerData?.layoutData?.let {
                    bindFooter(it as BGLayoutType4Data, itemView.context)
                } ?: run {
                    type4FooterContainer.visibility = View.GONE
                }
            }

            is BGLayoutType5Data -> bindLottieAnimation(item)

        }

        // The adapter is set again on every bind. A null item list becomes an empty list, which
        // clears the previous rows.
        recyclerView.adapter = adapter
        adapter.setItems(data.horizontalListItems ?: arrayListOf())
        ViewUtils2.applyPaddingFromConfig(itemView, data.layoutConfigData)
    }

    /**
     * Sets the Lottie view's height from its current layout width and the image's aspectRatio,
     * defaulting to 1.33. For example, 400 / 1.33 = 300.75, which rounds to 301 px. Without an
     * animation URL the view is hidden.
     */
    fun bindLottieAnimation(lottieData: BGLayoutType5Data) {
        rootContainer.setBackgroundColor(rootContainer.resources.getColor(R.color.color_transparent))
        lottieView?.layoutParams?.let {
            val lottieWidth = it.width
            val viewWidth = lottieWidth
            val viewHeight = (viewWidth / (lottieData.image?.aspectRatio ?: 1.33f)).roundToInt()
            it.height = viewHeight
        }

        lottieData.image?.animationData?.takeIf { it.url.isNullOrEmpty().not()}?.let{ animData ->
            if (lottieData.shouldAnimate == false ) {
                lottieView?.visibility = View.VISIBLE
                lottieView?.setAnimationFromUrl(animData.url)
                lottieView?.setProgress(1f)
            }
            else {
                // On the animated path the list starts fully transparent and the Lottie view
                // invisible. When the animation ends, a 300 ms alpha run from 0 to 1 drives
                // ViewAnimatorListener, and video playback in the list resumes.
                recyclerView.alpha = 0f
                lottieView.visibility = View.INVISIBLE
                lottieView.repeatCount = animData.repeatCount ?: 0
                lottieView.cancelAnimation()

                lottieView.clearAnimation()
                // Listeners from earlier binds are removed first, so only one end handler runs per
                // animation.
                lottieView.removeAllAnimatorListeners()
                lottieView.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        val alphaAnimation = ValueAnimator.ofFloat(0f, 1f)
                        alphaAnimation.duration = 300
                        alphaAnimation.addUpdateListener(ViewAnimatorListener(this@HorizontalListOverlayViewHolder, 6))
                        alphaAnimation.start()
                        recyclerView.resumePlayback()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                })
                // The animation is started through CaseDispatchRunnable on the main thread after
                // animationDelay, or at once when no delay is given.
                Handler(Looper.getMainLooper()).postDelayed(CaseDispatchRunnable(this, 17, animData), lottieData.animationDelay ?: 0L)
            }
        } ?: run {lottieView.visibility = View.GONE}

        textView.visibility = View.GONE
        overlayImage.visibility = View.GONE
        // The list is made visible here, but its alpha stays at 0 on the animated path until the
        // end handler fades it in.
        recyclerView.visibility = View.VISIBLE
        type3Container.visibility = View.GONE
        type4Container.visibility = View.GONE
        type4FooterContainer.visibility = View.GONE
        type6Container.visibility = View.GONE
    }

    /**
     * Re-adds the top spacer at index 0 only when it is missing from the list's decorations. The
     * identity check stops repeated binds from adding it twice.
     */
    private fun ensureTopSpacer() {
        val spacer = topSpacer ?: return
        for (i in 0 until recyclerView.itemDecorationCount) {
            if (recyclerView.getItemDecorationAt(i) === spacer) return
        }
        recyclerView.addItemDecoration(spacer, 0)
    }

    /**
     * Tracks the click, then forwards only the button's clickAction to the callback. A null
     * callback means the click is tracked and nothing else happens.
     */
    fun onActionButtonClicked(buttonData: ButtonData?) {
        AppUtils.initProvider?.getAnalyticsTracker()?.trackClick(buttonData)
        clickCallback?.onBGActionButtonClicked(buttonData?.clickAction)
    }

    /**
     * Hit-tests single taps that land behind the list's items against the header and footer
     * buttons. Each button is positioned inside its container, so its bounds are shifted by the
     * container's left and top.
     */
    class TapGestureListener(
        private val parentRecyclerView: RecyclerView,
        private val headerButton: View? = null,
        private val footerButton: View? = null,
        private val headerContainer: View? = null,
        private val footerContainer: View? = null,
        private val headerAction: (() -> Unit)? = null,
        private val footerAction: (() -> Unit)? = null,
    ) : GestureDetector.SimpleOnGestureListener() {

        /**
         * A tap on a list child does nothing here. A header hit runs headerAction and returns at
         * once, so a tap counts for at most one of the two buttons. Containers that are fully
         * transparent are skipped. The method always returns false.
         */
        override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
            val view = parentRecyclerView.findChildViewUnder(event.x, event.y)
            if (view == null) {
                headerContainer?.takeIf { it.alpha > 0f }?.let {
                    if (isTouchInside(event, headerButton, headerContainer)) {
                        headerAction?.invoke()
                        return false
                    }
                }
            }
            if (view == null) {
                footerContainer?.takeIf { it.alpha > 0f }?.let {
                    if (isTouchInside(event, footerButton, footerContainer)) {
                        footerAction?.invoke()
                    }
                }
            }
            return false
        }

        fun isTouchInside(event: MotionEvent, view: View?, headerBg: View?): Boolean {
            // Both views must be non-null. For example, a container at left 0 and top 200 with a
            // button spanning 32 to 232 horizontally and 10 to 58 vertically matches x from 32 to
            // 232 and y from 210 to 258, edges included.
            return view?.let { headerBg?.let { head -> event.x >= head.left + view.left && event.x <= head.left + view.right && event.y >= head.top + view.top && event.y <= head.top + view.bottom } == true } == true
        }
    }


    /**
     * Adds the scroll listeners for the bound background type. onDetachFromWindow clears all of
     * them, so each attach starts from none. With no bound data, nothing is added.
     */
    override fun onAttachToWindow() {
        when (rvData?.bgLayoutModel?.layoutData) {
            is BGLayoutType1Data -> {
                recyclerView.addOnScrollListener(ScrollBgListener(this, rvData?.bgLayoutModel?.layoutData as? BGLayoutType1Data, textView, true))
            }

            is BGLayoutType2Data -> {
                recyclerView.addOnScrollListener(ScrollBgListener(this, rvData?.bgLayoutModel?.layoutData as? BGLayoutType2Data, overlayImage, false))
            }

            is BGLayoutType3Data -> {
                recyclerView.addOnScrollListener(ScrollBgListener(this, rvData?.bgLayoutModel?.layoutData as? BGLayoutType3Data, type3Container, true))
            }

            is BGLayoutType4Data -> {
                recyclerView.addOnScrollListener(ScrollBgListener(this, rvData?.bgLayoutModel?.layoutData as? BGLayoutType4Data, type4Container, true))
                recyclerView.addOnScrollListener(ScrollLayoutListener(this, rvData?.bgLayoutModel?.layoutData as? BGLayoutType4Data, type4FooterContainer))
                // Flipping on attach depends on the footer data having more than one flipper text,
                // and it acts on whichever flipper the field holds at this point.
                if (((rvData?.footerData?.layoutData as? BGLayoutType4Data)?.flipperTexts?.size ?: 0) > 1) {
                    flipper?.setAutoStart(true)
                    flipper?.startFlipping()
                }
            }
            is BGLayoutType5Data -> {
                recyclerView.addOnScrollListener(ScrollBgListener(this, rvData?.bgLayoutModel?.layoutData as? BGLayoutType5Data, lottieView, true))
            }
            is BGLayoutType6Data -> {
                recyclerView.addOnScrollListener(ScrollBgListener(this, rvData?.bgLayoutModel?.layoutData as? BGLayoutType6Data, type6Container, true))
                recyclerView.addOnScrollListener(ScrollLayoutListener(this, rvData?.footerData?.layoutData as? BGLayoutType4Data, type4FooterContainer))
            }
            else -> {
            }
        }
        val scrollData = rvData?.scrollData
        // When scroll saving is on, a pending reset wins once: it clears both the flag and the
        // saved state. Otherwise a saved state is restored and then dropped, so it is applied a
        // single time. With no scrollData, neither branch changes anything.
        if (scrollData == null || scrollData.shouldSaveScrollState) {
            if (scrollData?.shouldResetScroll == true) {
                scrollData.shouldResetScroll = false
                scrollData.scrollState = null
            } else {
                scrollData?.scrollState?.let {
                    recyclerView.layoutManager?.onRestoreInstanceState(it)
                    scrollData.scrollState = null
                }
            }
        }
        // Completes the attach for a bound video model. There is none unless a type 6 video was
        // bound.
        videoVm?.onViewAttached()
    }

    override fun onDetachFromWindow() {
        // All scroll listeners on the list are removed, including any not added by
        // onAttachToWindow.
        recyclerView.clearOnScrollListeners()
        rvData?.scrollData.let {
            if (it?.shouldSaveScrollState == true) {
                // Scroll position is kept on the data model only when it asks for it, so the next
                // attach can restore it.
                it.scrollState = recyclerView.layoutManager?.onSaveInstanceState()
            }
        }
        flipper?.stopFlipping()
        // Completion is checked before the release that follows, while the model still holds
        // progress data.
        trackVideoCompletion()
        videoVm?.release()
    }

    /**
     * Sends a "completed" event once per type 6 model, when the duration is positive and the
     * position has reached it. For example, 30000 of 30000 sends it, while 29000 of 30000 does
     * not. The duration goes under "var4" and the flag on the model blocks repeats.
     */
    fun trackVideoCompletion() {
        (rvData?.bgLayoutModel?.layoutData as? BGLayoutType6Data)?.let { bgModel ->
            val vm = videoVm
            val totalTime = vm?.progressData?.duration ?: 0L
            val progress = vm?.progressData?.position ?: 0L
            if (!bgModel.completionTracked && totalTime > 0 && totalTime <= progress) {
                bgModel.completionTracked = true
                AppUtils.initProvider?.getAnalyticsTracker()?.trackEvent(bgModel, "completed", mapOf("var4" to totalTime))
            }
        }
    }

    fun pauseVideo() {
        // Pauses only when the helper reports playing. A missing model or helper does nothing.
        if ((videoVm?.playerHelper?.isPlaying() == true)) {
            val vm = videoVm ?: return
            vm.pause()
        }
    }

    fun playVideo() {
        // Starts playback only when the helper reports not playing. Both the model and its helper
        // are told to play.
        if ((videoVm?.playerHelper?.isPlaying() == false)) {
            val vm = videoVm ?: return
            vm.play()
            vm.playerHelper?.play()
        }
    }

    /**
     * Binds the type 4 footer below the list and takes over the flipper field from the header. It
     * hides the text, image, Lottie and type 3 views but leaves the type 4 and type 6 containers
     * as they were.
     */
    fun bindFooter(item: BGLayoutType4Data, constext: Context) {
        rootContainer.setBackgroundColor(rootContainer.resources.getColor(R.color.color_transparent))
        flipper = type4FooterContainer.findViewById(R.id.viewFlipper)
        setupFlipper(item.flipperTexts, flipper, constext)
        type4FooterContainer.findViewById<ZButton>(R.id.bottom_button)?.let { button ->
            setButtonElevation(constext, button, item.bottomButton)
            button.setButtonData(item.bottomButton)
            button.visibility = if (item.bottomButton == null) View.GONE else View.VISIBLE
            // The last argument is 0 here and 1 for the header button. ButtonClickListener
            // receives it along with the item.
            button.setOnClickListener(ButtonClickListener(this, item, 0))
            button.isClickable = item.bottomButton?.clickAction != null
        }
        type4FooterContainer.findViewById<ZTextView>(R.id.subtitle)?.let { tv ->
            ViewUtils2.applyZTextDataDefaults(
                tv,
                ZTextData.Companion.create(
                    typeId = 36,
                    textData = item.subtitle,
                    colorId = R.color.sushi_zred
                )
            )
            tv.visibility = if (item.subtitle?.text.isNullOrBlank()) View.GONE else View.VISIBLE
        }

        textView.visibility = View.GONE
        overlayImage.visibility = View.GONE
        lottieView.visibility = View.GONE
        type3Container.visibility = View.GONE
        type4FooterContainer.visibility = View.VISIBLE
    }


    /**
     * Builds a new tap listener from the bottom_button view of the header and of the footer, then
     * adds it to the list. The caller is expected to have removed the previous touchListener
     * first, as bind does.
     */
    fun setupGestureDetector(context: Context, headerButton: ButtonData?, footerButton: ButtonData?) {
        touchListener = GestureTouchListener(GestureDetector(context, TapGestureListener(recyclerView, type4Container.findViewById<View>(R.id.bottom_button), type4FooterContainer.findViewById<View>(R.id.bottom_button), type4Container, type4FooterContainer, headerAction = { onActionButtonClicked(headerButton) }, footerAction = { onActionButtonClicked(footerButton) }))).also {
            recyclerView.addOnItemTouchListener(it)
        }
    }

    /**
     * Receives the click action of whichever background button was tapped. The action may be null.
     */
    interface ActionCallback {
        fun onBGActionButtonClicked(action: ActionItemData?)
    }

    companion object {
        fun setButtonElevation(context: Context, button: ZButton, data: ButtonData?) {
            button.elevation = when (data?.type) {
                "solid" -> context.resources.getDimensionPixelOffset(R.dimen.elevation_micro).toFloat()
                else -> context.resources.getDimensionPixelOffset(R.dimen.dimen_0).toFloat()
            }
        }

        /**
         * A null list hides the flipper. Otherwise old children are removed first, so a rebind
         * does not repeat texts, and each text becomes a centered ZTextView in sushi_black. An
         * empty list leaves the flipper visible with no children, and flipping starts only for two
         * or more texts.
         */
        fun setupFlipper(list: List<TextData>?, flipper: ViewFlipper?, context: Context) {
            if (list != null) {
                flipper?.visibility = View.VISIBLE
                flipper?.removeAllViews()
                list.forEach {
                    val tv = ZTextView(context)
                    tv.layoutParams = FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    tv.textAlignment = View.TEXT_ALIGNMENT_CENTER
                    tv.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                    ViewUtils2.applyGravity(Gravity.CENTER, tv)
                    ViewUtils2.applyZTextDataDefaults(
                        tv,
                        ZTextData.Companion.create(
                            typeId = 37,
                            textData = it,
                            colorId = R.color.sushi_black
                        )
                    )
                    flipper?.addView(tv)
                }
                if (list.size > 1) {
                    flipper?.setAutoStart(true)
                    flipper?.startFlipping()
                }
            } else {
                flipper?.visibility = View.GONE
            }
        }
    }
}
