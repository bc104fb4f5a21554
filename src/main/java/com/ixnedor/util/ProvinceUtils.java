/*
 * Walks the compiled province_data XML resource with a pull parser and turns the name attribute of
 * each province element into a ProvinceModel, in document order. Elements with any other tag are
 * skipped.
 */
package com.ixnedor.util;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.ixnedor.R;
import com.ixnedor.bean.ProvinceModel;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the bundled province list (res/xml/province_data.xml) for the province picker.
 */
public class ProvinceUtils {
    private final Context context;

    public ProvinceUtils(Context context) {
        this.context = context;
    }

    public List<ProvinceModel> getProvinceList() throws XmlPullParserException {
        List<ProvinceModel> list = new ArrayList<>();
        XmlResourceParser parser = context.getResources().getXml(R.xml.province_data);
        try {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "province".equals(parser.getName())) {
                    // getAttributeValue gives null when a province tag has no name attribute, and
                    // that null is passed on to ProvinceModel.
                    list.add(new ProvinceModel(parser.getAttributeValue(null, "name")));
                }
            }
        } catch (IOException e) {
            // I/O failures are rewrapped, so callers handle only one checked exception type.
            throw new XmlPullParserException(e.toString());
        } finally {
            // Releases the resource parser even when parsing fails.
            parser.close();
        }
        return list;
    }
}
