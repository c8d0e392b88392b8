/*
 * Contract that the snippet handlers call to open a deeplink or to run a tapped action.
 */
package payments.zomato.upibind.generic.views.fragments.snippetfrag

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface UpiSnippetCallback {

    fun openDeeplink(deeplink: String?)

    fun handleAction(actionItemData: ActionItemData?)
}
