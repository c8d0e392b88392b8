/*
 * Row holder for a nested horizontal list shown in a video-aware Container. init gives the list a
 * span grid layout manager and a start-spacing decoration. Each bindData then restyles the row
 * from a HorizontalRvData: edge gradients, layout manager, background, items, decoration,
 * overscroll, padding and margins. The cached layoutManager, addedDecoration and horizontalData
 * carry over between binds. saveScrollState and restoreScrollState keep the list position in the
 * bound data's scrollData.
 */
package com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.FrameLayout
import androidx.camera.camera2.internal.MultiTaskRunnable
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.application.zomato.R
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.data.SnippetBorderGradientConfigData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.ViewHolderProvider
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ScrollStateAware
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.atomiclib.utils.video.toro.CacheManager
import com.zomato.ui.atomiclib.utils.video.toro.PlayerSelector
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container

open class HorizontalListViewHolder(
    view: View,
    private val itemList: List<UniversalViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>,
    host: HorizontalListHost? = null
) : RecyclerView.ViewHolder(view),
    ScrollStateAware {

    /**
     * Built on first access, from bindData or HorizontalListItemProvider, through the open
     * createAdapter; the same adapter instance then serves every later bind of this holder.
     */
    val adapter: UniversalAdapter by lazy {
        createAdapter(itemList)
    }

    open fun createAdapter(
        list: List<UniversalViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>
    ): UniversalAdapter {
        return UniversalAdapter(list)
    }

    /**
     * Adds nothing to HorizontalListHost.
     */
    interface HostListener : HorizontalListHost

    interface HorizontalListHost {

        val renderer: ViewHolderProvider?

        val itemCount: Int

        /**
         * Empty default, so hosts need not implement it.
         */
        fun onAdapterChanged(){
        }

        val isEmptyState: Boolean
    }

    /**
     * init and bindData cast this with as, so the layout must supply a Container here or binding
     * throws ClassCastException.
     */
    val recyclerView = itemView.findViewById<RecyclerView>(R.id.recyclerView)
    private val leftGradientView = itemView.findViewById<View>(R.id.left_gradient)
    private val rightGradientView = itemView.findViewById<View>(R.id.right_gradient)
    private val rootLayout = itemView.findViewById<FrameLayout>(R.id.root)
    /**
     * Fallback width for the gradient edge views when the data gives no gradientWidth.
     */
    private val spacingExtra: Int = AppUtils.getDimensionSize(R.dimen.sushi_spacing_extra)
    /**
     * The lambda ignores the position, so every item gets the same start spacing.
     */
    private val defaultDecoration: ItemDecorationProvider = ItemDecorationProvider(
        BaseSpacingConfigurationProvider(
            { _: Int ->
              recyclerView.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
            },
            // Only the start side is spaced, so neighbouring cards are one spacing apart.
            rightSpacingConfigurationProvider = { 0 }
        )
    )
    /**
     * Records the decoration this holder has attached so bindData can remove exactly that one; it
     * starts as defaultDecoration because init attaches it.
     */
    private var addedDecoration: ItemDecorationProvider? = defaultDecoration
    private var spacingDecoration: ItemDecorationProvider? = null
    /**
     * Cached across binds so a manager whose type and span still fit is reused instead of
     * replaced.
     */
    private var layoutManager: RecyclerView.LayoutManager? = null
    /**
     * Last bound data; the scroll save and restore methods read its scrollData.
     */
    var horizontalData: HorizontalRvData? = null

    init {
        (recyclerView as Container).apply {

                val context = itemView.context
                val manager = SpanLayoutConfigGridLayoutManager(
                    context,
                    orientation = RecyclerView.HORIZONTAL,
                    itemSource = HorizontalListItemProvider(this@HorizontalListViewHolder)
                ).apply {
                    // Children are recycled when the list detaches from the window.
                    recycleChildrenOnDetach = true
                }
                // Stored so the first bindData finds a SpanLayoutConfigGridLayoutManager already
                // cached and keeps it.
                this@HorizontalListViewHolder.layoutManager = manager

            setLayoutManager(manager)
            addItemDecoration(defaultDecoration)
            setCacheManager(CacheManager.DEFAULT)
            setPlayerSelector(PlayerSelector.DEFAULT)
        }
    }

    /**
     * Sets or resets each styled property on every call (gradients hidden, background nulled,
     * items replaced), so a recycled holder does not keep the previous row's look.
     */
    fun bindData(data: HorizontalRvData) {
        horizontalData = data
        adapter.loadMoreState = data.lastRequestLoadMoreRequestState
        if (adapter.loadMoreListener != null) {
        }

        // Null falls back to defaultDecoration when a decoration is added below.
        spacingDecoration = data.internalSpacingDecoration
        var showGradientViews = false
        // A missing side gradient, or one whose drawable comes back null, falls back to a white
        // fade; both edge views are shown whenever the config exists, even if one side has no
        // gradient.
        data.snippetBorderGradientConfigData?.let { gradient ->
            leftGradientView.background = gradient.leftGradient?.let {
                it.getLinearGradientColorDrawable(leftGradientView.context)
                    ?: ViewUtils2.createWhiteFadeDrawable(GradientDrawable.Orientation.LEFT_RIGHT)
            } ?: ViewUtils2.createWhiteFadeDrawable(GradientDrawable.Orientation.LEFT_RIGHT)
            applyGradientBorder(leftGradientView, gradient)
            leftGradientView.visibility = View.VISIBLE

            rightGradientView.background =
                gradient.rightGradient?.let {
                    it.getLinearGradientColorDrawable(rightGradientView.context)
                        ?: ViewUtils2.createWhiteFadeDrawable(GradientDrawable.Orientation.RIGHT_LEFT)
                }
                    ?: ViewUtils2.createWhiteFadeDrawable(GradientDrawable.Orientation.RIGHT_LEFT)
            applyGradientBorder(rightGradientView, gradient)
            rightGradientView.visibility = View.VISIBLE
            showGradientViews = true
        }
        // Hidden explicitly so edges from an earlier bind disappear.
        if (!showGradientViews) {
            leftGradientView.visibility = View.GONE
            rightGradientView.visibility = View.GONE
        }

        when {
            // The cached staggered manager is kept only if its span matches: cached span 2 with
            // data span 2 keeps it, data span 3 builds a new one, dropping the old manager's
            // scroll position.
            data.shouldUseStaggeredGridLayoutManager -> {
                val currentSpanCount = (layoutManager as? StaggeredGridLayoutManager)?.spanCount
                if (layoutManager !is StaggeredGridLayoutManager || currentSpanCount != data.totalStaggeredGridLayoutManagerSpan) {
                    layoutManager = StaggeredGridLayoutManager(
                        data.totalStaggeredGridLayoutManagerSpan,
                        RecyclerView.HORIZONTAL
                    )
                }
            }
            // Reached when staggered layout is off; a span grid manager is rebuilt only if the
            // cached one is of another type, such as a staggered one from an earlier bind.
            layoutManager !is SpanLayoutConfigGridLayoutManager -> {
                layoutManager =
                    SpanLayoutConfigGridLayoutManager(
                        itemView.context,
                        orientation = RecyclerView.HORIZONTAL,
                        itemSource = HorizontalListItemProvider(this)
                    ).apply {
                        recycleChildrenOnDetach = true
                    }
            }
        }
        // Background precedence: bgGradient, then snippetBackgroundConfigData, then bgColorHex,
        // else no background.
        rootLayout.apply {
            val bgGradient = data.bgGradient
            
            if (bgGradient != null) {
                background = bgGradient.getLinearGradientColorDrawable(
                    itemView.context,
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM)
            } else {
                val config = data.snippetBackgroundConfigData
                if (config != null) {
                    // Missing radii become 0: topRadius 12 with no bottomRadius gives four 12s
                    // followed by four 0s.
                    val topRadius = config.topRadius ?: 0f
                    val bottomRadius = config.bottomRadius ?: 0f
                    ViewUtils2.applyRoundedBackground(
                        ViewUtils2.getColorFromData(context, config.bgColor)
                            ?: AppUtils.getColor(R.color.sushi_white),
                        rootLayout,
                        floatArrayOf(
                            topRadius,
                            topRadius,
                            topRadius,
                            topRadius,
                            bottomRadius,
                            bottomRadius,
                            bottomRadius,
                            bottomRadius
                        )
                    )
                } else {
                    // White is passed as the default for parsing the hex value.
                    data.bgColorHex?.let {
                        setBackgroundColor(
                            ViewUtils2.parseColorOrDefault(
                                AppUtils.getColor(R.color.sushi_white), it
                            )
                        )
                    } ?: kotlin.run {
                        background = null
                    }
                }
            }

        }
        val container = recyclerView as Container
        container.apply {

            setLayoutManager(this@HorizontalListViewHolder.layoutManager)
            setAdapter(this@HorizontalListViewHolder.adapter)
            clipToPadding = data.shouldClipToPadding
            // A null list becomes an empty one, so the previous row's items are cleared.
            this@HorizontalListViewHolder.adapter.setItems(data.horizontalListItems?: mutableListOf())
            // The decoration this holder attached last is replaced on each bind. When
            // shouldAddDecoration is null, decorations are left untouched.
            if (data.shouldAddDecoration == true) {
                // Removing before adding keeps at most one of this holder's decorations attached;
                // without it, spacing would stack up by one more decoration on each bind.
                addedDecoration?.let { removeItemDecoration(it) }
                addItemDecoration(spacingDecoration ?: defaultDecoration)
                addedDecoration = spacingDecoration ?: defaultDecoration
                // The outcome is written back into the data item.
                data.isDecorationAdded = true
            } else if (data.shouldAddDecoration == false) {
                // This also removes defaultDecoration; a later bind with shouldAddDecoration true
                // attaches one again.
                addedDecoration?.let { removeItemDecoration(it) }
                addedDecoration = null
                data.isDecorationAdded = false
            }
            overScrollMode = if (!data.isOverScrollModeEnabled) View.OVER_SCROLL_NEVER else View.OVER_SCROLL_ALWAYS

        }.apply {
            // Posted rather than run inline, so it executes on the view's thread after bindData
            // returns, with the data, this holder and the container.
            itemView.post(MultiTaskRunnable(data, 13, this@HorizontalListViewHolder, this))
        }

        container.shouldStopVideosOnScroll = data.shouldStopVideosOnScroll
        // Padding and margins from the data are applied to the root last, after all other styling.
        ViewUtils2.applyPaddingFromConfig(rootLayout, data.layoutConfigData)
        ViewUtils2.applyMarginsFromConfig(rootLayout, data.layoutConfigData)

    }

    /**
     * Uses a safe cast, so nothing happens if the list is not a Container.
     */
    fun updateVideoPlayback(play: Boolean) {
        if (play) (recyclerView as? Container)?.resumePlayback()
        else (recyclerView as? Container)?.pausePlayback()
    }

    /**
     * Width is gradientWidth converted from dp to px, or spacingExtra, already in px, when unset:
     * a gradientWidth of 16 becomes dpToPxSystemInt(16). Margin sides that are absent are passed
     * on as null.
     */
    private fun applyGradientBorder(view: View, gradient: SnippetBorderGradientConfigData) {
        val margin =
            gradient.marginConfigData

        ViewUtils2.setWidth(
            view,
            gradient.gradientWidth?.let { ViewUtils2.dpToPxSystemInt(it) } ?: spacingExtra
        )

        ViewUtils2.setMargins(
            view,
            margin?.marginStart?.let { ViewUtils2.dpToPxSystemInt(it) },
            margin?.marginTop?.let { ViewUtils2.dpToPxSystemInt(it) },
            margin?.marginEnd?.let { ViewUtils2.dpToPxSystemInt(it) },
            margin?.marginBottom?.let { ViewUtils2.dpToPxSystemInt(it) }
        )
    }

    /**
     * Applies saved state once and then clears it, so a later call cannot reapply a stale
     * position. When shouldResetScroll is set, the flag is consumed and the saved state is
     * discarded unrestored. The state goes to the layout manager attached to the list, not the
     * cached field.
     */
    override fun restoreScrollState() {
        with(recyclerView) {
            horizontalData?.scrollData?.also {
                if (!it.shouldSaveScrollState) {
                    // Leaves only the with block, which also ends the method.
                    return@with
                }
                if (it.shouldResetScroll) {
                    it.shouldResetScroll = false
                    it.scrollState = null
                } else {
                    it.scrollState?.let { state ->
                        this?.layoutManager?.onRestoreInstanceState(state)
                        it.scrollState = null
                    }
                }
            }
        }
    }

    /**
     * Overwrites any earlier saved state with the attached manager's current state; it stays null
     * if the list has no layout manager.
     */
    override fun saveScrollState() {
        with(recyclerView) {
            horizontalData?.scrollData?.also {
                if (!it.shouldSaveScrollState) {
                    return@with
                }
                it.scrollState = this?.layoutManager?.onSaveInstanceState()
            }
        }
    }
    companion object {
        const val NO_FLAG = 0
    }

}
