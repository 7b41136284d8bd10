/*
 * Walks every start tag in the provider's paths XML. files-path entries resolve under the app's
 * files directory and cache-path entries under its cache directory; other tags are skipped. Each
 * folder is stored in canonical form. A later tag with the same name replaces an earlier one. I/O
 * and XML parse failures, canonicalization included, become IllegalArgumentException.
 */
package provider;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The roots a FileProvider shares, read from the paths XML of the provider with this authority:
 * each root's name maps to its folder.
 */
public final class RootPathStrategy {
    public final String authority;
    public final HashMap<String, File> roots = new HashMap<>();

    public RootPathStrategy(Context context, String authority) {
        this.authority = authority;
        // GET_META_DATA is needed for loadXmlMetaData to find the paths resource. The authority
        // must name a provider known to the package manager, or info is null.
        ProviderInfo info = context.getPackageManager().resolveContentProvider(authority, PackageManager.GET_META_DATA);
        try (XmlResourceParser parser = info.loadXmlMetaData(context.getPackageManager(), "android.support.FILE_PROVIDER_PATHS")) {
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                String path = parser.getAttributeValue(null, "path");
                File base = "files-path".equals(parser.getName()) ? context.getFilesDir()
                        : "cache-path".equals(parser.getName()) ? context.getCacheDir() : null;
                if (base != null) {
                    roots.put(parser.getAttributeValue(null, "name"), new File(base, path == null ? "" : path).getCanonicalFile());
                }
            }
        } catch (IOException | XmlPullParserException e) {
            throw new IllegalArgumentException("Failed to parse android.support.FILE_PROVIDER_PATHS meta-data", e);
        }
    }
}
