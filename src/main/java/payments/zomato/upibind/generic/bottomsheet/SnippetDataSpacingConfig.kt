/*
 * Gives the spacing around a snippet from the item before it: page-side spacing on the left, right
 * and bottom, and a top gap that depends on the previous item's type. Each value is resolved from
 * resources every time it is read.
 */
package payments.zomato.upibind.generic.bottomsheet

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.organisms.snippets.transactionTopImageViewData.ZTransactionTopImageViewData

class SnippetDataSpacingConfig(private val prevData: Any?) : SpacingConfiguration {

    override val leftSpacing: Int get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)

    override val rightSpacing: Int get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)

    override val topSpacing: Int get() {
        // After a ZTransactionTopImageViewData the top gap is sushi_spacing_between. After any
        // other item, null prevData included, it is sushi_spacing_macro.
        return if (prevData is ZTransactionTopImageViewData) {
            ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_between)
        } else {
            ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
        }
    }

    override val bottomSpacing: Int get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
}
