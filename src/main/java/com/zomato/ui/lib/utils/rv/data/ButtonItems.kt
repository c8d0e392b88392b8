package com.zomato.ui.lib.utils.rv.data

import java.io.Serializable

/** The buttons of an action snippet; no snippet code reads its fields yet. */
class ButtonItems : Serializable
