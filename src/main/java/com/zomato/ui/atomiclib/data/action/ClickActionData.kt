package com.zomato.ui.atomiclib.data.action

/** The click action of a button or snippet: an [ActionItemData]. */
typealias ClickActionData = ActionItemData
