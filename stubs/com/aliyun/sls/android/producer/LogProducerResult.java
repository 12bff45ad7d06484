// Stand-in for the log service client's result codes.
package com.aliyun.sls.android.producer;

public enum LogProducerResult {
    LOG_PRODUCER_OK(0),
    LOG_PRODUCER_INVALID(1),
    LOG_PRODUCER_WRITE_ERROR(2);

    private final int code;

    LogProducerResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * An unknown code reads as LOG_PRODUCER_INVALID.
     */
    public static LogProducerResult fromInt(int code) {
        for (LogProducerResult result : values()) {
            if (result.code == code) {
                return result;
            }
        }
        return LOG_PRODUCER_INVALID;
    }
}
