package com.zomato.ui.android.mvvm.recyclerview

/** Base of the callback interfaces a list adapter's rows use to reach their screen. */
interface RecyclerViewInteraction : InteractionListener
