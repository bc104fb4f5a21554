/*
 * Holds the five car fields of certification step two as plain strings, each behind a get/set pair
 * with no checks, so null or empty values are kept exactly as given; the step plumbing comes from
 * BaseStep.
 */
package com.ixnedor.bean;

import com.ixnedor.mvp.model.BaseStep;

/**
 * Step two of the driver certification: the car's plate, colour, model, holder and registration
 * date.
 */
public class TwoAuthentication extends BaseStep {
    private String carNumber;
    private String carColor;
    private String carModels;
    private String carUser;
    /**
     * Kept as text and never parsed here, so its format is whatever the caller stores.
     */
    private String registerTime;

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public String getCarModels() {
        return carModels;
    }

    public void setCarModels(String carModels) {
        this.carModels = carModels;
    }

    public String getCarUser() {
        return carUser;
    }

    public void setCarUser(String carUser) {
        this.carUser = carUser;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }
}
