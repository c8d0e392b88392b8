/*
 * Supplies styling for each position in the sheet's list. It reads the adapter item at that
 * position and checks which style interface it implements. Radius, highlight and background values
 * come from those interfaces, and colors are resolved against the sheet's context. Clicks on
 * image-text type 43 snippets are forwarded to the sheet's interaction.
 */
package payments.zomato.upibind.generic.bottomsheet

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
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextType43Listener

class UpiBottomSheetStyleProvider(private val bottomSheet: UpiGenericBottomSheet) :
    ScrollHelper.ScrollInteraction,
    ImageTextType43Listener {

    /**
     * Each getter returns null when the item at the position does not implement the interface it
     * needs.
     */
    override fun getTopRadius(position: Int): Float? =
        (ListUtils.getItemAt(position, bottomSheet.adapter?.items) as? RadiusProvider)?.topRadius

    override fun getHighlightAlignment(position: Int): String? =
        (ListUtils.getItemAt(position, bottomSheet.adapter?.items) as? HighlightProvider)?.highlightData?.highlightAlignment

    /**
     * This is also null when the sheet has no context, such as when it is detached, because the
     * color data is resolved against that context.
     */
    override fun getHighlightColor(position: Int): Int? =
        (ListUtils.getItemAt(position, bottomSheet.adapter?.items) as? HighlightProvider)?.highlightData?.highlightColor?.let { color ->
            bottomSheet.context?.let { ViewUtils2.getColorFromData(it, color) }
        }

    override fun getBottomRadius(position: Int): Float? =
        (ListUtils.getItemAt(position, bottomSheet.adapter?.items) as? RadiusProvider)?.bottomRadius

    override fun onImageTextType43Click(action: ActionItemData?) {
        action?.let { bottomSheet.interaction?.onActionClicked(it, null) }
    }

    /**
     * The ActionProvider color takes priority. The type 32 fallback is tried only when that path
     * gives null, whether from a missing color, a missing context or an item of another kind.
     */
    override fun getBgColor(position: Int): Int? {
        (ListUtils.getItemAt(position, bottomSheet.adapter?.items) as? ActionProvider)?.bgColor?.let { color ->
            bottomSheet.context?.let { ViewUtils2.getColorFromData(it, color) }?.let { return it }
        }
        // Falls back to the background of a type 32 image text snippet
        return (ListUtils.getItemAt(position, bottomSheet.adapter?.items) as? ImageTextSnippetDataType32)?.bgColor?.let { color ->
            bottomSheet.context?.let { ViewUtils2.getColorFromData(it, color) }
        }
    }

    /**
     * These four hooks never supply data.
     */
    override fun getExtraData(position: Int): SnippetDataBinder? = null

    override fun getOtherData(position: Int): DecorationProvider? = null

    override fun getCornerRadius(position: Int): CornerRadiusData? = null

    override fun getStrokeWidth(position: Int): Float? = null
}
