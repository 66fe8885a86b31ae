package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Switch-config request: the shared device fields plus the switches this app asks about, each
 * with its default state.
 */
public class SwitchBean extends HttpCommentBean implements Serializable {

    private List<SwitchBeanInfo> switchInfos;

    public void setSwitchInfos(List<SwitchBeanInfo> switchInfos) {
        this.switchInfos = switchInfos;
    }

    public static class SwitchBeanInfo implements Serializable {
        /** What the switch does, for people reading the request. */
        private String name;
        /** The switch key, e.g. "open-vip". */
        private String code;
        /** The default state, "1" on or "0" off. */
        private String status;

        public SwitchBeanInfo(String name, String code, String status) {
            this.name = name;
            this.code = code;
            this.status = status;
        }
    }
}
