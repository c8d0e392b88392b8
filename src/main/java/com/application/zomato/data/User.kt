package com.application.zomato.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.mediakit.model.ReviewLimit
import com.zomato.zdatakit.userModals.Follow
import java.io.Serializable

/**
 * A user as the user details endpoint answers: the lists below are filled for the detail types
 * that ask for them (wishlist, follows, followers, review limit).
 */
class User : Serializable {
    @SerializedName("wishlist") @Expose
    private var wishlist: ArrayList<Restaurant?>? = null

    @SerializedName("following") @Expose
    private var following: ArrayList<Follow?>? = null

    @SerializedName("followers") @Expose
    private var followers: ArrayList<Follow?>? = null

    @SerializedName("review_limit") @Expose
    private var reviewLimit: ReviewLimit? = null

    fun get_wishlist(): ArrayList<Restaurant?>? = wishlist

    fun get_following(): ArrayList<Follow?>? = following

    fun get_followers(): ArrayList<Follow?>? = followers

    fun getReviewLimit(): ReviewLimit? = reviewLimit
}
