/*
 * Keeps a log text file and a one-line cache file in a "Cfmmc" directory under app storage.
 * initLogFile must run first, because it sets the static directory and the two File fields that
 * the other methods read. witeLog appends a timestamped line, and it skips writing while logFile
 * is null. witeMobile overwrites the cache file, readMobile returns its first line, and clearLog
 * truncates the log. Every write goes through writeFile, which writes UTF-8 text followed by a
 * line separator and reports IO errors only by printing the stack trace.
 */
package com.wellebex.khylib.utils;

import android.content.Context;
import android.os.Build;

import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Date;

/**
 * 描述：写log日志文件
 */
public class WriteLogFile {

    /**
     * log日志文件路径
     */
    public static String logDirectory = "";

    /**
     * 日志文件路径
     */
    public static File logFile;

    /**
     * 客户号缓存信息
     */
    public static File mobileFile;

    /**
     * writeFile 写入文件
     *
     * @param file    写入文件
     * @param content 写入内容
     * @param append  是否追加
     */
    public static void writeFile(File file, String content, boolean append) {
        try {
            // A false append truncates the file first. Because newLine always follows, writing ""
            // (as clearLog does) leaves a single line separator.
            OutputStreamWriter outputStream = new OutputStreamWriter(new FileOutputStream(file, append), "UTF-8");
            BufferedWriter bufferedWriter = new BufferedWriter(outputStream);
            bufferedWriter.write(content);
            bufferedWriter.newLine();
            bufferedWriter.flush();
            bufferedWriter.close();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * clearLog 清空log
     */
    public static void clearLog() {
        writeFile(logFile, "", false);
    }

    /**
     * initLogFile 初始化log日志文件
     *
     * @param context 上下文
     */
    public static void initLogFile(Context context) {
        // From Android Q onward, the app-specific external files directory is used. On older
        // versions, internal storage is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            logDirectory = context.getExternalFilesDir("").getPath() + "/";
        } else {
            logDirectory = context.getFilesDir().getPath() + "/";
        }
        String cfmmcFile = logDirectory + "Cfmmc";
        Log.e("cfmmcFile", "文件路径：" + cfmmcFile);
        File file = new File(cfmmcFile);
        // mkdirs also creates any missing parent directories.
        if (!file.exists()) {
            file.mkdirs();
        }
        logFile = new File(cfmmcFile, "SJKH_Log.txt");
        // The file is created only when it is absent, so log content survives across launches.
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        mobileFile = new File(cfmmcFile, "SJKH_temp.txt");
        if (!mobileFile.exists()) {
            try {
                mobileFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * readMobile 读取客户号
     *
     * @return String
     */
    public static String readMobile() {
        String mobile = null;
        FileReader reader = null;
        BufferedReader br = null;
        try {
            reader = new FileReader(mobileFile);
            br = new BufferedReader(reader);
            // Only the first line is read. witeMobile overwrites the file with one value plus a
            // newline, so that line is the whole stored value. The method returns null for an
            // empty file or on any read error.
            String str = br.readLine();
            if (str != null) {
                mobile = str;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return mobile;
    }

    /**
     * witeLog 写入log
     *
     * @param text 日志内容
     */
    public static void witeLog(String text) {
        StringBuilder msg = new StringBuilder();
        // The result has the form "<local date-time> >>> text", formatted in the default locale.
        msg.append(new Date().toLocaleString()).append(" >>> ").append(text);
        if (logFile != null && msg != null) {
            writeFile(logFile, msg.toString(), true);
        }
    }

    /**
     * witeMobile 写入客户号
     *
     * @param mobile 客户号
     */
    public static void witeMobile(String mobile) {
        // Not appending means the file always holds just the latest value.
        writeFile(mobileFile, mobile, false);
    }
}
