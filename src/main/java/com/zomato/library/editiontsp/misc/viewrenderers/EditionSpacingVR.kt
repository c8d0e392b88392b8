package com.zomato.library.editiontsp.misc.viewrenderers

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.SpacingViewRenderer

/** The empty rows ([com.zomato.library.editiontsp.misc.models.EditionSpaceData]) of an edition list. */
typealias EditionSpacingVR = SpacingViewRenderer
