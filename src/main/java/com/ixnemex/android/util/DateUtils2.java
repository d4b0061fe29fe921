/*
 * Formats Date values and hour, minute and second numbers into text, building fixed layouts by
 * hand from Calendar fields and free layouts with SimpleDateFormat. formatDateTime joins
 * formatDashDate and formatTimeOfDay with a space, and those two call formatDate and formatTime in
 * turn. A null date gives an empty string in each helper except formatWithPattern, which has no
 * null check.
 */
package com.ixnemex.android.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 系统日期时间帮助类
 */
public class DateUtils2 {


    /**
     * Pads each value below 10 with one leading zero and leaves the others as they are, so (9, 5,
     * 30) gives 09:05:30 and (14, 0, 7) gives 14:00:07.
     */
    public static String formatTime(int h, int m, int s) {
        String hourStr = "" + h;
        String minuteStr = "" + m;
        String secondStr = "" + s;
        hourStr = h < 10 ? "0" + h : hourStr;
        minuteStr = m < 10 ? "0" + m : minuteStr;
        secondStr = s < 10 ? "0" + s : secondStr;
        return hourStr + ":" + minuteStr + ":" + secondStr;
    }

    /**
     * 以指定格式格式化今天的日期
     *
     * @param format 日期格式
     * @return String 返回今天的日期
     */
    public static String formatToday(String format) {
        // Uses the current moment, so two calls that straddle midnight can give different days.
        return formatWithPattern(new Date(), format);
    }

    /**
     * 以yyyy-MM-dd HH:mm:ss格式化日期时间,如果参数为空,返回"";
     *
     * @param dateTime 需要格式化的日期对象
     * @return String 格式化出来的日期字符串
     */
    public static String formatDateTime(Date dateTime) {
        String retValue;
        if (dateTime == null) {
            retValue = "";
        } else {
            String datePart = formatDashDate(dateTime);
            String timePart = formatTimeOfDay(dateTime);
            if (datePart == null || timePart == null) {
                retValue = "";
            } else {
                retValue = datePart + " " + timePart;
            }
        }

        return retValue;
    }

    /**
     * 格式化日期，用分隔符
     *
     * @param dateTime  需要格式化的日期对象
     * @param splitChar 年月日之间的分隔符
     * @return 格式化出来的日期字符串,参数为空时返回""
     */
    public static String formatDate(Date dateTime, String splitChar) {
        String s = "";
        if (dateTime == null) {
            s = "";
        } else {
            // Fields are read in the default time zone. MONTH counts from 0, hence the +1, so a
            // March date gives month 3, padded to 03.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateTime);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int year = calendar.get(Calendar.YEAR);
            String monthStr = "" + month;
            String dayStr = "" + day;
            String yearStr = "" + year;
            monthStr = month < 10 ? "0" + month : monthStr;
            dayStr = day < 10 ? "0" + day : dayStr;
            s = yearStr + splitChar + monthStr + splitChar + dayStr;
        }

        return s;
    }

    /**
     * 以yyyy-MM-dd为格式格式化日期,如果参数为空,返回"";
     *
     * @param dateTime 需要格式化的日期对象
     * @return String 格式化出来的日期字符串
     */
    public static String formatDashDate(Date dateTime) {
        return formatDate(dateTime, "-");
    }

    /**
     * 以formats定义的格式格式化字符串;
     *
     * @param dateTime 待格式化的日期;
     * @param format   定义的格式可以为：yyyy-MM-dd HH:mm:ss
     * @return 日期格式的字符串;
     */
    public static String formatWithPattern(Date dateTime, String format) {
        // A new SimpleDateFormat is built on each call with the default locale and time zone, and
        // an invalid pattern makes the constructor throw IllegalArgumentException.
        SimpleDateFormat datetimeFormat = new SimpleDateFormat(format);

        return datetimeFormat.format(dateTime);
    }

    /**
     * 以HH:mm:ss为格式格式化日期,如果参数为空,返回"";
     *
     * @param dateTime 需要格式化的日期对象
     * @return String 格式化出来具有HH:mm:ss格式的日期字符串
     */
    public static String formatTimeOfDay(Date dateTime) {
        String retValue;
        if (dateTime == null) {
            retValue = "";
        } else {
            Calendar cal = Calendar.getInstance();
            cal.setTime(dateTime);
            // HOUR_OF_DAY uses the 0 to 23 clock, so a 3 PM time yields 15:mm:ss.
            retValue = formatTime(cal.get(Calendar.HOUR_OF_DAY), cal
                    .get(Calendar.MINUTE), cal.get(Calendar.SECOND));
        }

        return retValue;
    }
}
