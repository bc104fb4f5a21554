// Stand-in for Android-PickerView 3.2.x's IPickerViewData (not served): the text an item shows on a wheel.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
