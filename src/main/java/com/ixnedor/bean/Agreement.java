/*
 * Read-only: there are no setters, so an Agreement and its sections are filled only by parsing an
 * answer. getList returns null when the answer carries no List key.
 */
package com.ixnedor.bean;

import java.util.List;

/**
 * The user agreement: a title and its sections, each with an optional title and a text.
 */
public class Agreement {
    private String Title;
    private List<ContentList> List;

    public String getTitle() {
        return Title;
    }

    public List<ContentList> getList() {
        return List;
    }

    /**
     * One section of the agreement.
     */
    public static class ContentList {
        private String Title;
        private String Content;

        public String getTitle() {
            return Title;
        }

        public String getContent() {
            return Content;
        }
    }
}
