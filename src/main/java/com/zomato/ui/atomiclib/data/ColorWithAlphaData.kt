package com.zomato.ui.atomiclib.data

/** The colour-with-alpha data lives in the ui lib; atomic helpers name it here. */
typealias ColorWithAlphaData = com.zomato.ui.lib.data.map.ColorWithAlphaData
