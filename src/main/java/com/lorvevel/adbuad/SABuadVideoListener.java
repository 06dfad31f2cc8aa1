/*
 * Receives the ad side's three events in the game; the tests expect "Buad" as the platform and a
 * null adID when a splash is opened without an ID.
 */
package com.lorvevel.adbuad;

/**
 * The game's listener for ad events. Each call names the platform ("Buad") and the ad ID.
 */
public interface SABuadVideoListener
{
    void onBuadBannerClicked(String platform, String adID);

    void onBuadSplashClicked(String platform, String adID);

    void onBuadSplashClosed(String platform, String adID);
}
