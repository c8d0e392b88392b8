package com.zomato.ui.atomiclib.utils.rv.interfaces

/** The spacing a background decoration leaves around one item. */
interface ItemSpacingData
