package com.library.zomato.ordering.data

import com.zomato.ui.atomiclib.data.action.ActionData

/** Payload of the action that asks an open menu page to reload itself. */
class MenuRefreshPageData : ActionData
