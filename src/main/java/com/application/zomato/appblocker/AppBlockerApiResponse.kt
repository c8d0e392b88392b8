/*
 * Gson model of the blocker section in the app start response, holding its type, link and numeric
 * cancellable flag.
 */
package com.application.zomato.appblocker

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AppBlockerApiResponse {

    @SerializedName("type")
    @Expose
    private var type: String = ""

    @SerializedName("is_cancellable")
    @Expose
    private var cancellable = 0
        get() = field

    @SerializedName("link")
    @Expose
    var link: String = ""
        private set

    /**
     * Only a value of exactly 1 counts as cancellable; 0, 2 or any other number gives false.
     */
    val isCancellable: Boolean
        get() = cancellable == 1
}
