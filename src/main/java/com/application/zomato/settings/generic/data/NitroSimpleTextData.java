package com.application.zomato.settings.generic.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

/**
 * A plain text row of a settings list; its links are tappable. colorType picks the text colour
 * of the row's text view. Type 12 is the simple-text view type of the settings adapter.
 */
public class NitroSimpleTextData extends CustomRecyclerViewData implements Parcelable {

    public CharSequence text;
    public int colorType;

    public NitroSimpleTextData(CharSequence text, int colorType) {
        this.text = text;
        this.colorType = colorType;
        this.type = 12;
    }

    protected NitroSimpleTextData(Parcel in) {
        text = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        colorType = in.readInt();
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        TextUtils.writeToParcel(text, dest, flags);
        dest.writeInt(colorType);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NitroSimpleTextData> CREATOR = new Creator<NitroSimpleTextData>() {
        @Override
        public NitroSimpleTextData createFromParcel(Parcel in) {
            return new NitroSimpleTextData(in);
        }

        @Override
        public NitroSimpleTextData[] newArray(int size) {
            return new NitroSimpleTextData[size];
        }
    };
}
