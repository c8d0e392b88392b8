package com.zomato.ui.atomiclib.data.action

/** Where an action was started from. */
enum class ActionSource
