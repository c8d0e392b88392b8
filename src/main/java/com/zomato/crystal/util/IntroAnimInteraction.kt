package com.zomato.crystal.util

import com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchCardIntroAnimView

/**
 * Ends a scratch card's intro animation: the blocker is dropped and the card's snippet shows its
 * image again, updated (animated) to the card's own snippet.
 */
class IntroAnimInteraction(private val helper: ScratchCardBlockerHelper) : ScratchCardIntroAnimView.Listener {

    override fun onAnimationComplete() {
        val blockerData = helper.blockerDataType1
        val snippetData = helper.getImageTextSnippetData()
        helper.reset()
        snippetData?.imageAlpha = 1.0f
        helper.helperCallbacks.updateSnippet(blockerData?.getSnippetResponseData(), blockerData?.getSnippetId(), true)
    }
}
