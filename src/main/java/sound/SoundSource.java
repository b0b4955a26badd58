package sound;

import android.media.AudioAttributes;

/**
 * A sound to play, with the audio attributes it plays under.
 */
public final class SoundSource {
    public final AudioAttributes attributes;

    public SoundSource(AudioAttributes attributes) {
        this.attributes = attributes;
    }

    /**
     * Returns the same object given to the constructor.
     */
    public AudioAttributes audioAttributes() {
        return attributes;
    }
}
