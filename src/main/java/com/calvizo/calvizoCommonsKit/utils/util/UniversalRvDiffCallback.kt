/*
 * Decides whether two entries of a mixed recycler list are the same item and whether their shown
 * content is unchanged. isSameItem matches entries only by runtime class name, so any two objects
 * of one class count as the same item. isSameContent then compares a few visible fields chosen per
 * snippet type. Unlisted types fall through to false, so they always report changed content.
 */
package com.calvizo.calvizoCommonsKit.utils.util

import com.calvizo.calvizoCommonsKit.models.CartDeliveryInstructionData
import com.calvizo.calvizoCommonsKit.ui.snippets.type6.CrystalSnippetDataType6
import com.calvizo.calvizoCommonsKit.ui.snippets.watermark.WatermarkSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.UniversalDiffCallback
import com.zomato.ui.lib.organisms.snippets.crystal.type2.CrystalSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type37.V2ImageTextSnippetDataType37

class UniversalRvDiffCallback : UniversalDiffCallback<UniversalRvData>() {
    override fun isSameContent(oldItem: UniversalRvData, newItem: UniversalRvData): Boolean {
        // Horizontal list entries are always reported unchanged, and their inner items are not
        // compared here.
        if (oldItem is HorizontalRvData && newItem is HorizontalRvData) {
            return true
        } else if (oldItem is SnippetConfigSeparatorType && newItem is SnippetConfigSeparatorType) {
            return oldItem.type == newItem.type
        } else if (oldItem is CrystalSnippetDataType6 && newItem is CrystalSnippetDataType6) {
            // Safe calls make nulls compare equal, so two snippets with no title both give null
            // and that check passes. Fields not listed here, such as actions, are ignored.
            return oldItem.title?.text == newItem.title?.text &&
                    oldItem.subtitle?.text == newItem.subtitle?.text &&
                    oldItem.leftImage?.url == newItem.leftImage?.url &&
                    oldItem.leftFooterImage?.url == newItem.leftFooterImage?.url &&
                    oldItem.bottomMessageContainer?.title?.text == newItem.bottomMessageContainer?.title?.text

        } else if (oldItem is V2ImageTextSnippetDataType37 && newItem is V2ImageTextSnippetDataType37) {
            return oldItem.titleData?.text == newItem.titleData?.text &&
                    oldItem.imageData?.url == newItem.imageData?.url &&
                    oldItem.rightButton?.text == newItem.rightButton?.text
        } else if (oldItem is CartDeliveryInstructionData && newItem is CartDeliveryInstructionData) {
            return true
        }else if (oldItem is WatermarkSnippetData && newItem is WatermarkSnippetData) {
            return true
        } else if (oldItem is CrystalSnippetDataType2 && newItem is CrystalSnippetDataType2) {
            // Besides labels, the right button's disabled state is compared, so toggling it alone
            // counts as a content change.
            return oldItem.title?.text == newItem.title?.text &&
                    oldItem.subtitle?.text == newItem.subtitle?.text &&
                    oldItem.middleButton?.text == newItem.middleButton?.text &&
                    oldItem.rightButton?.text == newItem.rightButton?.text &&
                    oldItem.rightButton?.isActionDisabled() == newItem.rightButton?.isActionDisabled()
        } else if (oldItem is CrystalSnippetDataType6 && newItem is CrystalSnippetDataType6) {
            return true
        } else if (oldItem is ImageTextSnippetDataType13 && newItem is ImageTextSnippetDataType13) {
            return oldItem.image?.url == newItem.image?.url
        }
        // This is reached when the two types differ or the type is not listed. For example, two
        // entries of an unlisted class always report changed content here.
        return false
    }

    override fun isSameItem(oldItem: UniversalRvData, newItem: UniversalRvData): Boolean {
        // This compares fully qualified class names, so an old CrystalSnippetDataType2 and a new
        // one are the same item even when their titles differ.
        return newItem::class.java.name == oldItem::class.java.name
    }

}
