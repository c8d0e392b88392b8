package com.calvizo.calvizoCommonsKit.ui.interaction.models

import com.zomato.ui.atomiclib.data.action.ActionData

/** Action payload built in the app (never parsed) that runs [callback] when performed. */
class InvokeCallbackActionData(
    val callback: () -> Unit
) : ActionData
