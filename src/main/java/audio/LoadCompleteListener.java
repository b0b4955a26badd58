/*
 * Adds each sample that a sound pool finishes loading successfully to the wrapper's concurrent set
 * of loaded sample ids.
 */
package audio;

import android.media.SoundPool;

import app.sound.ComponentWrapper;

/**
 * Marks a sample loaded in its pool's wrapper; status 0 is success.
 */
public final class LoadCompleteListener implements SoundPool.OnLoadCompleteListener {
    public final ComponentWrapper owner;
    public final SoundPoolWrapper wrapper;

    public LoadCompleteListener(ComponentWrapper owner, SoundPoolWrapper wrapper) {
        this.owner = owner;
        this.wrapper = wrapper;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // A nonzero status keeps the sample out of the set, so it never counts as loaded.
        if (status == 0) {
            wrapper.loadedSamples.add(sampleId);
        }
    }
}
