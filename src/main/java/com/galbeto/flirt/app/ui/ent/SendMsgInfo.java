package com.galbeto.flirt.app.ui.ent;

/**
 * img_info of NewSendMsg, sent as Gson JSON: the uploaded file's address and size.
 */
public class SendMsgInfo {

    private String url;
    private int width;
    private int height;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
