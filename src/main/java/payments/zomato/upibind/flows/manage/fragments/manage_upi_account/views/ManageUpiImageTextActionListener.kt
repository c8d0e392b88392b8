/*
 * Forwards clicks on a type-26 image-text snippet to the parent fragment's handleClickAction: a
 * tap on the whole snippet sends its clickAction, and either button sends its own ActionItemData.
 * A call does nothing when the data is null or when the ManageUpiFragment's parent is not a
 * ManageParentFragment.
 */
package payments.zomato.upibind.flows.manage.fragments.manage_upi_account.views

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type26.V3ImageTextSnippetDataType26
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type26.V3ImageTextSnippetType26Interaction

internal class ManageUpiImageTextActionListener(private val fragment: ManageUpiFragment): V3ImageTextSnippetType26Interaction {

    override fun onV3ImageTextSnippetType26Clicked(snippetData: V3ImageTextSnippetDataType26?) {
        (fragment.parentFragment as? ManageParentFragment)?.handleClickAction(snippetData?.clickAction ?: return)
    }

    override fun onV3ImageTextSnippetType26ButtonClicked(data: ActionItemData?) {
        (fragment.parentFragment as? ManageParentFragment)?.handleClickAction(data ?: return)
    }

    override fun onV3ImageTextSnippetType26SecondaryButtonClicked(data: ActionItemData?) {
        (fragment.parentFragment as? ManageParentFragment)?.handleClickAction(data ?: return)
    }

}
