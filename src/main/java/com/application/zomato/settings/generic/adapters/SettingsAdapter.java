/*
 * Turns each list item into a view. createViewHolder maps a numeric view type to a holder: 3 list
 * row, 4 text field, 5 button, 10 page header, 11 header, 12 plain text, 13 checklist, 14 text
 * button. onBindViewHolder fills that holder from the item at the same position in menuTracker, in
 * two passes: an instanceof chain for list rows, text fields and buttons, then a switch on the
 * item's own type for the rest. One listener object serves every row kind and is cast at bind time
 * to ListItemClickListener, EditTextListener or ChecklistListener, so it must implement each
 * interface for the kinds shown.
 */
package com.application.zomato.settings.generic.adapters;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.settings.generic.data.EditTextItem;
import com.application.zomato.settings.generic.data.NitroChecklistData;
import com.application.zomato.settings.generic.data.NitroListItemData;
import com.application.zomato.settings.generic.data.NitroSimpleTextData;
import com.application.zomato.settings.generic.interfaces.ChecklistListener;
import com.application.zomato.settings.generic.interfaces.EditTextListener;
import com.application.zomato.settings.generic.interfaces.ListEventListener;
import com.application.zomato.settings.generic.interfaces.ListItemClickListener;
import com.application.zomato.settings.generic.viewHolders.ButtonClickListener;
import com.application.zomato.settings.generic.viewHolders.ButtonViewHolder;
import com.application.zomato.settings.generic.viewHolders.ChecklistCheckListener;
import com.application.zomato.settings.generic.viewHolders.ChecklistViewHolder;
import com.application.zomato.settings.generic.viewHolders.EditTextViewHolder;
import com.application.zomato.settings.generic.viewHolders.EditTextWatcher;
import com.application.zomato.settings.generic.viewHolders.ItemClickAdapter;
import com.application.zomato.settings.generic.viewHolders.ListItemViewHolder;
import com.application.zomato.settings.generic.viewHolders.SimpleTextViewHolder;
import com.application.zomato.settings.generic.viewHolders.TextButtonClickListener;
import com.application.zomato.settings.generic.viewHolders.TextButtonViewHolder;
import com.library.zomato.ordering.deprecated.pageHeader.PageHeaderData;
import com.library.zomato.ordering.deprecated.pageHeader.PageHeaderViewHolder;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.nitro.header.mvvm.data.HeaderRvData;
import com.zomato.ui.android.nitro.header.mvvm.viewholder.HeaderViewHolder;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.sexyadapter.SexyAdapter;
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

/**
 * Adapter for the generic settings list. It creates the view holders for each
 * item type and binds the item at a position to them.
 */
public final class SettingsAdapter extends SexyAdapter {

    public LayoutInflater inflater;
    /**
     * Cast per row kind in onBindViewHolder; a listener lacking the needed interface causes a
     * ClassCastException there.
     */
    public ListEventListener listener;

