package com.zomato.crystal.util

/**
 * The listener that the tracking page hands to its view model (setStateListener) to follow the
 * state of the page's live connection.
 */
interface CrystalConnectionMonitor
