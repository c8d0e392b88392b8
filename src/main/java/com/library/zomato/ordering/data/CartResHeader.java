/*
 * Holds the restaurant header shown above the cart as read-only data: every field is final and set
 * once in a constructor, and each getter returns the stored value. The lists are kept as passed,
 * so later changes the caller makes to them show through the getters.
 */
package com.library.zomato.ordering.data;

import com.zomato.ui.atomiclib.data.ColorData;
import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData;

import java.io.Serializable;
import java.util.List;

/**
 * The restaurant header on top of the cart: its name, the buttons on its right, its ratings and
 * whether the back button on its left is shown.
 */
public class CartResHeader implements Serializable {
    private final TextData title;
    private final List<ButtonDataWithActionType> rightButtons;
    private final ColorData bgColor;
    private final List<RatingSnippetItemData> ratingSnippetItemData;
    private final boolean shouldShowLeftButton;

    /**
     * No argument is checked; a null title, colour or list is stored and returned as null.
     */
    public CartResHeader(TextData title, List<ButtonDataWithActionType> rightButtons, ColorData bgColor,
                         List<RatingSnippetItemData> ratingSnippetItemData, boolean shouldShowLeftButton) {
        this.title = title;
        this.rightButtons = rightButtons;
        this.bgColor = bgColor;
        this.ratingSnippetItemData = ratingSnippetItemData;
        this.shouldShowLeftButton = shouldShowLeftButton;
    }

    /**
     * Gives no ratings and a shown back button: CartResHeader(t, b, c) equals the full constructor
     * with (t, b, c, null, true).
     */
    public CartResHeader(TextData title, List<ButtonDataWithActionType> rightButtons, ColorData bgColor) {
        this(title, rightButtons, bgColor, null, true);
    }

    public TextData getTitle() { return title; }

    public List<ButtonDataWithActionType> getRightButtons() { return rightButtons; }

    public ColorData getBgColor() { return bgColor; }

    public List<RatingSnippetItemData> getRatingSnippetItemData() { return ratingSnippetItemData; }

    public boolean getShouldShowLeftButton() { return shouldShowLeftButton; }
}
