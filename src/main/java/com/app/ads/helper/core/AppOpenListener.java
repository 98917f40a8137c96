/*
 * Callbacks through which the app-open ad flow hands control back to the screen that started it.
 */
package com.app.ads.helper.core;

/**
 * Told by AppOpenManager when its app-open ad could not be loaded or was closed by the user.
 */
public interface AppOpenListener {
    void onAdFailedToLoad();

    void onAdDismissed();
}
