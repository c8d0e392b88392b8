/*
 * Shows one header at a time inside this frame, choosing the child view by the runtime type of the
 * snippet data passed to setHeaderData, which clears the frame and rebuilds it on every call. Most
 * child views receive interaction when they are created, so it has to be set before setHeaderData
 * to reach them. For HeaderSnippetDataType8 wrapping a SnippetItemListResponse, curationLambda
 * converts the wrapped response into list data, and its first item picks an overlay or plain
 * horizontal list renderer built from horizontalViewRenderers and offset by insetHeight, both also
 * read only during setHeaderData. The resulting view holder is kept so onAttached and onDetached
 * can be forwarded to it.
 */
package com.zomato.ui.lib.organisms.snippets.headers

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.viewmodels.UiActionRunnable
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ScrollStateAware
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.organisms.snippets.inforail.type9.InfoRailType9Data
import com.zomato.ui.lib.organisms.snippets.inforail.type9.InfoRailType9View
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.rv.data.HorizontalOverlayRvData
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType2Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType3Data
import com.zomato.ui.lib.utils.rv.viewrenderer.base.HorizontalListOverlayViewRenderer

class GenericHeaderSnippet @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle), ScrollStateAware {

    var interaction: GenericHeaderInteraction? = null
    /**
     * Can be replaced; the default keeps each non-null response's snippetData that is
     * UniversalRvData and drops the rest, so a list holding data A, null and a response whose
     * snippetData is not UniversalRvData yields just A, and a null list yields an empty list.
     */
    var curationLambda: (List<SnippetResponseData?>?) -> List<UniversalRvData?> = { list ->
        list?.mapNotNull { it?.snippetData as? UniversalRvData } ?: emptyList()
    }
    /**
     * The setter is renamed on the JVM so it does not clash with the setHorizontalViewRenderers
     * function below, which has the same signature.
     */
    @set:JvmName("setHorizontalViewRenderersProperty") var horizontalViewRenderers: MutableList<in UniversalViewRenderer<UniversalRvData, RecyclerView.ViewHolder>> =
        mutableListOf()
    /**
     * Assigned only in the HeaderSnippetDataType8 branches, so onAttached and onDetached reach the
     * list's holder; each setHeaderData call clears it first.
     */
    private var currentViewHolder: RecyclerView.ViewHolder? = null

    /**
     * Added to the top margin of the Type8 list headers; changing it affects only headers built by
     * later setHeaderData calls.
     */
    var insetHeight = DEFAULT_INSET
        private set

    fun setGenericHeaderInteraction(interaction: GenericHeaderInteraction?) {
        this.interaction = interaction
    }

    /** The same [interaction], set as a property. */
    var genericHeaderInteraction: GenericHeaderInteraction?
        get() = interaction
        /**
         * Renamed on the JVM because the default setter name would clash with
         * setGenericHeaderInteraction above.
         */
        @JvmName("setGenericHeaderInteractionValue") set(value) {
            interaction = value
        }

    fun setHorizontalViewRenderers(vr: MutableList<in UniversalViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>) {
        horizontalViewRenderers = vr
    }

    fun setInsetHeight(height: Int) {
        insetHeight = height
    }

