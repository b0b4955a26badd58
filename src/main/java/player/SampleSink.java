/*
 * A TrackSink under another name; it adds no methods.
 */
package player;

import extract.TrackSink;

public interface SampleSink extends TrackSink {
}
