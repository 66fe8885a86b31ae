package com.dranemex.module.picrestore;

/**
 * A byte range [start, end) of a file, e.g. one picture inside a blob cache file.
 */
public class FileSegment {
    private final String filePath;
    private final long start;
    private final long end;

    public FileSegment(String filePath, long start, long end) {
        this.filePath = filePath;
        this.start = start;
        this.end = end;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }
}
