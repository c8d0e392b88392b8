package com.application.zomato.newRestaurant.repository

/** The menu page's restaurant details; a new one is handed out on every request. */
class ResDetailsRepositoryImpl : ResDetailsRepository
