/*
 * One level of assets/city.json (province, city or district): its name, code and children. It is
 * a picker item, so the picker shows its name.
 */
package com.torteren.secondmoveliveproject.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class CityinfoBean implements IPickerViewData {
    private String text;
    private String value;
    private List<CityinfoBean> list = new ArrayList<>();

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getValue() { return value; }
    public List<CityinfoBean> getList() { return list; }

    @Override
    public String getPickerViewText() {
        return text;
    }
}
