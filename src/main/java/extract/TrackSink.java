package extract;

/**
 * Where the samples of one track go.
 */
public interface TrackSink {
}
