/*
 * Starts a loopback HTTP server before each test and points the fitsw.server system property at
 * it, so the app's "user" network factory sends its log-in there. The server records each
 * request's path and form body. It answers with a success JSON when the form carries the matching
 * password, and with a refusal otherwise. After each test the property is put back and the server
 * stopped. The single test checks the parsed user for both replies and the exact encoded form that
 * the first call sent.
 */
package com.evberio.fitsw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evberio.fitsw.model.User;
import com.evberio.fitsw.network.NetworkService;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The "user" factory of NetworkService, pointed by fitsw.server at a small server on 127.0.0.1,
 * posts the log-in to mobile143/accesscontrol.php and reads the reply through UserTypeAdapter.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkServiceTest {
    /**
     * Created fresh in each startServer and stopped in stopServer, so no test reuses another's
     * port or handler.
     */
    private HttpServer server;
    /**
     * The property's value before the test, or null when it was unset; stopServer needs it to tell
     * restoring from clearing.
     */
    private String previousServer;
    /**
     * One entry per request, "path form", in arrival order; the test reads index 0 as the first
     * log-in's request.
     */
    private final List<String> requests = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from getAddress when the
        // property is set; a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The whole form is read before answering, so the recorded request and the password
            // check see the complete body.
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Path and body are joined with one space, which is the shape the expected string in
            // the test is written in.
            requests.add(exchange.getRequestURI().getPath() + " " + form);
            // The record comes as a one-element array under dataNoArray, success as a number.
            String reply = form.contains("password=secret")
                    ? "{\"success\":1,\"message\":\"\",\"dataNoArray\":[{\"email\":\"ann@gym.test\",\"accessToken\":\"tok1\",\"trainer\":\"1\"}]}"
                    : "{\"success\":\"0\",\"message\":\"Wrong password\"}";
            // The reply is encoded once so that the length sent in the headers is its byte count.
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // Status 200 even for the refusal: the refusal is told by the JSON success field, not
            // by the HTTP status.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            // Closing ends the exchange; without it the client would keep waiting for the rest of
            // the body.
            exchange.close();
        });
        // Started before the property is set, so no call can go to the new address before the
        // server listens.
        server.start();
        // Saved before being overwritten, so stopServer can put back whatever an earlier setup
        // left.
        previousServer = System.getProperty("fitsw.server");
        System.setProperty("fitsw.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        // System.setProperty rejects a null value, so an unset property is cleared rather than set
        // back.
        if (previousServer == null) {
            System.clearProperty("fitsw.server");
        } else {
            System.setProperty("fitsw.server", previousServer);
        }
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void logInThroughUserFactoryParsesUserOrRefusal() {
        // The factory reads fitsw.server when it builds the service, so it must be called after
        // startServer has set it.
        User user = NetworkService.Factory.create("user")
                .userLogin("ann@gym.test", "secret", "mypersonaltrainer", "1", "android", "1", "Europe/London")
                .blockingFirst();
        // The reply sends success as the number 1, and the user model gives it back as the string
        // "1".
        assertEquals("1", user.getSuccess());
        assertEquals("tok1", user.getDataNoArray().getAccessToken());
        assertEquals("1", user.getDataNoArray().getTrainer());
        // The form keeps userLogin's parameter order and is URL-encoded, so "@" arrives as %40 and
        // "/" in the time zone as %2F.
        assertEquals("/mobile143/accesscontrol.php email=ann%40gym.test&password=secret&customAppVersion=mypersonaltrainer"
                + "&mobile=1&platform=android&returnLoggedInUserInfo=1&TZ=Europe%2FLondon", requests.get(0));

        // The second call sends "wrong", so the form has no "password=secret" and the handler
        // picks the refusal.
        User refused = NetworkService.Factory.create("user")
                .userLogin("ann@gym.test", "wrong", "mypersonaltrainer", "1", "android", "1", "Europe/London")
                .blockingFirst();
        // Here the reply sends success as the string "0", and it reads back as the same string.
        assertEquals("0", refused.getSuccess());
        assertEquals("Wrong password", refused.getMessage());
        // The refusal reply has no dataNoArray field, so the parsed user has none.
        assertNull(refused.getDataNoArray());
    }
}
