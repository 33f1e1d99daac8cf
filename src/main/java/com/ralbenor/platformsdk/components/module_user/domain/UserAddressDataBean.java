/*
 * Serializable address record. Every field is held as a String, including the ids, the default
 * flag and the time, except tags, which holds a list of UserAddressTagBean. Getters and setters
 * read and write the fields directly with no checks or conversion, so any field may be null.
 * toString prints all sixteen fields in declaration order.
 */
package com.ralbenor.platformsdk.components.module_user.domain;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * renaming a field can therefore make objects serialized earlier fail to deserialize.
 */
public class UserAddressDataBean implements Serializable {

    private String address_book_id;        // 地址ID
    private String address_county;         // 区县
    private String address_state;          // 省份
    private String address_city;           // 城市
    private String address_street;         // 详细地址
    private String address_name;           // 联系人名称
    private String address_mobile_phone;   // 手机号
    private String address_state_id;       // 省份ID
    private String address_city_id;        // 城市ID
    private String address_county_id;      // 区县ID
    /**
     * Kept as a String, so its meaning rests on whatever value the source sends; nothing here
     * compares or converts it.
     */
    private String is_default;             // 是否默认
    private String submit_time;            // 时间
    private String street_number;          // 街道名称
    private String address_tips_content;   // 地址提示内容
    private String address_tips_title;     // 地址提示标题
    /**
     * The object serializes only if the list instance stored here is itself serializable, and so
     * are its elements, which UserAddressTagBean is.
     */
    private List<UserAddressTagBean> tags;          // 地址标签

    public String getAddress_book_id() {
        return address_book_id;
    }

    public String getAddress_county() {
        return address_county;
    }

    public String getAddress_state() {
        return address_state;
    }

    public String getAddress_city() {
        return address_city;
    }

    public String getAddress_street() {
        return address_street;
    }

    public String getAddress_name() {
        return address_name;
    }

    public String getAddress_mobile_phone() {
        return address_mobile_phone;
    }

    public String getAddress_state_id() {
        return address_state_id;
    }

    public String getAddress_city_id() {
        return address_city_id;
    }

    public String getAddress_county_id() {
        return address_county_id;
    }

    public String getIs_default() {
        return is_default;
    }

    public String getSubmit_time() {
        return submit_time;
    }

    public String getStreet_number() {
        return street_number;
    }

    public String getAddress_tips_content() {
        return address_tips_content;
    }

    public String getAddress_tips_title() {
        return address_tips_title;
    }

    public List<UserAddressTagBean> getTags() {
        // Returns the stored list itself, so changes made through the returned list alter this
        // bean.
        return tags;
    }

    public void setAddress_book_id(String address_book_id) {
        this.address_book_id = address_book_id;
    }

    public void setAddress_county(String address_county) {
        this.address_county = address_county;
    }

    public void setAddress_state(String address_state) {
        this.address_state = address_state;
    }

    public void setAddress_city(String address_city) {
        this.address_city = address_city;
    }

    public void setAddress_street(String address_street) {
        this.address_street = address_street;
    }

    public void setAddress_name(String address_name) {
        this.address_name = address_name;
    }

    public void setAddress_mobile_phone(String address_mobile_phone) {
        this.address_mobile_phone = address_mobile_phone;
    }

    public void setAddress_state_id(String address_state_id) {
        this.address_state_id = address_state_id;
    }

    public void setAddress_city_id(String address_city_id) {
        this.address_city_id = address_city_id;
    }

    public void setAddress_county_id(String address_county_id) {
        this.address_county_id = address_county_id;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public void setSubmit_time(String submit_time) {
        this.submit_time = submit_time;
    }

    public void setStreet_number(String street_number) {
        this.street_number = street_number;
    }

    public void setAddress_tips_content(String address_tips_content) {
        this.address_tips_content = address_tips_content;
    }

    public void setAddress_tips_title(String address_tips_title) {
        this.address_tips_title = address_tips_title;
    }

    public void setTags(List<UserAddressTagBean> tags) {
        // Keeps the caller's list reference as is, so later changes to that list show up here.
        this.tags = tags;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so an unset one prints as 'null'. tags uses
        // the list's own toString, which calls UserAddressTagBean.toString for each element, or
        // prints null unquoted when unset. Example with only address_name set to A:
        // UserAddressDataBean{address_book_id='null', ..., address_name='A', ..., tags=null}.
        return new StringBuilder("UserAddressDataBean{").append("address_book_id='").append(address_book_id).append('\'').append(", address_county='").append(address_county).append('\'').append(", address_state='").append(address_state).append('\'').append(", address_city='").append(address_city).append('\'').append(", address_street='").append(address_street).append('\'').append(", address_name='").append(address_name).append('\'').append(", address_mobile_phone='").append(address_mobile_phone).append('\'').append(", address_state_id='").append(address_state_id).append('\'').append(", address_city_id='").append(address_city_id).append('\'').append(", address_county_id='").append(address_county_id).append('\'').append(", is_default='").append(is_default).append('\'').append(", submit_time='").append(submit_time).append('\'').append(", street_number='").append(street_number).append('\'').append(", address_tips_content='").append(address_tips_content).append('\'').append(", address_tips_title='").append(address_tips_title).append('\'').append(", tags=").append(tags).append('}').toString();
    }
}
