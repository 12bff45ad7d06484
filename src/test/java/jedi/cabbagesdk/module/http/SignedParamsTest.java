/*
 * Checks the sign on the query strings that CabbageClientParams builds once the game is started.
 * Each query is parsed back into sorted, decoded parameters by sent. The expected sign is then
 * recomputed from them by rule and compared with the one that was sent. The cases are a plain role
 * id, a role id with characters that need URL escaping, and the unregister query.
 */
package jedi.cabbagesdk.module.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static testing.AppHarness.startGame;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

import start.StandInRunner;

@RunWith(StandInRunner.class)
public class SignedParamsTest {
    /** CABBAGE_APPKEY in the manifest. */
    private static final String APP_KEY = "a711ca99ac88a1ae";

    @Test
    public void signIsTheMd5OfEverySentValueSortedPlusTheAppKey() throws Exception {
        startGame();
        Map<String, String> first = sent(CabbageClientParams.questionnaire("r1", "open-1", "s1"));
        assertEquals("r1", first.get("role_id"));
        assertEquals(rule(first), first.get("sign"));

        // A value that needs escaping is signed as it is and sent escaped.
        Map<String, String> second = sent(CabbageClientParams.questionnaire("勇者 1&x=2", "open-1", "s1"));
        assertEquals("勇者 1&x=2", second.get("role_id"));
        assertEquals(rule(second), second.get("sign"));
        // The two queries differ only in role_id, so a different sign shows that role_id is part
        // of what is signed.
        assertNotEquals(first.get("sign"), second.get("sign"));

        Map<String, String> unregister = sent(CabbageClientParams.unregister("open-1"));
        assertEquals("open-1", unregister.get("channel_openid"));
        assertEquals(rule(unregister), unregister.get("sign"));
    }

    /**
     * Splits on '&' and then on the first '=' only, and decodes the value after splitting, so an
     * escaped "&" or "=" inside a value stays in it. A pair with no '=' gives an index of -1 and
     * substring throws. The TreeMap keeps the keys sorted, which is the order rule signs them in.
     */
    private static Map<String, String> sent(String query) {
        Map<String, String> params = new TreeMap<>();
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            params.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    /** k=v&k=v over the sorted parameters but sign, then the app key, as lowercase MD5 hex. */
    private static String rule(Map<String, String> params) throws Exception {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!e.getKey().equals("sign")) {
                // Only the first kept pair goes in without a leading '&'. Values are appended
                // decoded, so for example "勇者 1&x=2" is signed raw, not in its escaped form.
                text.append(text.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
            }
        }
        byte[] md5 = MessageDigest.getInstance("MD5").digest((text + APP_KEY).getBytes(StandardCharsets.UTF_8));
        // BigInteger drops leading zero bytes, so the result is padded back to 32 hex digits;
        // signum 1 keeps a digest whose top bit is set from turning negative.
        return String.format("%032x", new BigInteger(1, md5));
    }
}
