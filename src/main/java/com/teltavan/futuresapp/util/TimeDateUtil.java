/*
 * Works out trading dates and day arithmetic for dates written as yyyyMMdd numbers or strings.
 * loadHolidays downloads a holiday list on a background thread and hands it to CommonDataManager.
 * isHoliday treats Saturdays, Sundays and any date in that set as non-trading, and every
 * trading-day method steps forward one day at a time until isHoliday is false. Until a set is
 * loaded, only weekends are skipped. The plain next and previous day helpers adjust the number
 * directly when no month boundary can be crossed, and use Calendar otherwise.
 */
package com.teltavan.futuresapp.util;

import android.os.Handler;
import android.os.Looper;

import com.teltavan.futuresapp.manager.CommonDataManager;
import com.teltavan.futuresapp.model.common.CommonDateModel;
import com.orhanobut.logger.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * 时间和日期的工具类
 */
public class TimeDateUtil {
    /**
     * Produces the yyyy-MM-dd text that isHoliday matches against the loaded holiday entries.
     */
    private static final DateFormat yyyy_MM_ddDataFormat = new SimpleDateFormat("yyyy-MM-dd");

    public interface LoadHolidaysCallback {
        void onResult(boolean isSuccess);
    }

    /**
     * Download and parsing run on a new thread, so this returns at once. The result is posted to
     * the calling thread's Looper. If callback is null or the caller has no Looper, no result is
     * delivered.
     */
    public static void loadHolidays(String httpPath, LoadHolidaysCallback callback) {
        //回调在调用线程的Looper上执行
        final Looper looper = Looper.myLooper();
        new Thread(new Runnable() {

            private void executeCallback(boolean res) {
                if (callback != null && looper != null) {
                    new Handler(looper).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(res);
                        }
                    });
                }
            }

            @Override
            public void run() {
                String txtString = "";
                // A null or empty path skips the download and leaves the text empty. The parsing
                // below then stores an empty holiday set and reports success.
                if (null != httpPath && httpPath.length() > 0) {
                    InputStream input = null;
                    InputStreamReader reader = null;
                    BufferedReader bufferedReader = null;
                    try {
                        URL url = new URL(httpPath);
                        URLConnection conn = url.openConnection();
                        conn.connect(); // 连接远程资源
                        input = conn.getInputStream();
                        reader = new InputStreamReader(input);
                        bufferedReader = new BufferedReader(reader);
                        // Lines are joined with "\n" between them but not after the last, which
                        // rebuilds the file text for the line reader below.
                        String line = bufferedReader.readLine();
                        while (line != null) {
                            txtString += line;
                            line = bufferedReader.readLine();
                            if (line != null) {
                                txtString += "\n";
                            }
                        }
                    } catch (MalformedURLException e) {
                        // A malformed URL is only logged. Execution continues to the parsing step
                        // with the still-empty text.
                        Logger.e("下载节假日的URL值设置不正确", e);
                    } catch (IOException ioe) {
                        Logger.e("从服务器上下载节假日TXT文件的时候发生异常！", ioe);
                        // An I/O failure reports false and returns before any holiday set is
                        // handed to CommonDataManager; the finally block still closes the streams.
                        executeCallback(false);
                        return;
                    } finally {
                        // Each stream is closed in its own try so that a failure closing one does
                        // not stop the others from closing.
                        if (bufferedReader != null) {
                            try {
                                bufferedReader.close();
                            } catch (IOException ignored) {
                            }
                        }
                        if (reader != null) {
                            try {
                                reader.close();
                            } catch (IOException ignored) {
                            }
                        }
                        if (input != null) {
                            try {
                                input.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                }
                StringReader holidayFileReader = null;
                BufferedReader holidayFileLineReader = null;
                try {
                    holidayFileReader = new StringReader(txtString);
                    holidayFileLineReader = new BufferedReader(holidayFileReader);
                    Set<String> hs = new HashSet<String>();
                    //跳过第一行
                    holidayFileLineReader.readLine();
                    for (String line = holidayFileLineReader.readLine(); line != null; line = holidayFileLineReader.readLine()) {
                        if (line.trim().length() > 0) {
                            hs.add(line.trim());
                        }
                    }
                    CommonDataManager.getInstance().setHolidaySet(hs);
                    // Success is reported only after the set has been passed to CommonDataManager.
                    executeCallback(true);

                } catch (Exception e) {
                    Logger.e("打开或读取系统节假日文本文件的时候发生异常！", e);
                    executeCallback(false);
                } finally {
                    if (holidayFileLineReader != null) {
                        try {
                            holidayFileLineReader.close();
                        } catch (IOException e) {
                            Logger.e("关闭系统节假日文本文件的时候发生异常！", e);
                        }
                    }
                    if (holidayFileReader != null) {
                        holidayFileReader.close();
                    }
                }

            }
        }).start();

    }

