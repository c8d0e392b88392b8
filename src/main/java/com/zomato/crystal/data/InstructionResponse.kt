package com.zomato.crystal.data

import java.io.Serializable

/**
 * The server's reply to saving delivery instructions; callers only pass it along as an event.
 */
class InstructionResponse : Serializable
