/*
 * Builds paged message-list requests and the request that changes one message log's state. The
 * caller sets the page counter, or the mil_id and state pair, before the matching builder runs.
 */
package com.ixnedor.mvp.model;

import com.ixnedor.mvp.contract.MessageContract;
import com.ixnedor.util.StaticUtil;

import java.util.HashMap;
import java.util.Map;

public class MessageModel implements MessageContract.Model {
    private static final int PAGESIZE = 15;
    private int page = 1;
    private String mil_id;//变更状态所需id
    private String state;//变更状态所需的类型

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * 获取消息模板信息参数
     *
     * @return
     */
    @Override
    public Map<String, String> getMessageInfosParams() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "getrequestlist");
        params.put("keycode", "kuaidi");
        params.put("mguid", StaticUtil.getMguid());
        params.put("page", String.valueOf(page));
        // The key here is rows, with PAGESIZE of 15 per page and page starting at 1.
        params.put("rows", String.valueOf(PAGESIZE));
        return params;
    }

    public void setMil_id(String mil_id) {
        this.mil_id = mil_id;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public Map<String, String> updateLogStateParams() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "updatelogstate");
        params.put("keycode", "kuaidi");
        params.put("mguid", StaticUtil.getMguid());
        // mil_id and state have setters only; if either was never set, its key holds a null value.
        params.put("mil_id", mil_id);//消息id
        params.put("state", state);
        return params;
    }
}
