/*
 * Maps the price kind a CTP conditional order uses when it fires between its constants and int
 * codes.
 */
package com.teltavan.futuresapp.type;

/**
 * Order price kind for CTP conditional orders: 0 the given price, then rival, over and market
 * price (codes inferred).
 */
public enum CTPConditionalOrderOP3Mode {
    CTPConditionalOrderOP3Mode_General(0),  //指定价
    CTPConditionalOrderOP3Mode_Duishou(1),  //对手价
    CTPConditionalOrderOP3Mode_Chaochu(2),  //超出价
    CTPConditionalOrderOP3Mode_Shichang(3); //市场价

    /**
     * The int code behind value(); it equals the ordinal now, but only value() stays right if
     * constants are reordered.
     */
    private int value = 0;
    private CTPConditionalOrderOP3Mode(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /**
     * Returns null for any code not listed above.
     */
    public static CTPConditionalOrderOP3Mode valueOf(int value) {
        // Any code other than 0..3 returns null rather than throwing, e.g. valueOf(3) is Shichang,
        // valueOf(4) is null.
        switch (value) {
            case 0:
                return CTPConditionalOrderOP3Mode_General;
            case 1:
                return CTPConditionalOrderOP3Mode_Duishou;
            case 2:
                return CTPConditionalOrderOP3Mode_Chaochu;
            case 3:
                return CTPConditionalOrderOP3Mode_Shichang;
            default:
                return null;
        }
    }
}
