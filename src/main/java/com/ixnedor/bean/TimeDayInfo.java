/*
 * Pairs a dateTime string with a laber string, both set by the constructor, and gives laber to the
 * picker as display text while dateTime stays available through its getter.
 */
package com.ixnedor.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

//时间选择器实体
public class TimeDayInfo implements IPickerViewData {

    private String dateTime;
    private String laber;

    public TimeDayInfo(String dateTime, String laber) {
        this.dateTime = dateTime;
        this.laber = laber;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getLaber() {
        return laber;
    }

    public void setLaber(String laber) {
        this.laber = laber;
    }

    @Override
    //返回选择器显示内容
    public String getPickerViewText() {
        return laber;
    }
}
