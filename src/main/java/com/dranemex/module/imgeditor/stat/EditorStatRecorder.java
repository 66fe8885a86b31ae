package com.dranemex.module.imgeditor.stat;

import com.garmedex.armscomponent.commonservice.recordmodel.RecordHolder;

/**
 * Records what the safe box's galleries held when last left, as the safe box screen counts its
 * folders: pictures in index (count) and label (first path), videos in total and detail.
 */
public class EditorStatRecorder {
    private static final RecordHolder RECORD = new RecordHolder();

    public static void recordImageCount(int count) {
        RECORD.setIndex(count);
    }

    public static void recordImagePath(String path) {
        RECORD.setLabel(path);
    }

    public static void recordVideoCount(int count) {
        RECORD.setTotal(count);
    }

    public static void recordVideoPath(String path) {
        RECORD.setDetail(path);
    }
}
