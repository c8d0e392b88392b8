/*
 * Binds a drawer header layout to a DrawerActions model whose ten LiveData values drive the bottom
 * button, the circular image, the container, the progress area and two header text views. Setting
 * the model or invalidating the binding marks dirty bits. The data binding base then calls
 * executeBindings, which re-reads only the LiveData whose bits are set and registers each one as
 * observed slot 0 to 9. A change from an observed LiveData arrives in onFieldChange, which marks
 * that slot's bit for the next pass. Clicks on the container and the button come back through
 * _internalCallbackOnClick and are forwarded to the model.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.application.zomato.R;
import com.application.zomato.generated.callback.OnClickListener;
import com.application.zomato.user.drawer.DrawerActions;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindingAdapters;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZCircularImageView;
import com.zomato.ui.atomiclib.atom.ZProgressBar;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTag;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.data.button.ButtonData;
import com.zomato.ui.atomiclib.data.config.LayoutConfigData;
import com.zomato.ui.atomiclib.data.image.ImageData;
import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.atomiclib.utils.ViewUtils2;

/**
 * Implements the click listener interface so both click callbacks route into
 * _internalCallbackOnClick, each with its own source id.
 */
public final class DrawerHeaderBinding extends DrawerHeaderBindingBase implements OnClickListener.Listener {
    /**
     * Maps ids of layout views that have no binding expression to slots 7 to 17 of the 18-entry
     * array filled by mapBindings; slots 0 to 6 come from views the layout tags for binding.
     */
    public static final SparseIntArray sViewIds;
    /**
     * Callback with source id 1, attached to containerLayout; rootClickCallback below uses id 2
     * and is attached to the button.
     */
    public final OnClickListener clickCallback;
    /**
     * Pending-work bitmask: bits 0 to 9 (values 1 to 512) mark a changed LiveData in the matching
     * observed slot, bit 10 (1024) a newly set model and bit 11 (2048) a full invalidation; every
     * read and write synchronizes on this binding.
     */
    public long dirtyFlags;
    public final LinearLayout containerLayout;
    public final FrameLayout progressContainer;
    public final OnClickListener rootClickCallback;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.data_container, 7);
        sViewIds.put(R.id.gold_gradient_image, 8);
        sViewIds.put(R.id.pb_circle, 9);
        sViewIds.put(R.id.progressText, 10);
        sViewIds.put(R.id.progessPercentage, 11);
        sViewIds.put(R.id.progessImage, 12);
        sViewIds.put(R.id.bottom_container, 13);
        sViewIds.put(R.id.bottom_container_image, 14);
        sViewIds.put(R.id.bottom_container_title, 15);
        sViewIds.put(R.id.tag, 16);
        sViewIds.put(R.id.bottom_container_right_image, 17);
    }

    public DrawerHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Resolves the root's views into an 18-slot array, using sViewIds for the untagged ones,
        // before the private constructor casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewIds));
    }

    private DrawerHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the views the base class keeps as fields, picked by slot; each cast must match
        // the layout's actual view type or construction fails with a ClassCastException.
        super(bindingComponent, root, (ZButton) bindings[4], (LinearLayout) bindings[13], (ZRoundedImageView) bindings[14], (ZRoundedImageView) bindings[17], (ZTextView) bindings[15], (ZCircularImageView) bindings[6], (ZProgressBar) bindings[9], (ZRoundedImageView) bindings[12], (ZTextView) bindings[11], (LinearLayout) bindings[10], (ZTextView) bindings[3], (ZTag) bindings[16], (ZTextView) bindings[2]);
        // Sets every bit for now; invalidateAll at the end replaces this with the
        // full-invalidation bit alone, which every update mask includes.
        this.dirtyFlags = -1;
        LinearLayout dataContainer = (LinearLayout) bindings[7];
        ImageView goldGradientImage = (ImageView) bindings[8];
        // Clears the binding tags the layout placed on these views once mapping has found them.
        this.button.setTag(null);
        this.circleImage.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.containerLayout = (LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.progressContainer = (FrameLayout) bindings[5];
        this.progressContainer.setTag(null);
        this.headerTextView.setTag(null);
        this.headerTitleView.setTag(null);
        setRootTag(root);
        this.clickCallback = new OnClickListener(this, 1);
        this.rootClickCallback = new OnClickListener(this, 2);
        // Schedules the first pass, which attaches the click listeners and reads all ten LiveData
        // values.
        invalidateAll();
    }

    /**
     * Stores the model and sets bit 10, which every update mask in executeBindings contains, so
     * the next pass re-fetches all ten LiveData from the new model and moves each observed slot
     * onto them. 759 is the same variable id that setVariable accepts.
     */
    @Override
    public final void setDrawerViewModel(DrawerActions drawerViewModel) {
        this.drawerActions = drawerViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1024;
        }
        notifyPropertyChanged(759);
        super.requestRebind();
    }

    /**
     * Reports true while any dirty bit is still waiting for executeBindings to clear it.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Replaces rather than merges the flags, leaving bit 11 only; every mask includes 2048, so
     * every block in executeBindings runs, and this is the only bit that attaches the click
     * listeners.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2048;
        }
        requestRebind();
    }

    /**
     * Accepts only variable id 759 and routes it to setDrawerViewModel; any other id returns
     * false, so the caller learns this layout has no such variable.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 759:
                setDrawerViewModel((DrawerActions) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Maps observed slot N (0 to 9) to dirty bit 1 << N when the LiveData reports field id 0; for
     * example slot 3 sets 8. Returning true lets the binding base schedule a rebind. An unknown
     * slot or a nonzero field id returns false and leaves the flags untouched.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        LiveData bottomTitleData;
        switch (localFieldId) {
            case 0:
                if (fieldId != 0) {
                    return false;
                }
                bottomTitleData = (LiveData) object;
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            case 1:
                if (fieldId != 0) {
                    return false;
                }
                bottomTitleData = (LiveData) object;
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            case 2:
                if (fieldId != 0) {
                    return false;
                }
                bottomTitleData = (LiveData) object;
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            case 3:
                if (fieldId != 0) {
                    return false;
                }
                bottomTitleData = (LiveData) object;
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            case 4:
                if (fieldId != 0) {
                    return false;
                }
                bottomTitleData = (LiveData) object;
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
                return true;
            case 5:
                if (fieldId != 0) {
                    return false;
                }
                bottomTitleData = (LiveData) object;
                synchronized (this) {
                    this.dirtyFlags |= 32;
                }
                return true;
            case 6:
                if (fieldId != 0) {
                    return false;
                }
                bottomTitleData = (LiveData) object;
                synchronized (this) {
                    this.dirtyFlags |= 64;
                }
                return true;
            case 7:
                if (fieldId != 0) {
                    return false;
                }
                bottomTitleData = (LiveData) object;
                synchronized (this) {
                    this.dirtyFlags |= 128;
                }
                return true;
            case 8:
                if (fieldId != 0) {
                    return false;
                }
                bottomTitleData = (LiveData) object;
                synchronized (this) {
                    this.dirtyFlags |= 256;
                }
                return true;
            case 9:
                if (fieldId != 0) {
                    return false;
                }
                bottomTitleData = (LiveData) object;
                synchronized (this) {
                    this.dirtyFlags |= 512;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock, so a change that arrives during the pass
        // sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DrawerActions drawerActions = this.drawerActions;
        // Defaults used when the model or a LiveData is null: object values stay null, ints stay 0
        // and the boolean stays false.
        ButtonData bottomTitleDataGetValue = null;
        int headerSubtitleDataGetValue = 0;
        int sideBarFirstDataGetValue = 0;
        String contentDescriptionGetValue = null;
        boolean headerIconDataGetValue = false;
        TextData headerTitleGetValue = null;
        ImageData primaryActionDataGetValue = null;
        LayoutConfigData sideBarSecondDataGetValue = null;
        int secondaryActionDataGetValue = 0;
        TextData headerTextGetValue = null;
        // 4095 covers all twelve bits. Each inner mask is one slot bit plus 1024 and 2048; for
        // example 3073 = 1 + 1024 + 2048. A slot is therefore re-read when its own LiveData
        // changed, when the model was replaced or when everything was invalidated.
        if ((dirtyFlags & 4095) != 0) {
            if ((dirtyFlags & 3073) != 0) {
                LiveData<ImageData> primaryActionData;
                if (drawerActions != null) {
                    primaryActionData = drawerActions.getPrimaryActionData();
                } else {
                    primaryActionData = null;
                }
                // Registers the current LiveData, or null, in slot 0 so its changes reach
                // onFieldChange; registering a different object in the slot replaces the earlier
                // one.
                updateLiveDataRegistration(0, primaryActionData);
                if (primaryActionData != null) {
                    primaryActionDataGetValue = (ImageData) primaryActionData.getValue();
                }
            }
            if ((dirtyFlags & 3074) != 0) {
                LiveData<LayoutConfigData> sideBarSecondData;
                if (drawerActions != null) {
                    sideBarSecondData = drawerActions.getSideBarSecondData();
                } else {
                    sideBarSecondData = null;
                }
                updateLiveDataRegistration(1, sideBarSecondData);
                if (sideBarSecondData != null) {
                    sideBarSecondDataGetValue = (LayoutConfigData) sideBarSecondData.getValue();
                }
            }
            if ((dirtyFlags & 3076) != 0) {
                LiveData<ButtonData> bottomTitleData;
                if (drawerActions != null) {
                    bottomTitleData = drawerActions.getBottomTitleData();
                } else {
                    bottomTitleData = null;
                }
                updateLiveDataRegistration(2, bottomTitleData);
                if (bottomTitleData != null) {
                    bottomTitleDataGetValue = (ButtonData) bottomTitleData.getValue();
                }
            }
            if ((dirtyFlags & 3080) != 0) {
                LiveData<String> contentDescription;
                if (drawerActions != null) {
                    contentDescription = drawerActions.getContentDescription();
                } else {
                    contentDescription = null;
                }
                updateLiveDataRegistration(3, contentDescription);
                if (contentDescription != null) {
                    contentDescriptionGetValue = (String) contentDescription.getValue();
                }
            }
            if ((dirtyFlags & 3088) != 0) {
                LiveData<TextData> headerTitle;
                if (drawerActions != null) {
                    headerTitle = drawerActions.getHeaderTitle();
                } else {
                    headerTitle = null;
                }
                updateLiveDataRegistration(4, headerTitle);
                if (headerTitle != null) {
                    headerTitleGetValue = headerTitle.getValue();
                }
            }
            if ((dirtyFlags & 3104) != 0) {
                LiveData<Integer> secondaryActionData;
                if (drawerActions != null) {
                    secondaryActionData = drawerActions.getSecondaryActionData();
                } else {
                    secondaryActionData = null;
                }
                updateLiveDataRegistration(5, secondaryActionData);
                // safeUnbox turns a missing Integer into 0, so a null secondaryActionData yields
                // 0, which setVisibility treats as VISIBLE.
                secondaryActionDataGetValue = ViewDataBinding.safeUnbox(secondaryActionData != null ? (Integer) secondaryActionData.getValue() : null);
            }
            if ((dirtyFlags & 3136) != 0) {
                LiveData<Boolean> headerIconData;
                if (drawerActions != null) {
                    headerIconData = drawerActions.getHeaderIconData();
                } else {
                    headerIconData = null;
                }
                updateLiveDataRegistration(6, headerIconData);
                // A null Boolean unboxes to false, which later gives the button a wrap-content
                // width.
                headerIconDataGetValue = ViewDataBinding.safeUnbox(headerIconData != null ? (Boolean) headerIconData.getValue() : null);
            }
            if ((dirtyFlags & 3200) != 0) {
                LiveData<TextData> headerText;
                if (drawerActions != null) {
                    headerText = drawerActions.getHeaderText();
                } else {
                    headerText = null;
                }
                updateLiveDataRegistration(7, headerText);
                if (headerText != null) {
                    headerTextGetValue = (TextData) headerText.getValue();
                }
            }
            if ((dirtyFlags & 3328) != 0) {
                LiveData<Integer> headerSubtitleData;
                if (drawerActions != null) {
                    headerSubtitleData = drawerActions.getHeaderSubtitleData();
                } else {
                    headerSubtitleData = null;
                }
                updateLiveDataRegistration(8, headerSubtitleData);
                headerSubtitleDataGetValue = ViewDataBinding.safeUnbox(headerSubtitleData != null ? (Integer) headerSubtitleData.getValue() : null);
            }
            if ((dirtyFlags & 3584) != 0) {
                LiveData<Integer> sideBarFirstData;
                if (drawerActions != null) {
                    sideBarFirstData = drawerActions.getSideBarFirstData();
                } else {
                    sideBarFirstData = null;
                }
                updateLiveDataRegistration(9, sideBarFirstData);
                sideBarFirstDataGetValue = ViewDataBinding.safeUnbox(sideBarFirstData != null ? (Integer) sideBarFirstData.getValue() : null);
            }
        }
        // Width -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so true stretches the button and false
        // fits it to its content.
        if ((dirtyFlags & 3136) != 0) {
            View buttonView = this.button;
            if (buttonView != null) {
                ViewGroup.LayoutParams layoutParams = buttonView.getLayoutParams();
                layoutParams.width = headerIconDataGetValue ? -1 : -2;
                buttonView.setLayoutParams(layoutParams);
            }
        }
        // Applied to the same button after the width step in this pass.
        if ((dirtyFlags & 3074) != 0) {
            ViewBindingAdapters.applyLayoutConfig(this.button, sideBarSecondDataGetValue);
        }
        // Only a full invalidation attaches the listeners, so they are set once per invalidateAll
        // rather than on every data change.
        if ((dirtyFlags & 2048) != 0) {
            this.button.setOnClickListener(this.rootClickCallback);
            this.containerLayout.setOnClickListener(this.clickCallback);
        }
        // A null ButtonData hides the button with GONE; a value shows the button and fills it,
        // with the micro spacing dimension passed alongside.
        if ((dirtyFlags & 3076) != 0) {
            ZButton bottomButton = this.button;
            if (bottomButton != null && bottomTitleDataGetValue != null) {
                bottomButton.setVisibility(View.VISIBLE);
                bottomButton.setButtonData(R.dimen.sushi_spacing_micro, bottomTitleDataGetValue, true);
            } else if (bottomButton != null) {
                bottomButton.setVisibility(View.GONE);
            }
        }
        // The same int sets both the image's height, through the adapter, and its width, so the
        // image stays square; a null LiveData makes both 0.
        if ((dirtyFlags & 3584) != 0) {
            ViewBindingAdapters.setHeight(sideBarFirstDataGetValue, this.circleImage);
            View circleImageView = this.circleImage;
            ViewGroup.LayoutParams circleImageLayoutParams = circleImageView.getLayoutParams();
            if (circleImageLayoutParams != null) {
                circleImageLayoutParams.width = sideBarFirstDataGetValue;
                circleImageView.setLayoutParams(circleImageLayoutParams);
            }
        }
        // Only a non-null ImageData is applied; null leaves whatever image the view already shows.
        if ((dirtyFlags & 3073) != 0) {
            if (primaryActionDataGetValue != null && this.circleImage != null) {
                ViewUtils2.setImageData(this.circleImage, primaryActionDataGetValue, null, null, null, null);
            }
        }
        // Applied only when the reported build SDK is 4 or higher; a null description clears the
        // existing one.
        if ((dirtyFlags & 3080) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.containerLayout.setContentDescription(contentDescriptionGetValue);
        }
        // The int is passed straight through as a visibility constant (0 VISIBLE, 4 INVISIBLE, 8
        // GONE), so a null LiveData leaves the container visible.
        if ((dirtyFlags & 3328) != 0) {
            this.containerLayout.setVisibility(headerSubtitleDataGetValue);
        }
        // Same rule for the progress area: the model supplies the visibility constant directly.
        if ((dirtyFlags & 3104) != 0) {
            this.progressContainer.setVisibility(secondaryActionDataGetValue);
        }
        // Both header views take the theme's primary text color attribute as their default color,
        // and each is skipped when its TextData is null.
        if ((dirtyFlags & 3200) != 0) {
            if (this.headerTextView != null && headerTextGetValue != null) {
                ViewUtils2.setTextData(this.headerTextView, headerTextGetValue, android.R.attr.textColorPrimary, null);
            }
        }
        if ((dirtyFlags & 3088) != 0) {
            if (this.headerTitleView != null && headerTitleGetValue != null) {
                ViewUtils2.setTextData(this.headerTitleView, headerTitleGetValue, android.R.attr.textColorPrimary, null);
            }
        }
    }

    /**
     * Source id 1, from the container, calls onHeaderClicked; id 2, from the bottom button, calls
     * onBottomButtonClicked. With no model set, the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        DrawerActions drawerActions;
        switch (sourceId) {
            case 1:
                drawerActions = this.drawerActions;
                if (drawerActions != null) {
                    drawerActions.onHeaderClicked();
                    return;
                }
                return;
            case 2:
                drawerActions = this.drawerActions;
                if (drawerActions != null) {
                    drawerActions.onBottomButtonClicked();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
