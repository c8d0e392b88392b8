/*
 * Opens the language picker bottom sheet on click, listing the current value of
 * LoginApiClient.languageList under a change-language title. Nothing happens while the list has no
 * value or the activity is finishing, so no fragment is shown on a closing activity.
 */
package com.application.zomato.login;

import android.view.View;

import com.application.zomato.R;
import com.application.zomato.language.LanguageBottomSheet;
import com.application.zomato.language.LanguageBottomSheetData;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.zdatakit.utils.ActivityRouter;

public final class LanguageClickListener implements View.OnClickListener {
  public final ZomatoActivity activity;

  public LanguageClickListener(ZomatoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (LoginApiClient.languageList.getValue() != null && !ActivityRouter.isActivityFinishing(activity)) {
      // The list is read again here, so the sheet shows the value current at this moment.
      LanguageBottomSheetData bottomSheetData =
          new LanguageBottomSheetData(
              ResourceHelper.getString(R.string.change_language),
              LoginApiClient.languageList.getValue());
      LanguageBottomSheet result =
          LanguageBottomSheet.Companion.newInstance(
              bottomSheetData, false, ZomatoActivity.defaultId);
      result.show(activity.getSupportFragmentManager(), "LanguageBottomSheet");
    }
  }
}
