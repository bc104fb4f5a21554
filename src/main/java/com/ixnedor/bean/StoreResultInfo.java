/*
 * Parsed straight from the store-query JSON with no setters; check isSuccess before reading result
 * and goods, because Gson leaves either list null when its key is missing.
 */
package com.ixnedor.bean;

import java.util.List;

/**
 * The answer of the legacy store query, not wrapped in BaseEntity: the envelope's code (0 is
 * success), the matching stores and the goods of the first one.
 */
public class StoreResultInfo {
    private int code;
    private List<StoreInfo> result;
    private List<ProductInfo> goods;

    public boolean isSuccess() {
        return code == 0;
    }

    public List<StoreInfo> getResult() {
        return result;
    }

    public List<ProductInfo> getGoods() {
        return goods;
    }
}
