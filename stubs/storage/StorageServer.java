// Stand-in for the Firebase Storage server, which can't be reached here: an HTTPS server on
// 127.0.0.1:443 that answers GET /v0/b/<bucket>/o/<object> with the bytes of the file at the
// decoded object path under the folder that it serves, and 404 where there is none. Its key is
// target/storage.p12, made by build.sh; the test JVM trusts it and looks the storage host up as
// 127.0.0.1 (surefire's argLine in pom.xml), so the app's addresses reach it unchanged.
package storage;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StorageServer {
    /** The placeholder wallpapers, served by default. */
    public static final String OBJECTS = "stubs/storage/objects";

    public static HttpsServer start(String folder) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("target/storage.p12")) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/v0/b/", exchange -> {
            String path = exchange.getRequestURI().getPath(); // decoded: %2F is a '/' here
            int object = path.indexOf("/o/");
            Path file = object < 0 ? null : Paths.get(folder, path.substring(object + 3));
            if (file == null || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] body = Files.readAllBytes(file);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        return server;
    }
}
