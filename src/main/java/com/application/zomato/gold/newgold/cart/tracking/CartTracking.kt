/*
 * Declares CartTracking, a class with no members, state or behavior of its own.
 */
package com.application.zomato.gold.newgold.cart.tracking

class CartTracking
