package fonts;

import android.net.Uri;

/**
 * A font fetched from a provider: its file's URI, and FontsContract's result code.
 */
public final class FontResult {
    public final Uri uri;
    /**
     * Compared against FontsContract's result codes; uri names the font file.
     */
    public final int resultCode;

    public FontResult(Uri uri, int resultCode) {
        this.uri = uri;
        this.resultCode = resultCode;
    }
}
