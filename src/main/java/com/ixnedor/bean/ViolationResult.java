/*
 * The outer envelope of the violation query; compare resultcode as a string with "200" before
 * reading result.
 */
package com.ixnedor.bean;

/**
 * The answer of the traffic-violation query: resultcode "200" on success, and the car's record.
 */
public class ViolationResult {
    private String resultcode;
    private ViolationInfo result;

    public String getResultcode() {
        return resultcode;
    }

    public ViolationInfo getResult() {
        return result;
    }
}
