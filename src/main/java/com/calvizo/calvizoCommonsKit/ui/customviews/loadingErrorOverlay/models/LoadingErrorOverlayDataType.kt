package com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models

import androidx.annotation.LayoutRes
import com.calvizo.calvizoCommonsKit.base.constants.ScreenType
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.ApiRequestType
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.LoadingErrorState

/**
 * What a screen's loading/error overlay should show, and for which kind of request: the first load
 * of the page (DEFAULT) or a later page (PAGINATED). A loading state may name the shimmer layout
 * drawn while loading.
 */
class LoadingErrorOverlayDataType(
    @get:JvmName("state") val state: LoadingErrorState,
    @get:JvmName("apiRequestType") val apiRequestType: ApiRequestType = ApiRequestType.DEFAULT,
    val screenType: ScreenType? = null,
    @LayoutRes val shimmerLayoutId: Int? = null,
    val overlaySizeType: Int? = null
) {

    fun getState(): LoadingErrorState = state

    fun getApiRequestType(): ApiRequestType = apiRequestType

    companion object {

        /**
         * A loading state that draws the given shimmer layout.
         */
        @JvmStatic
        fun createShimmerData(
            screenType: ScreenType?,
            @LayoutRes shimmerLayoutId: Int?,
            overlaySizeType: Int? = null
        ) = LoadingErrorOverlayDataType(
            LoadingErrorState.LOADING,
            ApiRequestType.DEFAULT,
            screenType,
            shimmerLayoutId,
            overlaySizeType
        )

        @JvmStatic
        fun getLoadingData(
            screenType: ScreenType?,
            @LayoutRes shimmerLayoutId: Int?,
            overlaySizeType: Int?
        ) = createShimmerData(screenType, shimmerLayoutId, overlaySizeType)

        /**
         * The content is loaded: the overlay shows nothing.
         */
        @JvmStatic
        fun getContentData(screenType: ScreenType?) =
            LoadingErrorOverlayDataType(LoadingErrorState.NONE, ApiRequestType.DEFAULT, screenType)
    }
}
