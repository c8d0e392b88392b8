/*
 * Forwards each state update value, null included, to the pill's callback.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.view

class StateUpdateCallbackLambda(val pillView: LocationAudioView) : Function1<Int?, Unit> {
    override fun invoke(it: Int?) {
        pillView.callback?.onStateUpdated(it)
    }
}
