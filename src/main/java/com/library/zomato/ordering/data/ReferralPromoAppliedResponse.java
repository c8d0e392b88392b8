package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The answer to applying a referral promo (cached under "referral_apply_promo"). */
public class ReferralPromoAppliedResponse implements Serializable {

    /** The JSON wrapper of the answer: {"response": {...}}. */
    public static class Container implements Serializable {
        @SerializedName("response") @Expose
        private ReferralPromoAppliedResponse referralPromoAppliedResponse;

        public ReferralPromoAppliedResponse getReferralPromoAppliedResponse() { return referralPromoAppliedResponse; }
    }
}
