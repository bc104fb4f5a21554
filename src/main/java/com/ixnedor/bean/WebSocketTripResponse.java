/*
 * Wraps a WebSocketTripMove in Data alongside an int code, an int MsgNo and a Message, each behind
 * plain accessors.
 */
package com.ixnedor.bean;

import java.io.Serializable;

//trip行程返回
public class WebSocketTripResponse implements Serializable{

    /**
     * This field is lower-case code, while WebSocketResponse uses Code, although both classes
     * expose it as getCode and setCode.
     */
    private int code;
    private int MsgNo;
    private String Message;
    private WebSocketTripMove Data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getMsgNo() {
        return MsgNo;
    }

    public void setMsgNo(int MsgNo) {
        this.MsgNo = MsgNo;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public WebSocketTripMove getData() {
        return Data;
    }

    public void setData(WebSocketTripMove Data) {
        this.Data = Data;
    }
}
