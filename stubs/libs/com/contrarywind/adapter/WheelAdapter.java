/*
 * A small replacement for com.contrarywind.adapter.WheelAdapter of the Android-PickerView /
 * WheelView library, which no registry serves. Written from what this app's calls need:
 * WheelView.setAdapter takes it and reads the items from it.
 */
package com.contrarywind.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}
