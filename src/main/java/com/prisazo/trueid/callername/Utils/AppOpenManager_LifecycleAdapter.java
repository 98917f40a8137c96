/*
 * Routes lifecycle events to an AppOpenManager: only ON_START reaches it, by calling its onStart,
 * and catch-all (onAny) passes do nothing.
 */
package com.prisazo.trueid.callername.Utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    public final AppOpenManager manager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        this.manager = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger validator) {
        boolean hasLogger = validator != null;
        if (onAny) {
            return;
        }
        // When a logger is passed, it can refuse the call so that onStart is not run twice in one
        // dispatch.
        if (event == Lifecycle.Event.ON_START && (!hasLogger || validator.approveCall("onStart", 1))) {
            this.manager.onStart();
        }
    }
}
