/*
 * Builds a layout in code with a title, a message, a hidden progress bar and two buttons, and
 * routes each button tap to up to three listener slots. Screens fill it with setDialogData and
 * attach a listener through one of three builders: AtomicConfirmationDialog sets a
 * ZCustomDialogListener, Builder a DialogClickListener and ZCustomDialogBuilder a
 * ButtonClickListener. A positive tap runs onPositive and a negative tap onNegative, and each
 * calls every listener that is set, in a fixed order. Neither closes the dialog, so closing falls
 * to the listeners or to the caller, which gets the dialog back from show or build.
 */
package com.zomato.ui.atomiclib.snippets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.data.button.ButtonData;

/**
 * The confirmation dialog of the design system: a title, a message and up to two buttons. The
 * listeners set on it hear which button was tapped; the buttons do not close the dialog
 * themselves. Screens build it through {@link AtomicConfirmationDialog}, {@link Builder} or
 * {@link ZCustomDialogBuilder}.
 */
public class ZCustomDialog extends Dialog {

    /**
     * Hears the taps on the dialog's buttons. Screens name the callbacks in several ways; each
     * implements the pair it uses, and the dialog calls every pair.
     */
    public interface ZCustomDialogListener {
        /**
         * All ten methods have empty defaults, so an implementer overrides only the names it uses.
         * onPositive calls the five positive ones in declaration order, and onNegative the five
         * negative ones.
         */
        default void onPositiveClicked(ZCustomDialog dialog) {}
        default void onNegativeClicked(ZCustomDialog dialog) {}
        default void onPositiveClick(ZCustomDialog dialog) {}
        default void onNegativeClick(ZCustomDialog dialog) {}
        default void onPositiveButtonClicked(ZCustomDialog dialog) {}
        default void onNegativeButtonClicked(ZCustomDialog dialog) {}
        default void onDialogPositive(ZCustomDialog dialog) {}
        default void onDialogNegative(ZCustomDialog dialog) {}
        default void onDialogConfirmed(ZCustomDialog dialog) {}
        default void onDialogCancelled(ZCustomDialog dialog) {}
    }

    /** Hears the taps on the buttons of a dialog made by {@link Builder}. */
    public interface DialogClickListener {
        /**
         * Called by onPositive and onNegative after the ZCustomDialogListener's methods.
         */
        default void onPositiveButtonClick(ZCustomDialog dialog) {}
        default void onNegativeButtonClick(ZCustomDialog dialog) {}
    }

    /** Hears the taps on the buttons of a dialog made by {@link ZCustomDialogBuilder}. */
    public interface ButtonClickListener {
        /**
         * onPositive calls onPositiveButtonClick and then onConfirmCancellation; onNegative calls
         * onNegativeButtonClick and then onDismissDialog. These run last, after the other two
         * slots.
         */
        default void onPositiveButtonClick(ZCustomDialog dialog) {}
        default void onNegativeButtonClick(ZCustomDialog dialog) {}
        default void onConfirmCancellation(ZCustomDialog dialog) {}
        default void onDismissDialog(ZCustomDialog dialog) {}
    }

    /** Marks a handler of the actions a dialog starts. */
    public interface DialogActionListener {}

    /**
     * Three independent listener slots. Each builder fills one, but every tap calls each non-null
     * slot, so a tap reaches every slot a screen has set.
     */
    private ZCustomDialogListener listener;
    private DialogClickListener dialogClickListener;
    private ButtonClickListener buttonClickListener;

    /**
     * Screen density, turning the 20 dp padding into pixels; at density 2.0 the padding is 40 px.
     */
    private final float density;
    private final ZTextView titleView;
    private final ZTextView messageView;
    private final ZButton negativeButton;
    private final ZButton positiveButton;
    /**
     * Wraps the progress bar made in the constructor so that getBinding can hand it out.
     */
    private final Binding binding;

    /** The dialog's views that screens reach: its loader, gone until a screen shows it. */
    public static final class Binding {
        public final View progressBar;

        Binding(View progressBar) {
            this.progressBar = progressBar;
        }
    }

