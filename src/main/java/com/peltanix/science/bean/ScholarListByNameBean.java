/*
 * Holds a scholar search result as data, whose items list gives one ItemsBean per scholar with id,
 * avatar, realName, workplace, academicTitle, researchAreas and personalProfile. Unlike
 * ScholarNumByNameBean, it has no code or message field, so a caller can only judge the result by
 * whether data and its items are present. Each level is a plain Serializable holder, so reaching a
 * scholar takes two null checks: first getData(), then getItems().
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class ScholarListByNameBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * Stores the given list reference without copying it.
         */
        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean implements Serializable {
            /**
             * id is an int here, while ScholarStatusInfoBean keeps a scholar's id as a String, so
             * moving an id between the two needs a conversion.
             */
            private int id;
            private String avatar;
            private String realName;
            private String workplace;
            private String academicTitle;
            private String researchAreas;
            private String personalProfile;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getWorkplace() {
                return workplace;
            }

            public void setWorkplace(String workplace) {
                this.workplace = workplace;
            }

            public String getAcademicTitle() {
                return academicTitle;
            }

            public void setAcademicTitle(String academicTitle) {
                this.academicTitle = academicTitle;
            }

            public String getResearchAreas() {
                return researchAreas;
            }

            public void setResearchAreas(String researchAreas) {
                this.researchAreas = researchAreas;
            }

            public String getPersonalProfile() {
                return personalProfile;
            }

            public void setPersonalProfile(String personalProfile) {
                this.personalProfile = personalProfile;
            }
        }
    }
}
