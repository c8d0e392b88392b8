/*
 * Keeps network responses in a SQLite-backed cache as Java-serialized blobs keyed by URL, and
 * turns downloaded JSON into model objects chosen by a string type tag. fetchObject downloads a
 * body, either through downloadStream or through a traced OkHttp call. It hands the body to
 * parseStreamAndClose, which runs the Gson-based parseStreamByType and closes the stream; nothing
 * fetched there is written to the cache. saveToCache serializes an object into a CacheEntry with a
 * time to live in seconds and a millisecond timestamp, and getCachedObject reads it back through
 * readSerialized and readSerializedByType, which map the same tags to expected classes. Expiry is
 * enforced when getCachedObject reads an entry and in bulk by deleteExpired, and every cache
 * method works through the one shared cacheDatabase field.
 */
package com.application.zomato.app

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.application.zomato.appblocker.AppStartResponse
import com.application.zomato.data.CityDetails
import com.application.zomato.data.LeaderboardWrapper
import com.application.zomato.data.NotificationPreferences
import com.application.zomato.data.RecommendationsContainer
import com.application.zomato.data.Restaurant
import com.application.zomato.data.ReviewResponse
import com.application.zomato.data.SavedOffersResponse
import com.application.zomato.data.ThanksLikesCollection
import com.application.zomato.data.User
import com.application.zomato.data.UserCollectionWrapper
import com.application.zomato.data.UserStatistics
import com.application.zomato.data.ZCollectionResponse
import com.application.zomato.data.ZNotificationCollection
import com.application.zomato.data.ZUploadedPhotos
import com.application.zomato.data.googleDistance.GoogleDistanceMatrix
import com.application.zomato.red.data.RedConfig
import com.application.zomato.red.unrated.GoldFeedbackDetails
import com.application.zomato.search.nitrosearchsuggestions.model.data.model.SearchSuggestion
import com.google.android.play.core.assetpacks.h1
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.library.zomato.ordering.data.FilterCategoryResponse
import com.zomato.commons.network.NetworkClients
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.data.GsonProvider
import com.zomato.crystal.data.RequestConfigurator
import com.zomato.library.mediakit.model.ReviewLimit
import com.zomato.library.mediakit.model.UserTag
import com.zomato.library.mediakit.model.UsersTagContainer
import com.zomato.restaurantkit.newRestaurant.data.Establishment
import com.zomato.restaurantkit.newRestaurant.data.Menu
import com.zomato.ui.android.aerobar.AerobarApiResponse
import com.zomato.zdatakit.restaurantModals.ManagementComment
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.restaurantModals.Showcase
import com.zomato.zdatakit.restaurantModals.ZComment
import com.zomato.zdatakit.restaurantModals.ZEvent
import com.zomato.zdatakit.restaurantModals.ZLocation
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import com.zomato.zdatakit.userModals.ExpertSubzone
import com.zomato.zdatakit.userModals.Follow
import okhttp3.Request
import okhttp3.Response
import unnamed.RequestInitializer
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.ObjectInputStream
import java.io.Serializable

object ResponseCache {
    @JvmField
    var cacheDatabase: ResponseCacheDatabase? = null

    // Removes every cached response (except user data and city details) whose time to live has passed.
    @JvmStatic
    fun deleteExpired() {
        // Read outside the try block, so a null cacheDatabase throws NullPointerException straight
        // to the caller instead of reaching the catch below.
        val cache = cacheDatabase!!
        var cursor: Cursor? = null
        var database: SQLiteDatabase? = null
        try {
            database = cache.readableDatabase
            // Selects rows whose Type is neither UserData nor CITYDETAIL and whose TimeLive is not
            // -1; -1 is the never-expires marker also honoured by getCachedObject. The column
            // order fixes the indices 0 to 5 read below.
            cursor = database.query(
                "RESPONSECACHE",
                arrayOf("Url", "Type", "TimeLive", "Timestamp", "ZomatoID", "Object"),
                "Type!=? AND Type!=? AND TimeLive!=?",
                arrayOf("UserData", "CITYDETAIL", "-1"),
                null, null, null, null
            )
            if (cursor != null) {
                // Rows are copied into CacheEntry objects first; deletion happens only in the
                // second loop, after the cursor has been read to the end.
                cursor.moveToFirst()
                val count = cursor.count
                // Sized from the cursor count, so the second loop visits exactly the rows copied
                // here; with zero rows both loops do nothing.
                val entries = arrayOfNulls<CacheEntry>(count)
                for (index in 0 until cursor.count) {
                    entries[index] = CacheEntry(
                        cursor.getString(0), cursor.getString(1), cursor.getLong(2), cursor.getLong(3),
                        cursor.getLong(4), cursor.getBlob(5)
                    )
                    cursor.moveToNext()
                }
                for (index in 0 until count) {
                    // The clock is read again for every entry, so each comparison uses the time at
                    // which that entry is checked.
                    val now = System.currentTimeMillis()
                    val entry = entries[index]!!
                    // TimeLive is in seconds and Timestamp in milliseconds, so expiry is timestamp
                    // + timeLive*1000. Example: saved at 1,000,000 ms with TimeLive 60, it expires
                    // at 1,060,000 ms; a sweep at 1,059,999 keeps it and one at 1,060,000 deletes
                    // it, because the test is >=.
                    if (now >= entry.timeLive * 1000L + entry.timestamp) {
                        // Deletion is keyed by URL alone, the same key getEntry and saveToCache
                        // use.
                        cache.deleteEntry(entry.url)
                    }
                }
            }
            // Normal path closes the cursor, then the database, then the cache helper.
            cursor!!.close()
            database.close()
            cache.close()
        } catch (e: Exception) {
            // On any failure in the query or the loops, the error goes to h1.a0 and the same close
            // sequence is attempted again. If that throws too, for example because the cursor was
            // never opened, the database close is tried on its own, and the finally still closes
            // the cache helper whether or not that close succeeds.
            h1.a0(e)
            try {
                cursor!!.close()
                database!!.close()
                cache.close()
            } catch (e2: Exception) {
                h1.a0(e2)
                try {
                    database!!.close()
                } catch (e3: Exception) {
                    h1.a0(e3)
                } finally {
                    cache.close()
                }
            }
        }
    }

