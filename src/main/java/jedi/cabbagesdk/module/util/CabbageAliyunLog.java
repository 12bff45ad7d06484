/*
 * Sends analytics events to Aliyun Log Service through one lazily created instance. init builds
 * the producer configuration and client, and it must run before reportActionEvent, which reads
 * client. reportActionEvent turns an event Bundle, plus device and account values held in static
 * fields of CabbageSDKAPP, into one log entry and queues it. Send results come back through the
 * producer callback, which only writes them to the debug log.
 */
package jedi.cabbagesdk.module.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.aliyun.sls.android.producer.Log;
import com.aliyun.sls.android.producer.LogProducerCallback;
import com.aliyun.sls.android.producer.LogProducerClient;
import com.aliyun.sls.android.producer.LogProducerConfig;
import com.aliyun.sls.android.producer.LogProducerException;
import com.aliyun.sls.android.producer.LogProducerResult;
import com.belvino.cabbagesdk.base.CabbageSDKAPP;

import jedi.cabbagesdk.module.conf.CabbageConf;

public class CabbageAliyunLog {
    /**
     * volatile makes the double-checked lock in getsInst hand other threads a fully constructed
     * instance.
     */
    private static volatile CabbageAliyunLog sInst;
    private LogProducerConfig logProducerConfig;
    private LogProducerClient client;
    /**
     * The first null check skips locking once the instance exists; the second check, inside the
     * lock, stops two racing threads from each creating one.
     */
    public static CabbageAliyunLog getsInst(){
        if (sInst == null) {
            synchronized (CabbageAliyunLog.class) {
                if (sInst == null) {
                    sInst = new CabbageAliyunLog();
                }
            }
        }
        return sInst;
    }

    /**
     * Each call builds a new config and client, replacing any earlier ones. A LogProducerException
     * is printed and swallowed, so client keeps its previous value, which is null on a first call.
     * Any other exception is rethrown unchecked.
     */
    public void init(Context context) {
        try {
            logProducerConfig = new LogProducerConfig(context,"cn-shenzhen.log.aliyuncs.com","dortavia-sdk","client_logs");
            // 需要设置accessKeyId和accessKeySecret.
            updateAccessKey("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET", null);

            logProducerConfig.setTopic("android");
            // 其他可选项
            logProducerConfig.setPacketLogBytes(1024 * 1024);
            // Batches are limited to 1 MB or 1024 logs and a 3000 ms wait, with buffering capped
            // at 64 MB and one sending thread.
            logProducerConfig.setPacketLogCount(1024);
            logProducerConfig.setPacketTimeout(3000);
            logProducerConfig.setMaxBufferLimit(64 * 1024 * 1024);
            logProducerConfig.setSendThreadCount(1);

            // Persistence is set to 0, so the file path and limits below take effect only if it is
            // switched on.
            logProducerConfig.setPersistent(0);
            logProducerConfig.setPersistentFilePath(context.getPackageName() + "/log.dat");
            logProducerConfig.setPersistentForceFlush(1);
            logProducerConfig.setPersistentMaxFileCount(10);
            logProducerConfig.setPersistentMaxFileSize(1024 * 1024);
            logProducerConfig.setPersistentMaxLogCount(64 * 1024);
            // 初始化client.
            client = new LogProducerClient(logProducerConfig, new LogProducerCallback() {
                @Override
                public void onCall(int resultCode, String reqId, String errorMessage, int logBytes, int compressedBytes) {
                    // Formats the result code's name, request id, error message, raw byte count
                    // and compressed byte count into one debug line.
                    String s = String.format("%s %s %s %s %s", LogProducerResult.fromInt(resultCode), reqId, errorMessage, logBytes, compressedBytes);
                    CabbageLog.debug("xcc_action:" + s);
                }
            });

        } catch (LogProducerException e) {
            e.printStackTrace();
        }catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A null or empty token selects a plain key pair; otherwise a temporary security token is
     * installed. init passes null, so the key-pair branch runs.
     */
    private void updateAccessKey(String ak, String sk, String token) {
        if (token == null || "".equals(token)) {
            logProducerConfig.setAccessKeyId(ak);
            logProducerConfig.setAccessKeySecret(sk);
        } else {
            logProducerConfig.resetSecurityToken(ak, sk, token);
        }
    }

    public void reportActionEvent(Bundle bundle) {
        // Reads action_create_time, action_id, action_name and openid from the bundle, and a
        // missing key yields a null value.
        Log log = new Log();
        log.putContent("_create_time_", bundle.getString("action_create_time"));
        log.putContent("_event_id_", bundle.getString("action_id"));
        log.putContent("_event_name_", bundle.getString("action_name"));
        log.putContent("_push_time_", String.valueOf(CabbageUtil.getTimeStamp()));
        log.putContent("game_id", CabbageSDKAPP.gameID);
        log.putContent("channel", CabbageSDKAPP.thirdChannelID);
        log.putContent("package_id", CabbageSDKAPP.packageId);
        // An empty user id is reported as "0", so the unique id below always has a user part.
        String jh_userid = TextUtils.isEmpty(CabbageSDKAPP.jh_userid) ? "0" : CabbageSDKAPP.jh_userid;
        log.putContent("user_id", jh_userid);
        // 渠道号不足两位时左补 0
        String channel = CabbageSDKAPP.thirdChannelID.length() < 2 ? "0" + CabbageSDKAPP.thirdChannelID : CabbageSDKAPP.thirdChannelID;
        log.putContent("_unique_user_id_", CabbageSDKAPP.gameID + channel + jh_userid);
        log.putContent("channel_open_id", bundle.getString("openid"));
        log.putContent("device_factory", CabbageSDKAPP.device_factory);
        log.putContent("device_os", CabbageSDKAPP.device_os);
        log.putContent("device_screen", CabbageSDKAPP.device_screen);
        log.putContent("device_system", CabbageSDKAPP.device_system);
        log.putContent("net_work", CabbageSDKAPP.net_work);
        log.putContent("sdk_version", CabbageConf.SDK_VERSION);
        log.putContent("android_id", CabbageSDKAPP.androidID);
        log.putContent("imei", CabbageSDKAPP.imei);
        log.putContent("oaid", CabbageSDKAPP.oaid);
        // Only queues the entry; delivery runs on the client's send thread, and its outcome
        // arrives at the callback set in init.
        client.addLog(log, 1);
    }

}
