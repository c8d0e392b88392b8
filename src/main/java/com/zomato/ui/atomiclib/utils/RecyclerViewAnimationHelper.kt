package com.zomato.ui.atomiclib.utils

import androidx.recyclerview.widget.RecyclerView

/** Animates the items of [recyclerView]. */
class RecyclerViewAnimationHelper(val recyclerView: RecyclerView)
