package com.peltanix.science.bean;

import java.io.Serializable;

public class ClubListBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private boolean items;

        public boolean getItems() {
            return items;
        }

        public void setItems(boolean items) {
            this.items = items;
        }
    }
}
