package com.ixnedor.bean;

/**
 * Each implementing item decides on its own whether its suspension header is shown.
 */
public interface ISuspensionInterface {
    /**
     * @return isShow 是否显示Suspension栏
     */
    boolean isShowSuspension();

    /**
     * @return 获取 SuspensionTag 名称,只需要首字母就行
     */
    String getSuspensionTag();
}
