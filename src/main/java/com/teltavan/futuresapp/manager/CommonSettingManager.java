/*
 * A process-wide singleton that keeps string settings in a map and reads them back as booleans on
 * request.
 */
package com.teltavan.futuresapp.manager;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

public class CommonSettingManager {

    public static String NEWS_DISPLAY_ARTICLE = "news.display.article";
    public static String NEWS_DISPLAY_MOMENT = "news.display.moment";
    @Getter
    @Setter
    public String fenxixitong_url = "";
    public static String SPLASH_AD = "splash.display.advertisement";
    private static CommonSettingManager instance = new CommonSettingManager();

    /**
     * The getter hands out this live map, so the entries callers put into it are exactly what
     * getBoolean reads.
     */
    @Getter
    private Map<String, String> settingMap = new HashMap<>();

    private CommonSettingManager() {

    }

    public static CommonSettingManager getInstance() {
        return instance;
    }

    /**
     * Returns null when the key is absent. Otherwise Boolean.parseBoolean gives true only for
     * "true" in any letter case, so "TRUE" yields true while "yes" or "1" yields false.
     */
    public Boolean getBoolean(String key) {
        String value = settingMap.get(key);
        if (value == null) {
            return null;
        }

        try {
            return Boolean.parseBoolean(value);
        } catch (Exception e) {

        }

        return null;
    }
}
