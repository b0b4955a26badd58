/*
 * Maps a content URI's whole file read-only into memory, for readers that parse the bytes in
 * place.
 */
package metadata;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public final class FileBuffers {
    private FileBuffers() {
    }

    /** The file behind the URI mapped read-only into memory; null when it cannot be opened. */
    public static MappedByteBuffer mmap(Context context, Uri uri) {
        // All three resources close when the block exits; the returned mapping stays valid after
        // its channel closes.
        try (ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(uri, "r");
             FileInputStream input = new FileInputStream(fd.getFileDescriptor());
             FileChannel channel = input.getChannel()) {
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
        } catch (IOException | RuntimeException e) {
            // Any IOException or runtime failure, such as a URI that cannot be opened, yields null
            // instead of propagating.
            return null;
        }
    }
}
