/*
 * Holds the store list screen's filter, sort and paging state and turns it into request maps for
 * the store list, the tag list and the store type list. headers and sorts are fixed label arrays
 * handed out to callers. setTags normalises the comma-joined tag text before getStoreListParams
 * sends it. getStoreListParams adds the user's position and the chosen destination only when the
 * matching LocationAddress is set, converting each through PositionUtil.gcj_To_Gps84.
 */
package com.ixnedor.mvp.model;

import com.ixnedor.bean.Gps;
import com.ixnedor.bean.LocationAddress;
import com.ixnedor.bean.WorkContentInfo;
import com.ixnedor.mvp.contract.StoreListContract;
import com.ixnedor.util.PositionUtil;
import com.ixnedor.util.RxDataUtils;
import com.ixnedor.util.StaticUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreListModel implements StoreListContract.Model {
    /**
     * The getters return these arrays themselves, so a caller that edits an element changes the
     * model's own labels.
     */
    private String[] headers = {"城市", "默认排序", "筛选"};
    private String[] sorts = {"默认排序", "附近优先", "累计服务"};
    /**
     * Chosen destination; sent as to_lng, to_lat and to_city only when set.
     */
    private LocationAddress locationAddress;
    /**
     * User's own position; sent as my_lat and my_lng only when set.
     */
    private LocationAddress myLocationAddress;
    private List<WorkContentInfo> tagInfos;
    private String sortType;
    /**
     * Page number sent with every list request, starting at 1; callers advance or reset it through
     * setPage.
     */
    private int page = 1;
    private String normalTag;
    private String shoptype = "";
    private String tags = "";
    private static final int PAGESIZE = 15;

    public LocationAddress getMyLocationAddress() {
        return myLocationAddress;
    }

    public void setMyLocationAddress(LocationAddress myLocationAddress) {
        this.myLocationAddress = myLocationAddress;
    }

    public LocationAddress getLocationAddress() {
        return locationAddress;
    }

    public void setLocationAddress(LocationAddress locationAddress) {
        this.locationAddress = locationAddress;
    }

    public List<WorkContentInfo> getTagInfos() {
        if (tagInfos == null)
            tagInfos = new ArrayList<>();
        tagInfos.add(new WorkContentInfo("洗车店"));
        tagInfos.add(new WorkContentInfo("修车店"));
        tagInfos.add(new WorkContentInfo("二手车店"));
        tagInfos.add(new WorkContentInfo("4S店"));
        return tagInfos;
    }

    public String[] getHeaders() {
        return headers;
    }

    public void setHeaders(String[] headers) {
        this.headers = headers;
    }

    public String[] getSorts() {
        return sorts;
    }

    public void setSorts(String[] sorts) {
        this.sorts = sorts;
    }

    @Override
    public Map<String, String> getTagsParams() {
        Map<String, String> map = new HashMap<>();
        map.put("method", "gettags");
        map.put("keycode", "kuaidi");
        map.put("mguid", StaticUtil.getMguid());
        map.put("vtg_type", "store");
        return map;
    }

    public String getNormalTag() {
        return normalTag;
    }

    public void setNormalTag(String normalTag) {
        this.normalTag = normalTag;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        // tags must not be null, since length() is called on it. Example: "a,b," is stored as
        // "a,b", while a lone "," is kept because the length test needs at least two characters.
        this.tags = tags;
        // drop a trailing comma
        if (tags.length() > 1 && tags.substring(tags.length() - 1, tags.length()).equals(","))
            this.tags = tags.substring(0, tags.length() - 1);
    }

    public String getShoptype() {
        return shoptype;
    }

    public void setShoptype(String shoptype) {
        this.shoptype = shoptype;
    }

    @Override
    public Map<String, String> getStoreListParams() {
        Map<String, String> map = new HashMap<>();
        map.put("method", "getstorelist");
        map.put("keycode", "kuaidi");
        map.put("mguid", StaticUtil.getMguid());
        map.put("page", String.valueOf(page));
        map.put("row", String.valueOf(PAGESIZE));
        if (myLocationAddress != null) {
            Gps gps = PositionUtil.gcj_To_Gps84(myLocationAddress.getLat(), myLocationAddress.getLon());
            map.put("my_lat", String.valueOf(gps.getWgLat()));
            map.put("my_lng", String.valueOf(gps.getWgLon()));
        }
        // distance_search is always 1, and a null shoptype or tags goes out as an empty string.
        map.put("distance_search", String.valueOf(1));
        map.put("vs_shoptype", shoptype == null ? "" : shoptype);
        map.put("vs_tags", tags == null ? "" : tags);
        // The sort is sent as its label text; when unset it becomes the same text as the first
        // entry of sorts.
        map.put("vs_orderby", RxDataUtils.isNullString(sortType) ? "默认排序" : sortType);
        if (locationAddress != null) {
            Gps gps = PositionUtil.gcj_To_Gps84(locationAddress.getLat(), locationAddress.getLon());
            map.put("to_lng", String.valueOf(gps.getWgLon()));
            map.put("to_lat", String.valueOf(gps.getWgLat()));
            // Without a chosen destination the request carries no to_lng, to_lat or to_city keys
            // at all.
            map.put("to_city", locationAddress.getCity());
        }
        return map;
    }

    @Override
    public Map<String, String> loadStoreSettleTagParams() {
        Map<String, String> map = new HashMap<>();
        // The store type request uses no filter or paging state.
        map.put("method", "getstoretype");
        map.put("keycode", "kuaidi");
        map.put("mguid", StaticUtil.getMguid());
        return map;
    }
}
