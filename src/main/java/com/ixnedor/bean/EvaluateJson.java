/*
 * Built through the setters for each picked tag; when the list is turned into JSON, the field
 * names id and name become the keys.
 */
package com.ixnedor.bean;

/**
 * One picked evaluation tag as it is sent to the server in the JSON list (id and name).
 */
public class EvaluateJson {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
