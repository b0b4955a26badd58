package audio;

import android.media.SoundPool;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A sound pool and the samples it has finished loading.
 */
public final class SoundPoolWrapper {
    public final SoundPool soundPool;
    /**
     * A thread-safe set, so load callbacks can add while other threads check membership.
     */
    public final Set<Integer> loadedSamples = ConcurrentHashMap.newKeySet();

    public SoundPoolWrapper(SoundPool soundPool) {
        this.soundPool = soundPool;
    }
}
