package com.dranemex.module.picrestore;

import java.util.HashSet;
import java.util.Set;

/**
 * The paths the chat scanners reported in the current scan, so that a file reached under two roots
 * is listed once. clear() forgets them when a scan starts or stops.
 */
public class ScanHelper {
    private static final ScanHelper INSTANCE = new ScanHelper();
    private final Set<String> reported = new HashSet<>();

    public static ScanHelper getInstance() {
        return INSTANCE;
    }

    /** False when path was already reported in this scan. */
    synchronized boolean report(String path) {
        return reported.add(path);
    }

    public synchronized void clear() {
        reported.clear();
    }
}
