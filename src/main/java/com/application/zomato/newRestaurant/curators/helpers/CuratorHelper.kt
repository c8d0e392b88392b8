/*
 * Declares an empty class whose companion object has no members.
 */
package com.application.zomato.newRestaurant.curators.helpers

class CuratorHelper {

    companion object
}
