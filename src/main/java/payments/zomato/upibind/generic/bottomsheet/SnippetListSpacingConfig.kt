/*
 * Fixed spacing for the snippet list: sushi_spacing_between on top, sushi_spacing_femto below, and
 * Int.MIN_VALUE for left and right. The dimensions are resolved on every read.
 */
package payments.zomato.upibind.generic.bottomsheet

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

object SnippetListSpacingConfig : SpacingConfiguration {
    override val leftSpacing: Int get() = Int.MIN_VALUE

    override val rightSpacing: Int get() = Int.MIN_VALUE

    override val topSpacing: Int get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_between)

    override val bottomSpacing: Int get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
}
