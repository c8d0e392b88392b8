/*
 * Passes non-null deeplink strings from snippets to the fragment's callback through openDeeplink.
 * Title button clicks are ignored.
 */
package payments.zomato.upibind.generic.views.fragments.snippetfrag

import com.zomato.ui.lib.utils.rv.data.TitleRvData

class DeeplinkHandler(val fragment: UpiSnippetFragment):
    com.zomato.ui.lib.organisms.snippets.interactions.DeeplinkInteraction {

    override fun fireDeeplink(deeplink: String?) {
        deeplink?.let { fragment.callback?.openDeeplink(it) }
    }

    override fun titleButtonClicked(data: TitleRvData?) {
        // not implemented
    }
}
