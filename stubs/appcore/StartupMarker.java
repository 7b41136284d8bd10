// Stand-in for Firebase's start-up time record; its presence asks for the app start trace.
package appcore;

public final class StartupMarker {}
