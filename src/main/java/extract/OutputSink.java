package extract;

/**
 * Where an extractor's output goes: a sink a track, the end of the tracks, and the seek map.
 */
public interface OutputSink {
    TrackSink track(int id, int type);

    /**
     * Called when no more tracks will be declared.
     */
    void endTracks();

    void seekMap(SeekMapping seekMapping);
}
