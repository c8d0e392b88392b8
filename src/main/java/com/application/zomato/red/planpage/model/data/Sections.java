/*
 * Base type for plan-page sections read from JSON. Through @JsonAdapter, Gson sends each Sections
 * value to SectionsTypeAdapter. The adapter reads the section_type string and parses the same
 * object again as the matching subclass, using CrystalDataUtils' Gson. Callers get a subclass
 * instance, or null when the type is unknown, and getType returns the raw section_type.
 */
package com.application.zomato.red.planpage.model.data;

import com.application.zomato.red.data.ActivationPlanSection;
import com.application.zomato.red.data.BannerSection;
import com.application.zomato.red.data.BenefitSection;
import com.application.zomato.red.data.FaqPlanSection;
import com.application.zomato.red.data.FaqPlanTagSection;
import com.application.zomato.red.data.GoldLightningSection;
import com.application.zomato.red.data.GoldSuperShareSection;
import com.application.zomato.red.data.HeaderWithBenefitsSection;
import com.application.zomato.red.data.HeadingPlanSection;
import com.application.zomato.red.data.InfoActionSection;
import com.application.zomato.red.data.MembershipSection;
import com.application.zomato.red.data.OfferPlanSection;
import com.application.zomato.red.data.PerksSection;
import com.application.zomato.red.data.PlanSection;
import com.application.zomato.red.data.ProductShowcaseSection;
import com.application.zomato.red.data.RestaurantsPlanSection;
import com.application.zomato.red.data.SearchPlanSection;
import com.application.zomato.red.data.StorySection;
import com.application.zomato.red.data.SuspendedPlanSection;
import com.application.zomato.red.data.TabbedPlanSection;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.zomato.crystal.data.CrystalDataUtils;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * The annotation sends deserialization of this declared type through SectionsTypeAdapter, not
 * Gson's field-by-field reflection.
 */
@JsonAdapter(Sections.SectionsTypeAdapter.class)
public class Sections implements Serializable {
    /**
     * Matches the "tutorial" case in the adapter, which yields an OfferPlanSection.
     */
    public static final String SECTION_TYPE_TUTORIAL = "tutorial";
    @Expose
    @SerializedName("section_type")
    private String type;

    /**
     * Chooses the concrete section class from section_type. The subclass is parsed from the whole
     * JSON object, so it also gets the inherited section_type field.
     */
    public static class SectionsTypeAdapter implements JsonDeserializer<Sections> {
        @Override
        public final Sections deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
            Sections sections;
            JsonObject jsonObject = json.getAsJsonObject();
            // A missing section_type makes get return null, and the call throws
            // NullPointerException. A JSON null throws from getAsString. Input that is not a JSON
            // object fails earlier, in getAsJsonObject.
            String sectionType = jsonObject.get("section_type").getAsString();
            // Matching is exact and case-sensitive, so "Banner" does not match "banner" and falls
            // to default.
            switch (sectionType) {
                case "product_showcase":
                    sections = CrystalDataUtils.getAdapterGson().fromJson(jsonObject, ProductShowcaseSection.class);
                    break;
                case "banner":
                    sections = CrystalDataUtils.getAdapterGson().fromJson(jsonObject, BannerSection.class);
                    break;
                case "membership":
                    sections = CrystalDataUtils.getAdapterGson().fromJson(jsonObject, MembershipSection.class);
                    break;
                case "header":
                    sections = CrystalDataUtils.getAdapterGson().fromJson(jsonObject, HeadingPlanSection.class);
                    break;
                // Both layouts parse into PlanSection. The inherited type field keeps the original
                // value, e.g. "vertical_plans", so later code can tell them apart with getType.
                case "horizontal_plans":
                case "vertical_plans":
                    sections = CrystalDataUtils.getAdapterGson().fromJson(jsonObject, PlanSection.class);
                    break;
                case "search":
                    sections = CrystalDataUtils.getAdapterGson().fromJson(jsonObject, SearchPlanSection.class);
                    break;
                // Only the literal "view_pager_type_2" yields a TabbedPlanSection.
                case "view_pager_type_2":
                    sections = CrystalDataUtils.getAdapterGson().fromJson(jsonObject, TabbedPlanSection.class);
                    break;
                case "faqs":
                    sections = CrystalDataUtils.getAdapterGson().fromJson(jsonObject, FaqPlanSection.class);
                    break;
                case "super_power_share":
                    sections = CrystalDataUtils.getAdapterGson().fromJson(jsonObject, GoldSuperShareSection.class);
                    break;
                case "perks":
                    sections = CrystalDataUtils.getAdapterGson().fromJson(jsonObject, PerksSection.class);
                    break;
                case "story":
                    sections = CrystalDataUtils.getAdapterGson().fromJson(jsonObject, StorySection.class);
                    break;
                case "suspended_state":
                    sections = CrystalDataUtils.getAdapterGson().fromJson(jsonObject, SuspendedPlanSection.class);
                    break;
                // "tutorial" and "offer_section" share one class. getType still returns "tutorial"
                // for the first, which can be compared with SECTION_TYPE_TUTORIAL.
                case "tutorial":
                case "offer_section":
                    sections = CrystalDataUtils.getAdapterGson().fromJson(jsonObject, OfferPlanSection.class);
                    break;
                case "lightning":
                    sections = CrystalDataUtils.getAdapterGson().fromJson(jsonObject, GoldLightningSection.class);
                    break;
                case "restaurants":
                    sections = CrystalDataUtils.getAdapterGson().fromJson(jsonObject, RestaurantsPlanSection.class);
                    break;
                case "faq_tags":
                    sections = CrystalDataUtils.getAdapterGson().fromJson(jsonObject, FaqPlanTagSection.class);
                    break;
                case "header_with_benefits":
                    sections = CrystalDataUtils.getAdapterGson().fromJson(jsonObject, HeaderWithBenefitsSection.class);
                    break;
                case "activation_code":
                    sections = CrystalDataUtils.getAdapterGson().fromJson(jsonObject, ActivationPlanSection.class);
                    break;
                case "benefits":
                    sections = CrystalDataUtils.getAdapterGson().fromJson(jsonObject, BenefitSection.class);
                    break;
                case "info_action":
                    sections = CrystalDataUtils.getAdapterGson().fromJson(jsonObject, InfoActionSection.class);
                    break;
                // An unknown type such as "carousel" gives null, not an exception. A list of
                // sections can therefore hold null entries, which callers must skip.
                default:
                    sections = null;
                    break;
            }
            return sections;
        }
    }

    /**
     * Returns section_type exactly as received, e.g. "banner"; it is null only if the JSON lacked
     * it or setType cleared it.
     */
    public String getType() {
        return this.type;
    }

    /**
     * Changes only the stored string; the object's class stays the one chosen at parse time.
     */
    public void setType(String str) {
        this.type = str;
    }
}
