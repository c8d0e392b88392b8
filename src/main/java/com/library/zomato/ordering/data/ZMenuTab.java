/*
 * Holds one tab of a menu response as Gson reads it: its identity, whether it is selected or
 * active, the text and snippets around it, and the menus inside it. It has getters only, so a
 * parsed tab is not changed through this class.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.button.ButtonData;
import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.lib.snippets.SnippetResponseData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One tab of a restaurant menu (for example "Delivery" or "Dine-in"): its menus, the snippets above
 * and below them, and whether ordering from it is allowed.
 */
public class ZMenuTab implements Serializable {

    @SerializedName("id") @Expose
    private String id;

    @SerializedName("name") @Expose
    private String name;

    /**
     * Primitive, so a tab without the key reads as not selected.
     */
    @SerializedName("is_selected") @Expose
    private boolean isSelected;

    /**
     * Boxed, so callers can tell a missing key (null) from an explicit false.
     */
    @SerializedName("active") @Expose
    private Boolean active;

    @SerializedName("disabled_stepper_text") @Expose
    private String disabledStepperText;

    @SerializedName("description") @Expose
    private TextData description;

    @SerializedName("bottom_right_button") @Expose
    private ButtonData bottomRightButton;

    @SerializedName("hero_rail") @Expose
    private HeroRailData heroRailData;

    @SerializedName("top_snippets") @Expose
    private ArrayList<SnippetResponseData> topSnippets;

    @SerializedName("bottom_snippets") @Expose
    private ArrayList<SnippetResponseData> bottomSnippets;

    /**
     * Starts empty, so a tab whose JSON has no menus key gives an empty list rather than null.
     */
    @SerializedName("menus") @Expose
    private ArrayList<ZMenu> menus = new ArrayList<>();

    public String getId() { return id; }
    public String getName() { return name; }
    public boolean isSelected() { return isSelected; }
    public Boolean getActive() { return active; }
    public String getDisabledStepperText() { return disabledStepperText; }
    public TextData getDescription() { return description; }
    public ButtonData getBottomRightButton() { return bottomRightButton; }
    public HeroRailData getHeroRailData() { return heroRailData; }
    public ArrayList<SnippetResponseData> getTopSnippets() { return topSnippets; }
    public ArrayList<SnippetResponseData> getBottomSnippets() { return bottomSnippets; }
    /**
     * Returns the live list, so changes made through it alter this tab's menus.
     */
    public ArrayList<ZMenu> getMenus() { return menus; }
}