    //region Constructors
    public SettingsAdapter(Context context, ListEventListener listener) {
        super(context);

        this.listener = listener;
        // Fetched once from the constructor's context and reused for every inflation.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    //endregion

    //region Override Methods
    @Override
    public final RecyclerView.ViewHolder createViewHolder(RecyclerView parent, int viewType) {
        int paddedViewType = viewType;
        // Side padding in pixels, used for plain-text rows; headers read the same dimension again.
        int padding = ResourceHelper.getDimensionPixelSize(R.dimen.nitro_side_padding);

        switch (paddedViewType) {
            case 3:
                // Inflated with attachToRoot false because RecyclerView attaches holder views
                // itself.
                return new ListItemViewHolder(inflater.inflate(R.layout.layout_list_item, parent, false));

            case 4:
                return new EditTextViewHolder(inflater.inflate(R.layout.layout_zedittextfinal, parent, false));

            case 5:
                return new ButtonViewHolder(inflater.inflate(R.layout.layout_button, parent, false));

            case 10:
                return new PageHeaderViewHolder(inflater.inflate(R.layout.page_header_layout, parent, false));

            case 11:
                View header = inflater.inflate(R.layout.item_header_layout, parent, false);
                // Headers get side padding only; top and bottom stay 0.
                header.setPadding(
                        ResourceHelper.getDimensionPixelSize(R.dimen.nitro_side_padding),
                        0,
                        ResourceHelper.getDimensionPixelSize(R.dimen.nitro_side_padding),
                        0);
                return new HeaderViewHolder(header);

            case 12:
                // Plain-text rows are built in code rather than inflated.
                NitroTextView textView = new NitroTextView(parent.getContext());
                textView.setPadding(padding, 0, padding, 0);
                return new SimpleTextViewHolder(textView);

            case 13:
                return new ChecklistViewHolder(inflater.inflate(R.layout.item_checklist, parent, false));

            case 14:
                return new TextButtonViewHolder(inflater.inflate(R.layout.layout_ztextbutton, parent, false));

            default:
                break;
        }

        // View types not listed above get no holder.
        return null;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ListItemViewHolder) {
            ListItemViewHolder settingsItemHolder = (ListItemViewHolder) holder;

            // A type-3 holder expects a NitroListItemData at this position; any other item class
            // fails the cast.
            NitroListItemData data = (NitroListItemData) menuTracker.get(position);
            ListItemClickListener settingsItemTapListener = (ListItemClickListener) listener;

            // Setup zListItemData
            ZListItemData zListItemData = new ZListItemData();

            zListItemData.setTitleText(data.title);
            // Title and description colours are fixed here; only their text comes from the item.
            zListItemData.setTitleColor(ResourceHelper.getColor(R.color.color_absolute_black));

            zListItemData.setDescriptionText(data.subTitle);
            zListItemData.setDescriptionColor(ResourceHelper.getColor(R.color.color_text_grey));

            zListItemData.setEnabled(data.itemEnabled);
            zListItemData.setShowBottomSeparator(data.showBottomSeparator);
            zListItemData.setShowTopSeparator(data.showTopSeparator);
            // The right arrow shows only for clickable items.
            zListItemData.setShowRightArrow(data.itemClickable);

            settingsItemHolder.listItem.setzListItemData(zListItemData);

            // The click handler carries this row's data, so the listener learns which row was
            // tapped.
            settingsItemHolder.listItem.setOnClickListener(new ItemClickAdapter(settingsItemTapListener, data));
        } else if (holder instanceof EditTextViewHolder) {
            EditTextViewHolder editTextHolder = (EditTextViewHolder) holder;

            EditTextItem data = (EditTextItem) menuTracker.get(position);
            EditTextListener textWatcher = (EditTextListener) listener;

            // Setup zEditTextData
            editTextHolder.editText.setHint(data.hintText);
            editTextHolder.editText.setHintDiabled(true);
            editTextHolder.editText.setGravity(data.gravity);
            int hintTextColor = data.hintTextColor;
            if (hintTextColor != Integer.MIN_VALUE) {
                data.hintTextColor = hintTextColor;
            }

            // Setting the stored text on each bind puts back what was typed when a recycled holder
            // is reused.
            editTextHolder.editText.setText(data.enteredText.toString());
            // The item's line count caps the field's height at data.lines lines.
            editTextHolder.editText.setMaxLines(data.lines);

            // The error is cleared explicitly so a recycled holder does not keep another row's
            // error.
            if (data.showErrorMessage) {
                editTextHolder.editText.setError(data.errorMessageText);
            } else {
                editTextHolder.editText.setError(null);
            }

            int errorColor = data.errorColor;
            if (errorColor != Integer.MIN_VALUE) {
                data.errorColor = errorColor;
            }

            // The watcher pairs this row's item with the listener.
            editTextHolder.editText.setTextWatcher(new EditTextWatcher(data, textWatcher));
        } else if (holder instanceof ButtonViewHolder) {
            ButtonViewHolder buttonHolder = (ButtonViewHolder) holder;

            NitroListItemData data = (NitroListItemData) menuTracker.get(position);
            ListItemClickListener itemClickListener = (ListItemClickListener) listener;

            buttonHolder.button.setTitle(data.title);
            // Button rows reuse NitroListItemData: only the title is shown, and taps report the
            // item like list rows do.
            buttonHolder.button.setOnClickListener(new ButtonClickListener(itemClickListener, data));
        }

        // Second pass for every holder, including those bound above; types 3, 4 and 5 reach
        // default. Each item must be a CustomRecyclerViewData for this cast to succeed.
        CustomRecyclerViewData data = (CustomRecyclerViewData) menuTracker.get(position);
        int type = data.getType();
        switch (type) {
            case 11:
                // The cast assumes the item's type matches the view type used in createViewHolder,
                // so a type-11 item sits in a HeaderViewHolder.
                HeaderRvData headerRvData = (HeaderRvData) menuTracker.get(position);

                ((HeaderViewHolder) holder).bind(headerRvData);
                break;

            case 10:
                PageHeaderData pageHeaderData = (PageHeaderData) menuTracker.get(position);

                ((PageHeaderViewHolder) holder).bind(pageHeaderData);
                break;

            case 12:
                SimpleTextViewHolder simpleTextViewHolder = (SimpleTextViewHolder) holder;

                NitroSimpleTextData simpleTextData = (NitroSimpleTextData) menuTracker.get(position);

                // LinkMovementMethod makes link spans clickable, and the SPANNABLE buffer keeps
                // the spans in the text.
                simpleTextViewHolder.textView.setMovementMethod(LinkMovementMethod.getInstance());
                simpleTextViewHolder.textView.setText(simpleTextData.text, TextView.BufferType.SPANNABLE);
                // The item's colorType picks the text colour.
                simpleTextViewHolder.textView.setTextColorType(simpleTextData.colorType);
                break;

            case 13:
                ChecklistViewHolder checklistViewHolder = (ChecklistViewHolder) holder;
                NitroChecklistData checklistData = (NitroChecklistData) menuTracker.get(position);
                ChecklistListener checklistListener = (ChecklistListener) listener;

                checklistViewHolder.checklist.setT(checklistData);
                // Check changes go to the listener as a ChecklistListener.
                checklistViewHolder.checklist.setOnCheckChangeListener(new ChecklistCheckListener(checklistListener));
                break;

            case 14:
                TextButtonViewHolder textButtonViewHolder = (TextButtonViewHolder) holder;
                NitroListItemData textButtonData = (NitroListItemData) menuTracker.get(position);
                ListItemClickListener textButtonListener = (ListItemClickListener) listener;

                textButtonViewHolder.textButton.setButtonText(textButtonData.title);
                // Text buttons show the item's title and report taps like list rows do.
                textButtonViewHolder.textButton.setOnClickListener(new TextButtonClickListener(textButtonListener, textButtonData));
                break;

            default:
                break;
        }
    }
    //endregion
}
