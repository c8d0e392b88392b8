/*
 * Declares an empty class; its companion object holds no members.
 */
package com.application.zomato.newRestaurant.curators.helpers

class CuratorListHelper {

    companion object
}
