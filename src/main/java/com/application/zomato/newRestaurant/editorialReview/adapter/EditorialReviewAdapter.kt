/*
 * Shows the editorial review page and the location video list in one MvvmRvAdapter.
 * getItemViewType maps each row's data class to a view type, onCreateViewHolder builds a holder
 * for that type, and onBindViewHolder lets holders that extend RowHolder bind themselves. Row taps
 * are sent to adapterListener or to itemListener, cast to whichever interaction interface a holder
 * needs. A review pager row nests another adapter of this class that shares the same listeners.
 * updateOverlayItem keeps a single loader or error row at the end of a paged list.
 */
package com.application.zomato.newRestaurant.editorialReview.adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.newRestaurant.editorialReview.model.EditorialButtonData
import com.application.zomato.newRestaurant.editorialReview.viewHolder.EditorialButtonViewHolder
import com.application.zomato.newRestaurant.editorialReview.model.EditorialReviewData
import com.application.zomato.newRestaurant.editorialReview.model.EditorialDescriptionData
import com.application.zomato.newRestaurant.editorialReview.model.EditorialSectionHeaderData
import com.application.zomato.newRestaurant.editorialReview.model.EditorialSectionHeaderSubtitleData
import com.application.zomato.newRestaurant.editorialReview.model.EditorialSpacerData
import com.application.zomato.newRestaurant.editorialReview.model.data.EditorialReview
import com.application.zomato.newRestaurant.editorialReview.model.data.HeaderData
import com.application.zomato.newRestaurant.editorialReview.model.data.LocationVideoSnippetData
import com.application.zomato.newRestaurant.editorialReview.viewModel.EditorialButtonViewModel
import com.application.zomato.newRestaurant.editorialReview.viewModel.EditorialHeaderViewModel
import com.application.zomato.user.profile.model.FeedNitroOverlayData
import com.bumptech.glide.Glide
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.android.footer.data.FooterData
import com.zomato.ui.android.footer.viewmodel.FooterViewModel
import com.zomato.ui.android.mvvm.recyclerview.RecyclerViewItemListener
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.StickyContainerInfoProvider
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.mvvm.MvvmRvAdapter
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoFrameCache

/**
 * The rows of the editorial review page and of the location videos list: the list header, video
 * snippets, editorial review pagers, merchant buttons, the footer and the feed overlay row (loader
 * or error with retry) at the end of a paged list.
 *
 * A video list hands its row events to [adapterListener]; the editorial page hands them to
 * [itemListener], which is checked for the more specific interaction interfaces it implements.
 */
