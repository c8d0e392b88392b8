/*
 * Callback contract of six no-argument hooks reporting settings save, reset, load, error, cancel
 * and refresh.
 */
package com.application.zomato.settings.interfaces;

public interface SettingsListener {
    void onSettingsSaved();

    void onSettingsReset();

    void onSettingsLoaded();

    void onSettingsError();

    void onSettingsCancelled();

    void onSettingsRefreshed();
}
