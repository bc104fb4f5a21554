/*
 * Serializable wrapper around one string, CarModelsName, read and written through a plain getter
 * and setter.
 */
package com.ixnedor.bean;

import java.io.Serializable;

public class CarSeries implements Serializable{

    private String CarModelsName;

    public String getCarModelsName() {
        return CarModelsName;
    }

    public void setCarModelsName(String CarModelsName) {
        this.CarModelsName = CarModelsName;
    }
}
