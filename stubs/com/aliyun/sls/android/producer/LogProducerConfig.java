// Stand-in for the log service client's settings: the endpoint, project and store names (none may
// be empty) and the values the game sets, only kept.
package com.aliyun.sls.android.producer;

import android.content.Context;
import android.text.TextUtils;

public class LogProducerConfig {
    private final Context context;
    private final String endpoint;
    private final String project;
    private final String logstore;
    private String topic;
    private int packetLogBytes;
    private int packetLogCount;
    private int packetTimeout;
    private int maxBufferLimit;
    private int sendThreadCount;
    private int persistent;
    private String persistentFilePath;
    private int persistentForceFlush;
    private int persistentMaxFileCount;
    private int persistentMaxFileSize;
    private int persistentMaxLogCount;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

    public LogProducerConfig(Context context, String endpoint, String project, String logstore) throws LogProducerException {
        if (TextUtils.isEmpty(endpoint) || TextUtils.isEmpty(project) || TextUtils.isEmpty(logstore)) {
            throw new LogProducerException("endpoint, project and logstore must not be empty");
        }
        this.context = context;
        this.endpoint = endpoint;
        this.project = project;
        this.logstore = logstore;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getProject() {
        return project;
    }

    public String getLogstore() {
        return logstore;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setPacketLogBytes(int packetLogBytes) {
        this.packetLogBytes = packetLogBytes;
    }

    public void setPacketLogCount(int packetLogCount) {
        this.packetLogCount = packetLogCount;
    }

    public void setPacketTimeout(int packetTimeout) {
        this.packetTimeout = packetTimeout;
    }

    public void setMaxBufferLimit(int maxBufferLimit) {
        this.maxBufferLimit = maxBufferLimit;
    }

    public void setSendThreadCount(int sendThreadCount) {
        this.sendThreadCount = sendThreadCount;
    }

    public void setPersistent(int persistent) {
        this.persistent = persistent;
    }

    public void setPersistentFilePath(String persistentFilePath) {
        this.persistentFilePath = persistentFilePath;
    }

    public void setPersistentForceFlush(int persistentForceFlush) {
        this.persistentForceFlush = persistentForceFlush;
    }

    public void setPersistentMaxFileCount(int persistentMaxFileCount) {
        this.persistentMaxFileCount = persistentMaxFileCount;
    }

    public void setPersistentMaxFileSize(int persistentMaxFileSize) {
        this.persistentMaxFileSize = persistentMaxFileSize;
    }

    public void setPersistentMaxLogCount(int persistentMaxLogCount) {
        this.persistentMaxLogCount = persistentMaxLogCount;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void resetSecurityToken(String accessKeyId, String accessKeySecret, String securityToken) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
    }
}
