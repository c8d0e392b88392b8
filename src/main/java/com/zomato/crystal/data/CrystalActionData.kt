package com.zomato.crystal.data

import java.io.Serializable

/** The data of an action that the order tracking page handles itself (offers, snippet updates, ...). */
interface CrystalActionData : Serializable
