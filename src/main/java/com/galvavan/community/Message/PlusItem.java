/*
 * Pairs an icon drawable resource id with the label that PlusGridAdapter shows.
 */
package com.galvavan.community.Message;

public class PlusItem {
    public int icon;
    public String name;
    public PlusItem(int icon, String name) { this.icon = icon; this.name = name; }
}
