package com.application.zomato.user

import androidx.lifecycle.MutableLiveData
import com.application.zomato.user.network.EditProfileData
import com.application.zomato.user.profile.model.UserProfileData
import com.application.zomato.user.profile.repo.UserProfileService
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The signed-in user's editable profile (name, handle, email, phone): [resource] is its current
 * state, also published on [resourceLiveData]; [profileFetcher] loads it from the server.
 */
class EditProfileRepository {

    /** Loads the signed-in user's profile and hands it to a callback. */
    class ProfileFetcher(private val service: UserProfileService = RetrofitHelper.createService(UserProfileService::class.java)) {
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

        fun fetch(callback: EditProfileCallback) {
            scope.launch {
                try {
                    callback.onSuccess(service.getProfile(SharedPrefsHelper.getUserId(), null))
                } catch (e: Exception) {
                    callback.onFailure(e.message)
                }
            }
        }
    }

    companion object {
        /** The name of [profile] (with no profile, the stored name) and the signed-in user's stored email and phone. */
        @JvmStatic
        fun buildEditProfileData(profile: UserProfileData?): EditProfileData {
            val name = profile?.name ?: SharedPrefsHelper.getString("username", "")
            return EditProfileData(EditProfileData.Builder(name, null).apply {
                email = SharedPrefsHelper.getString("email", "")
                mobile = SharedPrefsHelper.getString("phone_number", "")
            })
        }
    }

    var resource: Resource<EditProfileData> = Resource.loading(buildEditProfileData(null))
        private set

    val resourceLiveData = MutableLiveData<Resource<EditProfileData>>()
    val profileFetcher = ProfileFetcher()

    fun updateResource(newResource: Resource<EditProfileData>) {
        resource = newResource
        resourceLiveData.value = newResource
    }

    /** Loads the profile unless it is loaded or loading. */
    fun load() {
        if (resource.status == Resource.Status.SUCCESS) return
        updateResource(Resource.loading(buildEditProfileData(null)))
        profileFetcher.fetch(EditProfileCallback(this))
    }
}
