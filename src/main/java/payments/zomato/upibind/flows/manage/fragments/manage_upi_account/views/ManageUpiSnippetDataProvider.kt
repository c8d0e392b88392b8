/*
 * Gives ScrollHelper per-position styling for the manage UPI list and routes type-4 text-button
 * clicks. Each lookup reads the item at that position in the fragment adapter through
 * ListUtils.getItemSafely, then casts it with as? to the provider interface that carries the
 * wanted value. When the item is null or lacks that interface, the result is null and no styling
 * is applied. Colour lookups also need the fragment's context. Clicks go to the parent fragment
 * only when that parent is a ManageParentFragment.
 */
package payments.zomato.upibind.flows.manage.fragments.manage_upi_account.views

import com.zomato.commons.helpers.ListUtils
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.SnippetDataBinder
import com.zomato.ui.lib.organisms.snippets.helper.ScrollHelper
import com.zomato.ui.lib.organisms.snippets.textbutton.type4.TextButtonType4Interaction

/**
 * Holds the fragment to reach its adapter items, its context and its parent fragment on every
 * call, so results follow the adapter's current list.
 */
internal class ManageUpiSnippetDataProvider(
    private val fragment: ManageUpiFragment
) : ScrollHelper.ScrollDataProvider,
    TextButtonType4Interaction {

    override fun getHighlightColor(position: Int): Int? {
        // Only items that implement HighlightProvider give a colour. The colour data is turned
        // into an int with the fragment context, so a detached fragment with a null context yields
        // null.
        val data = ListUtils.getItemSafely(position, fragment.adapter.items) as? HighlightProvider
        return data?.highlightData?.highlightColor?.let { color ->
            fragment.context?.let { ctx -> ViewUtils2.getColorFromData(ctx, color) }
        }
    }

    override fun getHighlightAlignment(position: Int): String? {
        val data = ListUtils.getItemSafely(position, fragment.adapter.items) as? HighlightProvider
        return data?.highlightData?.highlightAlignment
    }

    /**
     * The background comes from an item's ActionProvider bgColor and is converted with the context
     * in the same way as the highlight colour.
     */
    override fun getBgColor(position: Int): Int? {
        val data = ListUtils.getItemSafely(position, fragment.adapter?.items) as? ActionProvider
        return data?.bgColor?.let { color ->
            fragment.context?.let { ctx -> ViewUtils2.getColorFromData(ctx, color) }
        }
    }

    /**
     * No corner data and no uniform radius are given. Rounding comes only from the top and bottom
     * radii that RadiusProvider items supply.
     */
    override fun getCornerRadius(position: Int): CornerRadiusData? {
        return null
    }

    override fun getRadius(position: Int): Float? {
        return null
    }

    /**
     * Top and bottom radii are read separately, so an item can round one edge and leave the other
     * square.
     */
    override fun getTopRadius(position: Int): Float? {
        val data = ListUtils.getItemSafely(position, fragment.adapter.items) as? RadiusProvider
        return data?.topRadius
    }

    override fun getBottomRadius(position: Int): Float? {
        val data = ListUtils.getItemSafely(position, fragment.adapter.items) as? RadiusProvider
        return data?.bottomRadius
    }

    /**
     * No per-position binder or decoration is supplied to ScrollHelper.
     */
    override fun getSnippetDataBinder(position: Int): SnippetDataBinder? {
        return null
    }

    override fun getDecorationProvider(position: Int): DecorationProvider? {
        return null
    }

    /**
     * A tap on the snippet itself sends its action to ManageParentFragment. A null action is
     * ignored.
     */
    override fun onTextButtonType4Clicked(actionData: ActionItemData?) {
        actionData?.let { (fragment.parentFragment as? ManageParentFragment)?.handleClickAction(it) }
    }

    /**
     * The primary button tap is left empty, so only the snippet tap and the secondary button send
     * an action.
     */
    override fun onTextButtonType4ButtonClicked(actionData: ActionItemData?) {
    }

    override fun onTextButtonType4SecondaryButtonClicked(actionData: ActionItemData?) {
        actionData?.let { (fragment.parentFragment as? ManageParentFragment)?.handleClickAction(it) }
    }
}
