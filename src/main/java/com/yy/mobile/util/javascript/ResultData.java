package com.yy.mobile.util.javascript;

/**
 * A JS method's bare result, serialised by JsonParser as {"code":n}.
 */
public class ResultData {
    /**
     * Gson reads this through reflection, so it needs no getter.
     */
    private final int code;

    public ResultData(int code) {
        this.code = code;
    }
}
