/*
 * Holds FileSegment, an immutable snapshot of a file's absolute path, existence, modification time
 * and length, all read once at construction. Comparing two snapshots of the same path shows
 * whether the file changed on disk in between.
 */
package com.dranemex.module.picrestore;

import java.io.File;

/**
 * Snapshots of files, taken to tell which listed items changed on disk.
 */
public class FileChangeMonitor {

    public static class FileSegment {
        private final String filePath;
        private final boolean exists;
        private final long lastModified;
        private final long length;

        public FileSegment(File file) {
            filePath = file.getAbsolutePath();
            // For a file that does not exist, File reports lastModified and length as 0.
            exists = file.exists();
            lastModified = file.lastModified();
            length = file.length();
        }

        public String getFilePath() {
            return filePath;
        }

        public boolean exists() {
            return exists;
        }

        public long getLastModified() {
            return lastModified;
        }

        public long getLength() {
            return length;
        }
    }
}