    /**
     * Lays out the title, the message, a GONE progress bar and the button row, in that order, then
     * wires the buttons to onNegative and onPositive. Those only call listeners, so no button tap
     * dismisses the dialog by itself.
     */
    public ZCustomDialog(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        titleView = new ZTextView(context, null, 0, 44);
        messageView = new ZTextView(context, null, 0, 13);
        negativeButton = new ZButton(context);
        positiveButton = new ZButton(context);
        // At density 3.0 this is 60 px on every side; the int cast drops any fraction.
        int padding = (int) (20 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);
        root.addView(titleView);
        root.addView(messageView);
        ProgressBar progressBar = new ProgressBar(context);
        // Starts hidden; a screen shows it through getBinding().progressBar.
        progressBar.setVisibility(View.GONE);
        root.addView(progressBar);
        binding = new Binding(progressBar);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // End gravity keeps both buttons together at the row's end, negative before positive.
        buttons.setGravity(Gravity.END);
        buttons.addView(negativeButton);
        buttons.addView(positiveButton);
        root.addView(buttons);
        setContentView(root);
        negativeButton.setOnClickListener(v -> onNegative());
        positiveButton.setOnClickListener(v -> onPositive());
    }

    public Binding getBinding() {
        return binding;
    }

    public ZCustomDialogListener getListener() {
        return listener;
    }

