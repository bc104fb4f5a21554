/*
 * Mutable description of one home menu entry: a type, a title, an icon and a second icon, a URL,
 * and two flags marking the tab or its content as new.
 */
package com.ixnedor.bean;

public class HomeMenuBean  {
    /**
     * Fields start with a capital letter, so setters assign them without this: the lowercase
     * parameter names cannot shadow them. The two boolean flags default to false.
     */
    private   String  Type;
    private String Title;
    private   String  Icon;
    private String Url;
    private String IconOn;
    private boolean TabNew;
    private boolean ContentNew;

    public boolean isTabNew() {
        return TabNew;
    }

    public void setTabNew(boolean tabNew) {
        TabNew = tabNew;
    }

    public boolean isContentNew() {
        return ContentNew;
    }

    public void setContentNew(boolean contentNew) {
        ContentNew = contentNew;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getIconOn() {
        return IconOn;
    }

    public void setIconOn(String iconOn) {
        IconOn = iconOn;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
