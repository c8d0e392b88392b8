package com.application.zomato.app

import com.application.zomato.data.CityDetails
import com.application.zomato.data.Restaurant
import com.application.zomato.data.User
import com.application.zomato.data.UserCollectionWrapper
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.crystal.data.GsonProvider
import com.zomato.zdatakit.restaurantModals.ManagementComment
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.restaurantModals.ZComment
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import com.zomato.zdatakit.userModals.Follow
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Serializable

/** The response containers the app's older endpoints answer with, and parsers for them. */
object GsonParser {

    /** Read by callers that only need this class loaded before they parse. */
    @JvmField
    val INIT_MARKER: Int = 0

    /** A list of restaurants, as the suggestion and recently-viewed endpoints send it. */
    class RestaurantsContainer : Serializable {
        @SerializedName("restaurants") @Expose
        var restaurants: ArrayList<Restaurant?> = ArrayList()
    }

    /** A list of users that can be followed (tagged users, a subzone's experts). */
    class FollowsContainer : Serializable {
        @SerializedName("users") @Expose
        var followArraylist: ArrayList<Follow> = ArrayList()
    }

    /** A city's cuisines, keyed by cuisine id. */
    class CuisineContainer : Serializable {
        @SerializedName("cuisines") @Expose
        var cuisines: LinkedHashMap<String, String>? = null
    }

    /** The cities the city detail endpoint lists. */
    class CityDetailsContainer : Serializable {
        @SerializedName("cities") @Expose
        var cities: ArrayList<CityDetails?>? = null
    }

    /** A page of comments on a review. */
    class CommentsContainer : Serializable {
        @SerializedName("comments") @Expose
        var comments: ArrayList<ZComment?> = ArrayList()
    }

    /** A page of management replies on a review. */
    class ManagementCommentsContainer : Serializable {
        @SerializedName("management_comments") @Expose
        var managementComment: ArrayList<ManagementComment?> = ArrayList()
    }

    /** A list of users, as the suggested users endpoint sends it. */
    class UsersContainer : Serializable {
        @SerializedName("users") @Expose
        var users: ArrayList<User?> = ArrayList()
    }

    /** A list of reviews, as the expert reviews endpoint sends it. */
    class ReviewContainer : Serializable {
        @SerializedName("reviews") @Expose
        var reviews: ArrayList<Review?> = ArrayList()
    }

    /** A list of photo details. */
    class PhotosContainer : Serializable {
        @SerializedName("photos") @Expose
        var photos: ArrayList<ZPhotoDetails?> = ArrayList()
    }

    /** Home recommendations, as the home recommendation endpoint lists them. */
    class RecommendationsListContainer : Serializable {
        @SerializedName("recommendations") @Expose
        var recommendations: ArrayList<JsonElement?> = ArrayList()
    }

    /** The banners shown on the account page. */
    class AccountBannersContainer : Serializable {
        @SerializedName("banners") @Expose
        var banners: ArrayList<JsonElement?> = ArrayList()
    }

    private inline fun <reified T> read(stream: InputStream): T? =
        GsonProvider.getGson().fromJson(InputStreamReader(stream), T::class.java)

    @JvmStatic
    fun parseTaggedUsers(stream: InputStream): ArrayList<Follow> =
        read<FollowsContainer>(stream)?.followArraylist ?: ArrayList()

    @JvmStatic
    fun parseCityDetails(stream: InputStream): ArrayList<CityDetails?>? =
        read<CityDetailsContainer>(stream)?.cities

    /**
     * The photo details for a page of photos. [type] names whose photos they are ("user",
     * "restaurant" or the caller's own key); every kind answers with the same list.
     */
    @JvmStatic
    fun parsePhotoDetails(stream: InputStream, type: String): ArrayList<ZPhotoDetails?> =
        read<PhotosContainer>(stream)?.photos ?: ArrayList()

    @JvmStatic
    fun parseHomeRecommendations(stream: InputStream): ArrayList<JsonElement?>? =
        read<RecommendationsListContainer>(stream)?.recommendations

    @JvmStatic
    fun parseAccountBanners(stream: InputStream): ArrayList<JsonElement?>? =
        read<AccountBannersContainer>(stream)?.banners

    @JvmStatic
    fun parseUserCollections(stream: InputStream): UserCollectionWrapper? = read(stream)
}
