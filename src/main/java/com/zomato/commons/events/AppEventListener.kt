package com.zomato.commons.events

import androidx.lifecycle.Observer

/** Observes the events of one key of the [AppEventBus]. */
fun interface AppEventListener : Observer<CommonsEvent>
