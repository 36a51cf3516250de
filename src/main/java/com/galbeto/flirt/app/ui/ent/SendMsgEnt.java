/*
 * Holds only a status code and a message; the reply has no data part.
 */
package com.galbeto.flirt.app.ui.ent;

/**
 * Reply of NewSendMsg.
 */
public class SendMsgEnt {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
