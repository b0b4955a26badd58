package filter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import loading.ResponseParser;
import playlist.MasterPlaylist;

/**
 * Parses with the inner parser, then keeps only the master playlist's variants whose indexes the
 * stream keys name; no keys keep everything.
 */
public final class FilteringParser implements ResponseParser {
    public final ResponseParser parser;
    public final List<Object> streamKeys;

    public FilteringParser(ResponseParser parser, List<Object> streamKeys) {
        this.parser = parser;
        this.streamKeys = streamKeys;
    }

    @Override
    public Object parse(InputStream input) throws IOException {
        Object result = parser.parse(input);
        // Anything other than a master playlist passes through unfiltered, as it does when the
        // keys are null or empty.
        if (!(result instanceof MasterPlaylist) || streamKeys == null || streamKeys.isEmpty()) {
            return result;
        }
        List<String> variants = ((MasterPlaylist) result).variants;
        List<String> kept = new ArrayList<>();
        for (int i = 0; i < variants.size(); i++) {
            // The boxed index is matched with equals, so only Integer keys can match. Example:
            // keys [0, 2] over variants [a, b, c] keep [a, c], in their original order.
            if (streamKeys.contains(i)) {
                kept.add(variants.get(i));
            }
        }
        return new MasterPlaylist(kept);
    }
}
