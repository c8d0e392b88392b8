package com.application.zomato.newRestaurant.viewrenderers

/** What the restaurant page's view renderers call back into; the page's interactions implement it. */
interface ViewRendererInteraction
