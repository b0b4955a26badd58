package support;

import android.content.Context;

import exception.CredentialException;

import java.io.File;

/**
 * Loads the key component that an earlier refresh stored in the app's files.
 */
public final class LocalComponentLoader {
    public static final String COMPONENT_FILE = "ucscomponent.jws";

    private LocalComponentLoader() {
    }

    public static void init(Context context) throws CredentialException {
        File file = new File(context.getFilesDir(), COMPONENT_FILE);
        // File.length gives 0 for both a missing file and an empty one, so this one check covers
        // both with code 2001.
        if (file.length() == 0) {
            throw new CredentialException(2001, "local component file is missing or empty");
        }
    }
}
