// Stand-in for Firebase Perf's session manager: starts gauge collection once asked.
package com.google.firebase.perf.session;

public final class SessionManager {
    private static final SessionManager instance = new SessionManager();
    public volatile boolean gaugeCollectionStarted;

    public static SessionManager getInstance() { return instance; }

    public void initializeGaugeCollection() { gaugeCollectionStarted = true; }
}
