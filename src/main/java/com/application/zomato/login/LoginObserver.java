/*
 * One observer class fills two LiveData roles, chosen by kind. With kind 0 it watches a boolean
 * flag, and on true it starts watching LoginApiClient.languageList with a kind-1 instance. Any
 * other kind receives that list and shows it in a language bottom sheet titled with the
 * change-language string, passing ZomatoActivity.sourceId. The sheet is shown only while
 * ActivityRouter still judges the activity valid. The list observer is bound to the activity's
 * lifecycle through observe.
 */
package com.application.zomato.login;

import com.application.zomato.R;
import com.application.zomato.language.LanguageBottomSheet;
import com.application.zomato.language.LanguageBottomSheetData;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.zdatakit.utils.ActivityRouter;

import java.util.List;

public final class LoginObserver
    implements androidx.lifecycle.Observer {

  public LoginObserver(ZomatoActivity zomatoActivity, int i) {
    this.kind = i;
    this.activity = zomatoActivity;
  }

  public final int kind;
  public final ZomatoActivity activity;
  /**
   * Used only by a kind-0 instance, to keep the list observer it registered last so that observer
   * can be removed.
   */
  private LoginObserver listObserver;

  @Override
  public final void onChanged(Object object) {
    switch (kind) {
      case 0: {
        ZomatoActivity activity = this.activity;
        Boolean bool = (Boolean) object;
        Long l = ZomatoActivity.sourceId;
        activity.getClass();
        // The list observer is added only for a true flag when a list already exists. It takes
        // the place of the one a former flag added, so observers do not pile up.
        if (bool != null
            && bool.equals(Boolean.TRUE)
            && LoginApiClient.languageList.getValue() != null) {
          if (listObserver != null) {
            LoginApiClient.languageList.removeObserver(listObserver);
          }
          listObserver = new LoginObserver(activity, 1);
          // LiveData hands its current value to a newly registered observer once the activity is
          // at least started. Since the list was just checked to be non-null, the sheet appears
          // without waiting for a new list.
          LoginApiClient.languageList.observe(activity, listObserver);
        }
        break;
      }
      default: {
        ZomatoActivity activity = this.activity;
        List list = (List) object;
        Long l = ZomatoActivity.sourceId;
        activity.getClass();
        if (!ActivityRouter.isActivityInvalid(activity)) {
          LanguageBottomSheetData languageBottomSheetData =
              new LanguageBottomSheetData(
                  ResourceHelper.getString(R.string.change_language), list);
          LanguageBottomSheet.Companion companion = LanguageBottomSheet.companion;
          Long sourceId = ZomatoActivity.sourceId;
          companion.getClass();
          LanguageBottomSheet.Companion.newInstance(languageBottomSheetData, true, sourceId)
              .show(activity.getSupportFragmentManager(), "LanguageBottomSheet");
        }
      }
    }
  }
}
