package com.zomato.ui.atomiclib.utils.rv

import androidx.recyclerview.widget.LinearSnapHelper

/**
 * Snaps a horizontal list so that the child nearest its centre settles in the centre after a
 * fling or a drag. Attach with attachToRecyclerView, after clearing any fling listener the list has.
 */
class RecyclerViewSnapHelper : LinearSnapHelper()
