package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder.HorizontalListViewHolder

/** The holder of a horizontal list row, under the name the home screen reads its adapter by. */
typealias HorizontalRvViewHolder = HorizontalListViewHolder
