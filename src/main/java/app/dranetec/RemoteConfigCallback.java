/*
 * Passes one task outcome on to a RemoteConfigManager through its static methods. A success result
 * is cast to Boolean, and a failure passes its exception.
 */
package app.dranetec;

import com.google.firebase.perf.config.RemoteConfigManager;

import taskapi.FailureListener;
import taskapi.SuccessListener;

public final class RemoteConfigCallback implements SuccessListener, FailureListener {

    public final RemoteConfigManager configManager;

    public RemoteConfigCallback(RemoteConfigManager configManager) {
        this.configManager = configManager;
    }

    @Override
    public final void onSuccess(Object result) {
        // A result that is not a Boolean throws ClassCastException here.
        RemoteConfigManager.a(this.configManager, (Boolean) result);
    }

    @Override
    public final void onFailure(Exception exc) {
        RemoteConfigManager.b(this.configManager, exc);
    }
}
