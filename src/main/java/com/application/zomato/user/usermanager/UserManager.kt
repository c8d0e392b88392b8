package com.application.zomato.user.usermanager

import androidx.lifecycle.MutableLiveData
import com.application.zomato.user.network.EditProfileData

/** Holds the signed-in user's profile (name, email, phone); null once the user logs out. */
object UserManager {

    @get:JvmName("userLiveData")
    val userLiveData = MutableLiveData<EditProfileData?>()

    @JvmStatic
    fun getUserLiveData(): MutableLiveData<EditProfileData?> = userLiveData
}
