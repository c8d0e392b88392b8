package com.zomato.library.editiontsp.reward

/** Loads the reward page; the page's overlay calls it again to retry. */
interface RewardPageSource {
    fun getRewardPageData()
}
