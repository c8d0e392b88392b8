/*
 * Single-method callback that receives a nullable string; can be written as a lambda.
 */
package com.library.zomato.ordering.utils

fun interface ValueCallback { fun onValue(value: String?) }
