package com.zomato.ui.atomiclib.data.tag

/** A small coloured tag; the same type as data.TagData. */
typealias TagData = com.zomato.ui.atomiclib.data.TagData
