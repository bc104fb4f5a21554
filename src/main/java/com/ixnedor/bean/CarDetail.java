/*
 * Brand entry that derives an index letter from its pinyin, orders itself by pinyin and counts two
 * entries equal when their brand names match. Id and logo affect neither the order nor equality.
 */
package com.ixnedor.bean;

public class CarDetail implements Comparable<CarDetail> {
    private int id;
    private String BrandName;
    private String BrandLogo;
    private String pinyin;
    private char firstChar;

    public String getPinyin() {
        return pinyin;
    }

    /**
     * pinyin must be non-null and non-empty, since substring(0, 1) throws otherwise; for "baoma"
     * firstChar becomes 'B', while "3x" or a non-ASCII first character gives '#'.
     */
    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;

        // Index letter: upper-case first letter, '#' for anything else
        String firstLetter = pinyin.substring(0, 1);
        if (firstLetter.matches("[A-Za-z]")) {
            this.firstChar = firstLetter.toUpperCase().charAt(0);
        } else {
            firstChar = '#';
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public String getBrandLogo() {
        return BrandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        BrandLogo = brandLogo;
    }

    public char getFirstChar() {
        return firstChar;
    }

    @Override
    public int compareTo(CarDetail o) {
        // Plain case-sensitive String order, so "Bmw" sorts before "audi"; a null pinyin on either
        // side throws.
        return this.pinyin.compareTo(o.getPinyin());
    }

    /**
     * A non-CarDetail argument, null included, falls to Object.equals, which is true only for this
     * same object; hashCode below hashes BrandName alone to stay consistent with this.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CarDetail) {
            CarDetail car = (CarDetail) obj;
            return BrandName == null ? car.getBrandName() == null : BrandName.equals(car.getBrandName());
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return BrandName == null ? 0 : BrandName.hashCode();
    }
}
