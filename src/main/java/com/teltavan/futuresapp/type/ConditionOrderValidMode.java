/*
 * Validity period of a condition order, one day or permanent, with integer codes; it uses the same
 * codes as the CTP variant but is serializable.
 */
package com.teltavan.futuresapp.type;

import java.io.Serializable;

public enum ConditionOrderValidMode implements Serializable {
    ConditionOrderValidMode_OneDay(0),         //当日内有效
    ConditionOrderValidMode_Forever(1);        //永久有效

    private int value = 0;
    private ConditionOrderValidMode(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /**
     * Maps 0 to OneDay and 1 to Forever; any other code returns null.
     */
    public static ConditionOrderValidMode valueOf(int value) {
        switch (value) {
            case 0:
                return ConditionOrderValidMode_OneDay;
            case 1:
                return ConditionOrderValidMode_Forever;
            default:
                return null;
        }
    }
}
