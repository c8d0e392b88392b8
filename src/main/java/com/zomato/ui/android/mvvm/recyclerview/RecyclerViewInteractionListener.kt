package com.zomato.ui.android.mvvm.recyclerview

/** Marker for a listener that hears the interactions of a list's rows. */
interface RecyclerViewInteractionListener : InteractionListener