    /**
     * 获取当前交易日
     */
    public static CommonDateModel getCurrentTradingDate() {
        // Adding four hours moves any time from 20:00 onward onto the next calendar day. For
        // example, Friday 21:00 becomes Saturday 01:00, and the loop then moves it on to Monday
        // unless Monday is a loaded holiday.
        Calendar now = Calendar.getInstance();
        //当前时间后推4小时，再跳过非交易日
        now.add(Calendar.HOUR, 4);
        while (isHoliday(now)) {
            now.add(Calendar.DAY_OF_MONTH, 1);
        }
        CommonDateModel dateModel = new CommonDateModel();
        dateModel.setYear(now.get(Calendar.YEAR));
        // Calendar months are zero-based, so one is added to give 1 to 12.
        dateModel.setMonth(now.get(Calendar.MONTH) + 1);
        dateModel.setDay(now.get(Calendar.DAY_OF_MONTH));
        return dateModel;
    }

    private static String formatByYYYYMMdd(Date date) {
        return yyyy_MM_ddDataFormat.format(date);
    }

    /**
     * Weekends always count as non-trading. Other days count only if their yyyy-MM-dd text is in
     * the loaded set, and a null set means none do.
     */
    private static boolean isHoliday(Calendar calendar) {
        final int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        if (dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY) {
            return true;
        } else {
            final String date = TimeDateUtil.formatByYYYYMMdd(calendar.getTime());
            final Set<String> holidays = CommonDataManager.getInstance().getHolidaySet();
            if (holidays != null && holidays.contains(date)) {
                return true;
            } else {
                return false;
            }
        }
    }

    //返回指定日期的(dateInt)返回交易日
    public static int getTradingDayFromThisDay(int dateInt) {
        // Returns dateInt unchanged when it is a trading day, otherwise the first trading day
        // after it; a Saturday becomes the following Monday unless that Monday is listed.
        // Unparseable input gives -1.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        try {
            Date date = format.parse(new Integer(dateInt).toString());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            if (isHoliday(calendar)) {
                do {
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                } while (isHoliday(calendar));
                int day = Integer.parseInt(format.format(calendar.getTime()));
                return day;
            } else {
                return dateInt;
            }
        } catch (ParseException e) {
            return -1;
        }
    }

    //返回指定日期的下一个交易日
    public static int getNextTradingDayFromThisDay(int dateInt) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        try {
            Date date = format.parse(new Integer(dateInt).toString());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // The search starts the day after dateInt, so the result is always later than the
            // input. Parse failure gives -1.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            if (isHoliday(calendar)) {
                do {
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                } while (isHoliday(calendar));
                int day = Integer.parseInt(format.format(calendar.getTime()));
                return day;
            } else {
                return Integer.parseInt(format.format(calendar.getTime()));
            }
        } catch (ParseException e) {
            return -1;
        }
    }

    public static boolean isNightTradingTime() {
        long now = System.currentTimeMillis();
        Calendar dateTime = Calendar.getInstance();
        dateTime.setTimeInMillis(now);
        int hourNow = dateTime.get(Calendar.HOUR_OF_DAY);
        // Hours 20 to 23 and 0 to 3 count, so 03:59 is night trading and 04:00 is not. Only the
        // device's local clock is used.
        if (hourNow >= 20 || hourNow <= 3) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Skips past the weekend first, so a Friday leads to Monday being checked. At that point
     * isHoliday can only be true through the loaded holiday set.
     */
    private static boolean isNextDayNationalHoliday(Calendar nowCalendar) {
        Calendar calendar = (Calendar) nowCalendar.clone();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        while (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY ||
                calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        if (isHoliday(calendar)) {
            return true;
        }
        return false;
    }

    public static String getNextDay(String day) {
        try {
            final int daymum = Integer.parseInt(day);
            // A day part of 27 or less cannot be the last day of any month, so adding one is
            // enough. From 28 on, Calendar handles the roll into the next month or year.
            if (daymum % 100 <= 27) {
                return new Integer(daymum + 1).toString();
            }
        } catch (NumberFormatException e) {
            // Non-numeric input returns null. The Calendar path below also returns null if parsing
            // fails.
            Logger.e("getNextDay", e);
            return null;
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        try {
            Date date = format.parse(day);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            return format.format(calendar.getTime());
        } catch (ParseException e) {
            return null;
        }
    }

    public static int getNextDay(int dayInt) {
        // Uses the same threshold of 27 as the String overload and calls that overload for the
        // month-end case.
        if ((dayInt % 100) <= 27) {
            return (dayInt + 1);
        } else {
            return Integer.parseInt(getNextDay(new Integer(dayInt).toString()));
        }
    }

    /**
     * 取前一天
     *
     * @param day yyyyMMdd
     */
    public static String getPreviousDay(String day) {

        try {
            final int daymum = Integer.parseInt(day);
            // A day part of 2 or more stays in the same month after subtracting one. Day 1 goes
            // through Calendar to reach the last day of the previous month.
            if (daymum % 100 >= 2) {
                return new Integer(daymum - 1).toString();
            }
        } catch (NumberFormatException e) {
            Logger.e("getPreviousDay的传入参数不正确", e);
            return null;
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        try {
            Date date = format.parse(day);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            return format.format(calendar.getTime());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 取前一天
     *
     * @param day yyyyMMdd
     */
    public static int getPreviousDay(int day) {
        // Passes day 1 to the String overload, which uses Calendar to cross the month boundary.
        if ((day % 100) >= 2) {
            return (day - 1);
        } else {
            return Integer.parseInt(getPreviousDay(new Integer(day).toString()));
        }
    }

}
