package payments.zomato.upibind.generic.bottomsheet

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

object SnippetListSpacingConfig : SpacingConfiguration {
    /**
     * Left and right return Int.MIN_VALUE rather than a dimension; only top and bottom come from
     * resources.
     */
    override fun getLeftSpacing(): Int = Int.MIN_VALUE

    override fun getRightSpacing(): Int = Int.MIN_VALUE

    override fun getTopSpacing(): Int = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_between)

    override fun getBottomSpacing(): Int = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
}
