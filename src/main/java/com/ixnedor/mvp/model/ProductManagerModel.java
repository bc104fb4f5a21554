/*
 * Builds the parameter maps for listing goods and for changing the state of goods. Both maps share
 * the method, keycode and mguid keys, and the list request also sends vs_id, which has to be set
 * through setVs_id first.
 */
package com.ixnedor.mvp.model;

import com.ixnedor.mvp.contract.ProductManagerContract;
import com.ixnedor.util.StaticUtil;

import java.util.HashMap;
import java.util.Map;

public class ProductManagerModel implements  ProductManagerContract.Model{
    /**
     * vs_id goes out as last set, or as null if setVs_id was never called.
     */
    @Override
    public Map<String, String> getProductParams() {

        Map<String,String> params = new HashMap<>();
        //方法
        params.put("method", "getgoodslist");
        //key
        params.put("keycode","kuaidi");
        //mguid
        params.put("mguid", StaticUtil.getMguid());
        //vsid
        params.put("vs_id",vs_id);
        return params;
    }

    /**
     * goodsId and status pass through unchanged as gids and state; nothing here checks either
     * value.
     */
    @Override
    public Map<String, String> updateGoodsStateParams(String goodsId, String status) {

        Map<String,String> params = new HashMap<>();
        //方法
        params.put("method", "updategoodsstate");
        //key
        params.put("keycode","kuaidi");
        //mguid
        params.put("mguid", StaticUtil.getMguid());
        //商品物品id
        params.put("gids",goodsId);
        //上架还是下架
        params.put("state",status);

        return params;
    }


    private String vs_id;

    public void setVs_id(String vs_id) {
        this.vs_id = vs_id;
    }
}