    /**
     * The previous header is removed first. Null data, or a type not matched below, leaves view
     * null, and nothing is added.
     */
    fun setHeaderData(data: SnippetResponseData?) {
        // Clearing the stored holder too means a header of another type never forwards attach or
        // detach calls to an earlier list holder.
        removeAllViews()
        currentViewHolder = null
        var view: ViewGroup? = null
        val headerData = data?.snippetData
        when (headerData) {
            is SectionHeaderType3 -> {
                view = SectionHeaderType3View(context)
                view.setData(headerData)
            }
            is SnippetHeaderType2Data -> {
                view = SnippetHeaderType2View(context, interaction = interaction)
                view.setData(headerData)
            }
            is SnippetHeaderType3Data -> {
                view = SnippetHeaderType3View(context, interaction = interaction)
                view.setData(headerData)
            }
            is HeaderSnippetDataType5 -> {
                view = ZSnippetHeaderType5(context, interaction = interaction)
                view.setData(headerData)
            }
            is HeaderSnippetDataType6 -> {
                view = HeaderSnippetType6View(context, interaction = interaction)
                view.setData(headerData)
            }
            is InfoRailType9Data -> {
                view = InfoRailType9View(context, interaction = interaction)
                view.setData(headerData)
            }
            is HeaderSnippetDataType8 -> {
                when (val item = headerData.data?.snippetData) {
                    is SnippetItemListResponse<*> -> {
                        // Only the first curated item is used; if it is neither list type, view
                        // stays null and nothing is added.
                        when (val urvd = ListUtils.getItemAt(0, curationLambda(listOf(headerData.data)))) {
                            is HorizontalOverlayRvData -> {
                                val viewRenderer = HorizontalListOverlayViewRenderer(horizontalViewRenderers, null)
                                // This frame is passed as the parent when the holder is created,
                                // but the holder's view is added to the wrapper frame below.
                                val viewHolder = viewRenderer.createViewHolder(this)
                                viewHolder.bind(urvd as HorizontalOverlayRvData)
                                currentViewHolder = viewHolder
                                view = FrameLayout(context)
                                // The top margin is R.dimen.size_60 plus insetHeight, so if that
                                // dimension resolves to 150px and insetHeight is 20, the list
                                // starts 170px below the wrapper's top.
                                viewHolder.itemView.layoutParams = FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                ).apply {
                                    setMargins(
                                        0,
                                        resources.getDimensionPixelOffset(R.dimen.size_60) + insetHeight,
                                        0,
                                        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
                                    )
                                }
                                // A null bgGradient leaves the wrapper with no background.
                                view.background = item.bgGradient?.run {
                                    this.getLinearGradientColorDrawable(context)
                                }
                                view.addView(viewHolder.itemView)
                            }
                            is HorizontalRvData -> {
                                val viewRenderer = HorizontalListViewRenderer(horizontalViewRenderers, null)
                                val viewHolder = viewRenderer.createViewHolder(this)
                                viewHolder.bindData(urvd as HorizontalRvData)
                                currentViewHolder = viewHolder
                                view = FrameLayout(context)
                                // May be null, hence the safe call when posting the delayed
                                // action.
                                val recyclerView = viewHolder.itemView.findViewById<Container>(R.id.recyclerView)
                                viewHolder.itemView.layoutParams = FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                ).apply {
                                    setMargins(
                                        0,
                                        resources.getDimensionPixelOffset(R.dimen.size_60) + insetHeight,
                                        0,
                                        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
                                    )
                                }
                                view.background = item.bgGradient?.run {
                                    this.getLinearGradientColorDrawable(context)
                                }
                                view.addView(viewHolder.itemView)
                                // UiActionRunnable is posted on the list's Container to run one
                                // second after binding.
                                recyclerView?.postDelayed(UiActionRunnable(recyclerView, 17), 1000L)
                            }
                        }
                    }
                }
            }
            is HeaderSnippetDataType9 -> {
                view = ZHeaderSnippetType9(context, interaction = interaction).apply {
                    setData(headerData)
                }
            }
            is HeaderSnippetDataType11 -> {
                view = HeaderSnippetType11View(context)
                view.setData(headerData)
            }
            else -> {
            }
        }
        if (view == null) return
        // The chosen child fills this frame in both directions.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(view)
    }

    /**
     * The stored holder is cast to ScrollStateAware, so only a null holder skips the call.
     */
    override fun onAttached() {
        (currentViewHolder as ScrollStateAware?)?.onAttached()
    }

    override fun onDetached() {
        (currentViewHolder as ScrollStateAware?)?.onDetached()
    }

    companion object {
        const val DEFAULT_INSET = 0
    }
}
