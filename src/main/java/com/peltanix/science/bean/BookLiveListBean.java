/*
 * Holds a code and a bare list of live items, using BookLiveCommonListBean's nested ItemsBean as
 * the element type.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class BookLiveListBean implements Serializable {
    private int code;
    /**
     * Has no message field and no wrapper object, unlike BookLiveCommonListBean.
     */
    private List<BookLiveCommonListBean.DataBean.ItemsBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<BookLiveCommonListBean.DataBean.ItemsBean> getData() {
        return data;
    }

    public void setData(List<BookLiveCommonListBean.DataBean.ItemsBean> data) {
        this.data = data;
    }
}
