/*
 * Post-submit response populated from JSON through the SerializedName keys. Private setters keep
 * every property read-only to callers except backAction, whose setter is public because it
 * overrides the APIResponseInterface member. Nullable types let an absent key stay null, so a null
 * shouldVerifyPhone is distinct from false.
 */
package com.zomato.edition.form.basic.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.editiontsp.misc.interfaces.APIResponseInterface
import com.zomato.library.editiontsp.misc.models.EditionActionItemData
import com.zomato.library.editiontsp.misc.models.EditionOnboardingVerificationModel
import com.zomato.ui.atomiclib.data.action.ActionItemData

class EditionFormPostResponseModel: APIResponseInterface {

    @SerializedName("status")
    @Expose
    var status: String? = null
        private set

    @SerializedName("message")
    @Expose
    var message: String? = null
        private set

    @SerializedName("retry_count")
    @Expose
    var retryCount: Int? = null
        private set

    @SerializedName("verify_phone")
    @Expose
    var shouldVerifyPhone: Boolean? = null
        private set

    @SerializedName("back")
    @Expose
    override var backAction: EditionActionItemData? = null

    @SerializedName("next_action")
    @Expose
    var nextActionItem: ActionItemData? = null
        private set

    @SerializedName("phone_verification_data")
    @Expose
    var phoneVerificationModel: EditionOnboardingVerificationModel? = null
        private set
}
