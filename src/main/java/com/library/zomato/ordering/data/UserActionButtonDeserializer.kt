/*
 * Turns a JSON object holding a type string and a data element into a UserActionButton whose data
 * has the concrete class for that type. The type is read first. The matching branch passes the
 * data element, with a TypeToken for its subclass, to the adapter Gson from CrystalUtils, and the
 * result is stored with the raw type on a new button.
 */
package com.library.zomato.ordering.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.zomato.crystal.data.CrystalUtils
import java.lang.reflect.Type

class UserActionButtonDeserializer : JsonDeserializer<UserActionButton> {

    /**
     * Returns null only when the type key is missing; an unrecognised type still yields a button.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): UserActionButton? {
        // Stays null when no branch below matches the type.
        var data: BaseUserActionButtonData? = null

        if (!(json as JsonObject).has(UserActionButton.TYPE)) {
            return null
        }

        // Absent data gives a null element here, which Gson's fromJson turns into null data rather
        // than an error.
        val dataJson = (json as JsonObject).get(UserActionButton.DATA)
        val type = (json as JsonObject).get(UserActionButton.TYPE).getAsString()

        // Each branch tests one constant, so a bookmark type is parsed as
        // BookmarkUserActionButtonData; the first equal constant decides the class.
        if (type == UserActionButton.TYPE_BOOKMARK) {
            data = CrystalUtils.getAdapterGson()
                .fromJson(dataJson, object : TypeToken<BookmarkUserActionButtonData>() {
                }.type)
        } else if (type == UserActionButton.TYPE_REVIEW) {
            data = CrystalUtils.getAdapterGson()
                .fromJson(dataJson, object : TypeToken<ReviewUserActionButtonData>() {
                }.type)
        } else if (type == UserActionButton.TYPE_PHOTO) {
            data = CrystalUtils.getAdapterGson()
                .fromJson(dataJson, object : TypeToken<PhotoUserActionButtonData>() {
                }.type)
        } else if (type == UserActionButton.TYPE_DIRECTION) {
            data = CrystalUtils.getAdapterGson()
                .fromJson(dataJson, object : TypeToken<DirectionActionButtonData>() {
                }.type)
        } else if (type == UserActionButton.TYPE_SHARE) {
            data = CrystalUtils.getAdapterGson()
                .fromJson(dataJson, object : TypeToken<ShareUserActionButtonData>() {
                }.type)
        } else if (type == UserActionButton.TYPE_CALL) {
            data = CrystalUtils.getAdapterGson()
                .fromJson(dataJson, object : TypeToken<CallUserActionData>() {
                }.type)
        } else if (type == UserActionButton.TYPE_REPORT) {
            data = CrystalUtils.getAdapterGson()
                .fromJson(dataJson, object : TypeToken<ReportActionButtonData>() {
                }.type)
        } else if (type == UserActionButton.TYPE_VOTE) {
            data = CrystalUtils.getAdapterGson().fromJson(dataJson, object : TypeToken<VoteActionButtonData>() {
            }.type)
        } else if (type == UserActionButton.TYPE_GENERIC
            || type == UserActionButton.TYPE_SEARCH
            || type == UserActionButton.TYPE_MORE
        ) {
            // Generic, search and more share the base class, so only its fields are read from
            // their data.
            data = CrystalUtils.getAdapterGson()
                .fromJson(dataJson, object : TypeToken<BaseUserActionButtonData>() {
                }.type)
        }

        // The raw type is stored as given, so it is kept even when data is null.
        return UserActionButton().apply {
            this.type = type
            this.data = data
        }
    }
}
