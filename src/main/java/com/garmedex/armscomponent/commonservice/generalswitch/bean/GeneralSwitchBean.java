package com.garmedex.armscomponent.commonservice.generalswitch.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The backend's switch-config answer: code "200" on success, and one entry per switch.
 */
public class GeneralSwitchBean implements Serializable {

    private String code;
    private List<GeneralSwitchBeanInfo> data;

    public String getCode() {
        return code;
    }

    public List<GeneralSwitchBeanInfo> getData() {
        return data;
    }

    public static class GeneralSwitchBeanInfo implements Serializable {
        /** The switch key, e.g. "open-vip". */
        private String code;
        /** "1" on, anything else off. */
        private String status;
        /** Optional JSON with the switch's settings, read as GeneralatachBeanInfo. */
        private String attach;

        public String getCode() {
            return code;
        }

        public String getStatus() {
            return status;
        }

        public String getAttach() {
            return attach;
        }
    }
}
