package com.library.zomato.ordering.utils

import com.zomato.ui.atomiclib.data.action.ActionData

/** Payload of the action that asks the table reservation booking page to reload. */
class RefreshTrBookingPageActionData : ActionData
