/*
 * Value holder for one tab: the shown title, an item type (KLineTabLayout and TabTextView treat 2
 * specially) and a tag string.
 */
package com.ralvevio.kline.widget;

public class TabButtonItem {

    public String title;
    public int itemType;
    public String ktag;

    public TabButtonItem(String title, int itemType, String ktag) {
        this.title = title;
        this.itemType = itemType;
        this.ktag = ktag;
    }
}
