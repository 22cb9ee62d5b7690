/*
 * Runnable that, when run, calls get on the shared Registry instance and then deletes the file at
 * the stored path if it exists.
 */
package files;

import java.io.File;

import core.Registry;

public final class FileDeleter implements Runnable {
    public final String path;

    public FileDeleter(int i, String str) {
        this.path = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Registry.instance.get();
        File file = new File(this.path);
        if (file.exists()) {
            file.delete();
        }
    }
}
