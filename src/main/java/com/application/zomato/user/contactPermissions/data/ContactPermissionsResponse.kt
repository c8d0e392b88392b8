package com.application.zomato.user.contactPermissions.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/** The contact permissions page: its header and one tab per kind of permission. */
class ContactPermissionsResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("header") val header: GenericBottomSheetData.Header? = null,
    @Expose @SerializedName("tabs") val tabs: List<ContactPermissionsTabResponse>? = null
) : Serializable

/** One tab: its title, its rows and the button under them. */
class ContactPermissionsTabResponse(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("results") val results: List<SnippetResponseData>? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null
) : Serializable
