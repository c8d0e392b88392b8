package com.zomato.ui.atomiclib.data.text

import java.io.Serializable

/** The stepper of a menu item, as the server sends it. */
open class StepperObject : Serializable
