package com.zomato.crystal.data

import java.io.Serializable

/**
 * The server's reply to an instruction-style request made from home (such as starting a game); callers only pass
 * it along to their callback.
 */
class InstructionCommonResponse : Serializable
