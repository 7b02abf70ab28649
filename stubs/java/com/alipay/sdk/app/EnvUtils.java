// Stand-in for the Alipay SDK's EnvUtils (stubs/): remembers which Alipay environment was chosen.
package com.alipay.sdk.app;

public class EnvUtils {
    public enum EnvEnum { ONLINE, SANDBOX, PRE_SANDBOX }

    private static EnvEnum env = EnvEnum.ONLINE;

    public static void setEnv(EnvEnum e) {
        env = e;
    }
}
