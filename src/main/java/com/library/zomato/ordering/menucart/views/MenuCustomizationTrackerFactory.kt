/*
 * Supplies a fresh MenuCustomisationTracker each time it is invoked as a no-argument function.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.tracking.MenuCustomisationTracker

object MenuCustomizationTrackerFactory : Function0<MenuCustomisationTracker> {
    override fun invoke() = MenuCustomisationTracker()
}
