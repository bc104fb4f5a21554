/*
 * Holds two named lists of Menu entries, each entry being four strings, all set and read through
 * plain accessors with no checks, so a new instance returns null for every name and list.
 */
package com.ixnedor.bean;

import java.io.Serializable;
import java.util.List;

public class MyPageMenu implements Serializable
{
    private String Menu1Name; //	string	栏目1名称（车主功能）
    private String Menu2Name; //string	功能2名称（乘车功能）
    /**
     * Java serialization of this object includes both lists, because Menu implements
     * Serializable.
     */
    private List<Menu> Menu1;//	List[MenuModel]	菜单列表
    private List<Menu> Menu2;//	List[MenuModel]	菜单列表

    public String getMenu1Name() {
        return Menu1Name;
    }

    public void setMenu1Name(String menu1Name) {
        Menu1Name = menu1Name;
    }

    public String getMenu2Name() {
        return Menu2Name;
    }

    public void setMenu2Name(String menu2Name) {
        Menu2Name = menu2Name;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<Menu> getMenu1() {
        return Menu1;
    }

    public void setMenu1(List<Menu> menu1) {
        Menu1 = menu1;
    }

    public List<Menu> getMenu2() {
        return Menu2;
    }

    public void setMenu2(List<Menu> menu2) {
        Menu2 = menu2;
    }

    /**
     * Menu is an inner, non-static class, so each instance is created through a MyPageMenu, as
     * page.new Menu(), and holds a hidden reference to it. Serializing a Menu therefore also
     * writes that enclosing MyPageMenu.
     */
    public class Menu implements Serializable {

        private String Type;//	string	类型
        private String Title;//	string	菜单名称
        private String Icon;//	string	图标
        private String Url;//	string	链接地址

        public String getType() {
            return Type;
        }

        public void setType(String type) {
            Type = type;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getIcon() {
            return Icon;
        }

        public void setIcon(String icon) {
            Icon = icon;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String url) {
            Url = url;
        }
    }
}
