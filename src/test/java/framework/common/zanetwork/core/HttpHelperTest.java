/*
 * Drives AccountSerive calls through the app's HTTP layer under Robolectric and records what
 * reached the ResponseCallback through reply. Each test uses either the shared server AppTest
 * prepares or a one-off HttpServer from serve. serve overwrites UeHttpUrl.SERVER_PORT, so later
 * requests in the same test go to that server. The tests cover refusals, an invalidated token,
 * HTTP 403, an unreachable server, an empty body and the encryption of POST fields.
 */
package framework.common.zanetwork.core;

import com.sun.net.httpserver.HttpServer;

import framework.common.Constant;
import framework.common.zanetwork.UeHttpUrl;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.AppTest;
import hk.m4s.cheyitong.model.AccountModel;
import hk.m4s.cheyitong.service.AccountSerive;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import javax.crypto.Cipher;

import okhttp3.Response;
import okio.Okio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HttpHelperTest extends AppTest {

    @Test
    public void repliesOfTheServerReachTheCallback() throws Exception {
        // signIn stores the new account's token and id, so params() sends a valid session.
        String phone = signIn();
        Object[] ok = reply(cb -> AccountSerive.tokenLogin(RuntimeEnvironment.getApplication(), params(), cb));
        assertEquals(phone, ((AccountModel) ok[0]).getPhone());
        // An unregistered number is refused; the message reaches onError and a toast, while the
        // earlier session stays logged in.
        Object[] refused = reply(cb -> AccountSerive.login(RuntimeEnvironment.getApplication(), "13000000001", "x", cb));
        assertEquals("该手机号未注册", refused[2]);
        assertEquals("该手机号未注册", toast());
        assertTrue(loggedIn());
        // Replacing the stored token makes the next call fail, and the app clears its session.
        SharedPreferencesUtils.addgetSharedPreferences(Constant.token, "stale");
        Object[] expired = reply(cb -> AccountSerive.tokenLogin(RuntimeEnvironment.getApplication(), params(), cb));
        assertEquals("登录已失效,请重新登录", expired[2]);
        assertFalse(loggedIn());
    }

    @Test
    public void http403AndTransportFailuresReachOnError() throws Exception {
        signIn();
        // A 403 with an empty body; the body holder is not examined here.
        HttpServer http = serve(403, "", new String[1]);
        Object[] forbidden = reply(cb -> AccountSerive.tokenLogin(RuntimeEnvironment.getApplication(), params(), cb));
        assertEquals("请重新登录", forbidden[2]);
        assertFalse(loggedIn());
        // Once stopped, the port refuses connections: onError gets code 2000 with a network
        // message, while the toast shows different text.
        http.stop(0);
        Object[] down = reply(cb -> AccountSerive.tokenLogin(RuntimeEnvironment.getApplication(), params(), cb));
        assertEquals(2000, down[1]);
        assertEquals("网络状态不好,请稍后重试", down[2]);
        assertEquals("返回数据错误", toast());
    }

    @Test
    public void anEmptyReplyReachesOnError() throws Exception {
        // A 200 with no body still counts as an error, with code 2000 and its own message.
        HttpServer http = serve(200, "", new String[1]);
        Object[] empty = reply(cb -> AccountSerive.tokenLogin(RuntimeEnvironment.getApplication(), params(), cb));
        http.stop(0);
        assertEquals(2000, empty[1]);
        assertEquals("暂无数据", empty[2]);
    }

    @Test
    public void postPacksAllButDeviceTypeAndTokenIntoJsonText() throws Exception {
        String[] body = new String[1];
        HttpServer http = serve(200, "{\"code\":0,\"msg\":\"\",\"data\":{\"phone\":\"13900000000\"}}", body);
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", "t0");
        // Three hundred copies of a three-byte UTF-8 character make about 900 bytes, far more than
        // one RSA block holds, so the app must split the JSON across blocks.
        map.put("note", new String(new char[300]).replace('\0', '车'));
        Object[] ok = reply(cb -> AccountSerive.tokenLogin(RuntimeEnvironment.getApplication(), map, cb));
        http.stop(0);
        assertEquals("13900000000", ((AccountModel) ok[0]).getPhone());
        Map<String, String> form = new HashMap<>();
        // Splits the form-encoded body into decoded name and value pairs.
        for (String kv : body[0].split("&")) {
            form.put(URLDecoder.decode(kv.split("=")[0], "UTF-8"), URLDecoder.decode(kv.split("=")[1], "UTF-8"));
        }
        assertEquals(Constant.device_type, form.get("device_type"));
        assertEquals("t0", form.get("token"));
        String pem = new String(Files.readAllBytes(Paths.get("stubs/server/rsa_private_key.pem")), StandardCharsets.US_ASCII);
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // PEM markers are stripped and the MIME decoder skips the line breaks, leaving the PKCS#8
        // key bytes.
        rsa.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(pem.replaceAll("-----[A-Z ]+-----", "")))));
        byte[] enc = Base64.getDecoder().decode(form.get("jsonText"));
        ByteArrayOutputStream json = new ByteArrayOutputStream();
        // 128-byte blocks match a 1024-bit key; each block decrypts on its own and the plaintexts
        // join into the JSON text.
        for (int i = 0; i < enc.length; i += 128) {
            json.write(rsa.doFinal(enc, i, 128));
        }
        JSONObject fields = new JSONObject(new String(json.toByteArray(), StandardCharsets.UTF_8));
        assertEquals(map.get("note"), fields.getString("note"));
        // device_type and token arrive as plain form fields, so the encrypted JSON holds only the
        // one other entry.
        assertEquals(1, fields.length());
    }

    /** Points the app at a server on this machine that keeps the request body and answers status and reply. */
    private static HttpServer serve(int status, String reply, String[] body) throws Exception {
        // Port 0 asks the system for a free port, which is read back and handed to the app.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            // The request body is stored before the reply is sent, so the test can inspect it
            // afterwards.
            body[0] = Okio.buffer(Okio.source(ex.getRequestBody())).readUtf8();
            byte[] b = reply.getBytes(StandardCharsets.UTF_8);
            // -1 tells the server there is no body; otherwise the exact byte length is sent.
            ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(b);
            }
        });
        http.start();
        UeHttpUrl.SERVER_PORT = String.valueOf(http.getAddress().getPort());
        return http;
    }

    /** Runs a service call and returns {data, code, msg} of what reached its callback. */
    private static Object[] reply(Consumer<ResponseCallback<AccountModel>> call) throws Exception {
        // Slots hold data, code, message and an outcome marker; waitFor runs the main looper until
        // the marker is set.
        final Object[] r = new Object[4];
        call.accept(new ResponseCallback<AccountModel>() {
            @Override
            public void onSuccess(AccountModel m) {
                r[0] = m;
                r[3] = "success";
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
                r[1] = code;
                r[2] = msg;
                r[3] = "error";
            }
        });
        waitFor("the reply", () -> r[3] != null);
        return r;
    }
}
