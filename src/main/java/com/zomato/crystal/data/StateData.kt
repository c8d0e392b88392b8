package com.zomato.crystal.data

import java.io.Serializable

/**
 * Payload of a tracking state read by Gson through StateDataToken and its siblings; the callers read no field of it.
 */
class StateData : Serializable
