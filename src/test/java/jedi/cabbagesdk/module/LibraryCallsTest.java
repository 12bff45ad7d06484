/*
 * Calls the CabbageSDK methods that the game's own native code calls, inside one started and
 * signed-in game, and checks each effect. These are the customer-service page and its signed URL,
 * a web dialog for openUrl, and pay answers to the script. They also include permission results in
 * the log, channel callbacks turned into server requests, and a custom action written to the log
 * client. Pay answers and server requests arrive later and are polled; log results are read after
 * the calls.
 */
package jedi.cabbagesdk.module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppHarness.lastToScript;
import static testing.AppHarness.login;
import static testing.AppHarness.showing;
import static testing.AppHarness.startGame;
import static testing.AppHarness.until;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.aliyun.sls.android.producer.LogProducerClient;

import jedi.cabbagesdk.module.model.CabbageSDKACHV;
import jedi.cabbagesdk.module.view.CabbagePrivacyWebDialog;
import jedi.cabbagesdk.module.view.CabbageWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import standin.server.GameServer;
import start.StandInRunner;

/** Calls the game's own native code makes on CabbageSDK. */
@RunWith(StandInRunner.class)
public class LibraryCallsTest {
    /**
     * Used for started activities, permission grants and resource id lookups.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * One test, as the SDK keeps the process's first game activity and starts pages from it: a
     * later test's Robolectric would not see what that activity starts.
     */
    @Test
    public void libraryCallsOpenPagesAnswerPayAskPermissionsAndForwardChannelEvents() throws Exception {
        startGame();
        login("lily", "tok-l");
        CabbageSDK sdk = CabbageSDK.getsInst();
        CabbageSDKACHV role = new CabbageSDKACHV();
        role.setRoleId("r9");
        role.setRoleName("Mage");
        role.setServerID("s2");
        role.setServerName("East");
        role.setLevel(12);
        // project id, signing key, role photo, total money, role
        sdk.customerServices("1079", "cs-key", "photo.png", "600", role);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(CabbageWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page URL travels as the url extra. Its query parameters are copied into a TreeMap,
        // so they come out sorted by name.
        Uri url = Uri.parse(page.getStringExtra("url"));
        Map<String, String> params = new TreeMap<>();
        for (String name : url.getQueryParameterNames()) {
            params.put(name, url.getQueryParameter(name));
        }
        assertEquals("lily r9 Mage s2 East 12 1079 photo.png 600", String.join(" ", params.get("openid"),
                params.get("role_id"), params.get("role_name"), params.get("server_id"), params.get("server_name"),
                params.get("role_level"), params.get("project_id"), params.get("role_photo"), params.get("total_money")));
        // The sign must equal the MD5 of the other parameters in name order with the key appended.
        assertEquals(md5Sign(params, "cs-key"), params.get("sign"));

        sdk.openUrl("https://notice.example/today");
        CabbagePrivacyWebDialog dialog = showing(CabbagePrivacyWebDialog.class);
        int web = app.getResources().getIdentifier("cbg_dialog_web", "id", app.getPackageName());
        assertEquals("https://notice.example/today", shadowOf((WebView) dialog.findViewById(web)).getLastLoadedUrl());

        // Code 0 answers result true with the second argument as msg, and here -3 answers false
        // with it. Both reach the script later, so each is awaited.
        sdk.doCpPayCallback(0, "order-1");
        until(() -> "{\"data\":{\"result\":true,\"msg\":\"order-1\"}}".equals(lastToScript("sdk.pay")), "pay true");
        sdk.doCpPayCallback(-3, "declined");
        until(() -> "{\"data\":{\"result\":false,\"msg\":\"declined\"}}".equals(lastToScript("sdk.pay")), "pay false");

        // Authorize: strict ignores a denial that can be asked again. The init callback
        // (DortaViaSdk) only logs the results.
        String camera = Manifest.permission.CAMERA;
        // Six calls, five results. With no grant, the lenient and strict calls both fail. Once a
        // rationale may be shown, the strict call logs nothing and the lenient one fails. After
        // the grant, both succeed.
        sdk.Authorize(camera, false);
        sdk.Authorize(camera, true);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(camera, true);
        sdk.Authorize(camera, true);
        sdk.Authorize(camera, false);
        shadowOf(app).grantPermissions(camera);
        sdk.Authorize(camera, true);
        sdk.Authorize(camera, false);
        // Keeps only the result lines from the DORTAVIA_SDK tag, so other messages under that tag
        // do not change the list.
        List<String> results = ShadowLog.getLogsForTag("DORTAVIA_SDK").stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith("onResult AUTHORIZATION")).collect(Collectors.toList());
        assertEquals(List.of("onResult AUTHORIZATION_FAIL null", "onResult AUTHORIZATION_FAIL null",
                "onResult AUTHORIZATION_FAIL null", "onResult AUTHORIZATION_SUCCESS null",
                "onResult AUTHORIZATION_SUCCESS null"), results);

        sdk.onCallBack("report_error", bundle("event", "30", "content", "error500lib"));
        sdk.onCallBack("DROP_ORDERS", bundle("jh_trade_no", "JH-drop-lib"));
        sdk.onCallBack("vivo_drop_orders", bundle("jh_trade_no", "JH-vivo-lib"));
        // One poll waits for all three, so it passes only once every request has been made.
        until(() -> requested("/api/log/error ", " content=error500lib ", " event=30 ")
                && requested("/api/pay/client_callback ", " jh_trade_no=JH-drop-lib ")
                && requested("/api/pay/client_order_query ", " jh_trade_no=JH-vivo-lib "), "the three requests");
        sdk.onCallBack("action_id", bundle("action_id", "7200", "action_name", "custom", "openid", "o-lib"));
        // The action event is read as the newest log, so it must be the last one written by then.
        List<com.aliyun.sls.android.producer.Log> logs = LogProducerClient.logs();
        Map<String, String> log = logs.get(logs.size() - 1).getContent();
        assertEquals("7200 custom o-lib 1079 5", String.join(" ", log.get("_event_id_"), log.get("_event_name_"),
                log.get("channel_open_id"), log.get("game_id"), log.get("channel")));
    }

    /**
     * Adds a space to each request, so a part with a trailing space, such as " event=30 ", still
     * matches when it is the last field. The request must start with path and contain every part.
     */
    private static boolean requested(String path, String... parts) {
        for (String request : GameServer.requests()) {
            String line = request + " ";
            boolean all = line.startsWith(path);
            for (String part : parts) {
                all &= line.contains(part);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes name-value pairs in turn: ("a", "1", "b", "2") puts a=1 and b=2. An odd count fails
     * with an index out of range on the last name.
     */
    private static Bundle bundle(String... pairs) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) {
            bundle.putString(pairs[i], pairs[i + 1]);
        }
        return bundle;
    }

    /**
     * Joins name=value with & for every entry except sign, in the map's order, appends the key and
     * hashes the UTF-8 bytes. %032x pads with leading zeros, so a digest starting with a zero byte
     * still gives 32 hex digits.
     */
    private static String md5Sign(Map<String, String> params, String key) throws Exception {
        String text = params.entrySet().stream().filter(e -> !e.getKey().equals("sign"))
                .map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&")) + key;
        byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, md5));
    }
}
