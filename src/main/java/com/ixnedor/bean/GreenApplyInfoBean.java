/*
 * Carries one application record in two groups: pla_ fields about the application itself, and ppl_
 * fields for start, end and way-point locations. Each field is a String whose getter and setter
 * only read or assign it, so statuses and times stay as given text. Implementing Serializable lets
 * an instance and all its fields be written by Java serialization. It does not extend DataSupport,
 * so nothing here saves it to a database.
 */
package com.ixnedor.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding or
 * removing a field changes that value, and copies serialized earlier will then fail to
 * deserialize.
 */
public class GreenApplyInfoBean implements Serializable {
    /**
     * pla_id, pla_line_id and pla_mm_id are text identifiers. Nothing here checks that they are
     * present or refer to anything.
     */
    private String pla_id;
    private String pla_line_id;
    private String pla_mm_id;
    /**
     * pla_status and pla_fail_reason are independent. Setting a status neither clears nor requires
     * a reason.
     */
    private String pla_status;
    private String pla_approver;
    private String pla_applicant_name;
    private String pla_applicant_mobile;
    private String pla_fail_reason;
    /**
     * pla_approval_time and pla_last_update_time are Strings in whatever format they were given.
     * The class does not set or update them.
     */
    private String pla_approval_time;
    private String pla_last_update_time;
    /**
     * pla_process_record is a single String. Anything it contains comes in whatever text form the
     * setter received, and nothing here splits it.
     */
    private String pla_process_record;

    /**
     * The start location is spread over three text fields, each set and read on its own. A partly
     * filled start leaves the other two fields null.
     */
    private String ppl_start_provence;
    private String ppl_start_city;
    private String ppl_start_area;

    /**
     * The end location uses the same three-field layout as the start. The two sets are not
     * compared or validated against each other.
     */
    private String ppl_end_provence;
    private String ppl_end_city;
    private String ppl_end_area;

    /**
     * ppl_way_point is a single String. If it holds several points, they come packed in the form
     * the setter received, and nothing here parses them.
     */
    private String ppl_way_point;

    public String getPla_id() {
        return pla_id;
    }

    public void setPla_id(String pla_id) {
        this.pla_id = pla_id;
    }

    public String getPla_line_id() {
        return pla_line_id;
    }

    public void setPla_line_id(String pla_line_id) {
        this.pla_line_id = pla_line_id;
    }

    public String getPla_mm_id() {
        return pla_mm_id;
    }

    public void setPla_mm_id(String pla_mm_id) {
        this.pla_mm_id = pla_mm_id;
    }

    public String getPla_status() {
        return pla_status;
    }

    public void setPla_status(String pla_status) {
        this.pla_status = pla_status;
    }

    public String getPla_approver() {
        return pla_approver;
    }

    public void setPla_approver(String pla_approver) {
        this.pla_approver = pla_approver;
    }

    public String getPla_applicant_name() {
        return pla_applicant_name;
    }

    public void setPla_applicant_name(String pla_applicant_name) {
        this.pla_applicant_name = pla_applicant_name;
    }

    public String getPla_applicant_mobile() {
        return pla_applicant_mobile;
    }

    public void setPla_applicant_mobile(String pla_applicant_mobile) {
        this.pla_applicant_mobile = pla_applicant_mobile;
    }

    public String getPla_fail_reason() {
        return pla_fail_reason;
    }

    public void setPla_fail_reason(String pla_fail_reason) {
        this.pla_fail_reason = pla_fail_reason;
    }

    public String getPla_approval_time() {
        return pla_approval_time;
    }

    public void setPla_approval_time(String pla_approval_time) {
        this.pla_approval_time = pla_approval_time;
    }

    public String getPla_last_update_time() {
        return pla_last_update_time;
    }

    public void setPla_last_update_time(String pla_last_update_time) {
        this.pla_last_update_time = pla_last_update_time;
    }

    public String getPla_process_record() {
        return pla_process_record;
    }

    public void setPla_process_record(String pla_process_record) {
        this.pla_process_record = pla_process_record;
    }

    /**
     * The ppl_ accessors read and write their fields directly. Changing a start field has no
     * effect on any end field or on ppl_way_point.
     */
    public String getPpl_start_provence() {
        return ppl_start_provence;
    }

    public void setPpl_start_provence(String ppl_start_provence) {
        this.ppl_start_provence = ppl_start_provence;
    }

    public String getPpl_start_city() {
        return ppl_start_city;
    }

    public void setPpl_start_city(String ppl_start_city) {
        this.ppl_start_city = ppl_start_city;
    }

    public String getPpl_start_area() {
        return ppl_start_area;
    }

    public void setPpl_start_area(String ppl_start_area) {
        this.ppl_start_area = ppl_start_area;
    }

    public String getPpl_end_provence() {
        return ppl_end_provence;
    }

    public void setPpl_end_provence(String ppl_end_provence) {
        this.ppl_end_provence = ppl_end_provence;
    }

    public String getPpl_end_city() {
        return ppl_end_city;
    }

    public void setPpl_end_city(String ppl_end_city) {
        this.ppl_end_city = ppl_end_city;
    }

    public String getPpl_end_area() {
        return ppl_end_area;
    }

    public void setPpl_end_area(String ppl_end_area) {
        this.ppl_end_area = ppl_end_area;
    }

    /**
     * The way-point pair is last. Any new ppl_ field must be Serializable-compatible to keep the
     * class writable.
     */
    public String getPpl_way_point() {
        return ppl_way_point;
    }

    public void setPpl_way_point(String ppl_way_point) {
        this.ppl_way_point = ppl_way_point;
    }
}
