// Stands in for com.facebook.appevents.aam.d: the Facebook SDK's automatic advanced matching view observer under its shrunk name; b() reads a text field the user typed into (user data is not collected here, so nothing is kept).
package com.facebook.appevents.aam;

import android.widget.EditText;

public final class d {
    public void b(EditText view) {
    }
}
