/*
 * Builds order-list requests for three independently paged lists and the order-cancel request. The
 * three list builders share state, isshop and vs_id and differ only in which page counter they
 * send (page, page2 or page3), so each list can advance without moving the others. All three
 * request ROWS orders per page.
 */
package com.ixnedor.mvp.model;

import com.ixnedor.mvp.contract.OrderContract;
import com.ixnedor.util.StaticUtil;

import java.util.HashMap;
import java.util.Map;

public class OrderModel implements OrderContract.Model {
    private static final int ROWS = 15;
    private int page = 1;
    /**
     * page2 and page3 start at 1 like page and feed getOrderParams2 and getOrderParams3.
     */
    private int page2 = 1;
    private int page3 = 1;
    private int state;//状态
    private int current;
    private int isshop;
    private String vs_id;//isshop为1时传递的vs_id

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setIsshop(int isshop) {
        this.isshop = isshop;
    }

    public int getIsshop() {
        return isshop;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public String getVs_id() {
        return vs_id;
    }

    public void setVs_id(String vs_id) {
        this.vs_id = vs_id;
    }

    public int getPage2() {
        return page2;
    }

    public void setPage2(int page2) {
        this.page2 = page2;
    }

    public int getPage3() {
        return page3;
    }

    public void setPage3(int page3) {
        this.page3 = page3;
    }

    @Override
    public Map<String, String> getOrderParams() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "getorderlist");
        params.put("keycode", "kuaidi");
        params.put("mguid", StaticUtil.getMguid());
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(ROWS));
        // vs_id is added only when isshop is 1; for any other value, such as the default 0, the
        // map has no vs_id key, while isshop itself is always sent.
        if (isshop == 1) {
            // String.valueOf on a null vs_id gives the text "null" rather than a null value.
            params.put("vs_id", String.valueOf(vs_id));
        }
        params.put("state", String.valueOf(state));
        params.put("isshop", String.valueOf(isshop));
        return params;
    }

    @Override
    public Map<String, String> getOrderParams2() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "getorderlist");
        params.put("keycode", "kuaidi");
        params.put("mguid", StaticUtil.getMguid());
        params.put("page", String.valueOf(page2));
        params.put("rows", String.valueOf(ROWS));
        if (isshop == 1) {
            params.put("vs_id", String.valueOf(vs_id));
        }
        params.put("state", String.valueOf(state));
        params.put("isshop", String.valueOf(isshop));
        return params;
    }

    @Override
    public Map<String, String> getOrderParams3() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "getorderlist");
        params.put("keycode", "kuaidi");
        params.put("mguid", StaticUtil.getMguid());
        params.put("page", String.valueOf(page3));
        params.put("rows", String.valueOf(ROWS));
        if (isshop == 1) {
            params.put("vs_id", String.valueOf(vs_id));
        }
        params.put("state", String.valueOf(state));
        params.put("isshop", String.valueOf(isshop));
        return params;
    }

    /**
     * 获取取消订单参数
     * @param orderNo
     * @return
     */
    @Override
    public Map<String, String> getCancelOrderParams(String orderNo) {
        Map<String, String> params = new HashMap<>();
        // The method value cancleorder and the key orderno are sent exactly as written, with the
        // order number passed through unchanged.
        params.put("method", "cancleorder");
        params.put("keycode", "kuaidi");
        params.put("mguid", StaticUtil.getMguid());
        params.put("orderno",orderNo);
        return params;
    }
}