    /**
     * Deserializes a stored blob by wrapping it in an ObjectInputStream and delegating to
     * readSerializedByType, which closes the stream. An OutOfMemoryError while reading yields
     * null. IOException and ClassNotFoundException propagate to the caller, and getCachedObject
     * turns them into null.
     */
    @JvmStatic
    @Throws(IOException::class, ClassNotFoundException::class)
    fun readSerialized(type: String, data: ByteArray): Any? {
        return try {
            // The ObjectInputStream constructor reads the serialization stream header, so bytes
            // that are not Java serialization output fail here with an IOException before any type
            // check.
            val input = ObjectInputStream(ByteArrayInputStream(data))
            readSerializedByType(type, input)
        } catch (e: OutOfMemoryError) {
            h1.a0(e)
            null
        }
    }

    /**
     * Runs a GET for the URL and returns the response body stream only for HTTP 200, or null
     * otherwise. The caller owns the returned stream and must close it; fetchObject does so
     * through parseStreamAndClose.
     */
    @JvmStatic
    fun downloadStream(url: String): InputStream? {
        // Initialization runs on every call, before the request is built and configured.
        RequestInitializer.getInstance().initialize()
        val builder = Request.Builder()
        builder.url(url)
        RequestConfigurator.configure(builder, "Zomato")
        return try {
            val response: Response? = NetworkClients.execute(builder.build())

            // Only an exact 200 counts as success; a 204 or 304 returns null just like a 500 or a
            // network failure.
            if (response != null && response.code == 200) {
                NetworkUtils.getInputStream(response)
            } else {
                // A response that is not used is closed here so its body and connection are
                // released; a null response needs nothing.
                response?.close()
                null
            }
        } catch (e: Exception) {
            e.toString()
            h1.a0(e)
            null
        }
    }

