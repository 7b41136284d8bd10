// Stand-in for Firebase Perf's clock.
package timing;

public final class ClockSource {
    public ClockSource(int kind) {}
}
