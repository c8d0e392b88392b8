package payments.zomato.upibind.flows.manage.fragments.form

import android.graphics.Color
import com.zomato.ui.lib.organisms.snippets.helper.ScrollHelper
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2

/**
 * Draws the rows of each UPI form section (the rows between two headers) as one card: headers get no
 * background, the first row of a section keeps the rounded top and the last one the rounded bottom
 * (the helper's default radius), rows in between are square.
 */
class UpiGenericFormDividerProvider(
    private val fragment: UpiGenericFormFragment
) : ScrollHelper.CornerRadiusProvider {

    private fun isHeader(position: Int): Boolean {
        val adapter = fragment.adapter ?: return true
        if (position < 0 || position >= adapter.itemCount) return true
        return adapter.getItemOrNull(position) is SnippetHeaderType4DataV2
    }

    override fun getBgColor(position: Int): Int? = if (isHeader(position)) Color.TRANSPARENT else null

    override fun getTopRadius(position: Int): Float? = if (isHeader(position - 1)) null else 0f

    override fun getBottomRadius(position: Int): Float? = if (isHeader(position + 1)) null else 0f
}
