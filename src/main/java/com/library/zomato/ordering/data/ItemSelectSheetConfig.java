/*
 * Gson fills a three-level tree: the config holds a list of State, each State holds one StateData,
 * and StateData holds five lists of typed variants. A reader finds the current State by its type
 * string and then, in each list, the entry whose type matches. Nothing here enforces unique types
 * or a "default" entry, so duplicates and gaps are left to that lookup. Keys missing from the JSON
 * stay null. Getters return the stored lists themselves, so changes made through them alter this
 * object.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.ColorData;
import com.zomato.ui.atomiclib.data.button.ButtonData;
import com.zomato.ui.atomiclib.data.image.ImageData;
import com.zomato.ui.atomiclib.data.text.TextData;

import java.io.Serializable;
import java.util.List;

/**
 * How the offer item selection sheet of one template looks: per state of the offer (such as
 * "default" or "offer_unlocked") the title, subtitle, image, background and footer button, each
 * given per configuration type ("item_added_single", "item_default_multiple", ..., "default").
 */
public class ItemSelectSheetConfig implements Serializable {

    /**
     * Kept as the raw string the server sends; no format is checked.
     */
    @SerializedName("template_id") @Expose
    private String templateId;

    /** How the items are shown on the sheet, for example "menu_item_full_card". */
    @SerializedName("item_card_type") @Expose
    private String itemCardType;

    /**
     * Order follows the JSON array. The field is null when the key is missing and empty when the
     * server sends [].
     */
    @SerializedName("states") @Expose
    private List<State> states;

    public String getTemplateId() { return templateId; }
    public String getItemCardType() { return itemCardType; }
    public List<State> getStates() { return states; }

    /** The sheet's look while the offer is in the state [type]. */
    public static class State implements Serializable {
        @SerializedName("type") @Expose
        private String type;
        /**
         * May be null, in which case the state has no variants to choose from.
         */
        @SerializedName("data") @Expose
        private StateData data;

        public String getType() { return type; }
        public StateData getData() { return data; }
    }

    /** The candidates of each part of the sheet, one per configuration type. */
    public static class StateData implements Serializable {
        /**
         * Subtitles reuse TextConfig, so a subtitle entry also keeps its text under the JSON key
         * "title".
         */
        @SerializedName("title_configs") @Expose
        private List<TextConfig> titleConfigs;
        @SerializedName("subtitle_configs") @Expose
        private List<TextConfig> subtitleConfigs;
        @SerializedName("right_image_configs") @Expose
        private List<ImageConfig> rightImageConfigs;
        @SerializedName("bg_color_configs") @Expose
        private List<ColorConfig> bgColorConfigs;
        @SerializedName("footer_button_configs") @Expose
        private List<ButtonConfig> footerButtonConfigs;

        public List<TextConfig> getTitleConfigs() { return titleConfigs; }
        public List<TextConfig> getSubtitleConfigs() { return subtitleConfigs; }
        public List<ImageConfig> getRightImageConfigs() { return rightImageConfigs; }
        public List<ColorConfig> getBgColorConfigs() { return bgColorConfigs; }
        public List<ButtonConfig> getFooterButtonConfigs() { return footerButtonConfigs; }
    }

    /**
     * One variant: type is the configuration key it answers to, and title is the text shown for
     * it.
     */
    public static class TextConfig implements Serializable {
        @SerializedName("type") @Expose
        private String type;
        @SerializedName("title") @Expose
        private TextData title;

        public String getType() { return type; }
        public TextData getTitle() { return title; }
    }

    public static class ImageConfig implements Serializable {
        @SerializedName("type") @Expose
        private String type;
        @SerializedName("image") @Expose
        private ImageData image;

        public String getType() { return type; }
        public ImageData getImage() { return image; }
    }

    /**
     * Unlike the other variant classes, which use "title", "image" or "button", its payload key is
     * "bg_color".
     */
    public static class ColorConfig implements Serializable {
        @SerializedName("type") @Expose
        private String type;
        @SerializedName("bg_color") @Expose
        private ColorData bgColor;

        public String getType() { return type; }
        public ColorData getBgColor() { return bgColor; }
    }

    /**
     * The same type may appear in several of the five lists; each list is matched on its own.
     */
    public static class ButtonConfig implements Serializable {
        @SerializedName("type") @Expose
        private String type;
        @SerializedName("button") @Expose
        private ButtonData button;

        public String getType() { return type; }
        public ButtonData getButton() { return button; }
    }
}
