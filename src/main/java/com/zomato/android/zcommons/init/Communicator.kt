package com.zomato.android.zcommons.init

/** What the app hands to a kit when it starts it, to call back into the app. */
interface Communicator
