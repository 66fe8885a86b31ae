package com.dranemex.imagepicker.bean.selectconfig;

/**
 * The safe box picker's settings on top of the common ones: the VIP state its import is gated by,
 * whether the VIP page may offer a video ad instead ("either or"), and the VIP badge of the import
 * entry.
 */
public class EditorSelectConfig extends BaseSelectConfig {
    private boolean vip;
    private boolean eitherOr;
    private boolean privacyMode;
    private boolean showVipIcon;

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean isShowVipOrAds() {
        return eitherOr;
    }

    public void setEitherOr(boolean eitherOr) {
        this.eitherOr = eitherOr;
    }

    public boolean isPrivacyMode() {
        return privacyMode;
    }

    public void setPrivacyMode(boolean privacyMode) {
        this.privacyMode = privacyMode;
    }

    public boolean isShowVipIcon() {
        return showVipIcon;
    }

    public void setShowVipIcon(boolean showVipIcon) {
        this.showVipIcon = showVipIcon;
    }
}
