/*
 * Holds a reply made of an int Code, a Message, a Data payload and an int MsgNo, all behind plain
 * accessors.
 */
package com.ixnedor.bean;

import java.io.Serializable;

public class WebSocketResponse implements Serializable{

    private int Code;
    private String Message;
    /**
     * Data is kept as a raw String here, whereas the Data field of WebSocketTripResponse is typed
     * as a WebSocketTripMove object.
     */
    private String Data;
    private int MsgNo;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getData() {
        return Data;
    }

    public void setData(String Data) {
        this.Data = Data;
    }

    public int getMsgNo() {
        return MsgNo;
    }

    public void setMsgNo(int MsgNo) {
        this.MsgNo = MsgNo;
    }
}
