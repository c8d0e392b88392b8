package com.application.zomato.red.nitro.unlockflow.viewModel

import com.application.zomato.red.nitro.unlockflow.data.RatingSnippetRvData

/**
 * The rating row of the unlock flow. RatingSnippetBinding shows the items of [rvData]; a null
 * rvData shows no items.
 */
class RatingViewModel(
    @JvmField var rvData: RatingSnippetRvData? = null
)
