/*
 * Turns a provider font into a Typeface by copying its file into the cache directory and loading
 * the copy.
 */
package graphics;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import fonts.FontResult;

public final class TypefaceBuilder {
    private TypefaceBuilder() {
    }

    /** The typeface of the chosen font, read from its file; null when the file cannot be read. */
    public static Typeface build(Context context, FontResult[] fonts, int index) {
        try (ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(fonts[index].uri, "r");
             FileInputStream input = new FileInputStream(fd.getFileDescriptor())) {
            // createTempFile makes a new empty file, so the copy needs REPLACE_EXISTING; without
            // it Files.copy would throw FileAlreadyExistsException.
            File copy = File.createTempFile("font", ".ttf", context.getCacheDir());
            Files.copy(input, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return Typeface.createFromFile(copy);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
