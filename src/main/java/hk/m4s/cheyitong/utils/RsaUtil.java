package hk.m4s.cheyitong.utils;

import android.content.Context;
import android.util.Base64;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 请求参数加密：jsonText = Base64(RSA 公钥分段加密(json 的 UTF-8 字节))。
 */
public class RsaUtil {
    private static final int BLOCK = 117;
    private static PublicKey publicKey;

    public static String getRsa(Context context, JSONObject json) throws Exception {
        byte[] data = json.toString().getBytes("UTF-8");
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, getPublicKey(context));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += BLOCK) {
            out.write(cipher.doFinal(data, offset, Math.min(BLOCK, data.length - offset)));
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    private static synchronized PublicKey getPublicKey(Context context) throws Exception {
        if (publicKey == null) {
            InputStream in = context.getAssets().open("rsa_public_key.pem");
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int n;
            while ((n = in.read(b)) != -1) {
                buf.write(b, 0, n);
            }
            in.close();
            String pem = buf.toString("UTF-8").replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
            publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(pem, Base64.DEFAULT)));
        }
        return publicKey;
    }
}
