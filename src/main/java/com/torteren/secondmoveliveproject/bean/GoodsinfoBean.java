/*
 * One goods item of a category list.
 */
package com.torteren.secondmoveliveproject.bean;

public class GoodsinfoBean {
    private String name;
    private String price;
    private String pic;

    public String getName() { return name; }
    public String getPrice() { return price; }
    public String getPic() { return pic; }
}
