package com.zomato.library.editiontsp.misc.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.text.TextData;
import java.io.Serializable;

/**
 * The phone verification an edition form asks for: the OTP request, the phone's country and the texts of the
 * verification page. (Declared in Java so that Kotlin callers may use both the getters and the properties.)
 */
public class EditionOnboardingVerificationModel implements Serializable {

    @SerializedName("request_id") @Expose
    private Integer requestID;

    @SerializedName("country_id") @Expose
    private String countryID;

    @SerializedName("country_isd_code") @Expose
    private String countryISDCode;

    @SerializedName("otp_reference_number") @Expose
    private String otpReferenceNumber;

    @SerializedName("title") @Expose
    private TextData titleData;

    @SerializedName("page_title") @Expose
    private TextData pageTitle;

    public Integer getRequestID() { return requestID; }

    public String getCountryID() { return countryID; }

    public String getCountryISDCode() { return countryISDCode; }

    public String getOtpReferenceNumber() { return otpReferenceNumber; }

    public TextData getTitleData() { return titleData; }

    public TextData getPageTitle() { return pageTitle; }
}
