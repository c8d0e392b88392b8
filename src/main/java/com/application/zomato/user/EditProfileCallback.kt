/*
 * Turns each profile load outcome into a resource that the repository stores and publishes to its
 * live data observers.
 */
package com.application.zomato.user

import com.application.zomato.user.profile.model.UserProfileData
import com.zomato.commons.network.Resource

/** Puts the outcome of a profile load into [repository]. */
class EditProfileCallback(private val repository: EditProfileRepository) {

    fun onSuccess(profile: UserProfileData?) {
        repository.updateResource(Resource.success(EditProfileRepository.buildEditProfileData(profile)))
    }

    fun onFailure(message: String?) {
        // An error still carries data, built from the stored name, email and phone.
        repository.updateResource(Resource.error(message, EditProfileRepository.buildEditProfileData(null)))
    }
}
