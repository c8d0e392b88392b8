package com.application.zomato.newRestaurant.repository

/**
 * The restaurant details a menu page asks its host for (through ClassProvider); the menu reads
 * nothing from it yet.
 */
interface ResDetailsRepository
