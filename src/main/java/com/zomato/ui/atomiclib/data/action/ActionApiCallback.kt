package com.zomato.ui.atomiclib.data.action

/** The callback handed along with a list action whose API call is made by the screen. */
interface ActionApiCallback : ApiActionCallback
