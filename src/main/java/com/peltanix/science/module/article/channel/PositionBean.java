/*
 * Holds the home left and top margins of one grid slot.
 */
package com.peltanix.science.module.article.channel;

public class PositionBean {
    public int left = 0;
    public int top = 0;

    public PositionBean(int left, int top) {
        this.left = left;
        this.top = top;
    }

}
