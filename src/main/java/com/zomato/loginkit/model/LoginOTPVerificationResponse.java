package com.zomato.loginkit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The answer of an OTP or OAuth login: the user's details and which case of login it was. */
public class LoginOTPVerificationResponse extends LoginDetails {

    /** 1 for a login on a device the user used before; null when the server does not say. */
    @SerializedName("login_case") @Expose
    private Integer loginCase;

    /** Names the account the verified identifier belongs to, for the steps that follow a login that did not finish. */
    @SerializedName("identifier_hash") @Expose
    private String identifierHash;

    public Integer getLoginCase() { return loginCase; }

    public String getIdentifierHash() { return identifierHash; }
}
