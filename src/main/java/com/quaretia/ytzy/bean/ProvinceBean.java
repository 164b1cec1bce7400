/*
 * One province with separate id and province_id fields, an alias, its area and a select flag. It
 * is Serializable, so every field added must be serializable too. province_id, province and select
 * have setters, so an instance can be built or changed locally.
 */
package com.quaretia.ytzy.bean;

import java.io.Serializable;

public class ProvinceBean implements Serializable {
    private String id;
    private String province_id;
    private String province;
    private String alias_name;
    private String area_id;
    private String area_name;
    private boolean select;

    public String getId() { return id; }
    public String getProvince_id() { return province_id; }
    public void setProvince_id(String province_id) { this.province_id = province_id; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getAlias_name() { return alias_name; }
    public String getArea_id() { return area_id; }
    public String getArea_name() { return area_name; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
