package extract;

/**
 * How positions in a stream map to byte offsets.
 */
public interface SeekMapping {
}
