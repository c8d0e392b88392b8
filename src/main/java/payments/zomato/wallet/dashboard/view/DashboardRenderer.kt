/*
 * Each ZWalletCompositeViewData item gets a new DashboardItemView inside a plain holder. Binding
 * hands the whole item to the view's setData, which removes all old lines before adding one per
 * entry, so a recycled row never keeps lines from its previous item.
 */
package payments.zomato.wallet.dashboard.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import payments.zomato.wallet.commons.data.ZWalletCompositeViewData

/** Renders the dashboard's composite blocks ([ZWalletCompositeViewData]) as a [DashboardItemView]. */
class DashboardRenderer(
    private val interaction: DashboardItemView.Interaction? = null
) : UniversalViewRenderer<ZWalletCompositeViewData, DashboardRenderer.ViewHolder>(ZWalletCompositeViewData::class.java) {

    class ViewHolder(val view: DashboardItemView) : RecyclerView.ViewHolder(view)

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val view = DashboardItemView(parent.context)
        /**
         * Full width with wrapped height, so a row grows with the number of lines its item has.
         */
        view.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(view)
    }

    override fun bindView(item: ZWalletCompositeViewData, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder?.view?.setData(item)
    }
}
