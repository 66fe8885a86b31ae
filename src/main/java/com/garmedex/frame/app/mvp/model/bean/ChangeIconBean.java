/*
 * A mutable holder for one cell of the change-icon grid. ChangeIconAdapter reads drawable as an
 * image resource id, title as the label, and selected as the cell's selected state.
 */
package com.garmedex.frame.app.mvp.model.bean;

/** One choice of the change-icon grid: its place, picture, name, launcher alias and whether it is picked. */
public class ChangeIconBean {
    private int position;
    private int drawable;
    private String title;
    private String alias;
    /**
     * This defaults to false, so no cell shows as picked until setSelected(true) is called on one
     * bean.
     */
    private boolean selected;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
