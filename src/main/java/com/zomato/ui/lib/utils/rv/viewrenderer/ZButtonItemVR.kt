package com.zomato.ui.lib.utils.rv.viewrenderer

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ListenerRenderer

/** The button row renderer ([com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData] rows) under the name the menu pages use. */
typealias ZButtonItemVR = ListenerRenderer
