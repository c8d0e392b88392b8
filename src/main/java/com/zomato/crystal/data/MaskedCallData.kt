package com.zomato.crystal.data

import java.io.Serializable

/**
 * The masked (proxy) number details of a call from the order tracking page; callers only pass it along.
 */
class MaskedCallData : Serializable
