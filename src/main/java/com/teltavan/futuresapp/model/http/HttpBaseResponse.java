/*
 * Base for HTTP response bodies: a numeric result code with a message, and a success test that is
 * true only for code 0. Subclasses override nullablePropertyList with field names, and
 * eliminateNullString then uses reflection to turn the literal text "null" in those fields into an
 * empty string.
 */
package com.teltavan.futuresapp.model.http;

import java.lang.reflect.Field;
import java.util.List;

import lombok.Data;

@Data
public class HttpBaseResponse {

    public static final int RESPONSE_CODE_UNKNOWN = -1;
    public static final int RESPONSE_CODE_SUCCESS = 0;
    public static final int RESPONSE_CODE_ERROR = 1;
    public static final int RESPONSE_CODE_FORBIDDEN = 2;
    public static final int RESPONSE_CODE_REQUEST_LOGIN = 3;

    /**
     * Starts at UNKNOWN (-1), so a response whose code was never filled in does not count as
     * succeeded.
     */
    private int responseCode = RESPONSE_CODE_UNKNOWN;
    private String responseMessage;

    public boolean isResponseSucceed() {
        return responseCode == RESPONSE_CODE_SUCCESS;
    }

    /** 将值为字符串"null"的属性置为空字符串 */
    public void eliminateNullString() {
        // With the default null list or an empty list, the method does nothing.
        List<String> propertiesList = nullablePropertyList();
        if (propertiesList != null && propertiesList.size() > 0) {
            Class clazz = this.getClass();
            for (String property : propertiesList) {
                try {
                    // getDeclaredField only finds fields declared on the runtime class itself, not
                    // inherited ones; an unknown name throws NoSuchFieldException, which is
                    // caught, printed, and the loop goes on.
                    Field field = clazz.getDeclaredField(property);
                    if (field != null) {
                        field.setAccessible(true);
                        // A field that is really null makes toString throw, which is caught, so
                        // only the four-letter text "null" is replaced; the listed field must
                        // accept a String.
                        if (field.get(this).toString().equals("null")) {
                            field.set(this, "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** 可能为null的属性列表 */
    protected List<String> nullablePropertyList() {
        // Default: no properties to clean.
        return null;
    }
}
