/*
 * Forwards submitted text to the pill's callback and does nothing when no callback is set.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.view

class TextSubmitCallbackLambda(val pillView: LocationAudioView) : Function1<String, Unit> {
    override fun invoke(text: String) {
        pillView.callback?.onTextSubmitted(text)
    }
}
