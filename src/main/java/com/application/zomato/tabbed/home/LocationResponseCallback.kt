package com.application.zomato.tabbed.home

/** Told how a home fetch for a location or for coordinates went. */
interface LocationResponseCallback
