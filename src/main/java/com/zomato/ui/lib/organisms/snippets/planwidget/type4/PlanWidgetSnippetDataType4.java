package com.zomato.ui.lib.organisms.snippets.planwidget.type4;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.action.ActionItemData;
import com.zomato.ui.atomiclib.data.button.ButtonData;
import com.zomato.ui.atomiclib.data.image.ImageData;
import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.atomiclib.snippets.BaseSnippetData;

/**
 * Plan widget type 4: a membership plan card in the cart (image, title, subtitle, button, and a
 * bottom row with a text and a right button). While
 * its price is being refreshed the card shows a shimmer ({@link #getShouldShowShimmer()}).
 */
public class PlanWidgetSnippetDataType4 extends BaseSnippetData {

    @Expose
    @SerializedName("image")
    private ImageData imageData;

    @Expose
    @SerializedName("title")
    private TextData titleData;

    @Expose
    @SerializedName("subtitle")
    private TextData subtitleData;

    @Expose
    @SerializedName("button")
    private ButtonData buttonData;

    @Expose
    @SerializedName("bottom_container")
    private PlanWidgetBottomContainer bottomContainer;
    @Expose
    @SerializedName("click_action")
    private ActionItemData clickAction;

    @Expose
    @SerializedName("should_show_shimmer")
    private Boolean shouldShowShimmer;

    public ImageData getImageData() {
        return imageData;
    }

    public TextData getTitleData() {
        return titleData;
    }

    public TextData getSubtitleData() {
        return subtitleData;
    }

    public ButtonData getButtonData() {
        return buttonData;
    }

    public PlanWidgetBottomContainer getBottomContainer() {
        return bottomContainer;
    }

    public ActionItemData getClickAction() {
        return clickAction;
    }

    public Boolean getShouldShowShimmer() {
        return shouldShowShimmer;
    }

    public void setShouldShowShimmer(Boolean shouldShowShimmer) {
        this.shouldShowShimmer = shouldShowShimmer;
    }
}
