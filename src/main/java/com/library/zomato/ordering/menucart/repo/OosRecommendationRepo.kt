package com.library.zomato.ordering.menucart.repo

/**
 * Source of the recommendations shown for out-of-stock cart items; the host screen hands it to
 * child pages through its class lookup.
 */
interface OosRecommendationRepo
