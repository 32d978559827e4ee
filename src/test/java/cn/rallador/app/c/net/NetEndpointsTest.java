/*
 * Checks how NetResource.init builds its static URLs. When ServerSetting.PROPERTY is set, init
 * keeps each URL's path but swaps its host for that address, with the trailing slash dropped. When
 * the property is unset and the build type is unknown, init uses the production hosts. The
 * property is global to the JVM, so it is restored after each test.
 */
package cn.rallador.app.c.net;

import org.junit.After;
import org.junit.Test;

import cn.aldevia.base.config.ServerSetting;

import static org.junit.Assert.assertEquals;

/** init(buildType) picks the hosts, the server setting points them at this machine. */
public class NetEndpointsTest {
    /**
     * JUnit builds a new instance per test method, so this holds the value from before that test
     * changed it.
     */
    private final String saved = System.getProperty(ServerSetting.PROPERTY);

    @After
    public void restore() {
        // Null means the property was absent; System.setProperty rejects a null value, so it is
        // cleared instead.
        if (saved == null) System.clearProperty(ServerSetting.PROPERTY);
        else System.setProperty(ServerSetting.PROPERTY, saved);
    }

    @Test
    public void netEndpoints_settingKeepsPathsAndSwapsHosts() {
        // The slash at the end is dropped in BASE_URL, and each path is joined after the host.
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:18999/");
        NetResource.init("sit");
        assertEquals("http://127.0.0.1:18999", NetResource.BASE_URL);
        assertEquals("http://127.0.0.1:18999/times/c-user-center/user/api-c/v1/login/log/add", NetResource.URL_LOGIN_LOG_ADD);
        assertEquals("http://127.0.0.1:18999/pages/indexSdk.html", NetResource.BASE_PAY_C_URL);
        assertEquals("http://127.0.0.1:18999/#/layout/home", NetResource.BASE_WALLET_C_URL);
    }

    @Test
    public void netEndpoints_unknownBuildTypeTakesProductionHostsWithoutSetting() {
        System.clearProperty(ServerSetting.PROPERTY);
        NetResource.init("nightly");
        assertEquals("https://m-center-prod.example", NetResource.BASE_URL);
        assertEquals("https://m-center-prod.example/times/micro-app-service/api/program/v1/c/other/app_show_list",
                NetResource.URL_GET_ALL_ACTION_CONFIG);
    }
}
