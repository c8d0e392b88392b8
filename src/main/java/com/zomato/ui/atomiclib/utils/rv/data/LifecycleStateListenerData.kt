package com.zomato.ui.atomiclib.utils.rv.data


/** Marks list data whose row is rebound, with the state as payload, when the screen's lifecycle state changes. */
interface LifecycleStateListenerData
