package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

/** Types through which a screen hands rows to its renderers. */
interface ViewRendererContract {
    /** Data for the recommended-items rail of a screen. */
    interface RecommendedRailRenderData
}
