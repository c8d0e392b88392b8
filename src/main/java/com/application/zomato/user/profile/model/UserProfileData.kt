package com.application.zomato.user.profile.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/** A user's profile page: who they are and the snippet rows under the header. */
class UserProfileData(
    @Expose @SerializedName("id") val id: Int = 0,
    @Expose @SerializedName("name") val name: String? = null,
    @Expose @SerializedName("profile_image") val profileImage: String? = null,
    @Expose @SerializedName("subtitle") val subtitle: String? = null,
    @Expose @SerializedName("results") val results: List<SnippetResponseData>? = null
) : Serializable
