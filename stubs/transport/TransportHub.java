// Stand-in for Firebase Perf's transport manager: the one shared instance.
package transport;

public final class TransportHub {
    public static final TransportHub instance = new TransportHub();
}
