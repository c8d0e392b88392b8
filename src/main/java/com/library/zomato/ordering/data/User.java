package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/** The ordering user: saved addresses, the name used for deliveries and Pro membership. */
public class User implements Serializable {

    @SerializedName("addresses") @Expose
    private ArrayList<UserAddress> addresses;

    @SerializedName("no_of_addr_shown_initially") @Expose
    private Integer noOfAddrShownInitially;

    @SerializedName("delivery_alias") @Expose
    private String deliveryAlias;

    @SerializedName("is_user_pro_member") @Expose
    private boolean isUserProMember;

    /** The user's phone number, and whether it is verified for ordering. */
    @SerializedName("phone") @Expose
    private String phone;

    @SerializedName("phone_verified") @Expose
    private boolean isPhoneVerified;

    /** The ISD code of the phone's country (e.g. "91"). */
    @SerializedName("phone_country_code") @Expose
    private String phoneCountryCode;

    @SerializedName("phone_country_id") @Expose
    private int phoneCountryId;

    public ArrayList<UserAddress> getAddresses() { return addresses; }

    public void setAddresses(ArrayList<UserAddress> addresses) { this.addresses = addresses; }

    /** How many saved addresses to show before "show more". */
    public Integer getNoOfAddrShownInitially() { return noOfAddrShownInitially; }

    public String getDeliveryAlias() { return deliveryAlias; }
    public boolean isUserProMember() { return isUserProMember; }

    public String getPhone() { return phone; }
    public boolean isPhoneVerified() { return isPhoneVerified; }
    public String getPhoneCountryCode() { return phoneCountryCode; }
    public int getPhoneCountryId() { return phoneCountryId; }

    /** The JSON wrapper the API puts around the user: {"user": {...}}. */
    public static class Container implements Serializable {
        @SerializedName("user") @Expose
        private User userInfo;

        public User getUserInfo() { return userInfo; }
    }
}
