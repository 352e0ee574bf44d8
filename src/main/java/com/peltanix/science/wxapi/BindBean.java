/*
 * Holds account binding and WeChat profile fields as public strings, each starting as an empty
 * string instead of null.
 */
package com.peltanix.science.wxapi;

public class BindBean {
    public String status = "";
    public String icon_url = "";
    public String title = "";
    public String openid = "";
    public String type = "";
    public String gender = "";
    public String username = "";
    public String avatar = "";
    public String union_id = "";
    public String sex = "";
    public String city = "";
    public String country = "";
    public String province = "";
    public String access_token = "";
    public String auth_token = "";
}
