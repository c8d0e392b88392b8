package com.zomato.ui.atomiclib.utils.rv

/** Marks a listener for the interactions of a list's rows. */
interface RvInteraction
