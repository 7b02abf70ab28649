// Stand-in for the MagicWindow SDK's entry point (stubs/): keeps the configuration; nothing goes to a server.
package cn.magicwindow;

public class MagicWindowSDK {
    private static MWConfiguration configuration;

    public static void initSDK(MWConfiguration config) {
        configuration = config;
    }

    static boolean logEnabled() {
        return configuration != null && configuration.logEnable;
    }
}
