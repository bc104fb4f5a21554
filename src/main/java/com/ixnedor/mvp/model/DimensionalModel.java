/*
 * Builds the maps for uploading an image, for sending a payment QR code URL, and for fetching
 * member info keyed by the stored phone. The caller stores the URL with setPayUrl before calling
 * loadPayCodeParams; if it is never set, the url entry is null.
 */
package com.ixnedor.mvp.model;

import com.ixnedor.mvp.contract.DimensionalContract;
import com.ixnedor.util.StaticUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DimensionalModel implements DimensionalContract.Model {
    private String payUrl;

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    @Override
    public Map<String, RequestBody> uploadHeadImgParams(File file) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody f = RequestBody.create(MediaType.parse("multipart/form-data;charset=utf-8"), file);
        params.put("Files\";filename=\"" + file.getName(), f);
        // A second text part is added under the key kuadi, whose body is the text kuaidi. It is
        // sent next to the file part, which uses the same Files/filename key as above.
        RequestBody type = RequestBody.create(MediaType.parse("text/plaint;charset=utf-8"), "kuaidi");
        params.put("kuadi", type);
        return params;
    }


    @Override
    public Map<String, String> loadPayCodeParams() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "uploadpayqrcode");
        params.put("keycode", "kuaidi");
        params.put("mguid", StaticUtil.getMguid());
        params.put("url", payUrl);
        return params;
    }
    @Override
    public Map<String, String> getInfos() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "get.member");
        params.put("keycode", "kuaidi");
        params.put("mguid", StaticUtil.getMguid());
        params.put("phone", StaticUtil.getPhone());
        return params;
    }

}
