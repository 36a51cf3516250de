package com.galbeto.flirt.app.ui.ent;

/**
 * data of newHead: the new head photo (base64 address).
 */
public class PhotoEnt extends BaseEnt.DataBean {

    private String head;

    public String getHead() {
        return head;
    }
}
