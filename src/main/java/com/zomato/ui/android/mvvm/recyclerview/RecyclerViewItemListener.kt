package com.zomato.ui.android.mvvm.recyclerview

/** Marker for a screen that hears clicks and changes from the items of its list. */
interface RecyclerViewItemListener : InteractionListener
