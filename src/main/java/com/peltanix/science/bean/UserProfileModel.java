/*
 * Collects profile text, an int certification status and role, and three lists of domain,
 * education and work entries that reuse nested types of UserProfileBean. All fields are public,
 * have no defaults and are not checked. toString joins them into one line.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class UserProfileModel implements Serializable {
    public String real_name;
    public String workplace;
    public String job_title;
    public String introduce;
    public int certStatus;
    public int userRole;
    /**
     * These three lists are null until assigned.
     */
    public List<UserProfileBean.DataBean.ItemBean> domain;
    public List<UserProfileBean.DataBean.UserEducationDTOSBean> userEducationDTOS;
    public List<UserProfileBean.DataBean.UserWorkDTOSBean> userWorkDTOS;

    @Override
    public String toString() {
        // Concatenating each list calls its toString, and a null list prints as "null" instead of
        // throwing an exception.
        return "UserProfileModel{" +
                "real_name='" + real_name + '\'' +
                ", workplace='" + workplace + '\'' +
                ", job_title='" + job_title + '\'' +
                ", introduce='" + introduce + '\'' +
                ", certStatus=" + certStatus +
                ", userRole=" + userRole +
                ", domain=" + domain +
                ", userEducationDTOS=" + userEducationDTOS +
                ", userWorkDTOS=" + userWorkDTOS +
                '}';
    }
}
