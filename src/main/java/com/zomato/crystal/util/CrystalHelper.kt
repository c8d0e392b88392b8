package com.zomato.crystal.util

/** The order page's helper; the screen showing the page hands it to the page's view model. */
class CrystalHelper
