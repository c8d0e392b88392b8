/*
 * Renders each ImageTextCheckBox3Data row of the cart list as a ZCheckBoxType3Snippet. The
 * listener is given once, when the view is created, and each bind only hands the snippet new data,
 * so a recycled view keeps reporting ticks to the same listener.
 */
package payments.zomato.wallet.rechargeCart.view

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.snippets.ZCheckBoxType3Snippet
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseViewRenderer

/** The cart's check box rows ("checkbox_snippet_type_3", the auto-pay row); a tick goes to [listener]. */
class CheckBoxSnippetRenderer(private val listener: ZCheckBoxType3Snippet.Listener? = null
) : BaseViewRenderer<ImageTextCheckBox3Data, BaseViewHolder<ZCheckBoxType3Snippet>>(
    ImageTextCheckBox3Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<ZCheckBoxType3Snippet> {
        // Set here rather than in bindView, so every reuse of the view shares it.
        val view = ZCheckBoxType3Snippet(parent.context).also { it.listener = listener }
        return BaseViewHolder(view, view)
    }

    override fun bindView(item: ImageTextCheckBox3Data, holder: BaseViewHolder<ZCheckBoxType3Snippet>?) {
        super.bindView(item, holder)
        holder?.binding?.setData(item)
    }
}
