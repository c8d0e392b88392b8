package com.zomato.ui.atomiclib.utils.rv.helper

/** The spacing around a list item; the same type as utils.rv.data.SpacingConfiguration. */
typealias SpacingConfiguration = com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
