package com.library.zomato.ordering.data

import com.zomato.ui.atomiclib.data.action.ActionData

/** Payload of the action that asks the profile page to reload. */
class RefreshProfileData : ActionData
