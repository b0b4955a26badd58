package rtsp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An SDP session description: its name, its session-level attributes and its media lines.
 */
public final class SessionDescription {
    public String sessionName;
    /**
     * Keeps insertion order. A repeated name keeps its first position and its last value.
     */
    public final Map<String, String> attributes = new LinkedHashMap<>();
    public final List<String> media = new ArrayList<>();
}
