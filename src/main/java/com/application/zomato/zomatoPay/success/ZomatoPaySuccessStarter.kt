package com.application.zomato.zomatoPay.success

import java.io.Serializable

/**
 * What the pay success screen is opened with (as its "extra"). [source] says where the user came from;
 * "cart" makes back return to the home screen instead of the previous one.
 */
class ZomatoPaySuccessStarter(
    val source: String? = null
) : Serializable
