/*
 * Registers the feed's own snippet types as renderers for a universal recycler list. Each
 * FeedSnippetVR pairs a data class with two lambdas: one builds that type's holder and one fills
 * it with a row's data. The type passed to UniversalViewRenderer ties each renderer to rows of
 * that data class. getRenderers takes one listener object and hands it to every holder, cast with
 * `as?` to that holder's own interface. So one screen that implements several interfaces serves
 * several snippet types, and a screen that lacks an interface gives that holder a null listener
 * instead of failing.
 */
package com.library.zomato.ordering.feed.snippet.renderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.feed.snippet.model.FeedSnippetType11Data
import com.library.zomato.ordering.feed.snippet.model.FeedSnippetType12Data
import com.library.zomato.ordering.feed.snippet.model.FeedSnippetType13Data
import com.library.zomato.ordering.feed.snippet.model.FeedSnippetType1Data
import com.library.zomato.ordering.feed.snippet.model.FeedSnippetType4Data
import com.library.zomato.ordering.feed.snippet.model.FeedSnippetType9Data
import com.library.zomato.ordering.feed.snippet.model.HorizontalButtonsSnippetData
import com.library.zomato.ordering.feed.snippet.model.HorizontalTagsSnippetData
import com.library.zomato.ordering.feed.snippet.model.ImageCollageSnippetData
import com.library.zomato.ordering.feed.snippet.model.TruncatedTextSnippetData
import com.library.zomato.ordering.feed.snippet.viewholder.FeedPersonSnippetViewHolder
import com.library.zomato.ordering.feed.snippet.viewholder.FeedSnippetType11ViewHolder
import com.library.zomato.ordering.feed.snippet.viewholder.FeedSnippetType12ViewHolder
import com.library.zomato.ordering.feed.snippet.viewholder.FeedSnippetType13ViewHolder
import com.library.zomato.ordering.feed.snippet.viewholder.FeedSnippetType4ViewHolder
import com.library.zomato.ordering.feed.snippet.viewholder.FeedSnippetType9ViewHolder
import com.library.zomato.ordering.feed.snippet.viewholder.FeedSnippetViewHolder
import com.library.zomato.ordering.feed.snippet.viewholder.HorizontalButtonsViewHolder
import com.library.zomato.ordering.feed.snippet.viewholder.HorizontalTagsViewHolder
import com.library.zomato.ordering.feed.snippet.viewholder.TruncatedTextViewHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/** Draws rows of [type] with the feed snippet holder [create] makes, bound by [bind]. */
class FeedSnippetVR<D : UniversalRvData, VH : RecyclerView.ViewHolder>(
    type: Class<D>,
    private val create: (ViewGroup) -> VH,
    private val bind: (VH, D) -> Unit,
) : UniversalViewRenderer<D, VH>(type) {

    /**
     * The parent is passed through so the holder's row is built with the parent's context.
     */
    override fun createViewHolder(parent: ViewGroup): VH = create(parent)

    override fun bindView(item: D, holder: VH?) {
        // The base class does its binding first; the holder-specific lambda then runs on top of
        // it.
        super.bindView(item, holder)
        // The base signature allows a null holder; in that case only the base binding runs and the
        // lambda is skipped.
        holder?.let { bind(it, item) }
    }
}

/** The renderers of the feed's own snippet types; [interaction] hears the taps of each holder whose interface it implements. */
object FeedSnippetRenderers {

    /**
     * Returns ten renderers, one per data class. The listener is typed Any? so any screen can be
     * passed. The person row casts to FeedPersonSnippetViewHolder.Listener, not to its
     * Interaction: a screen that implements only Interaction gets a null listener there. Every
     * holder is filled through bind, except the comment holder, which uses updateData.
     */
    @JvmStatic
    fun getRenderers(interaction: Any?): List<Any> = listOf(
        FeedSnippetVR(FeedSnippetType1Data::class.java,
            { FeedPersonSnippetViewHolder.create(it, interaction as? FeedPersonSnippetViewHolder.Listener) }, { h, d -> h.bind(d) }),
        FeedSnippetVR(FeedSnippetType4Data::class.java,
            { FeedSnippetType4ViewHolder.create(it, interaction as? FeedSnippetType4ViewHolder.Interaction) }, { h, d -> h.bind(d) }),
        FeedSnippetVR(FeedSnippetType9Data::class.java,
            { FeedSnippetType9ViewHolder.create(it, interaction as? FeedSnippetType9ViewHolder.Interaction) }, { h, d -> h.bind(d) }),
        FeedSnippetVR(FeedSnippetType11Data::class.java, {
            // The same object is cast twice, once as Interaction and once as CommentEditListener.
            // Each cast can fail on its own, so the comment holder may end up with one listener
            // and not the other.
            FeedSnippetType11ViewHolder.create(it, interaction as? FeedSnippetType11ViewHolder.Interaction,
                interaction as? FeedSnippetType11ViewHolder.CommentEditListener)
        }, { h, d -> h.updateData(d) }),
        FeedSnippetVR(FeedSnippetType12Data::class.java,
            { FeedSnippetType12ViewHolder.create(it, interaction as? FeedSnippetType12ViewHolder.Interaction) }, { h, d -> h.bind(d) }),
        FeedSnippetVR(FeedSnippetType13Data::class.java,
            { FeedSnippetType13ViewHolder.create(it, interaction as? FeedSnippetType13ViewHolder.Interaction) }, { h, d -> h.bind(d) }),
        FeedSnippetVR(ImageCollageSnippetData::class.java,
            { FeedSnippetViewHolder.create(it, interaction as? FeedSnippetViewHolder.Interaction) }, { h, d -> h.bind(d) }),
        FeedSnippetVR(HorizontalButtonsSnippetData::class.java,
            { HorizontalButtonsViewHolder.create(it, interaction as? HorizontalButtonsViewHolder.Interaction) }, { h, d -> h.bind(d) }),
        FeedSnippetVR(HorizontalTagsSnippetData::class.java,
            { HorizontalTagsViewHolder.create(it, interaction as? HorizontalTagsViewHolder.Interaction) }, { h, d -> h.bind(d) }),
        FeedSnippetVR(TruncatedTextSnippetData::class.java,
            { TruncatedTextViewHolder.create(it, interaction as? TruncatedTextViewHolder.Interaction) }, { h, d -> h.bind(d) }),
    )
}
