/*
 * Callback contract with one method for success and one for error.
 */
package com.daldelia.quickdelivery.common

interface RemoteConfigCallback {

    fun onSuccess()

    fun onError()
}
