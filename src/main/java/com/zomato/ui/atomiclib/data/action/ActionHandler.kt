package com.zomato.ui.atomiclib.data.action

/** Handles the actions of the buttons of a snippet. */
interface ActionHandler
