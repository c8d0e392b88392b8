/*
 * Holds one java.util.Random shared by all callers in the process.
 */
package com.library.zomato.ordering.menucart.repo

import java.util.Random

object RandomHolder {
    val random = Random()
}
