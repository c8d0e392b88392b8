/*
 * Declares an empty class whose companion object defines nothing.
 */
package com.application.zomato.newRestaurant.curators.helpers

class CuratorViewHelper {

    companion object
}