    /**
     * Replaces any earlier ZCustomDialogListener, and null stops onPositive and onNegative from
     * calling one. The listener can change while the dialog shows, because taps read the field
     * each time.
     */
    public void setListener(ZCustomDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Package-private: Builder.show sets it before showing, and the other two slots stay
     * untouched.
     */
    void setDialogClickListener(DialogClickListener listener) {
        this.dialogClickListener = listener;
    }

    /**
     * Package-private: only ZCustomDialogBuilder.build sets it here.
     */
    void setButtonClickListener(ButtonClickListener listener) {
        this.buttonClickListener = listener;
    }

    /**
     * Runs on each positive tap. The ZCustomDialogListener goes first through all five positive
     * names, then the DialogClickListener, then the ButtonClickListener's positive pair; any null
     * slot is skipped.
     */
    private void onPositive() {
        if (listener != null) {
            listener.onPositiveClicked(this);
            listener.onPositiveClick(this);
            listener.onPositiveButtonClicked(this);
            listener.onDialogPositive(this);
            listener.onDialogConfirmed(this);
        }
        if (dialogClickListener != null) dialogClickListener.onPositiveButtonClick(this);
        if (buttonClickListener != null) {
            buttonClickListener.onPositiveButtonClick(this);
            // onConfirmCancellation belongs to the positive pair here and runs right after
            // onPositiveButtonClick.
            buttonClickListener.onConfirmCancellation(this);
        }
    }

    /**
     * Mirrors onPositive for the negative button, with the same slot order.
     */
    private void onNegative() {
        if (listener != null) {
            listener.onNegativeClicked(this);
            listener.onNegativeClick(this);
            listener.onNegativeButtonClicked(this);
            listener.onDialogNegative(this);
            listener.onDialogCancelled(this);
        }
        if (dialogClickListener != null) dialogClickListener.onNegativeButtonClick(this);
        if (buttonClickListener != null) {
            buttonClickListener.onNegativeButtonClick(this);
            // onDismissDialog runs after onNegativeButtonClick on each negative tap. It is a
            // button callback here, not tied to the dialog's dismissal.
            buttonClickListener.onDismissDialog(this);
        }
    }

    /** Shows [title], [message] and the buttons whose text is not empty. */
    public void setDialogData(CharSequence title, CharSequence message, CharSequence positiveText, CharSequence negativeText) {
        // Passes null colours, so the six-argument overload makes no setTextColor call.
        setDialogData(title, message, positiveText, negativeText, null, null);
    }

    /** As above, with the colours of the button texts (null keeps the defaults). */
    public void setDialogData(CharSequence title, CharSequence message, CharSequence positiveText, CharSequence negativeText,
                              Integer positiveColor, Integer negativeColor) {
        // Each text view is hidden when its text is null or empty, judged by isEmpty. A blank but
        // non-empty text, such as a single space, stays visible.
        titleView.setText(title);
        titleView.setVisibility(isEmpty(title) ? View.GONE : View.VISIBLE);
        messageView.setText(message);
        messageView.setVisibility(isEmpty(message) ? View.GONE : View.VISIBLE);
        ButtonData positive = new ButtonData();
        // Texts become Strings for ButtonData, and null stays null. The positive button is
        // TYPE_SOLID and the negative TYPE_TEXT; both are set even when their text is empty.
        positive.setText(positiveText == null ? null : positiveText.toString());
        positive.setType(ZButton.TYPE_SOLID);
        ZButton.setButtonData(positiveButton, positive, 0, 0);
        ButtonData negative = new ButtonData();
        negative.setText(negativeText == null ? null : negativeText.toString());
        negative.setType(ZButton.TYPE_TEXT);
        ZButton.setButtonData(negativeButton, negative, 0, 0);
        // Colours are applied after setButtonData, so a non-null colour wins over any text colour
        // that call sets; null leaves it as it is.
        if (positiveColor != null) positiveButton.setTextColor(positiveColor);
        if (negativeColor != null) negativeButton.setTextColor(negativeColor);
    }

    /**
     * Treats null and length 0 alike; whitespace is not trimmed, so a single space counts as
     * non-empty.
     */
    private static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * Builds and shows a ZCustomDialog: set the texts and a listener, then {@link #show()}. Screens
     * name the same texts and listener in several ways; every name sets the same value.
     */
    public static class AtomicConfirmationDialog {
        /**
         * May be null; string then returns null, and show throws.
         */
        private final Context context;
        /** The texts and listener are public fields too, written directly by Java callers; the setters below write the same. */
        public String title;
        public String description;
        public String positiveButtonText;
        public String negativeButtonText;
        /**
         * Reachable only through their setters. show passes them to the six-argument
         * setDialogData.
         */
        private Integer positiveButtonColor;
        private Integer negativeButtonColor;
        /**
         * Handed as is to the dialog's setListener, so null leaves the dialog with no
         * ZCustomDialogListener.
         */
        public ZCustomDialogListener listener;

        public AtomicConfirmationDialog(Context context) {
            this.context = context;
        }

        /**
         * Resolves a string resource. A res of 0 or a null context gives null instead of a lookup,
         * so setTitleRes(0) clears the title.
         */
        private String string(int res) {
            return context == null || res == 0 ? null : context.getString(res);
        }

        /**
         * Every alias below reads or writes one of the same fields: title, description, the two
         * button texts or listener. The last setter called wins.
         */
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getTitleText() { return getTitle(); }
        public void setTitleText(String title) { this.title = title; }
        public void setTitleRes(int res) { this.title = string(res); }

        public String getMessage() { return description; }
        public void setMessage(String message) { this.description = message; }
        public String getMessageText() { return getMessage(); }
        public void setMessageText(String message) { this.description = message; }
        public String getDescription() { return getMessage(); }
        public void setDescription(String message) { this.description = message; }
        public void setMessageRes(int res) { this.description = string(res); }

        public String getPositiveText() { return positiveButtonText; }
        public void setPositiveText(String text) { this.positiveButtonText = text; }
        public String getPositiveButtonText() { return getPositiveText(); }
        public void setPositiveButtonText(String text) { this.positiveButtonText = text; }
        public void setPositiveButtonText(int res) { this.positiveButtonText = string(res); }
        public String getPosButtonText() { return getPositiveText(); }
        public void setPosButtonText(String text) { this.positiveButtonText = text; }
        /**
         * setLeftButtonText writes positiveButtonText, the same field as setPositiveText.
         */
        public String getLeftButtonText() { return getPositiveText(); }
        public void setLeftButtonText(String text) { this.positiveButtonText = text; }
        public void setPositiveButtonRes(int res) { this.positiveButtonText = string(res); }

        public String getNegativeText() { return negativeButtonText; }
        public void setNegativeText(String text) { this.negativeButtonText = text; }
        public String getNegativeButtonText() { return getNegativeText(); }
        public void setNegativeButtonText(String text) { this.negativeButtonText = text; }
        public String getNegButtonText() { return getNegativeText(); }
        public void setNegButtonText(String text) { this.negativeButtonText = text; }
        public void setNegativeButtonRes(int res) { this.negativeButtonText = string(res); }

        public Integer getPositiveButtonColor() { return positiveButtonColor; }
        public void setPositiveButtonColor(Integer color) { this.positiveButtonColor = color; }
        public Integer getNegativeButtonColor() { return negativeButtonColor; }
        public void setNegativeButtonColor(Integer color) { this.negativeButtonColor = color; }

        public ZCustomDialogListener getListener() { return listener; }
        public void setListener(ZCustomDialogListener listener) { this.listener = listener; }
        public ZCustomDialogListener getDialogListener() { return listener; }
        public void setDialogListener(ZCustomDialogListener listener) { this.listener = listener; }
        public ZCustomDialogListener getDialogClickListener() { return listener; }
        public void setDialogClickListener(ZCustomDialogListener listener) { this.listener = listener; }
        public ZCustomDialogListener getActionListener() { return listener; }
        public void setActionListener(ZCustomDialogListener listener) { this.listener = listener; }
        public ZCustomDialogListener getClickListener() { return listener; }
        public void setClickListener(ZCustomDialogListener listener) { this.listener = listener; }
        public ZCustomDialogListener getEventCallback() { return listener; }
        public void setEventCallback(ZCustomDialogListener listener) { this.listener = listener; }
        public ZCustomDialogListener getZCustomDialogListener() { return listener; }
        public void setZCustomDialogListener(ZCustomDialogListener listener) { this.listener = listener; }

        /** Shows the dialog and returns it. */
        public ZCustomDialog show() {
            // A null context throws IllegalStateException before any dialog exists. Otherwise each
            // call makes and shows a new dialog, so calling show twice shows two.
            if (context == null) throw new IllegalStateException("A dialog needs a context");
            ZCustomDialog dialog = new ZCustomDialog(context);
            // Texts, colours and listener are read at this point. Changing this builder's fields
            // afterwards does not touch the dialog already shown.
            dialog.setDialogData(title, description, positiveButtonText, negativeButtonText, positiveButtonColor, negativeButtonColor);
            dialog.setListener(listener);
            dialog.show();
            return dialog;
        }
    }

    /** The texts of a confirmation dialog, shown with {@link #show()}; the same as {@link AtomicConfirmationDialog}. */
    public static class AtomicConfirmationData extends AtomicConfirmationDialog {
        public AtomicConfirmationData(Context context) {
            super(context);
        }
    }

    /** Builds and shows a ZCustomDialog whose taps go to a {@link DialogClickListener}. */
    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogClickListener dialogClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        /**
         * Unlike string above, only a null context gives null here; any res goes straight to
         * getString.
         */
        public void setTitle(int res) { this.title = context == null ? null : context.getString(res); }
        public String getMessage() { return message; }
        public void setMessage(String message) { this.message = message; }
        public String getPositiveButtonText() { return positiveButtonText; }
        public void setPositiveButtonText(String text) { this.positiveButtonText = text; }
        public void setPositiveButtonText(int res) { this.positiveButtonText = context == null ? null : context.getString(res); }
        public String getNegativeButtonText() { return negativeButtonText; }
        public void setNegativeButtonText(String text) { this.negativeButtonText = text; }
        public DialogClickListener getDialogClickListener() { return dialogClickListener; }
        public void setDialogClickListener(DialogClickListener listener) { this.dialogClickListener = listener; }

        /** Shows the dialog and returns it. */
        public ZCustomDialog show() {
            if (context == null) throw new IllegalStateException("A dialog needs a context");
            ZCustomDialog dialog = new ZCustomDialog(context);
            // Uses the four-argument setDialogData, so there are no colour overrides. It attaches
            // only a DialogClickListener and leaves the ZCustomDialogListener slot null.
            dialog.setDialogData(title, message, positiveButtonText, negativeButtonText);
            dialog.setDialogClickListener(dialogClickListener);
            dialog.show();
            return dialog;
        }
    }

    /** Builds and shows a ZCustomDialog for a fragment; its taps go to a {@link ButtonClickListener}. */
    public static class ZCustomDialogBuilder {
        private final Context context;
        private String title;
        private String positiveButtonText;
        private String negativeButtonText;
        private ButtonClickListener buttonClickListener;

        public ZCustomDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Reads the fragment's context once, here. A fragment not yet attached yields null, and
         * build then throws IllegalStateException.
         */
        public ZCustomDialogBuilder(Fragment fragment) {
            this.context = fragment.getContext();
        }

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getPositiveButtonText() { return positiveButtonText; }
        public void setPositiveButtonText(String text) { this.positiveButtonText = text; }
        public String getNegativeButtonText() { return negativeButtonText; }
        public void setNegativeButtonText(String text) { this.negativeButtonText = text; }
        public ButtonClickListener getButtonClickListener() { return buttonClickListener; }
        public void setButtonClickListener(ButtonClickListener listener) { this.buttonClickListener = listener; }

        /** Shows the dialog and returns it. */
        public ZCustomDialog build() {
            if (context == null) throw new IllegalStateException("A dialog needs a context");
            ZCustomDialog dialog = new ZCustomDialog(context);
            // No message is passed, so the message view is hidden. build shows the dialog as well
            // as making it.
            dialog.setDialogData(title, null, positiveButtonText, negativeButtonText);
            dialog.setButtonClickListener(buttonClickListener);
            dialog.show();
            return dialog;
        }
    }
}
