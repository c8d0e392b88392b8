package com.zomato.ui.atomiclib.utils.rv.data

/** Marks tracking data whose item view gets no touch tracking listener. */
interface NoTouchTrackingData
