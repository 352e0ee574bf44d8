/*
 * Mutable holder of meeting video defaults: resolution 110, 15 fps and bitrate 1000, with public
 * fields that callers can overwrite.
 */
package com.peltanix.science.meeting.impl.base;

/**
 * 参会设置
 */
public class MeetingConfig {
    public int resolution=110;
    public int fps=15;
    public int bitrate=1000;
}
