/*
 * Supplies list rows for filter pills. createViewHolder builds a PillView from the parent's
 * context, gives it the optional pillListener, and wraps it in a GenericViewHolder. PillData
 * carries one filter object plus optional styling values for elevation, background, prefix image,
 * spacing and layout. This renderer overrides no bind step.
 */
package com.library.zomato.ordering.searchv14.renderers

import android.view.ViewGroup

import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject
import com.library.zomato.ordering.searchv14.viewholders.PillView
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.AnimatableData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SimpleViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.GenericViewHolder

class PillRenderer(val pillListener : PillView.PillListener? = null) : SimpleViewRenderer<PillRenderer.PillData, GenericViewHolder<PillView>>(PillData::class.java) {
    override fun createViewHolder(parent: ViewGroup): GenericViewHolder<PillView> {
        val context = parent.context
        val pillView = PillView(context, pillListener = pillListener)
        // The same PillView instance is passed as all three constructor arguments.
        return GenericViewHolder(pillView, pillView, pillView)
    }

    /**
     * Every optional field defaults to null except disableBackground, which defaults to false;
     * shouldAnimate and id override interface properties and stay mutable.
     */
    data class PillData (
        val data: FilterObject.FilterInterface,
        val pillElevationResId: Int? = null,
        val disableBackground: Boolean? = false,
        val prefixImageResId: Int? = null,
        val prefixImageSize: Int? = null,
        val textExtraLayoutConfig: LayoutConfigData? = null,
        val imageSpacing: Int? = null,
        val layoutConfigData: LayoutConfigData? = null,
        override var shouldAnimate: Boolean? = null,
        override var id: String? = null
    ) : BaseTrackingData(), UniversalRvData, AnimatableData
}
