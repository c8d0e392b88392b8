/*
 * Supplies per-position styling to a scroll helper. For each position it looks up the adapter item
 * and reads the radius, highlight, corner or background data that the item exposes through its
 * interfaces. An item that is absent or lacks the needed interface gives null. Colors are resolved
 * with the fragment's context, so they come back null while the fragment has no context. The class
 * also forwards taps on type 3, type 30 and button snippets to the fragment's callback.
 */
package payments.zomato.upibind.generic.views.fragments.snippetfrag

import com.application.zomato.R
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.SnippetDataBinder
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.helper.ScrollHelper
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type3.V3ImageTextSnippetType3View
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType30Interaction

class SnippetStyleProvider(val fragment: UpiSnippetFragment):
    com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetType3Interaction ,
    ScrollHelper.ItemStyleProvider ,
    V3ImageTextSnippetType3View.Interaction ,
    ImageTextSnippetType30Interaction
{
    override fun getTopRadius(position: Int): Float? {
        // The top and bottom radii both come from RadiusProvider, so an item supplies either both
        // or neither.
        return (ListUtils.getOrNull(position, fragment.adapter?.items) as? RadiusProvider)?.topRadius
    }

    override fun getHighlightAlignment(position: Int): String? {
        return (ListUtils.getOrNull(position, fragment.adapter?.items) as? HighlightProvider)
            ?.highlightData?.highlightAlignment
    }

    override fun getHighlightColor(position: Int): Int? {
        // The highlight color is converted with ViewUtils2.getColorFromData using the fragment's
        // context before it is returned.
        return (ListUtils.getOrNull(position, fragment.adapter?.items) as? HighlightProvider)?.highlightData?.highlightColor
            ?.let { fragment.context?.let { ctx -> ViewUtils2.getColorFromData(ctx, it) } }
    }

    override fun getCornerRadiusData(position: Int): CornerRadiusData? {
        return (ListUtils.getOrNull(position, fragment.adapter?.items) as? CornerRadiusProvider)
            ?.cornerRadiusData
    }

    override fun getBottomRadius(position: Int): Float? {
        return (ListUtils.getOrNull(position, fragment.adapter?.items) as? RadiusProvider)
            ?.bottomRadius
    }

    override fun onImageTextType30Click(data: ImageTextSnippetDataType30?) {
        data?.clickAction?.let { fragment.callback?.handleAction(it) }
    }

    override fun onImageTextType3Click(data: ImageTextSnippetDataType3?) {
        data?.clickAction?.let { fragment.callback?.handleAction(it) }
    }

    // Example: a ZTextViewItemRendererData at position 0 returns sushi_white. The same item at
    // position 1 falls to the else branch and gets null, unless it is also an ActionProvider with
    // a bgColor. Any other item uses its ActionProvider bgColor, converted with the fragment's
    // context.
    override fun getBgColor(position: Int): Int? {
        // Text items get a white background, except the one at position 1
        if (ListUtils.getOrNull(position, fragment.adapter?.items) is ZTextViewItemRendererData && position != 1) {
            return ResourceHelper.getColor(R.color.sushi_white)
        } else {
            (ListUtils.getOrNull(position, fragment.adapter?.items) as? ActionProvider)?.bgColor
                ?.let { fragment.context?.let { ctx -> ViewUtils2.getColorFromData(ctx, it) } }
                ?.let { return it }
        }
        // Reached when the item is not an ActionProvider, has no bgColor, or the fragment has no
        // context.
        return null
    }

    // This provider supplies no binder, decoration or elevation for any position.
    override fun getSnippetDataBinder(position: Int): SnippetDataBinder? {
        return null
    }

    override fun getDecorationProvider(position: Int): DecorationProvider? {
        return null
    }

    override fun getItemElevation(position: Int): Float? {
        return null
    }

    override fun onButtonClicked(button: ButtonData?) {
        button?.clickAction?.let { fragment.callback?.handleAction(it) }
    }


}
