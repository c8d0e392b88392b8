package com.daldelia.quickdelivery.ui.screens.cart.views

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * Content attached to a sticky overlay (interfaces.StickyOverlay.attachStickyContent): each time
 * the overlay's sticky row changes it gets the list item now drawn as the sticky copy, or null
 * when the row is hidden because no sticky item is scrolled out of view.
 */
interface CartStickyView : DataBindable<UniversalRvData>
