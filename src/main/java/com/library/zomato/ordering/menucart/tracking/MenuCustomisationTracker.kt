package com.library.zomato.ordering.menucart.tracking

/**
 * Tracker of the item customisation sheet; MenuCustomizationTrackerFactory makes a new one for
 * each sheet.
 */
class MenuCustomisationTracker
