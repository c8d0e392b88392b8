/*
 * Wraps a RewardPageSource as a no-argument function that calls getRewardPageData on each
 * invocation.
 */
package com.zomato.library.editiontsp.reward

class EditionRewardViewModelRewardOverlayFunction(private val receiver: RewardPageSource) : Function0<Unit> {
    override fun invoke() {
        receiver.getRewardPageData()
    }
}
