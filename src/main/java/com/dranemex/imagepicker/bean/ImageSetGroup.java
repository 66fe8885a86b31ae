package com.dranemex.imagepicker.bean;

import java.util.List;

/**
 * The folders of one load: as listed (by bucket), by time and by size. Each grouping starts with the
 * set of all items.
 */
public class ImageSetGroup {
    private final List<ImageSet> imageSets;
    private final List<ImageSet> timeImageSets;
    private final List<ImageSet> sizeImageSets;

    public ImageSetGroup(List<ImageSet> imageSets, List<ImageSet> timeImageSets, List<ImageSet> sizeImageSets) {
        this.imageSets = imageSets;
        this.timeImageSets = timeImageSets;
        this.sizeImageSets = sizeImageSets;
    }

    public List<ImageSet> getImageSets() {
        return imageSets;
    }

    public List<ImageSet> getTimeImageSets() {
        return timeImageSets;
    }

    public List<ImageSet> getSizeImageSets() {
        return sizeImageSets;
    }
}
