/*
 * Serializable bean carrying three String settings: a self-ad package name, a pop-up type code and
 * a retention method. Getters and setters pass values through without checks, and each getter
 * returns null until its setter has run.
 */
package com.garmedex.armscomponent.commonservice.generalswitch.bean;

import java.io.Serializable;

/**
 * 开关配置
 */

public class GeneralatachBeanInfo implements Serializable {

    /**
     * 自有广告包名
     */
    private String selfAdPkgName;


    /**
     * 弹窗类型
     */
    private String popCode;

    /**
     * 保留方式
     */
    private String retentioMethod;


    public String getPopCode() {
        return popCode;
    }

    public String getRetentioMethod() {
        return retentioMethod;
    }

    public String getSelfAdPkgName() {
        return selfAdPkgName;
    }

    public void setPopCode(String popCode) {
        this.popCode = popCode;
    }

    public void setRetentioMethod(String retentioMethod) {
        this.retentioMethod = retentioMethod;
    }

    public void setSelfAdPkgName(String selfAdPkgName) {
        this.selfAdPkgName = selfAdPkgName;
    }
}
