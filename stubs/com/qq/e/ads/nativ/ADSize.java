// Plain stand-in for the GDT (Tencent) ad SDK's ADSize: the requested template size; ad loads
// answer no-fill, so it is only passed along.
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
