/*
 * Lets an ordering screen expose a Boolean status LiveData and set its status text.
 */
package com.library.zomato.ordering.utils

interface OrderingScreenHost {
    fun getStatusLiveData(): androidx.lifecycle.MutableLiveData<Boolean>

    fun setStatusText(text: String?)
}
