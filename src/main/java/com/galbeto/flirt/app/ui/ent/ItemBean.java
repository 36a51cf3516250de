/*
 * Holds one display row that is used in two ways. The picker constructor fills title, selected
 * flag and code, and the banner constructor fills image, title and subtitle. Any field the chosen
 * constructor skips keeps 0, false or null.
 */
package com.galbeto.flirt.app.ui.ent;

/**
 * A row of the pickers (title, selected, code) or a VIP banner page (image, title, subtitle).
 */
public class ItemBean {

    private String title;
    private boolean slect;
    private int selectID;
    private int img;
    private String subtitle;

    public ItemBean(String title, boolean slect, int selectID) {
        this.title = title;
        this.slect = slect;
        this.selectID = selectID;
    }

    public ItemBean(int img, String title, String subtitle) {
        this.img = img;
        this.title = title;
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSlect() {
        return slect;
    }

    /**
     * This is the only setter, so the selected flag is the only state that can change after
     * construction.
     */
    public void setSlect(boolean slect) {
        this.slect = slect;
    }

    public int getSelectID() {
        return selectID;
    }

    public int getImg() {
        return img;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
