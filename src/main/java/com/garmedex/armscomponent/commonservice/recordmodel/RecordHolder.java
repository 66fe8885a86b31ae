/*
 * Mutable holder of an index, label, detail text and total. Both ints start at 0. Label and detail
 * have setters but no getters, so only index and total can be read back.
 */
package com.garmedex.armscomponent.commonservice.recordmodel;

public class RecordHolder {
    /**
     * item 角标 显示
     */
    private int index;

    /**
     * 其他弹窗label
     */
    private String label;


    /**
     * 无广告提示
     */
    private String detail;




    /**
     * 删除video 文件数量
     */
    private int total;

    public int getIndex() {
        return index;
    }

    public int getTotal() {
        return total;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
