package com.zomato.edition.onboarding.views.viewrenderers

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.edition.onboarding.models.EditionCashbackSliderModel
import com.zomato.library.editiontsp.misc.helpers.EditionGenericListDeserializer
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * The cashback calculator of the onboarding page: the earnings values of the top section over the
 * spend sliders of the bottom section, each section a list of its own renderers ([topRenderers],
 * [bottomRenderers]). A [Payload.EarningsValueUpdate] redraws just the one earnings value.
 */
class EditionCashbackSliderVR(
    private val topRenderers: List<*>,
    private val bottomRenderers: List<*>
) : UniversalViewRenderer<EditionCashbackSliderModel, EditionCashbackSliderVR.ViewHolder>(EditionCashbackSliderModel::class.java) {

    /** Partial updates of a bound calculator. */
    sealed class Payload {
        /** The earnings value at [index] of the top section now shows [sliderValue]. */
        class EarningsValueUpdate(
            val sliderValue: EditionGenericListDeserializer.EarningsValue,
            val index: Int
        ) : Payload()
    }

    class ViewHolder(
        root: LinearLayout,
        val topAdapter: UniversalAdapter,
        val bottomAdapter: UniversalAdapter
    ) : RecyclerView.ViewHolder(root)

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        }
        val topAdapter = UniversalAdapter(topRenderers)
        val bottomAdapter = UniversalAdapter(bottomRenderers)
        listOf(topAdapter, bottomAdapter).forEach { sectionAdapter ->
            root.addView(
                RecyclerView(context).apply {
                    layoutManager = LinearLayoutManager(context)
                    adapter = sectionAdapter
                    isNestedScrollingEnabled = false
                },
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            )
        }
        return ViewHolder(root, topAdapter, bottomAdapter)
    }

    override fun bindView(item: EditionCashbackSliderModel, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder?.topAdapter?.updateItems(rows(item.topSection), false)
        holder?.bottomAdapter?.updateItems(rows(item.bottomSection), false)
    }

    override fun rebindView(item: EditionCashbackSliderModel, holder: ViewHolder?, payloads: List<Any>) {
        val updates = payloads.filterIsInstance<Payload.EarningsValueUpdate>()
        if (updates.isEmpty()) {
            super.rebindView(item, holder, payloads)
            return
        }
        updates.forEach { holder?.topAdapter?.notifyItemChanged(it.index) }
    }

    /** The rows of a section: the snippets its items hold. */
    private fun rows(section: EditionCashbackSliderModel.Section?): List<UniversalRvData> =
        section?.sectionItems?.mapNotNull { it?.data as? UniversalRvData }.orEmpty()
}
