package com.library.zomato.ordering.nitro.cart.recyclerview

import com.library.zomato.ordering.nitro.cart.instruction.SpecialInstructionDB

/**
 * Source of the special instructions a user typed before: the local database they are saved in.
 */
class SpecialInstructionsRepository(val db: SpecialInstructionDB)
