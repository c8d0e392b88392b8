package com.zomato.ui.lib.utils.rv.viewrenderer

import com.zomato.ui.android.recyclerViews.universalRV.viewRenderer.UniversalSpacingVR

/**
 * Renders the spacing rows of a sheet (SeparatorItemData): a thin line with the row's top and
 * bottom padding around it, as [UniversalSpacingVR] draws them.
 */
class SpacerRenderer : UniversalSpacingVR()
