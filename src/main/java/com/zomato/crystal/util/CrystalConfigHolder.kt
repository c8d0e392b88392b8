package com.zomato.crystal.util

/**
 * What the host app tells the order tracking page about itself when the page's view model is
 * made (for example which apps are installed); handed on to [CrystalDataMapper] with each mapping.
 */
interface CrystalConfigHolder
