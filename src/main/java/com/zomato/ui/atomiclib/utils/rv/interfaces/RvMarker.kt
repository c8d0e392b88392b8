package com.zomato.ui.atomiclib.utils.rv.interfaces

/**
 * A marker interface
 */
interface RvMarker
