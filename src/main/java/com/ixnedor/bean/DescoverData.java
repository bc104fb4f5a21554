/*
 * Serializable block made of a Title, one RightItem and a list of items, where RightItem and every
 * list entry share the inner ItemList type.
 */
package com.ixnedor.bean;

import java.io.Serializable;
import java.util.List;

public class DescoverData implements Serializable {

    private String Title;
    private ItemList RightItem;
    /**
     * The field shares its name with the ItemList type: in type positions such as List<ItemList>
     * the name means the class, and in expressions it means this field.
     */
    private List<ItemList> ItemList;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public ItemList getRightItem() {
        return RightItem;
    }

    public void setRightItem(ItemList RightItem) {
        this.RightItem = RightItem;
    }

    public List<ItemList> getItemList() {
        return ItemList;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getItemList.
     */
    public void setItemList(List<ItemList> ItemList) {
        this.ItemList = ItemList;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing DescoverData (outer.new
     * ItemList()) and holds a hidden reference to it; serializing an item therefore also
     * serializes that enclosing object.
     */
    public class ItemList implements Serializable {

        private String Title;
        private String Icon;
        /**
         * An int, so it reads 0 until set; nothing here interprets it together with ActionValue.
         */
        private int ActionType;
        private String ActionValue;
        private String Vs_shoptype;
        private String Vs_tags;

        public String getIcon() {
            return Icon;
        }

        public void setIcon(String Icon) {
            this.Icon = Icon;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public int getActionType() {
            return ActionType;
        }

        public void setActionType(int ActionType) {
            this.ActionType = ActionType;
        }

        public String getActionValue() {
            return ActionValue;
        }

        public void setActionValue(String ActionValue) {
            this.ActionValue = ActionValue;
        }

        public String getVs_shoptype() {
            return Vs_shoptype;
        }

        public void setVs_shoptype(String Vs_shoptype) {
            this.Vs_shoptype = Vs_shoptype;
        }

        public String getVs_tags() {
            return Vs_tags;
        }

        public void setVs_tags(String Vs_tags) {
            this.Vs_tags = Vs_tags;
        }
    }
}