    /**
     * Reads exactly one object for the tag, casts it to the class expected for that tag, closes
     * the input and returns it. An object that does not match the tag's cast throws
     * ClassCastException. Neither this method, readSerialized nor getCachedObject catches it, so
     * it reaches the caller of getCachedObject.
     */
    @JvmStatic
    @Throws(ClassNotFoundException::class, IOException::class)
    fun readSerializedByType(type: String, input: ObjectInputStream): Any? {
        return when {
            // Returns without reading from or closing input.
            type == "null" -> null

            type == "Restaurant" -> {
                val restaurant = input.readObject() as Restaurant
                input.close()
                restaurant
            }

            // Tags with no cast return whatever object was stored, so callers must check its type
            // themselves.
            type == "user_activity" -> {
                val value = input.readObject()
                input.close()
                value
            }

            type == "city_object" -> {
                val city = input.readObject() as CityDetails
                input.close()
                city
            }

            type == "SEARCH_SUGGESTIONS" -> {
                val value = input.readObject()
                input.close()
                value
            }

            type == "SEARCH_LOCATION_SUGGESTIONS" -> {
                val value = input.readObject()
                input.close()
                value
            }

            // Casts to a raw ArrayList only; element types are not checked here, so a wrong
            // element type surfaces only when the list is used.
            type == "CITYDETAIL" -> {
                val data = input.readObject() as ArrayList<*>
                input.close()
                data
            }

            type == "CityCuizineDetails" -> {
                val data = input.readObject() as LinkedHashMap<*, *>
                input.close()
                data
            }

            type == "CityEstabDetails" -> {
                val data = input.readObject() as ArrayList<*>
                input.close()
                data
            }

            type == "UserData" -> {
                val user = input.readObject() as User
                input.close()
                user
            }

            // Three tags share one branch; parseStreamByType produces a list from a User for each
            // of them.
            type == "followedBy" || type == "follows" || type == "wishlist" -> {
                val data = input.readObject() as ArrayList<*>
                input.close()
                data
            }

            // Unlike the three list tags above, activities is read back as a whole User, matching
            // what parseStreamByType returns for it.
            type == "activities" -> {
                val user = input.readObject() as User
                input.close()
                user
            }

            type == "ConceptRestaurantList" -> {
                val data = input.readObject() as ArrayList<*>
                input.close()
                data
            }

            type == "recommendations" -> {
                val data = input.readObject() as ArrayList<*>
                input.close()
                data
            }

            type == "reviewdetails" -> {
                val review = input.readObject() as Review
                input.close()
                review
            }

            type == "notifications" -> {
                val notifications = input.readObject() as ZNotificationCollection
                input.close()
                notifications
            }

            type == "photodetails" -> {
                val photoDetails = input.readObject() as ZPhotoDetails
                input.close()
                photoDetails
            }

            // Two tags share one branch; the res and user variants below read the same way but are
            // kept as separate tags.
            type == "multiple photo details" ||
            type == "multiple photo details for sub expert" -> {
                val data = input.readObject() as ArrayList<*>
                input.close()
                data
            }

            type == "multiple photo details for res" -> {
                val data = input.readObject() as ArrayList<*>
                input.close()
                data
            }

            type == "multiple photo details for user" -> {
                val data = input.readObject() as ArrayList<*>
                input.close()
                data
            }

            type == "comments load more" -> {
                val data = input.readObject() as ArrayList<*>
                input.close()
                data
            }

            type == "NOTIFICATIONSETTINGS" -> {
                val settings = input.readObject() as NotificationPreferences
                input.close()
                settings
            }

            type == "SUGGESTEDUSERS" -> {
                val data = input.readObject() as ArrayList<*>
                input.close()
                data
            }

            type == "THANKS_LIKES" -> {
                val data = input.readObject() as ThanksLikesCollection
                input.close()
                data
            }

            type == "COLLECTIONS" -> {
                val data = input.readObject() as ArrayList<*>
                input.close()
                data
            }

            type == "COLLECTION_DETAILS" -> {
                val response = input.readObject() as ZCollectionResponse
                input.close()
                response
            }

            type == "RECENTLY_VIEWED_RESTAURANTS" -> {
                val data = input.readObject() as ArrayList<*>
                input.close()
                data
            }

            type == "REVIEW_SUGGESTIONS" -> {
                val data = input.readObject() as ArrayList<*>
                input.close()
                data
            }

            type == "TAG_USERS" -> {
                val data = input.readObject() as ArrayList<*>
                input.close()
                data
            }

            type == "EXPERT_SUBZONE" -> {
                val subzone = input.readObject() as ExpertSubzone
                input.close()
                subzone
            }

            type == "SAVED_OFFERS" -> {
                val response = input.readObject() as SavedOffersResponse
                input.close()
                response
            }

            type == "home_recommendation_list" -> {
                val data = input.readObject() as ArrayList<*>
                input.close()
                data
            }

            type == "home_recommendations_container" -> {
                val data = input.readObject() as RecommendationsContainer
                input.close()
                data
            }

            type == "account_banners_list" -> {
                val data = input.readObject() as ArrayList<*>
                input.close()
                data
            }

            type == "" -> {
                val value = input.readObject()
                input.close()
                value
            }

            type == "leaderboard_wrapper" -> {
                val data = input.readObject() as LeaderboardWrapper
                input.close()
                data
            }

            type == "showcase" -> {
                val showcase = input.readObject() as Showcase
                input.close()
                showcase
            }

            type == "user_collections" -> {
                val collections = input.readObject() as UserCollectionWrapper
                input.close()
                collections
            }

            type == "restaurantMenu" -> {
                val menu = input.readObject() as Menu
                input.close()
                menu
            }

            // Matched case-sensitively here, whereas parseStreamByType accepts RED_SEARCH_FILTERS
            // in any letter case.
            type == "RED_SEARCH_FILTERS" -> {
                val filters = input.readObject() as HashMap<*, *>
                input.close()
                filters
            }

            else -> {
                // Any tag not listed above closes the input and returns null without reading. Tags
                // that parseStreamByType handles but this method does not, such as UserStats,
                // APP_START or taggedUsers, therefore always read back from the cache as null.
                input.close()
                null
            }
        }
    }

