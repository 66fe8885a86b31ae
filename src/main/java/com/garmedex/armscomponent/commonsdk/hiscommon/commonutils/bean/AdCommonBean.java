/*
 * Request bean that adds an ad code and a numeric source type to the shared request parameters.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

import java.io.Serializable;

public class AdCommonBean extends HttpCommentBean implements Serializable {


    /**
     * @describe 广告唯一ID
     */
    private String advertCode;

    /**
     * 广告类型
     */
    private int sourceType;

    /**
     * The accessors use the name adCode while the field is advertCode, so field-based and
     * property-based serializers see different names.
     */
    public String getAdCode() {
        return advertCode;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setAdCode(String adCode) {
        this.advertCode = adCode;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
