/*
 * Cold start callback whose only content is one shared PerfLogger.
 */
package app.veldevel;

import appstate.ColdStartCallback;

import logging.PerfLogger;

public final class SessionCallback implements ColdStartCallback {
        public static final PerfLogger logger = PerfLogger.getInstance();
    }
