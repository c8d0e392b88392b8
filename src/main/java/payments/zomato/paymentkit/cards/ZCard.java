/*
 * A saved card as the payments server lists it. Gson fills it from the snake_case keys on its
 * fields, and the class has only getters, with no setters. Other code in the kit reads these
 * values. The CVV page masks firstSixDigits and lastFourDigits into the card number it shows, and
 * the verification payment sends cardId and cardToken.
 */
package payments.zomato.paymentkit.cards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import payments.zomato.paymentkit.common.PaymentMethodType;

/**
 * A saved card as the payments server lists it. It travels in bundles (putSerializable), hence Serializable
 * through {@link PaymentMethodType}.
 */
public class ZCard extends PaymentMethodType {

    /**
     * Primitive fields read as 0 or false when their key is missing from the reply, because Gson
     * leaves them at the Java default. This covers this one, status, retainCard and the booleans.
     */
    @SerializedName("card_id")
    @Expose
    private long cardId;

    @SerializedName("card_name")
    @Expose
    private String cardName;

    @SerializedName("last_four_digits")
    @Expose
    private String lastFourDigits;

    @SerializedName("first_six_digits")
    @Expose
    private String firstSixDigits;

    @SerializedName("card_token")
    @Expose
    private String cardToken;

    @SerializedName("img_url")
    @Expose
    private String imageUrl;

    @SerializedName("subtitle")
    @Expose
    private String subtitle;

    @SerializedName("subtitle_color")
    @Expose
    private String subtitleColor;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("description_color")
    @Expose
    private String descriptionColor;

    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("retain")
    @Expose
    private int retainCard;

    @SerializedName("is_touchpoint_eligible")
    @Expose
    private boolean touchPointEligible;

    @SerializedName("is_recache")
    @Expose
    private boolean recache;

    @SerializedName("tokenisation_info")
    @Expose
    private TokenisationInfoData tokenisationInfo;

    @SerializedName("is_icici_rundown_card")
    @Expose
    private boolean iciciRundownCard;

    /**
     * Gson builds the card through its no-argument constructor, so this 3 stays when a reply has
     * no "cvv_length". A reply that sends 0 replaces it with 0.
     */
    @SerializedName("cvv_length")
    @Expose
    private int cvvLength = 3;

    /** How many digits the card's CVV has (3 unless the server says otherwise). */
    public int getCvvLength() {
        return cvvLength;
    }

    public long getCardId() {
        return cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public String getLastFourDigits() {
        return lastFourDigits;
    }

    public String getFirstSixDigits() {
        return firstSixDigits;
    }

    public String getCardToken() {
        return cardToken;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitleColor() {
        return subtitleColor;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionColor() {
        return descriptionColor;
    }

    public int getStatus() {
        return status;
    }

    /**
     * This accessor has no get prefix, unlike the others. It returns null when the reply had no
     * "tokenisation_info".
     */
    public TokenisationInfoData tokenisationInfoData() {
        return tokenisationInfo;
    }

    public int getRetainCard() {
        return retainCard;
    }

    public boolean isTouchPointEligible() {
        return touchPointEligible;
    }

    public boolean isRecache() {
        return recache;
    }

    public boolean isIciciRundownCard() {
        return iciciRundownCard;
    }
}
