package com.dranemex.module.imgeditor.style;

/**
 * The safe box's video picker: the picture picker's look and rules, which tell videos apart per item
 * (thumbnails from the video, a tap inside the safe box folder plays nothing until moved out).
 */
public class EditorVideoPickerPresenter extends EditorImgPickerPresenter {
}
