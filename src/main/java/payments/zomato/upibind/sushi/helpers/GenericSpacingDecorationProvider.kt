/*
 * Computes per-item padding for a RecyclerView backed by a UniversalAdapter. For each position it
 * starts from the constructor's top and side spacing and lets an item's own spacing configuration
 * replace all four sides. It then zeroes sides for separator items and for marker view holders and
 * returns the final values.
 */
package payments.zomato.upibind.sushi.helpers

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RvMarker

class GenericSpacingDecorationProvider(
    val adapter: UniversalAdapter,
    val topSpacing: Int = ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_base),
    val sideSpacing: Int = ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_base),
) : ItemDecorationProvider.SpacingConfigProvider {
    private val defaultSpacing = ResourceHelper.getDimensionPixelOffset(R.dimen.dimen_0)

    override fun getSpacingConfiguration(
        position: Int,
        view: View,
        parent: RecyclerView
    ): SpacingConfiguration? {
        val item = ListUtils.getItemAtPosition(position, adapter.items) as? UniversalRvData
        var topSpace = topSpacing
        // Stays Int.MIN_VALUE unless an item configuration, a separator or a marker sets it.
        var bottomSpace = Int.MIN_VALUE
        var rightSpace = sideSpacing
        var leftSpace = sideSpacing
        // The first row gets no top gap unless its own configuration sets one.
        if (position == 0) {
            topSpace = defaultSpacing
        }
        (item as? SpacingConfigurationHolder)?.spacingConfiguration?.let {
            topSpace = it.topSpacing
            bottomSpace = it.bottomSpacing
            rightSpace = it.rightSpacing
            leftSpace = it.leftSpacing
        }

        // Reads the same position as item, so the separator check below tests the current item.
        val nextItem = adapter.getItem(position) as? UniversalRvData
        val prevItem = adapter.getItem(position-1) as? UniversalRvData


        // A separator keeps its top spacing but loses its side and bottom spacing.
        if (nextItem is SnippetConfigSeparatorType) {
            leftSpace = defaultSpacing
            rightSpace = defaultSpacing
            bottomSpace = defaultSpacing
            topSpace = topSpace
        }


        // Checked last, so a marker view holder gets zero on every side whatever the item asked
        // for. Example: a plain item at position 2 with no configuration gets topSpacing,
        // sideSpacing on both sides and an Int.MIN_VALUE bottom.
        if (parent.getChildViewHolder(view) is RvMarker) {
            leftSpace = defaultSpacing
            rightSpace = defaultSpacing
            topSpace = defaultSpacing
            bottomSpace = defaultSpacing
        }


        return object : SpacingConfiguration {
            override val leftSpacing: Int
                get() = leftSpace
            override val rightSpacing: Int
                get() = rightSpace
            override val topSpacing: Int
                get() = topSpace
            override val bottomSpacing: Int
                get() = bottomSpace
        }
    }
}
