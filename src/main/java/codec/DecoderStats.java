package codec;

/**
 * Counters of a decoder's work.
 */
public final class DecoderStats {
    public int decodedFrames;
    public int droppedFrames;
}
