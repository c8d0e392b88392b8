package com.application.zomato.newRestaurant.models.data.v14

/** The menu data the order kit's navigator creates for the restaurant menu page. */
class ResMenuDataProvider
