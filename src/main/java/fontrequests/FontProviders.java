package fontrequests;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.net.Uri;

import fontmetadata.FontConfig;
import fontmetadata.FontMetadataLoader;

public final class FontProviders {
    /** The device's downloadable fonts provider. */
    public static final String AUTHORITY = "com.google.android.gms.fonts";

    private FontProviders() {
    }

    /** The emoji font from the device's font provider; null when the device has none. */
    public static FontConfig find(Context context) {
        // When found, the provider's reported authority is the one the loader uses.
        ProviderInfo provider = context.getPackageManager().resolveContentProvider(AUTHORITY, 0);
        return provider == null ? null : new FontConfig(new FontMetadataLoader(context, provider.authority));
    }

    /** Where a font provider serves its emoji font. */
    public static Uri emojiFont(String authority) {
        // Builds a content URI with the given authority and the single path segment "emoji".
        return new Uri.Builder().scheme("content").authority(authority).appendPath("emoji").build();
    }
}
