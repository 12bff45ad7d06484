// Stand-in for the log service client: there is no log service here, so each log is kept in memory
// and printed, and the callback gets the result with the log's size.
package com.aliyun.sls.android.producer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class LogProducerClient {
    private static final List<Log> logs = Collections.synchronizedList(new ArrayList<Log>());

    private final LogProducerConfig config;
    private final LogProducerCallback callback;

    public LogProducerClient(LogProducerConfig config, LogProducerCallback callback) throws LogProducerException {
        if (config == null) {
            throw new LogProducerException("config must not be null");
        }
        this.config = config;
        this.callback = callback;
    }

    /**
     * Every log added so far, by any client (a live list).
     */
    public static List<Log> logs() {
        return logs;
    }

    public LogProducerResult addLog(Log log, int flush) {
        if (log == null) {
            return LogProducerResult.LOG_PRODUCER_INVALID;
        }
        Map<String, String> content = log.getContent();
        int index;
        synchronized (logs) {
            logs.add(log);
            index = logs.size();
        }
        System.out.println("[log] " + content.get("_event_id_") + " " + content.get("_event_name_") + " " + content);
        String text = content.toString();
        int bytes = text.getBytes(StandardCharsets.UTF_8).length;
        String reqId = config.getProject() + "-" + index + "-" + Integer.toHexString(text.hashCode());
        if (callback != null) {
            callback.onCall(LogProducerResult.LOG_PRODUCER_OK.getCode(), reqId, "", bytes, bytes);
        }
        return LogProducerResult.LOG_PRODUCER_OK;
    }
}
