package payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Draws a [SectionFooterData] row of a payment options list; a tap asks the [SectionFooterCallback] to expand it. */
class SectionFooterRenderer(private val footerView: SectionFooter) : RecyclerView.ViewHolder(footerView) {

    /** Told when the user asks to expand the section of a footer. */
    interface SectionFooterCallback {
        fun onSectionExpand(sectionFooter: SectionFooterData)
    }

    fun bind(data: SectionFooterData?, callback: SectionFooterCallback?) {
        footerView.setItem(data, object : SectionFooter.Listener {
            override fun onSectionFooterClicked(item: SectionFooterItem) {
                (item as? SectionFooterData)?.let { callback?.onSectionExpand(it) }
            }
        })
    }

    companion object {
        /** A footer row for [parent]'s list. */
        @JvmStatic
        fun create(parent: ViewGroup): SectionFooterRenderer {
            val view = SectionFooter(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return SectionFooterRenderer(view)
        }
    }
}
