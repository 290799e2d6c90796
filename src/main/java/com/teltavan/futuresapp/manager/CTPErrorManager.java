/*
 * Reads the CTP error table from the bundled XML resource R.xml.fqt_ctperror once, when the
 * singleton is created, and maps each error element's numeric value attribute to its entry.
 * getMessagePrompt then turns a numeric error code into that entry's prompt text. Parse failures
 * are logged, and entries read before the failure stay in the map.
 */
package com.teltavan.futuresapp.manager;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import com.teltavan.futuresapp.FuturesQuoteApp;
import com.teltavan.futuresapp.R;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CTPErrorManager {
    //单例
    private static CTPErrorManager instance = new CTPErrorManager();

    public static CTPErrorManager getInstance() {
        return instance;
    }

    //所有的错误数据
    private Map<Integer, CTPErrorDataItem> ctpErrorMap = new HashMap<>();

    /**
     * The id string is stored but never used for lookups, which go by value.
     */
    private static class CTPErrorDataItem {
        private String errorID;
        private String errorPrompt;
        private int errorValue;

        public String getErrorID() {
            return errorID;
        }

        public void setErrorID(String errorID) {
            this.errorID = errorID;
        }

        public String getErrorPrompt() {
            return errorPrompt;
        }

        public void setErrorPrompt(String errorPrompt) {
            this.errorPrompt = errorPrompt;
        }

        public int getErrorValue() {
            return errorValue;
        }

        public void setErrorValue(int errorValue) {
            this.errorValue = errorValue;
        }
    }

    private CTPErrorManager() {
        parseErrorDTD();
    }

    /**
     * 解析CTP错误配置文件
     */
    private boolean parseErrorDTD() {
        Resources resources = FuturesQuoteApp.getApplicationInstance().getResources();
        XmlResourceParser parser = resources.getXml(R.xml.fqt_ctperror);
        try {
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        Logger.d("CTP Error XML解析开始");

                        break;

                    case XmlPullParser.START_TAG:
                        // Only elements named "error" become entries; all other tags are passed
                        // over.
                        if (parser.getName().equals("error")) {
                            CTPErrorDataItem error = new CTPErrorDataItem();

                            error.setErrorID(parser.getAttributeValue(null, "id"));
                            // The value attribute must parse as an int, because it becomes the map
                            // key.
                            error.setErrorValue(Integer.parseInt(parser.getAttributeValue(null, "value")));
                            error.setErrorPrompt(parser.getAttributeValue(null, "prompt"));

                            ctpErrorMap.put(error.getErrorValue(), error);
                        }

                        break;

                    case XmlPullParser.END_TAG:

                        break;

                    case XmlPullParser.END_DOCUMENT:
                        Logger.d("CTP Error XML解析结束");

                        break;
                }

                // Advances to the next parse event; the loop ends once END_DOCUMENT is returned.
                eventType = parser.next();
            }

            // The constructor ignores this result, so a failed parse simply leaves the map partly
            // filled or empty.
            return true;
        } catch (XmlPullParserException ex) {
            Logger.e("CTP Error XML解析出现异常", ex);
        } catch (IOException ex) {
            Logger.e("CTP Error XML解析出现异常", ex);
        }

        return false;
    }

    /**
     * 根据错误值获取到文本提示
     */
    public String getMessagePrompt(int errorID) {
        // The argument is matched against the value keys, not the id attribute; returns null when
        // no entry exists.
        if (ctpErrorMap.containsKey(errorID)) {
            return ctpErrorMap.get(errorID).getErrorPrompt();
        }

        return null;
    }
}
