/*
 * Network settings computed once when the class first loads: API and app identifiers, the server
 * URL from ConfigUtils with a v2 URL built on it, and a shared query-string suffix.
 */
package com.application.zomato.network;

import com.application.zomato.AppConstants;
import com.library.zomato.ordering.utils.ConfigUtils;
import com.zomato.commons.network.utils.NetworkUtils;

public final class NetworkConstants {
    public static final int apiVersion = AppConstants.API_VERSION;
    public static final String baseUrl = "https://api.service.example/";
    public static final int appId = AppConstants.APP_ID;
    public static final String commonParams;
    /** The version name sent as app_version. */
    public static final String appVersion = "v17.5.1";
    /** How many times a failed request is retried. */
    public static final int retryCount = 3;
    public static final String serverUrl = ConfigUtils.getInstance().getServerUrl();
    /**
     * Fixed at class load, so a later change to the configured server URL is not reflected here.
     */
    public static final String apiV2Url = (serverUrl + "v2/");

    static {
        // Appends api_version and app_version to the base query parameters, each prefixed with &
        // so it follows them.
        StringBuilder sb = new StringBuilder();
        sb.append(NetworkUtils.getBaseQueryParams());
        sb.append("&api_version=");
        sb.append(apiVersion);
        sb.append("&app_version=v17.5.1");
        commonParams = sb.toString();
    }
}
