package com.zomato.ui.atomiclib.utils.rv.interfaces

/** The spacing around a list item; the same type as utils.rv.data.SpacingConfiguration. */
typealias SpacingConfiguration = com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
