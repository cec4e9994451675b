/*
 * Turns server timestamps of the form yyyy-MM-dd HH:mm:ss into short Chinese labels measured
 * against the device clock. The two private helpers compare calendar years and days for the
 * "yesterday" and same-year cases.
 */
package com.galvavan.community.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    
    /**
     * Shared by every call; the parsed text is read in the device's default time zone.
     */
    private static final SimpleDateFormat SERVER_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    
    private static final SimpleDateFormat DATE_FORMAT =
            new SimpleDateFormat("MM-dd");
    
    private static final SimpleDateFormat FULL_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd");
    
    /**
     * 格式化相对时间
     * <p>
     * 规则：
     * - 1分钟内：刚刚
     * - 1小时内：X分钟前
     * - 24小时内：X小时前
     * - 昨天：昨天
     * - 7天内：X天前
     * - 今年：MM-dd
     * - 之前：yyyy-MM-dd
     * </p>
     */
    public static String formatRelativeTime(String createAt) {
        
        if (createAt == null || createAt.isEmpty()) {
            return "刚刚";
        }
        
        Date date;
        
        try {
            date = SERVER_FORMAT.parse(createAt);
        } catch (ParseException e) {
            
            // 兜底：直接展示 MM-dd
            if (createAt.length() >= 10) {
                // Characters 5 to 9, which in a yyyy-MM-dd string are the month and day.
                return createAt.substring(5, 10);
            }
            
            return "刚刚";
        }
        
        if (date == null) {
            return "刚刚";
        }
        
        // Example: a timestamp 90 minutes old gives 5400 seconds, 90 minutes and 1 hour, so the
        // result is "1小时前". A future time gives a negative diff, so seconds is under 60 and the
        // result is "刚刚".
        long now = System.currentTimeMillis();
        long diff = now - date.getTime();
        
        long seconds = diff / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;
        long days = hours / 24;
        
        if (seconds < 60) {
            return "刚刚";
        }
        
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        
        if (hours < 24) {
            return hours + "小时前";
        }
        
        // Reached only after at least 24 hours. A time 30 hours back on the previous date returns
        // "昨天", while 47 hours back but two dates earlier gives days 1, so "1天前".
        if (isYesterday(date)) {
            return "昨天";
        }
        
        if (days < 7) {
            return days + "天前";
        }
        
        if (isSameYear(date)) {
            return DATE_FORMAT.format(date);
        }
        
        return FULL_FORMAT.format(date);
    }
    
    /**
     * 是否昨天
     */
    private static boolean isYesterday(Date date) {
        
        Calendar today = Calendar.getInstance();
        Calendar target = Calendar.getInstance();
        target.setTime(date);
        
        // Calendar.add rolls over into the previous year, so on the first day of a year the year
        // and day-of-year checks still match the last day of the year before.
        today.add(Calendar.DAY_OF_YEAR, -1);
        
        return today.get(Calendar.YEAR) == target.get(Calendar.YEAR)
                && today.get(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR);
    }
    
    /**
     * 是否同年
     */
    private static boolean isSameYear(Date date) {
        
        Calendar current = Calendar.getInstance();
        Calendar target = Calendar.getInstance();
        target.setTime(date);
        
        return current.get(Calendar.YEAR) == target.get(Calendar.YEAR);
    }
}
