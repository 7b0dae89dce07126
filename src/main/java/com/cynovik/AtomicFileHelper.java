/*
 * Crash-safe file replacement built on AtomicFile. startWrite moves the current file aside to a
 * ".bak" copy and opens a fresh stream on the real path. With that stream, finishWrite syncs,
 * closes and deletes the backup, while failWrite syncs, closes, deletes the partial file and
 * renames the backup back. If a backup already exists when startWrite runs, the current file is
 * treated as an unfinished write and deleted, so the backup stays the good copy.
 */
package com.cynovik;

import androidx.core.util.AtomicFile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

/**
 * Atomic file writes that keep a backup file while the original file is being written to.
 */

public class AtomicFileHelper extends AtomicFile {

    private final File file;

    private final File backupFile;

    public AtomicFileHelper(File file) {
        super(file);
        this.file = file;
        this.backupFile = new File(file.getPath() + ".bak");
    }

    /**
     * @param str The file stream to sync.
     */
    public static boolean sync(FileOutputStream str) {
        if (str != null) {
            try {
                // Forces the data to storage before the backup is deleted; a null stream counts as
                // success.
                str.getFD().sync();
                return true;
            } catch (IOException e) {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * @param str The file stream written to.
     */
    @Override
    public void failWrite(FileOutputStream str) {
        if (str != null) {
            sync(str);

            try {
                str.close();
                file.delete();
                backupFile.renameTo(file);
            } catch (IOException e) {
                // ignored
            }
        }
    }

    /**
     * @param str The file stream written to.
     */
    @Override
    public void finishWrite(FileOutputStream str) {
        if (str != null) {
            sync(str);

            try {
                str.close();
                backupFile.delete();
            } catch (IOException e) {
                // ignored
            }
        }
    }

    @Override
    public FileOutputStream startWrite() throws IOException {
        if (file.exists()) {
            if (!backupFile.exists()) {
                if (!file.renameTo(backupFile)) {
                    Objects.toString(file);
                    Objects.toString(backupFile);
                }
            } else {
                file.delete();
            }
        }

        FileOutputStream str;
        try {
            str = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            File parent = file.getParentFile();
            // If the first open fails, the parent directories are created and the open is retried
            // once; failure at either step becomes an IOException.
            if (!parent.mkdirs()) {
                throw new IOException("Couldn't create directory " + file);
            }
            try {
                str = new FileOutputStream(file);
            } catch (FileNotFoundException e2) {
                throw new IOException("Couldn't create " + file);
            }
        }
        return str;
    }
}
