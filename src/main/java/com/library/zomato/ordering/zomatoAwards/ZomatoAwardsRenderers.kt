/*
 * Builds the renderers for the awards page's recycler rows. Each snippet type is drawn by a
 * BindableViewRenderer, which makes the snippet view through its factory lambda and, on bind,
 * hands the row to that view's setData. Section titles use TitleRenderer, which builds its own
 * vertical pair of texts. The one interaction object is cast for each renderer to the interface
 * that snippet expects, so a snippet whose interface it does not implement gets null.
 */
package com.library.zomato.ordering.zomatoAwards

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.ActionItemClickListener
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ListenerRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetType33Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ZImageTextSnippetType33
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetType37View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type31.V2ImageTextSnippetDataType39
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type31.V2ImageTextSnippetView
import com.zomato.ui.lib.organisms.snippets.viewpager.type3.ViewPagerSnippetType3Data
import com.zomato.ui.lib.organisms.snippets.viewpager.type3.ZViewPagerSnippetType3
import com.zomato.ui.lib.utils.rv.data.TitleRvData

/** Draws rows of [type] in the snippet view [create] makes (the view binds the row itself). */
private class BindableViewRenderer<D : UniversalRvData, V>(
    type: Class<D>,
    private val create: (ViewGroup) -> V,
) : UniversalViewRenderer<D, BindableViewRenderer.Holder<D>>(type) where V : View, V : DataBindable<D> {

    /**
     * The same object is both the row's view and its binder; binder keeps the DataBindable side so
     * bindView can call setData without a cast.
     */
    class Holder<D>(val binder: DataBindable<D>, view: View) : RecyclerView.ViewHolder(view)

    override fun createViewHolder(parent: ViewGroup): Holder<D> {
        val view = create(parent)
        /**
         * Full width and wrap height are set only when the factory left the view without layout
         * params, so params a snippet sets itself are kept.
         */
        if (view.layoutParams == null) {
            view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        /**
         * Both arguments are the one view, taken once as DataBindable and once as View, which the
         * two bounds on V allow.
         */
        return Holder(view, view)
    }

    override fun bindView(item: D, holder: Holder<D>?) {
        super.bindView(item, holder)
        holder?.binder?.setData(item)
    }
}

/** A section title of the awards page: its title over its subtitle. */
private class TitleRenderer : UniversalViewRenderer<TitleRvData, TitleRenderer.Holder>(TitleRvData::class.java) {

    class Holder(row: LinearLayout) : RecyclerView.ViewHolder(row) {
        /**
         * Children are added in declaration order, so the title sits above the subtitle in the
         * vertical row.
         */
        val title = ZTextView(row.context).also { row.addView(it) }
        val subtitle = ZTextView(row.context).also { row.addView(it) }
    }

    override fun createViewHolder(parent: ViewGroup): Holder = Holder(LinearLayout(parent.context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun bindView(item: TitleRvData, holder: Holder?) {
        super.bindView(item, holder)
        holder ?: return
        holder.title.text = item.titleData?.text
        holder.subtitle.text = item.subtitleData?.text
        // The subtitle is GONE when its text is null or empty, so it takes no height, while the
        // title view stays visible even with null text.
        holder.subtitle.visibility = if (item.subtitleData?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}

/**
 * The rows the awards page builds beside its categories: section titles, type 33 cards, type 39
 * cards (inside rails), the nominees (type 37 cards), the award pager and buttons; taps go to
 * [interaction].
 */
internal fun awardsRenderers(interaction: Any?): List<Any> = listOf(
    TitleRenderer(),
    BindableViewRenderer(ImageTextSnippetDataType33::class.java) {
        ZImageTextSnippetType33(it.context, interaction = interaction as? ImageTextSnippetType33Interaction)
    },
    BindableViewRenderer(V2ImageTextSnippetDataType39::class.java) { V2ImageTextSnippetView(it.context) },
    BindableViewRenderer(ImageTextSnippetDataType37::class.java) {
        ImageTextSnippetType37View(it.context).apply {
            // The type 37 view takes its interaction as a property set after construction, not as
            // a constructor argument as types 33 and the pager do.
            this.interaction = interaction as? ImageTextSnippetType37View.ImageTextSnippetInteraction
        }
    },
    BindableViewRenderer(ViewPagerSnippetType3Data::class.java) {
        ZViewPagerSnippetType3(it.context, interaction = interaction as? ZViewPagerSnippetType3.Interaction)
    },
    ListenerRenderer(interaction as? ActionItemClickListener),
)
