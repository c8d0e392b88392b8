/*
 * A plain mutable holder of one tag's request settings. Each field starts as an empty string,
 * false or 0 and changes only through its setter, with no validation, so readers get whatever was
 * last set. The base url is not stored; it is read from RetrofitHelper on every call, so all
 * configs return the same url.
 */
package com.zomato.commons.network;

/**
 * The settings of one network tag ("Zomato", "CHAT", ...): the app's name, secret, flavour and version that
 * requests report, and the routing switches of the developer tools. Kept by {@link NetworkLogger}.
 */
public class NetworkConfig {
    /**
     * The strings start as "" rather than null, so their getters return non-null unless a caller
     * sets null.
     */
    private String name = "";
    private String secret = "";
    private String flavor = "";
    private String appType = "";
    private String appVersion = "";
    /**
     * 0 until setVersionCode is called.
     */
    private int versionCode;
    private String networkId = "";
    private String accessUuid = "";
    private String httpStatus = "";
    private String forceServer = "";
    /**
     * Kept apart from forceServer; nothing here ties this flag to a non-empty server.
     */
    private boolean forceServerEnabled;
    private boolean gatewayRouting;
    private boolean zephyrRouting;

    /** The base url of the app's API, the same for every tag; see RetrofitHelper.getBaseUrl(). */
    public String getBaseUrl() { return com.zomato.commons.network.retrofit.RetrofitHelper.getBaseUrl(); }

    public String getName() { return name; }
    /**
     * Accepts null, which getName then returns.
     */
    public void setName(String name) { this.name = name; }
    public String getSecret() { return secret; }
    public void setSecret(String secret) { this.secret = secret; }
    public String getFlavor() { return flavor; }
    public void setFlavor(String flavor) { this.flavor = flavor; }
    public String getAppType() { return appType; }
    public void setAppType(String appType) { this.appType = appType; }
    public String getAppVersion() { return appVersion; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public int getVersionCode() { return versionCode; }
    public void setVersionCode(int versionCode) { this.versionCode = versionCode; }
    public String getNetworkId() { return networkId; }
    public void setNetworkId(String networkId) { this.networkId = networkId; }
    public String getAccessUuid() { return accessUuid; }
    public void setAccessUuid(String accessUuid) { this.accessUuid = accessUuid; }
    public String getHttpStatus() { return httpStatus; }
    public void setHttpStatus(String httpStatus) { this.httpStatus = httpStatus; }
    public String getForceServer() { return forceServer; }
    public void setForceServer(String forceServer) { this.forceServer = forceServer; }
    /**
     * Because these boolean getters use the get prefix, Kotlin code reads them as the properties
     * forceServerEnabled, gatewayRouting and zephyrRouting.
     */
    public boolean getForceServerEnabled() { return forceServerEnabled; }
    public void setForceServerEnabled(boolean forceServerEnabled) { this.forceServerEnabled = forceServerEnabled; }
    public boolean getGatewayRouting() { return gatewayRouting; }
    public void setGatewayRouting(boolean gatewayRouting) { this.gatewayRouting = gatewayRouting; }
    public boolean getZephyrRouting() { return zephyrRouting; }
    public void setZephyrRouting(boolean zephyrRouting) { this.zephyrRouting = zephyrRouting; }
}
