/*
 * Subclasses supply only getTarget. The tag and the pinyin start as null and are written back
 * through the setters by the index helper, so getSuspensionTag returns null until that helper has
 * processed the list.
 */
package com.ixnedor.bean;

/**
 * An entry of a list with an index bar. getTarget() is the text the entry is sorted by; the index
 * bar's helper stores its pinyin (baseIndexPinyin) and the letter it is filed under (baseIndexTag),
 * which is also the title of its suspended group header. Entries whose target is already the tag
 * (isNeedToPinyin() false) are not converted.
 */
public abstract class BaseIndexPinyinBean implements ISuspensionInterface {
    private String baseIndexTag;
    private String baseIndexPinyin;

    /** The text this entry is indexed by. */
    public abstract String getTarget();

    /**
     * Subclasses that set the tag themselves return false here, as CityHeaderBean does.
     */
    public boolean isNeedToPinyin() {
        return true;
    }

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public void setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
    }

    @Override
    public boolean isShowSuspension() {
        return true;
    }

    @Override
    public String getSuspensionTag() {
        return baseIndexTag;
    }
}
