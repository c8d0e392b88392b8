package com.library.zomato.ordering.home

import com.zomato.ui.atomiclib.utils.rv.RvScrollListenerHelper

/**
 * The home list's scroll listener given to [RvScrollListenerHelper.createScrollListener]. It keeps
 * no state of the screen; every callback keeps the interface's default, so the list's own scroll
 * handling (the fragment's scroll listeners) does the work.
 */
class HomeListScrollListener : RvScrollListenerHelper.Listener
