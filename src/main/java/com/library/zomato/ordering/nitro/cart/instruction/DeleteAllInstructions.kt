/*
 * Suspending helper that only forwards to the given DAO's deleteAll.
 */
package com.library.zomato.ordering.nitro.cart.instruction

public suspend fun deleteAllInstructions(instructionDao: InstructionDao) = instructionDao.deleteAll()
