/*
 * Declares an empty class with an empty companion object and no members.
 */
package com.application.zomato.newRestaurant.curators.helpers

class CuratorItemHelper {

    companion object
}
