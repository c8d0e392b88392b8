package com.library.zomato.ordering.location

import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * Asks to turn location on: the app asks for the location permission, or, once it has it, for the
 * device's location access. It carries no data of its own.
 */
class LocationSettingsActionData : ActionData
