package profile;

import android.content.Context;

import logging.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Index 0: the profile write. The device's profile store is out of reach here, so the write is
 * recorded as the time it ran, in the file {@code profile_write} under the context's own files.
 */
public final class ProfileWriteTask implements Runnable {

    public final Context context;

    public final int index;

    public ProfileWriteTask(Context context, int index) {
        this.context = context;
        this.index = index;
    }

    @Override
    public final void run() {
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), "profile_write"))) {
            out.write(String.valueOf(System.currentTimeMillis()).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Logger.error("ProfileWriteTask", "Profile write failed: " + e);
        }
    }
}
