package com.library.zomato.ordering.menucart.views

/**
 * Host-side callback for the cart's background jobs (polling and timers); the cart screen keeps
 * the one it is given through BaseCartFragment.setJobCallback.
 */
interface CartJobCallback
