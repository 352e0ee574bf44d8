/*
 * Converts between Date, epoch milliseconds, second-level timestamps and formatted strings, and
 * also builds a relative "time ago" label and a text of hours, minutes and seconds. getDate, the
 * transformation methods and getCommonDate take seconds and multiply by 1000; the others work in
 * milliseconds. Each call creates its own SimpleDateFormat in the default time zone and locale, so
 * no formatter is shared between threads.
 */
package com.peltanix.science.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    private final static long minute = 60 * 1000;// 1分钟
    private final static long hour = 60 * minute;// 1小时
    private final static long day = 24 * hour;// 1天
    /**
     * A month is fixed at 31 days and a year at 12 such months, i.e. 372 days, for the thresholds
     * in getTimeFormatText.
     */
    private final static long month = 31 * day;// 月
    private final static long year = 12 * month;// 年

    /**
     * 返回文字描述的日期
     *
     * @param timestamp 秒级时间戳
     * @return
     */
    public static String getDate(long timestamp) {
        Date date = new Date(timestamp * 1000);
        return getTimeFormatText(date);
    }

    /**
     * 把时间 例如：1天以内，显示：小时、分钟前；1月以内：显示：天前；其他：xxxx-xx-xx
     *
     * @param date 需要格式化的时间
     * @return String
     */
    public static String getTimeFormatText(Date date) {
        if (date == null) {
            return null;
        }

        // diff is in milliseconds; a future date gives a negative diff, which passes no threshold
        // and returns 刚刚.
        long diff = new Date().getTime() - date.getTime();

        String formatText = dateToString(date, "yyyy-MM-dd");

        // Checks run from the largest unit down, and each test is strictly greater: exactly 60,000
        // ms returns 刚刚, while 7,200,001 ms gives 7200001/3600000 = 2, shown as 2小时前; past one
        // month the plain date text is returned.
        if (diff > year) {
            long r = (diff / year);
            return (formatText);
        } else if (diff > month) {
            long r = (diff / month);
            return (formatText);
        } else if (diff > day) {
            long r = (diff / day);
            return (r + "天前");
        } else if (diff > hour) {
            long r = (diff / hour);
            return (r + "小时前");
        } else if (diff > minute) {
            long r = (diff / minute);
            return (r + "分钟前");
        }

        return ("刚刚");
    }

    /**
     * 将 Date类型 转换为 long类型 date 要转换的date类型的时间
     */
    public static long dateToLong(Date date) {
        return date.getTime();
    }

    /**
     * 将 long类型 转换为 Date类型 l 要转换的long类型的时间
     */
    public static Date longToDate(long l) {
        return new Date(l);
    }

    /**
     * 将 字符串 转为 时间类型 time Sting类型的时间 type 要转换的string类型的时间格式 注意 ：type的格式要与time的格式相匹配
     *
     * @throws ParseException
     */

    public static Date stringToDate(String time, String type)
            throws ParseException {
        // type类型不对，会导致报错
        SimpleDateFormat sdf = new SimpleDateFormat(type);
        // parse throws ParseException when the start of time does not match the pattern type.
        return sdf.parse(time);
    }

    /**
     * 将 时间类型 转为 字符串 date 要转换的Date类型的时间 type 要转换的时间格式类型
     */
    public static String dateToString(Date date, String type) {
        SimpleDateFormat sdf = new SimpleDateFormat(type);
        return sdf.format(date);
    }

    /**
     * 将 long 转为 字符串 date 要转换的Date类型的时间 type 要转换的type
     *
     * @param type
     * @return
     */
    public static String longToString(long currentTime, String type) {
        Date date = longToDate(currentTime);// long类型转成Date类型
        String strTime = dateToString(date, type); // date类型转成String
        return strTime;
    }

    /**
     * 将 字符串 转为 long date 要转换的string类型的时间 type 要转换的格式
     *
     * @throws ParseException
     */
    public static long stringToLong(String strTime, String type)
            throws ParseException {
        Date date = stringToDate(strTime, type); // String类型转成date类型
        long currentTime = date.getTime(); // date类型转成long类型
        return currentTime;

    }

    ///把秒级时间戳转为 yyyy-MM-dd 格式
    public static String transformationTime(String time) {
        // Expects seconds as decimal text; a non-numeric string throws NumberFormatException.
        Long s = Long.parseLong(time) * 1000;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(new Date(s));
    }

    public static String transformationDate(String time) {
        Long timeStamp = Long.parseLong(time) * 1000;//时间戳
        Date date = new Date(timeStamp);//核心，将时间戳转化为date日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//你想要的格式化日期
        String d = sdf.format(date);//String类型
        return d;
    }

    public static String getCommonDate(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return formatter.format(new Date(time * 1000));
    }

    /*把以秒为单位的时间转化为时分秒时间 */
    public static String secondsToFormat(String time) {
        // Worked example: 3725 first gives 62 minutes and 5 seconds, then 1 hour and 2 minutes, so
        // the text is 1小时2分5秒; 45 gives just 45秒.
        int totalSeconds = Integer.parseInt(time);
        int hour = 0;
        int minute = 0;
        int second = totalSeconds;
        String timeStr = "";
        if (totalSeconds > 60) {
            minute = totalSeconds / 60;
            second = totalSeconds % 60;
            if (minute > 60) {
                hour = minute / 60;
                minute = minute % 60;
            }
        }
        if (hour > 0) {
            timeStr = hour + "小时";
        }
        if (minute > 0) {
            timeStr += minute + "分";
        } else if (minute == 0 && hour > 0) {
            timeStr += minute + "分";
        }
        timeStr += second + "秒";
        System.out.println(timeStr);
        return timeStr;
    }
}
