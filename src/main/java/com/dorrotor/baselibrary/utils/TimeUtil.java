/*
 * Turns a timestamp into a Chinese relative description such as minutes or hours ago, using
 * calendar fields in the default time zone rather than elapsed milliseconds. getDateDescription
 * first uses sameDay to decide whether the timestamp falls today, yesterday, the day before or on
 * another day. It then measures the gap with getOffectMinutes, which builds on getOffectHour,
 * which in turn builds on getOffectDay. Each offset is positive when the first argument is later
 * than the second.
 */
package com.dorrotor.baselibrary.utils;

import java.util.Calendar;

public class TimeUtil {

    //秒
    public static final long SECOND_MILLISECONDS = 1000L;
    //分钟
    public static final long MINUTE_MILLISECONDS = 60 * 1000;
    //小时
    public static final long HOUR_MILLISECONDS = 60 * 60 * 1000;
    //天
    public static final long DAY_MILLISECONDS = 24 * 60 * 60 * 1000;
    //周
    public static final long WEEK_MILLISECONDS = 7 * 24 * 60 * 60 * 1000;

    /**
     * 获取相对当前时间的描述,如刚刚、x分钟前、x小时前、x天前
     * 精确到分钟
     */
    public static String getDateDescription(long datetime) {
        Calendar source = Calendar.getInstance();
        source.setTimeInMillis(datetime);
        Calendar now = Calendar.getInstance();

        if (sameDay(source, now)) {//今天
            // Today's offset is just the HOUR_OF_DAY difference, so 10:59 against 11:00 already
            // counts as -1.
            int offsetHour = getOffectHour(source.getTimeInMillis(), now.getTimeInMillis());
            if (offsetHour > 0) {
                return offsetHour + "小时后";
            } else if (offsetHour < 0) {
                int offsetMinute = getOffectMinutes(source.getTimeInMillis(), now.getTimeInMillis());
                // Minutes are built from the hour offset: 10:50 against 11:10 gives -60+40 = -20,
                // shown as 20 minutes, while 10:10 against 11:50 gives -100, which fails this
                // test.
                if(Math.abs(offsetHour) == 1 && Math.abs(offsetMinute) < 60){
                    return Math.abs(offsetMinute) + "分钟前";
                }
                // Integer division truncates toward zero, so -100/60 shows 1 hour and 08:30
                // against 11:10 gives -160/60 = 2 hours.
                return Math.abs(offsetMinute / 60) + "小时前";
            } else {
                int offsetMinute = getOffectMinutes(source.getTimeInMillis(), now.getTimeInMillis());
                if (offsetMinute > 0) {
                    return offsetMinute + "分钟后";
                } else if (offsetMinute < 0) {
                    return Math.abs(offsetMinute) + "分钟前";
                }else{
                    return "刚刚";
                }
            }
        } else if (sameDay(source, getYesterday())) {//昨天
            int offectHour = getOffectHour(source.getTimeInMillis(), now.getTimeInMillis());
            // Yesterday's offset is -24 plus the hour difference: 22:00 yesterday against 09:00
            // now gives -11 hours, but 08:00 yesterday against 10:00 now gives -26 and is reported
            // as one day.
            if (offectHour < 0 && Math.abs(offectHour) < 24) {
                return Math.abs(offectHour) + "小时前";
            } else {
                return  "1天前 ";
            }
        } else if (sameDay(source, getTheDayBeforeYesterday())) {//前天
            int offectHour = getOffectHour(source.getTimeInMillis(), now.getTimeInMillis());
            // The offset here is -48 plus the hour difference, so it stays under 48 only when the
            // source hour is later in the day than the current hour.
            if (offectHour < 0 && Math.abs(offectHour) < 48) {
                return "1天前";
            } else {
                return "2天前";
            }
        }else{
            // Every other date, earlier or later, falls through to this fixed text.
            return "3天前";
        }
    }

    /**
     * 获取时间偏移天数
     */
    public static int getOffectDay(long time, long offectTime) {
        Calendar source = Calendar.getInstance();
        source.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(offectTime);
        int sourceYear = source.get(Calendar.YEAR);
        int nowYear = now.get(Calendar.YEAR);
        int sourceDayOfYear = source.get(Calendar.DAY_OF_YEAR);
        int nowDayOfYear = now.get(Calendar.DAY_OF_YEAR);
        // Across a year boundary the length of one year (365 or 366 from getActualMaximum) is
        // added or subtracted; day 1 against day 366 of the preceding leap year gives 1 - 366 +
        // 366 = 1.
        if (sourceYear - nowYear > 0) {
            //跨年
            return sourceDayOfYear - nowDayOfYear + now.getActualMaximum(Calendar.DAY_OF_YEAR);
        } else if (sourceYear - nowYear < 0) {
            //跨年
            return sourceDayOfYear - nowDayOfYear - source.getActualMaximum(Calendar.DAY_OF_YEAR);
        } else {
            //同一年
            return sourceDayOfYear - nowDayOfYear;
        }

    }

    /**
     * 获取时间相对小时偏移量
     */
    public static int getOffectHour(long time, long offectTime) {
        Calendar source = Calendar.getInstance();
        source.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(offectTime);

        int sourceHour = source.get(Calendar.HOUR_OF_DAY);
        int nowHour = now.get(Calendar.HOUR_OF_DAY);
        // Whole days times 24 plus the HOUR_OF_DAY difference; minutes are ignored.
        return getOffectDay(time, offectTime) * 24 + (sourceHour - nowHour);

    }

    /**
     * 获取时间相对分钟偏移量
     */
    public static int getOffectMinutes(long time, long offectTime) {
        Calendar source = Calendar.getInstance();
        source.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(offectTime);

        int sourceMinute = source.get(Calendar.MINUTE);
        int nowMinute = now.get(Calendar.MINUTE);
        return getOffectHour(time, offectTime) * 60 + (sourceMinute - nowMinute);
    }


    /**
     * 获取一天前
     */
    public static Calendar getYesterday() {
        Calendar now = Calendar.getInstance();
        now.add(Calendar.DAY_OF_MONTH, -1);
        return now;
    }

    /**
     * 获取两天前
     */
    public static Calendar getTheDayBeforeYesterday() {
        Calendar now = Calendar.getInstance();
        now.add(Calendar.DAY_OF_MONTH, -2);
        return now;
    }

    /**
     * 判断是否是同一天
     */
    public static boolean sameDay(Calendar c1, Calendar c2) {
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH)
                && c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH);
    }
}
