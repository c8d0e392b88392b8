package com.application.zomato.settings.generic.data;

import android.os.Parcel;

import com.library.zomato.ordering.deprecated.pageHeader.PageHeaderData;

/**
 * The page header row of a settings list (type 10): the screen's title and a subtitle, which may
 * be empty.
 */
public class NitroPageHeaderData extends PageHeaderData {

    public NitroPageHeaderData(String title, String subtitle) {
        super(title, subtitle);
    }

    protected NitroPageHeaderData(Parcel in) {
        super(in);
    }

    public static final Creator<NitroPageHeaderData> CREATOR = new Creator<NitroPageHeaderData>() {
        @Override
        public NitroPageHeaderData createFromParcel(Parcel in) {
            return new NitroPageHeaderData(in);
        }

        @Override
        public NitroPageHeaderData[] newArray(int size) {
            return new NitroPageHeaderData[size];
        }
    };
}
