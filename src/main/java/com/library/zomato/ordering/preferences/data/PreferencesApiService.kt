package com.library.zomato.ordering.preferences.data

import retrofit2.Call
import retrofit2.http.GET

/** The user's food preference options, asked for once a location is known after login. */
interface PreferencesApiService {

    @GET("user/preferences")
    fun fetchPreferences(): Call<UserPreferenceOptionsData.Container>
}
