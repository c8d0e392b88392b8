package com.library.zomato.ordering.utils

/** A usable number: present, finite and above zero (a rating of 0 means none was given). */
fun Double?.isValid(): Boolean = this != null && !this.isNaN() && !this.isInfinite() && this > 0.0
