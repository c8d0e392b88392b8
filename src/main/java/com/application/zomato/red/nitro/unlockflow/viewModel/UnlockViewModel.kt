package com.application.zomato.red.nitro.unlockflow.viewModel

import androidx.databinding.BaseObservable
import com.application.zomato.red.nitro.unlockflow.data.VisitUnlockRvData

/**
 * The gold activated card of the unlock flow. UnlockAnimationBinding observes it and shows the
 * texts of [visitData].
 */
class UnlockViewModel(
    @JvmField val visitData: VisitUnlockRvData
) : BaseObservable()
