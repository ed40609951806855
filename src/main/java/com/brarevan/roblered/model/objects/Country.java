/*
 * A mutable bean for one country entry; code is a number, not text.
 */
package com.brarevan.roblered.model.objects;

/**
 * A country the member can log in from: its phone code, name, flag icon and place in the list.
 */
public class Country {
    private String name;
    private int code;
    private String icon;
    private int order;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public int getOrder() { return order; }
    public void setOrder(int order) { this.order = order; }

    /**
     * ArrayAdapter and similar views show an item through toString, so a list of these shows the
     * country names.
     */
    @Override
    public String toString() { return name; }
}
