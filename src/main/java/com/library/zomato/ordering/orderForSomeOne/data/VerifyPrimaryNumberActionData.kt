package com.library.zomato.ordering.orderForSomeOne.data

import com.zomato.ui.atomiclib.data.action.ActionData

/** Payload of the action that asks the user to verify their own phone number first. */
class VerifyPrimaryNumberActionData : ActionData
