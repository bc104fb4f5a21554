/*
 * A parsed income summary whose amounts stay strings, so they are shown as the server formatted
 * them and are never added up here; being Serializable lets it travel in an Intent or Bundle.
 */
package com.ixnedor.bean;

import java.io.Serializable;

/**
 * The user's income report: the total earned, the balance that can be withdrawn, and the income of
 * today, the last seven days and the month, all as money strings.
 */
public class UserMoneyDto implements Serializable {
    private String totalmoney;
    private String money;
    private String today;
    private String week;
    private String month;

    public String getTotalmoney() {
        return totalmoney;
    }

    public String getMoney() {
        return money;
    }

    public String getToday() {
        return today;
    }

    public String getWeek() {
        return week;
    }

    public String getMonth() {
        return month;
    }
}
