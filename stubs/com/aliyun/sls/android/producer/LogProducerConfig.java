// Stand-in for the log service client's settings: the endpoint, project and store names (none may
// be empty); the tuning, persistence and key settings the game makes are taken and not used, as
// this client keeps its logs in memory.
package com.aliyun.sls.android.producer;

import android.content.Context;
import android.text.TextUtils;

public class LogProducerConfig {
    private final String project;

    public LogProducerConfig(Context context, String endpoint, String project, String logstore) throws LogProducerException {
        if (TextUtils.isEmpty(endpoint) || TextUtils.isEmpty(project) || TextUtils.isEmpty(logstore)) {
            throw new LogProducerException("endpoint, project and logstore must not be empty");
        }
        this.project = project;
    }

    public String getProject() {
        return project;
    }

    public void setTopic(String topic) {
    }

    public void setPacketLogBytes(int packetLogBytes) {
    }

    public void setPacketLogCount(int packetLogCount) {
    }

    public void setPacketTimeout(int packetTimeout) {
    }

    public void setMaxBufferLimit(int maxBufferLimit) {
    }

    public void setSendThreadCount(int sendThreadCount) {
    }

    public void setPersistent(int persistent) {
    }

    public void setPersistentFilePath(String persistentFilePath) {
    }

    public void setPersistentForceFlush(int persistentForceFlush) {
    }

    public void setPersistentMaxFileCount(int persistentMaxFileCount) {
    }

    public void setPersistentMaxFileSize(int persistentMaxFileSize) {
    }

    public void setPersistentMaxLogCount(int persistentMaxLogCount) {
    }

    public void setAccessKeyId(String accessKeyId) {
    }

    public void setAccessKeySecret(String accessKeySecret) {
    }

    public void resetSecurityToken(String accessKeyId, String accessKeySecret, String securityToken) {
    }
}
