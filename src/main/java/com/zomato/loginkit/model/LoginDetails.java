package com.zomato.loginkit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The user a login returned: id, access token, profile and OAuth token, or the message of a failed login.
 * (Declared in Java so that Kotlin callers may use both the getters and the properties.)
 */
public class LoginDetails implements Serializable {

    /** "success"/"failed" on the app's login calls; true/false on the OAuth token call. */
    @SerializedName("status") @Expose
    private Object status;

    @SerializedName("message") @Expose
    private String message;

    @SerializedName("display_message") @Expose
    private String displayMessage;

    @SerializedName("user_id") @Expose
    private Integer id;

    @SerializedName("access_token") @Expose
    private String accessToken;

    @SerializedName("email") @Expose
    private String email;

    @SerializedName("name") @Expose
    private String name;

    @SerializedName("thumb") @Expose
    private String thumb;

    @SerializedName("oauth_token") @Expose
    private OauthToken oauthToken;

    @SerializedName("user") @Expose
    private User user;

    @SerializedName("is_new_user") @Expose
    private Boolean isNewUser;

    @SerializedName("meta_data") @Expose
    private LoginPageMetaData metaData;

    /** Whether the server still signs this user in through OAuth; sent with the OAuth token call. */
    @SerializedName("oauth_enabled") @Expose
    private Boolean oauthEnabled;

    /** Whether the server accepted the login. */
    public boolean isSuccess() {
        return Boolean.TRUE.equals(status) || (status instanceof String && "success".equalsIgnoreCase((String) status));
    }

    public Object getStatus() { return status; }

    public String getMessage() { return message; }

    public String getDisplayMessage() { return displayMessage; }

    public Integer getId() { return id; }

    public void setId(Integer id) { this.id = id; }

    public String getAccessToken() { return accessToken; }

    public void setAccessToken(String accessToken) { this.accessToken = accessToken; }

    public String getEmail() { return email; }

    public void setEmail(String email) { this.email = email; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getThumb() { return thumb; }

    public void setThumb(String thumb) { this.thumb = thumb; }

    public OauthToken getOauthToken() { return oauthToken; }

    public void setOauthToken(OauthToken oauthToken) { this.oauthToken = oauthToken; }

    public User getUser() { return user; }

    public Boolean isNewUser() { return isNewUser; }

    public LoginPageMetaData getMetaData() { return metaData; }

    public Boolean getOauthEnabled() { return oauthEnabled; }

    /** Takes over every field of [other], so this object describes the same login. */
    public void copyFrom(LoginDetails other) {
        status = other.status;
        message = other.message;
        displayMessage = other.displayMessage;
        id = other.id;
        accessToken = other.accessToken;
        email = other.email;
        name = other.name;
        thumb = other.thumb;
        oauthToken = other.oauthToken;
        user = other.user;
        isNewUser = other.isNewUser;
        metaData = other.metaData;
        oauthEnabled = other.oauthEnabled;
    }

    /** The user object some login responses nest their user in. */
    public static class User implements Serializable {
        @SerializedName("id") @Expose
        private int id;

        @SerializedName("is_new_user") @Expose
        private Boolean isNewUser;

        public int getId() { return id; }

        public Boolean isNewUser() { return isNewUser; }
    }

    /** The body of the login calls: the details under "user". */
    public static class Container implements Serializable {
        @SerializedName("user") @Expose
        private LoginDetails loginDetails;

        public LoginDetails getLoginDetails() { return loginDetails; }
    }
}
