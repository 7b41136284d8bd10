// Stand-in for Crashlytics' file store: b is its root folder.
package c7;

import java.io.File;

public final class b_2 {
    public final File b;

    public b_2(File b) { this.b = b; }
}
