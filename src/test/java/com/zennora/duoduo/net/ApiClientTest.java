/*
 * Robolectric tests of ApiClient against BackendServer under MyApplication, using Calls to log in
 * and to wait for each callback on the main looper. They check the user data a login produces, the
 * five daily video credits and the server-config request, including the error code reported while
 * the server is down.
 */
package com.zennora.duoduo.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zennora.duoduo.MyApplication;
import com.zennora.duoduo.bean.MyAppServerConfigInfo;
import com.zennora.duoduo.bean.SeeVideoResult;
import com.zennora.duoduo.bean.UserInfo;
import com.zennora.duoduo.server.BackendServer;
import com.zennora.duoduo.utils.AppConfigStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ApiClientTest {

    private static UserInfo userInfo() {
        // The user-info request carries the token that Calls.login saved.
        return (UserInfo) Calls.await(cb -> ApiClient.getUserInfo(AppConfigStore.getToken(MyApplication.getInstance()), cb));
    }

    @Test
    public void loginThenUserInfo() {
        String userId = Calls.login();
        UserInfo info = userInfo();
        assertEquals(userId, MyApplication.userId);
        assertEquals(userId, info.getUserId());
        // A fresh user starts with 5 creditable ads and a zero balance.
        assertEquals(5, info.getTodayCorrectAdCount());
        assertEquals(0.0, info.getBalance(), 0);
        // the same device logs in as the same user
        assertTrue(((String) Calls.await(ApiClient::login)).contains("\"userId\":\"" + userId + "\""));
    }

    @Test
    public void seeVideoCreditsUntilNoneLeft() {
        Calls.login();
        // Each of five views credits 0.3 and lowers the remaining count from 4 down to 0, so the
        // balance ends at 5 × 0.3 = 1.5.
        for (int left = 4; left >= 0; left--) {
            assertEquals(0.3, ((SeeVideoResult) Calls.await(ApiClient::seeVideo)).getMoney(), 1e-9);
            assertEquals(left, userInfo().getTodayCorrectAdCount());
        }
        assertEquals(1.5, userInfo().getBalance(), 1e-9);
        // A sixth view is refused with code 403 and leaves the balance as it was.
        assertEquals("error 403", Calls.await(ApiClient::seeVideo));
        assertEquals(1.5, userInfo().getBalance(), 1e-9);
    }

    @Test
    public void configAndServerDown() {
        MyAppServerConfigInfo config = (MyAppServerConfigInfo) Calls.await(ApiClient::requestServerConfig);
        // A running server answers with value 0 and allows screen ads.
        assertEquals(0, config.getValue());
        assertTrue(config.canShowScreenAD());
        try {
            assertEquals("error -1", Calls.await(cb -> {
                // Stopping the server inside the request makes the call go out while it is down,
                // giving code -1; the finally block restarts it so later tests still have a
                // backend.
                BackendServer.stop();
                ApiClient.requestServerConfig(cb);
            }));
        } finally {
            BackendServer.ensureStarted();
        }
    }
}
