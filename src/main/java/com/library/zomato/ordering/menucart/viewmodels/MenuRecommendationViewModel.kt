package com.library.zomato.ordering.menucart.viewmodels

/**
 * The menu page's recommendation rail state; the host screen hands it to child pages through its
 * class lookup.
 */
interface MenuRecommendationViewModel
