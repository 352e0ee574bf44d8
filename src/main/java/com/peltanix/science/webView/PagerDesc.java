/*
 * Holds four public int edges; the constructor takes them in the order top, left, right, bottom,
 * not Android's usual left-first order.
 */
package com.peltanix.science.webView;

public class PagerDesc {
  public int top, left, right, bottom;

  public PagerDesc(int top, int left, int right, int bottom) {
    this.top = top;
    this.left = left;
    this.right = right;
    this.bottom = bottom;
  }
}
