package com.library.zomato.ordering.listeners

/** The app-side object that answers the ordering kit's navigation and cart calls. */
interface ListenerHandler