    /**
     * Parses a JSON body into the model chosen by the type tag, using Gson or a GsonParser helper,
     * and leaves the stream open for parseStreamAndClose to close. Branches differ on failure:
     * some return null, others return a fresh default object or an empty list. A default survives
     * only when parsing throws; a parse that yields null replaces it. Exact tag matches are tried
     * first and the last five tags are matched ignoring case; an unknown tag returns null without
     * reading the stream.
     */
    @JvmStatic
    fun parseStreamByType(stream: InputStream, type: String): Any? {
        return when {
            type == "null" -> null

            // A parse failure returns null rather than an empty Restaurant.
            type == "Restaurant" -> {
                var restaurant: Restaurant? = null
                try {
                    restaurant = GsonProvider.getGson()
                        .fromJson(InputStreamReader(stream), Restaurant::class.java)
                } catch (e: Exception) {
                    h1.a0(e)
                }
                restaurant
            }

            // Catches OutOfMemoryError as well as Exception; in both cases the empty list is
            // returned.
            type == "taggedUsers" -> {
                var users: ArrayList<Follow> = ArrayList()
                try {
                    users = GsonParser.parseTaggedUsers(stream)
                } catch (e: Exception) {
                    e.printStackTrace()
                } catch (e: OutOfMemoryError) {
                    h1.a0(e)
                }
                users
            }

            // The body is wrapped in a FollowsContainer and only its followArraylist is returned;
            // on failure the empty list is kept.
            type == "subzone_expert_list" -> {
                var users: ArrayList<Follow> = ArrayList()
                try {
                    val container = GsonProvider.getGson()
                        .fromJson(InputStreamReader(stream), GsonParser.FollowsContainer::class.java)
                    users = container.followArraylist
                } catch (e: Exception) {
                    h1.a0(e)
                }
                users
            }

            // Unwraps the establishments list from its outer container; any failure returns null.
            type == "CityEstabDetails" -> {
                try {
                    val container = GsonProvider.getGson()
                        .fromJson(InputStreamReader(stream), Establishment.OuterContainer::class.java)
                    container.establishments
                } catch (e: Exception) {
                    h1.a0(e)
                    e.printStackTrace()
                    null
                }
            }

            // Also catches Error, such as OutOfMemoryError on a large body, and returns null for
            // it.
            type == "CITYDETAIL" -> {
                try {
                    GsonParser.parseCityDetails(stream)
                } catch (e: Exception) {
                    h1.a0(e)
                    e.printStackTrace()
                    null
                } catch (e: Error) {
                    null
                }
            }

            // Unwraps the cuisines from their container; a failure returns null without being
            // reported.
            type == "CityCuizineDetails" -> {
                try {
                    val container = GsonProvider.getGson()
                        .fromJson(InputStreamReader(stream), GsonParser.CuisineContainer::class.java)
                    container.cuisines
                } catch (e: Exception) {
                    null
                }
            }

            // Catches both Exception and Error; either leaves user null, which is returned.
            type == "UserData" -> {
                var user: User? = null
                try {
                    val start = System.currentTimeMillis()
                    user = GsonProvider.getGson()
                        .fromJson(InputStreamReader(stream), User::class.java)
                    val end = System.currentTimeMillis()
                } catch (e: Exception) {
                    h1.a0(e)
                    e.printStackTrace()
                } catch (e: Error) {
                    h1.a0(e)
                    e.printStackTrace()
                }
                user
            }

            // wishlist, follows and followedBy each parse a full User and return only one list
            // from it. An empty body makes Gson return a null User, the method call on it throws,
            // and the catch returns null.
            type == "wishlist" -> {
                try {
                    val user = GsonProvider.getGson()
                        .fromJson(InputStreamReader(stream), User::class.java)
                    user.get_wishlist()
                } catch (e: Exception) {
                    h1.a0(e)
                    e.printStackTrace()
                    null
                }
            }

            // Returns the whole User, not a list, which matches the activities branch in
            // readSerializedByType.
            type == "activities" -> {
                try {
                    val user = GsonProvider.getGson()
                        .fromJson(InputStreamReader(stream), User::class.java)
                    user
                } catch (e: Exception) {
                    h1.a0(e)
                    e.printStackTrace()
                    null
                }
            }

            // Catches every Throwable, so even an Error yields null for search suggestions.
            type == "SEARCH_SUGGESTIONS" -> {
                try {
                    val container = GsonProvider.getGson()
                        .fromJson(InputStreamReader(stream), SearchSuggestion.OuterContainer::class.java)
                    container.suggestions
                } catch (e: Throwable) {
                    h1.a0(e)
                    e.printStackTrace()
                    null
                }
            }

            type == "SEARCH_LOCATION_SUGGESTIONS" -> {
                try {
                    val container = GsonProvider.getGson()
                        .fromJson(InputStreamReader(stream), ZLocation.OuterContainer::class.java)
                    container.locations
                } catch (e: Exception) {
                    h1.a0(e)
                    e.printStackTrace()
                    null
                }
            }

            type == "follows" -> {
                try {
                    val user = GsonProvider.getGson()
                        .fromJson(InputStreamReader(stream), User::class.java)
                    user.get_following()
                } catch (e: Exception) {
                    h1.a0(e)
                    e.printStackTrace()
                    null
                }
            }

            type == "followedBy" -> {
                try {
                    val user = GsonProvider.getGson()
                        .fromJson(InputStreamReader(stream), User::class.java)
                    user.get_followers()
                } catch (e: Exception) {
                    h1.a0(e)
                    e.printStackTrace()
                    null
                }
            }

            // Starts from an empty Review, so a parse that throws returns an empty object instead
            // of null, and callers cannot tell failure from an empty review.
            type == "reviewdetails" -> {
                var review: Review? = Review()
                try {
                    review = GsonProvider.getGson()
                        .fromJson(InputStreamReader(stream), Review::class.java)
                } catch (e: Exception) {
                    h1.a0(e)
                    e.printStackTrace()
                }
                review
            }

            // The limit is nested in a User body; on failure the default ReviewLimit is returned.
            type == "ReviewLimit" -> {
                var limit: ReviewLimit? = ReviewLimit()
                try {
                    val user = GsonProvider.getGson()
                        .fromJson(InputStreamReader(stream), User::class.java)
                    limit = user.getReviewLimit()
                } catch (e: Exception) {
                    h1.a0(e)
                }
                limit
            }

            // Returns only the reviews list from a ReviewResponse, while filtered_reviews_response
            // below returns the whole response.
            type == "filtered reviews" -> {
                var reviews: ArrayList<Review?> = ArrayList()
                try {
                    val response = GsonProvider.getGson()
                        .fromJson(InputStreamReader(stream), ReviewResponse::class.java)
                    reviews = response.reviews
                } catch (e: Exception) {
                    h1.a0(e)
                }
                reviews
            }

            type == "filtered_reviews_response" -> {
                var response: ReviewResponse? = ReviewResponse()
                try {
                    response = GsonProvider.getGson()
                        .fromJson(InputStreamReader(stream), ReviewResponse::class.java)
                } catch (e: Exception) {
                    h1.a0(e)
                    e.printStackTrace()
                }
                response
            }

            type == "photodetails" -> {
                var photoDetails: ZPhotoDetails? = ZPhotoDetails()
                try {
                    photoDetails = GsonProvider.getGson()
                        .fromJson(InputStreamReader(stream), ZPhotoDetails::class.java)
                } catch (e: Exception) {
                    h1.a0(e)
                    e.printStackTrace()
                }
                photoDetails
            }

            // Passes its own tag to parsePhotoDetails, whereas the user and restaurant variants
            // below pass the fixed strings user and restaurant.
            type == "multiple photo details" ||
            type == "multiple photo details for sub expert" -> {
                var list: ArrayList<*>? = ArrayList<Any>()
                try {
                    list = GsonParser.parsePhotoDetails(stream, type)
                } catch (e: Exception) {
                    h1.a0(e)
                    e.printStackTrace()
                }
                list
            }

            type == "multiple photo details for user" -> {
                var list: ArrayList<ZPhotoDetails?> = ArrayList()
                try {
                    list = GsonParser.parsePhotoDetails(stream, "user")
                } catch (e: Exception) {
                    h1.a0(e)
                    e.printStackTrace()
                }
                list
            }

            type == "multiple photo details for res" -> {
                var list: ArrayList<ZPhotoDetails?> = ArrayList()
                try {
                    list = GsonParser.parsePhotoDetails(stream, "restaurant")
                } catch (e: Exception) {
                    h1.a0(e)
                    e.printStackTrace()
                }
                list
            }

            // Comments are unwrapped from a CommentsContainer; a failure keeps the empty list.
            type == "comments load more" -> {
                var comments: ArrayList<ZComment?> = ArrayList()
                try {
                    val container = GsonProvider.getGson()
                        .fromJson(InputStreamReader(stream), GsonParser.CommentsContainer::class.java)
                    comments = container.comments
                } catch (e: Exception) {
                    h1.a0(e)
                    e.printStackTrace()
                }
                comments
            }

            // Same pattern as above with management comments and their own container class.
            type == "management comments load more" -> {
                var comments: ArrayList<ManagementComment?> = ArrayList()
                try {
                    val container = GsonProvider.getGson()
                        .fromJson(InputStreamReader(stream), GsonParser.ManagementCommentsContainer::class.java)
                    comments = container.managementComment
                } catch (e: Exception) {
                    h1.a0(e)
                    e.printStackTrace()
                }
                comments
            }

            // Users are unwrapped from a UsersContainer; a failure keeps the empty list.
            type == "SUGGESTEDUSERS" -> {
                var users: ArrayList<User?> = ArrayList()
                try {
                    val container = GsonProvider.getGson()
                        .fromJson(InputStreamReader(stream), GsonParser.UsersContainer::class.java)
                    users = container.users
                } catch (e: Exception) {
                    h1.a0(e)
                    e.printStackTrace()
                }
                users
            }

            // Failure only prints the stack trace and returns the default NotificationPreferences.
            type == "NOTIFICATIONSETTINGS" -> {
                var preferences: NotificationPreferences? = NotificationPreferences()
                try {
                    preferences = GsonProvider.getGson()
                        .fromJson(InputStreamReader(stream), NotificationPreferences::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                preferences
            }

            // The statistics are unwrapped from ResponseContainer.userStatsResponse; a failure
            // keeps the default UserStatistics.
            type == "UserStats" -> {
                var stats: UserStatistics? = UserStatistics()
                try {
                    stream.toString()
                    val container = GsonProvider.getGson()
                        .fromJson(InputStreamReader(stream), UserStatistics.ResponseContainer::class.java)
                    stats = container.userStatsResponse
                } catch (e: Exception) {
                    h1.a0(e)
                    e.printStackTrace()
                }
                stats
            }

            // Parses the body as a Restaurant and returns only its myReview; a failure keeps the
            // empty Review.
            type == "my_review" -> {
                var review: Review? = Review()
                try {
                    val restaurant = GsonProvider.getGson()
                        .fromJson(InputStreamReader(stream), Restaurant::class.java)
                    review = restaurant.myReview
                } catch (e: Exception) {
                    h1.a0(e)
                    e.printStackTrace()
                }
                review
            }

            type == "THANKS_LIKES" -> {
                var thanksLikes: ThanksLikesCollection? = ThanksLikesCollection()
                try {
                    thanksLikes = GsonProvider.getGson()
                        .fromJson(InputStreamReader(stream), ThanksLikesCollection::class.java)
                } catch (e: Exception) {
                    h1.a0(e)
                    e.printStackTrace()
                }
                thanksLikes
            }

            type == "UPLOADED_PHOTOS" -> {
                var uploadedPhotos: ZUploadedPhotos? = ZUploadedPhotos()
                try {
                    uploadedPhotos = GsonProvider.getGson()
                        .fromJson(InputStreamReader(stream), ZUploadedPhotos::class.java)
                } catch (e: Exception) {
                    h1.a0(e)
                    e.printStackTrace()
                }
                uploadedPhotos
            }

            type == "COLLECTION_DETAILS" -> {
                var collection: ZCollectionResponse? = ZCollectionResponse()
                try {
                    collection = GsonProvider.getGson()
                        .fromJson(InputStreamReader(stream), ZCollectionResponse::class.java)
                } catch (e: Exception) {
                    h1.a0(e)
                    e.printStackTrace()
                }
                collection
            }

            // RECENTLY_VIEWED_RESTAURANTS and REVIEW_SUGGESTIONS below parse the same
            // RestaurantsContainer and differ only in tag.
            type == "RECENTLY_VIEWED_RESTAURANTS" -> {
                var restaurants: ArrayList<Restaurant?> = ArrayList()
                try {
                    val container = GsonProvider.getGson()
                        .fromJson(InputStreamReader(stream), GsonParser.RestaurantsContainer::class.java)
                    restaurants = container.restaurants
                } catch (e: Exception) {
                    h1.a0(e)
                    e.printStackTrace()
                }
                restaurants
            }

            type == "REVIEW_SUGGESTIONS" -> {
                var restaurants: ArrayList<Restaurant?> = ArrayList()
                try {
                    val container = GsonProvider.getGson()
                        .fromJson(InputStreamReader(stream), GsonParser.RestaurantsContainer::class.java)
                    restaurants = container.restaurants
                } catch (e: Exception) {
                    h1.a0(e)
                    e.printStackTrace()
                }
                restaurants
            }

            type == "TAG_USERS" -> {
                var users: ArrayList<UserTag?> = ArrayList()
                try {
                    val container = GsonProvider.getGson()
                        .fromJson(InputStreamReader(stream), UsersTagContainer::class.java)
                    users = container.users
                } catch (e: Exception) {
                    h1.a0(e)
                    e.printStackTrace()
                }
                users
            }

            // The subzone is unwrapped through its Container; a failure keeps the default
            // ExpertSubzone.
            type == "EXPERT_SUBZONE" -> {
                var subzone: ExpertSubzone? = ExpertSubzone()
                try {
                    val container = GsonProvider.getGson()
                        .fromJson(InputStreamReader(stream), ExpertSubzone.Container::class.java)
                    subzone = container.getESubzone()
                } catch (e: Exception) {
                    h1.a0(e)
                    e.printStackTrace()
                }
                subzone
            }

            type == "expert_review_response" -> {
                var reviews: ArrayList<Review?> = ArrayList()
                try {
                    val container = GsonProvider.getGson()
                        .fromJson(InputStreamReader(stream), GsonParser.ReviewContainer::class.java)
                    reviews = container.reviews
                } catch (e: Exception) {
                    h1.a0(e)
                    e.printStackTrace()
                }
                reviews
            }

            // The response is unwrapped from SavedOffersResponse.Container; a failure keeps the
            // default response.
            type == "SAVED_OFFERS" -> {
                var response: SavedOffersResponse? = SavedOffersResponse()
                try {
                    val container = GsonProvider.getGson()
                        .fromJson(InputStreamReader(stream), SavedOffersResponse.Container::class.java)
                    response = container.savedOffersResponse
                } catch (e: Exception) {
                    h1.a0(e)
                }
                response
            }

            // Delegates to GsonParser; any exception returns null instead of an empty list.
            type == "home_recommendation_list" -> {
                try {
                    GsonParser.parseHomeRecommendations(stream)
                } catch (e: Exception) {
                    h1.a0(e)
                    e.printStackTrace()
                    null
                }
            }

            type == "home_recommendations_container" -> {
                var container: RecommendationsContainer? = null
                try {
                    container = GsonProvider.getGson()
                        .fromJson(InputStreamReader(stream), RecommendationsContainer::class.java)
                } catch (e: Exception) {
                    h1.a0(e)
                    e.printStackTrace()
                }
                container
            }

            type == "account_banners_list" -> {
                try {
                    GsonParser.parseAccountBanners(stream)
                } catch (e: Exception) {
                    h1.a0(e)
                    e.printStackTrace()
                    null
                }
            }

            // From here through notifications, branches catch Throwable, so an Error such as
            // OutOfMemoryError also leaves the default object in place.
            type == "user_collections" -> {
                var wrapper: UserCollectionWrapper? = UserCollectionWrapper()
                try {
                    wrapper = GsonParser.parseUserCollections(stream)
                } catch (t: Throwable) {
                    h1.a0(t)
                    t.printStackTrace()
                }
                wrapper
            }

            type == "leaderboard_wrapper" -> {
                var wrapper: LeaderboardWrapper? = LeaderboardWrapper()
                try {
                    wrapper = GsonProvider.getGson()
                        .fromJson(InputStreamReader(stream), LeaderboardWrapper::class.java)
                } catch (t: Throwable) {
                    h1.a0(t)
                    t.printStackTrace()
                }
                wrapper
            }

            type == "showcase" -> {
                var showcase: Showcase? = Showcase()
                try {
                    showcase = GsonProvider.getGson()
                        .fromJson(InputStreamReader(stream), Showcase::class.java)
                } catch (t: Throwable) {
                    h1.a0(t)
                    t.printStackTrace()
                }
                showcase
            }

            type == "restaurantMenu" -> {
                var menu: Menu? = Menu()
                try {
                    menu = GsonProvider.getGson()
                        .fromJson(InputStreamReader(stream), Menu::class.java)
                } catch (t: Throwable) {
                    h1.a0(t)
                    t.printStackTrace()
                }
                menu
            }

            // Failure only prints the stack trace and returns the empty distance matrix.
            type == "GOOGLE_RESTAURANT_DISTANCE" -> {
                var distanceMatrix: GoogleDistanceMatrix? = GoogleDistanceMatrix()
                try {
                    distanceMatrix = GsonProvider.getGson()
                        .fromJson(InputStreamReader(stream), GoogleDistanceMatrix::class.java)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
                distanceMatrix
            }

            type == "APP_START" -> {
                var appStartResponse: AppStartResponse? = AppStartResponse()
                try {
                    appStartResponse = GsonProvider.getGson()
                        .fromJson(InputStreamReader(stream), AppStartResponse::class.java)
                } catch (t: Throwable) {
                    h1.a0(t)
                    t.printStackTrace()
                }
                appStartResponse
            }

            type == "notifications" -> {
                var notifications: ZNotificationCollection? = ZNotificationCollection()
                try {
                    notifications = GsonProvider.getGson()
                        .fromJson(InputStreamReader(stream), ZNotificationCollection::class.java)
                } catch (t: Throwable) {
                    h1.a0(t)
                    t.printStackTrace()
                }
                notifications
            }

            // The remaining tags are compared ignoring case, so RESTAURANT_EVENTS or
            // Restaurant_Events also reach this branch.
            type.equals("restaurant_events", ignoreCase = true) -> {
                var events: ArrayList<ZEvent?> = ArrayList()
                try {
                    val container = GsonProvider.getGson()
                        .fromJson(InputStreamReader(stream), ZEvent.ArrayContainer::class.java)
                    events = container.events
                } catch (e: Exception) {
                    h1.a0(e)
                    e.printStackTrace()
                }
                events
            }

            // Returns the unwrapped config, or null on failure.
            type.equals("red_configuration", ignoreCase = true) -> {
                try {
                    val container = GsonProvider.getGson()
                        .fromJson(InputStreamReader(stream), RedConfig.ConfigContainer::class.java)
                    container.config
                } catch (e: Exception) {
                    h1.a0(e)
                    null
                }
            }

            // The parsed response is passed through FilterCategoryResponse.getFiltersData, and
            // that result is returned; a failure in either step returns null.
            type.equals("RED_SEARCH_FILTERS", ignoreCase = true) -> {
                try {
                    val filterResponse = GsonProvider.getGson()
                        .fromJson(InputStreamReader(stream), FilterCategoryResponse::class.java)
                    FilterCategoryResponse.getFiltersData(filterResponse)
                } catch (e: Exception) {
                    h1.a0(e)
                    null
                }
            }

            // Returns the container itself, not a field unwrapped from it.
            type.equals("RED_UNRATED_VISITS", ignoreCase = true) -> {
                try {
                    val container = GsonProvider.getGson()
                        .fromJson(InputStreamReader(stream), GoldFeedbackDetails.Container::class.java)
                    container
                } catch (e: Exception) {
                    h1.a0(e)
                    null
                }
            }

            type.equals("AEROBAR_DATA", ignoreCase = true) -> {
                try {
                    val response = GsonProvider.getGson()
                        .fromJson(InputStreamReader(stream), AerobarApiResponse::class.java)
                    response
                } catch (e: Exception) {
                    h1.a0(e)
                    null
                }
            }

            else -> null
        }
    }

    /**
     * Parses a possibly null stream and closes it whatever happens. A null stream returns null. An
     * Exception from parsing is printed and gives null; an Error is not caught and propagates
     * after the finally has closed the stream.
     */
    @JvmStatic
    fun parseStreamAndClose(stream: InputStream?, type: String): Any? {
        return if (stream != null) {
            try {
                parseStreamByType(stream, type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } finally {
                try {
                    // A failure to close is printed and does not change the returned value.
                    stream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        } else {
            null
        }
    }

    /**
     * Downloads the URL and parses the body for the given tag, without reading or writing the
     * cache. It returns null on a network failure, a non-200 status or a null parse; parse
     * failures may instead yield a tag's default object.
     */
    @JvmStatic
    fun fetchObject(url: String, type: String): Any? {
        val stream: InputStream?

        // These two types are fetched through the "Zomato" client with Firebase performance tracing.
        if (type.equals("CITYDETAIL") || type.equals("GOOGLE_RESTAURANT_DISTANCE")) {
            // The same initialize-then-configure order as downloadStream.
            RequestInitializer.getInstance().initialize()

            val builder = Request.Builder()
            builder.url(url)

            RequestConfigurator.configure(builder, "Zomato")

            stream = try {
                val request = builder.build()
                // A missing client under this key makes !! throw inside the try, so the catch
                // below turns it into a null stream.
                val call = NetworkClients.clients["Zomato"]!!
                    .newCall(request)

                // Executes the call through Firebase Performance's OkHttp wrapper, which records
                // network metrics while returning the normal response.
                val response: Response? = FirebasePerfOkHttpClient.execute(call)

                // The same 200-only rule as downloadStream; other responses are closed and give
                // null.
                if (response != null && response.code == 200) {
                    NetworkUtils.getInputStream(response)
                } else {
                    response?.close()
                    null
                }
            } catch (e: Exception) {
                e.toString()
                h1.a0(e)
                null
            }
        } else {
            stream = downloadStream(url)
        }

        // A null stream makes fetchObject return null without calling the parser.
        return stream?.let {
            parseStreamAndClose(it, type)
        }
    }

    /**
     * Returns the cached object for the URL, deserialized by readSerialized with the caller's type
     * tag rather than the tag stored in the entry. If the entry has expired it is deleted, but the
     * value already read is still returned, so an expired entry is served once more. Example:
     * timestamp 5,000 ms and timeLive 2 give expiry at 7,000 ms; a read at 8,000 returns the value
     * and deletes the row, and the next read returns null.
     */
    @JvmStatic
    fun getCachedObject(url: String?, type: String): Any? {
        // With no database assigned, the cache behaves as empty.
        val database = cacheDatabase ?: return null
        val entry = database.getEntry(url) ?: return null

        val data = entry.data

        // IOException and ClassNotFoundException return null and leave the entry in place; a
        // ClassCastException from readSerializedByType is not caught here.
        val value = try {
            readSerialized(type, data)
        } catch (e: IOException) {
            h1.a0(e)
            return null
        } catch (e: ClassNotFoundException) {
            h1.a0(e)
            return null
        }

        // Entries never expire here when timeLive is -1 or when either the stored or the requested
        // tag is CITYDETAIL; unlike deleteExpired, UserData entries are not exempt on this path.
        if (entry.timeLive != -1L &&
            !entry.type.equals("CITYDETAIL") &&
            !type.equals("CITYDETAIL")
        ) {
            val now = System.currentTimeMillis()
            // Same seconds-to-milliseconds rule as deleteExpired, including >= at the exact expiry
            // moment.
            if (now >= entry.timestamp + entry.timeLive * 1000L) {
                cacheDatabase!!.deleteEntry(url)
            }
        }

        return value
    }

    /**
     * Serializes response and writes it under url, updating the row when one exists and inserting
     * otherwise. time_live is in seconds, as both expiry checks multiply it by 1000, and -1 means
     * never expire; the timestamp is the current time in milliseconds and the fifth CacheEntry
     * field is set to -1. cacheDatabase must be set, or the first line throws
     * NullPointerException.
     */
    @JvmStatic
    fun saveToCache(url: String, response: Serializable, time_live: Int, type: String) {
        // The existence check and the later write are separate database calls; the result only
        // picks update or insert.
        if (cacheDatabase!!.getEntry(url) != null) {
            try {
                try {
                    // Serialization or database failures are swallowed, while the outer try
                    // catches an OutOfMemoryError, for example from serializing a large object.
                    val data = NetworkUtils.serialize(response)
                    val timestamp = System.currentTimeMillis()
                    // time_live is widened to Long to match the CacheEntry field read back as
                    // timeLive.
                    val entry = CacheEntry(url, type, time_live.toLong(), timestamp, -1L, data)
                    cacheDatabase!!.update(entry)
                } catch (e: Exception) {
                    // Caching failures are ignored.
                }
            } catch (e: OutOfMemoryError) {
                h1.a0(e)
            }
        } else {
            try {
                try {
                    // Same entry construction as the update branch; only the final database call
                    // differs.
                    val data = NetworkUtils.serialize(response)
                    val timestamp = System.currentTimeMillis()
                    val entry = CacheEntry(url, type, time_live.toLong(), timestamp, -1L, data)
                    cacheDatabase!!.insert(entry)
                } catch (e: Exception) {
                    // Caching failures are ignored.
                }
            } catch (e: OutOfMemoryError) {
                h1.a0(e)
            }
        }
    }
}
