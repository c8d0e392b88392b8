package com.zomato.crystal.data

import com.zomato.ui.atomiclib.data.action.ActionData

/** The data of an action that the order tracking page handles itself (offers, snippet updates, ...). */
interface CrystalActionData : ActionData
