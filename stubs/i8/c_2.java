// Stand-in for Remote Config's client exception.
package i8;

public final class c_2 extends Exception {
    public c_2(String message, Throwable cause) { super(message, cause); }
}