class EditorialReviewAdapter private constructor(
    val adapterListener: AdapterListener?,
    val itemListener: RecyclerViewItemListener?,
    val stickyContainerInfoProvider: StickyContainerInfoProvider?
) : MvvmRvAdapter() {

    /**
     * Used by a video list: events go only to adapterListener, and every itemListener cast below
     * yields null.
     */
    constructor(adapterListener: AdapterListener?) : this(adapterListener, null, null)

    /**
     * Used by the editorial page: adapterListener is null, so the video, restaurant, share and
     * retry calls on it do nothing.
     */
    constructor(itemListener: RecyclerViewItemListener?, stickyContainerInfoProvider: StickyContainerInfoProvider?) :
        this(null, itemListener, stickyContainerInfoProvider)

    /** Row events of a video list. */
    interface AdapterListener {
        // Called when the whole video row is tapped.
        fun onVideoSnippetClicked(data: LocationVideoSnippetData)

        // Called only with a non-zero id; a row with no restaurant or with id 0 sends nothing.
        fun onRestaurantClicked(restaurantId: Int)

        fun onBookmarkClicked(restaurantId: Int, isBookmarked: Boolean)

        // Called from the row's review button.
        fun onReviewClicked(data: LocationVideoSnippetData)

        // Called from onViewAttachedToWindow, so a video row that is scrolled away and back
        // reports once more.
        fun onVideoViewed(data: LocationVideoSnippetData)

        fun onVideoLagged(data: LocationVideoSnippetData, dropCount: Long, resolution: String)

        fun onVideoPlay(data: LocationVideoSnippetData, timeStamp: Long, videoSize: Long, isAutoTrigger: Boolean, is5SecondsWatched: Boolean)

        fun onVideoPause(data: LocationVideoSnippetData, timeStamp: Long, videoSize: Long, isAutoTrigger: Boolean, is5SecondsWatched: Boolean)

        fun onSoundToggled(data: LocationVideoSnippetData, isSoundOn: Boolean, soundTimeStamp: Long)

        // Called from a tap on the video frame, with a new PlaybackInfo and a BaseVideoData that
        // carries only the url, and the row's position at the moment of the tap.
        fun onFullScreenClicked(position: Int, playbackInfo: PlaybackInfo, data: BaseVideoData)

        // Called from the share button, and only when the row has a video url.
        fun onShareClicked(position: Int, url: String)

        // Called by the overlay row's retry, and only with non-null data.
        fun onRetryClicked(emptyOverlayData: NitroOverlayData)

        fun handleDeeplink(deeplink: String)

        fun onPageShown()

        fun onBackClicked()
    }

    /** A row that shows its item itself. */
    abstract class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Receives whatever getItem returns for the row, so each holder casts it to the data type
         * it expects.
         */
        abstract fun bind(item: Any?)
    }

    /**
     * Puts [overlayData] at the end of the list: it replaces an overlay row already there, or is
     * appended after the loaded rows.
     */
    fun updateOverlayItem(overlayData: FeedNitroOverlayData) {
        // For example, with 5 rows whose last is an overlay, index 4 is replaced and changed. With
        // 5 rows ending in a video, the overlay is added at index 5. An empty list gives lastIndex
        // -1, so the overlay is added at 0.
        val lastIndex = items.size - 1
        if (lastIndex >= 0 && items[lastIndex] is FeedNitroOverlayData) {
            items[lastIndex] = overlayData
            notifyItemChanged(lastIndex)
        } else {
            items.add(overlayData)
            notifyItemInserted(items.size - 1)
        }
    }

    /**
     * Shows the rows of the editorial page, which it builds as a list of Any; only the entries
     * that are list rows are shown.
     */
    @JvmName("setRows")
    fun setData(rows: List<Any>) = setData(rows.filterIsInstance<UniversalRvData>() as List<UniversalRvData>?)

    /**
     * The four text data classes share one type and one holder. Any other class gets TYPE_EMPTY
     * and is drawn as an empty view.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is HeaderData -> TYPE_HEADER
        is LocationVideoSnippetData -> TYPE_VIDEO
        is EditorialReviewData -> TYPE_REVIEW_PAGER
        is EditorialButtonData -> TYPE_BUTTON
        is FooterData -> TYPE_FOOTER
        is FeedNitroOverlayData -> TYPE_OVERLAY
        is EditorialSpacerData -> TYPE_SPACER
        is EditorialSectionHeaderData, is EditorialReview.SectionHeader, is EditorialSectionHeaderSubtitleData,
        is EditorialDescriptionData -> TYPE_TEXT
        else -> TYPE_EMPTY
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TYPE_HEADER -> HeaderHolder(parent)
        TYPE_VIDEO -> VideoHolder(parent)
        TYPE_REVIEW_PAGER -> ReviewPagerHolder(parent)
        TYPE_BUTTON -> ButtonHolder(parent)
        TYPE_FOOTER -> FooterHolder(parent)
        TYPE_OVERLAY -> OverlayHolder(parent)
        // The spacer's height differs per item, so it is set at bind time rather than at creation.
        TYPE_SPACER -> object : RowHolder(View(parent.context)) {
            override fun bind(item: Any?) {
                // A negative height is clamped to zero, e.g. -8 gives a 0-pixel row.
                itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxOf((item as EditorialSpacerData).height, 0))
            }
        }
        TYPE_TEXT -> TextHolder(parent)
        else -> object : RecyclerView.ViewHolder(View(parent.context)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only the empty-type holder is not a RowHolder, so it alone falls back to MvvmRvAdapter's
        // own binding.
        if (holder is RowHolder) {
            holder.bind(getItem(position))
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    /** A video counts as viewed when its row comes on screen. */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The position can be NO_POSITION while the row is being removed or changed; the video
        // event is then skipped rather than reading a wrong item.
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        (getItem(position) as? LocationVideoSnippetData)?.let { adapterListener?.onVideoViewed(it) }
    }

    /**
     * The pages of one editorial review, swiped sideways one page at a time. The page shown is
     * kept on the review's data, so a rebind resumes on it.
     */
    private inner class ReviewPagerHolder(parent: ViewGroup) : RowHolder(RecyclerView(parent.context)) {
        /**
         * Each pager row owns one nested adapter, reused across binds. It shares this adapter's
         * listeners, so rows inside the pages send their events to the same places.
         */
        private val pages = EditorialReviewAdapter(adapterListener, itemListener, stickyContainerInfoProvider)
        /**
         * The review currently bound; the scroll listener writes the shown page into it.
         */
        private var review: EditorialReviewData? = null

        init {
            val pager = itemView as RecyclerView
            pager.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            pager.layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
            pager.adapter = pages
            // Snaps so that one page settles in view after each swipe.
            PagerSnapHelper().attachToRecyclerView(pager)
            pager.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // The page is saved only once scrolling stops. A mid-layout state with no
                    // fully visible page gives NO_POSITION and leaves the saved page as it was.
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                    val page = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                    // For example, a swipe that settles on page 2 sets position to 2, and a later
                    // rebind of the same review scrolls straight back to page 2.
                    if (page != RecyclerView.NO_POSITION) review?.position = page
                }
            })
        }

        override fun bind(item: Any?) {
            // review is replaced before the pages change, so a later scroll settles into the
            // review now shown, not into the one bound before.
            review = item as? EditorialReviewData
            pages.setItems(review?.items)
            review?.let { (itemView as RecyclerView).scrollToPosition(it.position) }
        }
    }

    private inner class HeaderHolder(parent: ViewGroup) : RowHolder(verticalRow(parent)) {
        /**
         * One view model per header row; the image size is read from it once, when the row is
         * built.
         */
        private val viewModel = EditorialHeaderViewModel()
        private val image = ImageView(parent.context)
        private val text = TextView(parent.context)

        init {
            (itemView as LinearLayout).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                addView(image, LinearLayout.LayoutParams(viewModel.imageWidth, viewModel.imageHeight))
                addView(text)
            }
        }

        override fun bind(item: Any?) {
            viewModel.setItem(item)
            text.text = viewModel.text
            val url = viewModel.imageUrl
            // A null or empty image url hides the image, and the text alone is shown.
            if (url.isNullOrEmpty()) {
                image.visibility = View.GONE
            } else {
                image.visibility = View.VISIBLE
                Glide.with(image).load(url).into(image)
            }
        }
    }

    /**
     * A video row: its frame (the cached first frame, else the restaurant's photo) plays the video
     * full screen, the name opens the restaurant, and the review and share links act on the video.
     */
    private inner class VideoHolder(parent: ViewGroup) :
        RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_location_video_videos_sweep, parent, false)) {
        /**
         * The listeners in init are set once and read data when tapped, so a rebind only needs to
         * swap data.
         */
        private val thumbnail: ImageView = itemView.findViewById(R.id.video_thumbnail)
        private val restaurantName: TextView = itemView.findViewById(R.id.restaurant_name)
        private var data: LocationVideoSnippetData? = null

        init {
            itemView.setOnClickListener { data?.let { adapterListener?.onVideoSnippetClicked(it) } }
            restaurantName.setOnClickListener {
                // A missing restaurant or id falls back to 0, and the restaurant tap is then
                // ignored.
                val id = data?.restaurant?.id ?: 0
                if (id != 0) adapterListener?.onRestaurantClicked(id)
            }
            // Without a video url, a tap on the frame does nothing.
            itemView.findViewById<View>(R.id.video_container).setOnClickListener {
                val url = data?.videoUrl ?: return@setOnClickListener
                adapterListener?.onFullScreenClicked(bindingAdapterPosition, PlaybackInfo(), BaseVideoData().apply { this.url = url })
            }
            itemView.findViewById<View>(R.id.review_button).setOnClickListener { data?.let { adapterListener?.onReviewClicked(it) } }
            itemView.findViewById<View>(R.id.share_button).setOnClickListener {
                data?.videoUrl?.let { adapterListener?.onShareClicked(bindingAdapterPosition, it) }
            }
        }

        override fun bind(item: Any?) {
            data = item as? LocationVideoSnippetData
            restaurantName.text = data?.restaurant?.name
            // Frames are cached by video url. When one is cached, any pending Glide load on the
            // thumbnail is cleared first, so a late photo from an earlier bind cannot replace the
            // frame.
            val frame = data?.videoUrl?.let { VideoFrameCache.instance.frameCache[it] }
            if (frame != null) thumbnail.also { Glide.with(it).clear(it) }.setImageBitmap(frame) else Glide.with(thumbnail).load(data?.restaurant?.thumbimage).into(thumbnail)
        }
    }

    private inner class ButtonHolder(parent: ViewGroup) : RowHolder(Button(parent.context)) {
        /**
         * The listener stays null unless itemListener implements the view model's
         * ButtonClickListener.
         */
        private val viewModel = EditorialButtonViewModel().apply {
            listener = itemListener as? EditorialButtonViewModel.ButtonClickListener
        }

        init {
            // The button's type is read at tap time from the item bound last.
            itemView.setOnClickListener {
                val buttonType = viewModel.button?.buttonType
                viewModel.listener?.onButtonClicked(buttonType)
                // The review page's view model hears the button through the view holder's
                // listener instead.
                if (buttonType != null) {
                    (itemListener as? EditorialButtonViewHolder.ButtonClickListener)?.onButtonClicked(buttonType)
                }
            }
        }

        override fun bind(item: Any?) {
            viewModel.setItem(item)
            (itemView as Button).text = viewModel.button?.text
        }
    }

    private inner class FooterHolder(parent: ViewGroup) : RowHolder(verticalRow(parent)) {
        /**
         * Gets itemListener only if it implements FooterInteraction; otherwise the link tap goes
         * through a view model with no interaction.
         */
        private val viewModel = FooterViewModel(itemListener as? FooterViewModel.FooterInteraction)
        private val footerText = TextView(parent.context)
        private val linkText = TextView(parent.context)

        init {
            (itemView as LinearLayout).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                addView(footerText)
                addView(linkText)
            }
            // The link's tap goes through the view model rather than straight to a listener.
            linkText.setOnClickListener { viewModel.onFooterClicked() }
        }

        override fun bind(item: Any?) {
            viewModel.setItem(item)
            footerText.text = viewModel.footerText
            linkText.text = viewModel.linkText
            // A null or empty link text hides the link row.
            linkText.visibility = if (viewModel.linkText.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * A text row of the editorial page: a section's title (with the subtitle of a full section
     * header), the review's subtitle, or a section's text, cut at its truncation length and
     * followed by its action text until tapped.
     */
    private class TextHolder(parent: ViewGroup) : RowHolder(verticalRow(parent)) {
        private val title = TextView(parent.context)
        /**
         * The default colours are saved here so that a bind can undo the custom title colour of an
         * earlier section header.
         */
        private val defaultTitleColors = title.textColors
        private val text = TextView(parent.context)

        init {
            (itemView as LinearLayout).apply {
                addView(title)
                addView(text)
            }
        }

        override fun bind(item: Any?) {
            // Holders are recycled across the four text types, so the tap handler and the title
            // colour set by an earlier bind are reset first.
            text.setOnClickListener(null)
            title.setTextColor(defaultTitleColors)
            when (item) {
                is EditorialSectionHeaderData -> show(item.title, null).also { title.setTextColor(item.titleColor) }
                is EditorialReview.SectionHeader -> show(item.title, item.subtitle)
                is EditorialSectionHeaderSubtitleData -> show(null, item.subtitle)
                is EditorialDescriptionData -> {
                    // For example, a 300-character description with length 120 shows the first 120
                    // characters, then "… " and the action text. A length of 400, or none at all,
                    // shows the whole description with no tap handler.
                    val cut = item.truncationLength?.takeIf { it < item.description.length }
                    if (cut == null) {
                        show(null, item.description)
                    } else {
                        show(null, item.description.take(cut) + "… " + item.truncationActionText.orEmpty())
                        // The tap expands only the view; a rebind cuts the text again.
                        text.setOnClickListener { text.text = item.description }
                    }
                }
            }
        }

        private fun show(titleText: String?, bodyText: String?) {
            // A null or empty part hides its view, so a row shows only the parts its data has.
            title.text = titleText
            title.visibility = if (titleText.isNullOrEmpty()) View.GONE else View.VISIBLE
            text.text = bodyText
            text.visibility = if (bodyText.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    private inner class OverlayHolder(parent: ViewGroup) :
        RowHolder(NitroOverlay<NitroOverlayData>(parent.context)) {

        init {
            // The overlay is built in code, so it is given full-width, wrap-height list params
            // here.
            itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Retry goes to the video list's listener, or to the page when it hears refresh clicks.
            (itemView as NitroOverlay<*>).setOverlayClickInterface { data ->
                if (data != null) {
                    // Either listener, or both, may hear the retry. A null data is ignored.
                    adapterListener?.onRetryClicked(data)
                    (itemListener as? BaseNitroOverlay.OnRefreshClickListener)?.onRefreshClicked(data)
                }
            }
        }

        /**
         * An item that is not NitroOverlayData is passed on as null.
         */
        @Suppress("UNCHECKED_CAST")
        override fun bind(item: Any?) {
            (itemView as NitroOverlay<NitroOverlayData>).setItem(item as? NitroOverlayData)
        }
    }

    companion object {
        /**
         * The ids must stay distinct, since getItemViewType and onCreateViewHolder match on them.
         * 0 is the fallback for data the adapter does not know.
         */
        private const val TYPE_EMPTY = 0
        private const val TYPE_HEADER = 1
        private const val TYPE_VIDEO = 2
        private const val TYPE_REVIEW_PAGER = 3
        private const val TYPE_BUTTON = 4
        private const val TYPE_FOOTER = 5
        private const val TYPE_OVERLAY = 6
        private const val TYPE_SPACER = 7
        private const val TYPE_TEXT = 8

        /**
         * The shared container of the header, footer and text rows: vertical, full width, and as
         * tall as its content.
         */
        private fun verticalRow(parent: ViewGroup): LinearLayout = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
