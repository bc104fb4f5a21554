// Stand-in for the Tencent lbssearch SDK's Geo2AddressResultObject (not served): a reverse-geocode answer.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;

public class Geo2AddressResultObject extends BaseObject {
    public ReverseAddressResult result;

    public static class ReverseAddressResult {
        public String address;
        public AdInfo ad_info;
        public FormatterAddress formatted_addresses;

        public static class AdInfo {
            public String province;
            public String city;
            public String district;
        }

        public static class FormatterAddress {
            public String recommend;
        }
    }
}
