package com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models

import android.view.View
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.LoadingErrorState

/**
 * The state a host app's loading/error overlay is bound to, with the listener its retry and
 * dismiss buttons call.
 */
data class LoadingErrorStateData(
    val state: LoadingErrorState = LoadingErrorState.NONE,
    val clickListener: View.OnClickListener? = null
)
