/*
 * Maps the trigger comparison of a CTP conditional order between its constants and int codes.
 */
package com.teltavan.futuresapp.type;

/**
 * Trigger comparison of CTP conditional orders. The order of the constants is the order of the
 * status texts in the setting screen (ordinal is used); codes follow it.
 */
public enum CTPConditionalOrderPrice1Mode {
    CTPConditionalOrderPrice1Mode_Less(0),      //<
    CTPConditionalOrderPrice1Mode_More(1),      //>
    CTPConditionalOrderPrice1Mode_LessEqual(2), //<=
    CTPConditionalOrderPrice1Mode_MoreEqual(3); //>=

    /**
     * The wire code; the setting screen reads ordinal, so moving a constant without renumbering
     * its code makes the two disagree.
     */
    private int value = 0;
    private CTPConditionalOrderPrice1Mode(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /**
     * Returns null for any code not listed above.
     */
    public static CTPConditionalOrderPrice1Mode valueOf(int value) {
        // Null for codes outside 0..3; a switch on a null enum throws NullPointerException, so
        // callers check first.
        switch (value) {
            case 0:
                return CTPConditionalOrderPrice1Mode_Less;
            case 1:
                return CTPConditionalOrderPrice1Mode_More;
            case 2:
                return CTPConditionalOrderPrice1Mode_LessEqual;
            case 3:
                return CTPConditionalOrderPrice1Mode_MoreEqual;
            default:
                return null;
        }
    }
}
