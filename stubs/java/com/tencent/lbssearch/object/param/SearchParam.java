// Stand-in for the Tencent lbssearch SDK's SearchParam (not served): a paged keyword search inside a region.
package com.tencent.lbssearch.object.param;

public class SearchParam {
    private String keyword;
    private Region boundary;
    private int pageSize = 10;
    private int pageIndex = 1;

    public static class Region {
        private String poi;
        private boolean autoExtend;

        public Region poi(String poi) {
            this.poi = poi;
            return this;
        }

        public Region autoExtend(boolean autoExtend) {
            this.autoExtend = autoExtend;
            return this;
        }

        public String getPoi() {
            return poi;
        }

        public boolean isAutoExtend() {
            return autoExtend;
        }
    }

    public SearchParam keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SearchParam boundary(Region boundary) {
        this.boundary = boundary;
        return this;
    }

    public SearchParam page_size(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public SearchParam page_index(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public String getKeyword() {
        return keyword;
    }

    public Region getBoundary() {
        return boundary;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }
}
