/*
 * Holds both answer shapes in one object. Gson fills whichever field set the JSON carries, and
 * isSuccess picks the shape by whether ResultCode was present.
 */
package com.ixnedor.base;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every server answer. The request.ashx actions answer with code, message and result;
 * the newer paths answer with ResultCode, ResultMessage and Data and carry no code, which then
 * stays 0.
 */
public class BaseEntity<T> {

    private int code;
    private String message;
    private T result;
    /** Some list answers also give totals or a level that go with the list. */
    private int total;
    private String level;
    private String totalmoney;
    private String totalinter;

    @SerializedName("ResultCode")
    private String resultCode;
    @SerializedName("ResultMessage")
    private String resultMessage;
    @SerializedName("Data")
    private T mData;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }

    public int getTotal() {
        return total;
    }

    public String getLevel() {
        return level;
    }

    public String getTotalmoney() {
        return totalmoney;
    }

    public String getTotalinter() {
        return totalinter;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public T getmData() {
        return mData;
    }

    public boolean isSuccess() {
        // ResultCode decides when present: "0" is success, and "1" or any other text is not.
        // Otherwise code decides. A missing code stays 0, so an answer with neither key counts as
        // success, while {"code":3} does not.
        return resultCode != null ? "0".equals(resultCode) : code == 0;
    }
}
