/*
 * Retrofit service for the countries endpoint. BASE_URL is computed once, when the interface is
 * initialised, by appending "gw/countries" to the configured network base URL.
 */
package com.zomato.ui.android.countrychooser.network;

import com.zomato.commons.network.NetworkLogger;

import java.util.Map;

import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import com.zomato.commons.helpers.StringUtils;

public interface CountriesApi {

    String BASE_URL = buildBaseUrl();

    static String buildBaseUrl() {
        return StringUtils.concat(
            NetworkLogger.getConfig("Zomato")
                .getBaseUrl(),
            "gw/countries");
    }

    /**
     * Format for a single country's URL: for example, id 5 yields BASE_URL followed by "/5".
     */
    String COUNTRY_URL_FORMAT = StringUtils.concat(CountriesApi.BASE_URL, "/%d");

    @retrofit2.http.GET
    retrofit2.Call<CountriesResponse> getCountries(
        @Url String URL, @QueryMap Map<String, String> requestData);

    @retrofit2.http.GET
    retrofit2.Call<CountriesResponse> getCountriesByUrl(
        @Url String URL);
}
