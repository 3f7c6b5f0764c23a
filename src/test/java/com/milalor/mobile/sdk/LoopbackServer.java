/*
 * The constructor creates a key pair with the JDK's keytool and builds one SSLContext that both
 * serves and trusts that key. It installs that context as the JVM-wide default for
 * HttpsURLConnection and then starts listening on a free port. Tests read url() for the address,
 * read paths afterwards, and close the server through try-with-resources.
 */
package com.milalor.mobile.sdk;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for the SDK's server (outside code): HTTPS on 127.0.0.1 with a fresh self-signed key,
 * trusted by this JVM's HttpsURLConnection. It answers each request with the next status given,
 * then with 200 and {"t": token}, and keeps the paths it was asked for.
 */
final class LoopbackServer implements AutoCloseable {

    final List<String> paths = new CopyOnWriteArrayList<>();
    private final Queue<Integer> codes;
    private final HttpsServer server;

    LoopbackServer(String token, Integer... codes) throws Exception {
        // With codes 503, 503 the first two requests get 503, and the third and later ones get
        // 200.
        this.codes = new ArrayDeque<>(Arrays.asList(codes));
        File store = File.createTempFile("loopback", ".p12");
        // Only the unique name is kept; the empty file is removed so keytool can write a new
        // keystore there.
        store.delete();
        new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "s",
                "-keyalg", "EC", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-validity", "2",
                "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "loopback")
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            keys.load(in, "loopback".toCharArray());
        }
        store.delete();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "loopback".toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The self-signed certificate serves as its own trust anchor.
        tmf.init(keys);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());

        // Port 0 lets the system pick a free port, which url() reads back.
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            paths.add(exchange.getRequestURI().getPath());
            Integer code;
            // The queue is an ArrayDeque, so polls from concurrent exchanges are serialised here.
            synchronized (this.codes) {
                code = this.codes.poll();
            }
            byte[] body = ("{\"t\":\"" + token + "\"}").getBytes(StandardCharsets.UTF_8);
            if (code != null) {
                // A length of -1 sends the status with no body.
                exchange.sendResponseHeaders(code, -1);
            } else {
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
    }

    String url() {
        return "https://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
