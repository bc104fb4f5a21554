/*
 * Read-only; both values stay null when the answer omits them.
 */
package com.ixnedor.bean;

/**
 * An insurance offer shown on the store page: its logo and the web page it links to.
 */
public class InsuranceDto {
    private String logo;
    private String link;

    public String getLogo() {
        return logo;
    }

    public String getLink() {
        return link;
    }
}
