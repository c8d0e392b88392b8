package com.application.zomato.settings.generic.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.application.zomato.settings.generic.data.NitroChecklistData;

/**
 * The view of a checklist row: a check box with the row's text. A tick is written back to the
 * row's data before the listener hears it, so a rebind shows the same state.
 */
public class ChecklistItemView extends LinearLayout {

    /** Hears the row's check box being ticked or unticked, with the row's data. */
    public interface OnCheckChangeListener {
        void onCheckChanged(NitroChecklistData data, boolean isChecked);
    }

    private final CheckBox checkBox;
    private NitroChecklistData data;
    private OnCheckChangeListener onCheckChangeListener;

    public ChecklistItemView(Context context) {
        this(context, null);
    }

    public ChecklistItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        checkBox = new CheckBox(context);
        addView(checkBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (data == null || data.checked == isChecked) {
                    return;
                }
                data.checked = isChecked;
                if (onCheckChangeListener != null) {
                    onCheckChangeListener.onCheckChanged(data, isChecked);
                }
            }
        });
    }

    /** Shows [t]; setting the box's state here does not reach the listener. */
    public void setT(NitroChecklistData t) {
        data = null;
        if (t == null) {
            checkBox.setText(null);
            checkBox.setChecked(false);
            return;
        }
        checkBox.setText(t.text);
        checkBox.setChecked(t.checked);
        checkBox.setEnabled(t.enabled);
        data = t;
    }

    public NitroChecklistData getT() {
        return data;
    }

    public void setOnCheckChangeListener(OnCheckChangeListener listener) {
        this.onCheckChangeListener = listener;
    }
}
