/*
 * Fetches user userId's profile through the service on a main-thread scope. Each call is reported
 * through profileLiveData as a loading, success or error Resource.
 */
package com.application.zomato.user.profile.repo

import androidx.lifecycle.MutableLiveData
import com.application.zomato.user.profile.model.UserProfileData
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Loads the profile of user [userId]; each load posts LOADING, then SUCCESS or ERROR. */
class UserProfileRepository(
    val userId: Int,
    private val service: UserProfileService = RetrofitHelper.createService(UserProfileService::class.java)
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    val profileLiveData = MutableLiveData<Resource<UserProfileData>>()

    fun fetchProfile(postbackParams: String?) {
        // This is setValue, so fetchProfile must be called on the main thread. Calls are not
        // merged: each launches its own request, and results post in the order they finish.
        profileLiveData.value = Resource.loading()
        scope.launch {
            profileLiveData.value = try {
                Resource.success(service.getProfile(userId, postbackParams))
            } catch (e: Exception) {
                Resource.error(e.message)
            }
        }
    }
}
