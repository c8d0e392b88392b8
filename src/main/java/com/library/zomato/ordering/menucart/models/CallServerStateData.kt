package com.library.zomato.ordering.menucart.models

import java.io.Serializable

/**
 * How the "call server" button looks in one state of the request; the states are keyed by the
 * value the server sends (see [CallServerStates]).
 */
class CallServerStateData : Serializable
