/*
 * Describes the header strip of a quick-nav section: its title, subtitle, right icon, tap action,
 * highlight and background colour. These are exposed through BaseQuickNavStripData,
 * HighlightProvider and ActionProvider so shared UI code can read them. Because the class is
 * Serializable, Java serialization will fail at runtime unless every non-null field's type is also
 * serializable.
 */
package com.library.zomato.ordering.menucart.rv.data.quicknavstrip

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetHighlightData
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightProvider

import java.io.Serializable

/**
 * The fields title, subtitle, highlightData and bgColor are var and feed the data-class equals and
 * hashCode. Changing one after the instance is stored in a hashed collection therefore changes its
 * hash.
 */
data class QuickNavStripData(
    override var title: TextData? = null,
    override var subtitle: TextData? = null,
    val rightIcon: IconData? = null,
    override val actionData: ActionItemData? = null,
    override var highlightData: SnippetHighlightData? = null,
    override var bgColor: ColorData? = null
) : Serializable, BaseQuickNavStripData, HighlightProvider, ActionProvider {
    /**
     * No field of this class stores these keys. Several of them differ only by a single or
     * multiple suffix.
     */
    companion object {
        const val DEFAULT = "default"
        const val FREE_ITEM_ADDED = "item_added"
        const val FREE_ITEM_AVAILABLE = "item_available"
        const val FREE_ITEM_NOT_AVAILABLE = "item_not_available"
        const val ITEM_ADDED_SINGLE = "item_added_single"
        const val ITEM_ADDED_MULTIPLE = "item_added_multiple"
        const val ITEM_NOT_ADDED_SINGLE = "item_not_added_single"
        const val ITEM_NOT_ADDED_MULTIPLE = "item_not_added_multiple"
        const val ITEM_REMOVE_MULTIPLE = "item_remove_multiple"
        const val ITEM_UPDATE_MULTIPLE = "item_update_multiple"
        const val ITEM_DEFAULT_SINGLE = "item_default_single"
        const val ITEM_DEFAULT_MULTIPLE = "item_default_multiple"
        const val ITEM_CLAIM_ERROR = "offer_item_claim_error"
        const val OFFER_UNLOCKED = "offer_unlocked"
        const val OFFER_ITEM_UNAVAILABLE = "offer_item_unavailable"
    }
}
