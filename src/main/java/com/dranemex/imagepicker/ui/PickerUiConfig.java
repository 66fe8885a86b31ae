package com.dranemex.imagepicker.ui;

/**
 * The picker's look: grid background, theme colour of its bars, and where the folder list slides
 * in from.
 */
public class PickerUiConfig {
    private final int pickerBackgroundColor;
    private final int themeColor;
    private final boolean showFromBottom;

    public PickerUiConfig(int pickerBackgroundColor, int themeColor, boolean showFromBottom) {
        this.pickerBackgroundColor = pickerBackgroundColor;
        this.themeColor = themeColor;
        this.showFromBottom = showFromBottom;
    }

    public int getPickerBackgroundColor() {
        return pickerBackgroundColor;
    }

    public int getThemeColor() {
        return themeColor;
    }

    public boolean isShowFromBottom() {
        return showFromBottom;
    }
}
