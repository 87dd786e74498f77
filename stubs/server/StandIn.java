// Stand-in for the hospital's web services, for running and testing the app on this machine.
// One program: HTTPS on 127.0.0.1:443 for every https host in stubs/hosts, plain HTTP on 127.0.0.1:8003
// for the SMS gateway. Each Area class in this folder registers the services of one part of the app;
// they answer from the data files in stubs/data (read at start) and keep what requests change in memory.
// Usage: java -cp <classes> StandIn <data dir> <server.p12> <password>

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandIn {

    /** A part of the app's services; every class in this folder that implements it is registered at start. */
    public interface Area {
        void register(Map<String, Service> routes, Data data) throws Exception;
    }

    /** Answers one request. */
    public interface Service {
        Reply handle(Request request) throws Exception;
    }

    /** Routes: "host/path#SoapMethod" for SOAP posts, "host/path" for GETs and for posts of any method. */
    static final Map<String, Service> routes = new HashMap<>();

    public static void main(String[] args) throws Exception {
        Data data = new Data(new File(args[0]));
        File classes = new File(StandIn.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        for (String name : classes.list()) {
            if (!name.endsWith(".class") || name.contains("$")) continue;
            Class<?> c = Class.forName(name.substring(0, name.length() - 6));
            if (Area.class.isAssignableFrom(c) && !c.isInterface()) {
                ((Area) c.getDeclaredConstructor().newInstance()).register(routes, data);
            }
        }

        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(args[1])) {
            keys.load(in, args[2].toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, args[2].toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 8003), 50);
        for (HttpServer server : new HttpServer[] {https, http}) {
            server.createContext("/", StandIn::serve);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        System.out.println("stand-in server up: " + routes.size() + " services");
    }

    static void serve(HttpExchange exchange) {
        Reply reply;
        try {
            Request request = new Request(exchange);
            Service service = routes.get(request.route() + "#" + request.method);
            if (service == null) service = routes.get(request.route());
            reply = service == null ? Reply.notFound(request) : service.handle(request);
            System.out.println(exchange.getRequestMethod() + " " + request.route() + " " + request.method
                    + " " + request.params + " -> " + reply.status);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.fault("soap:Client", "Cannot read the request: " + e);
        }
        try {
            reply.headers.forEach((k, v) -> exchange.getResponseHeaders().add(k, v));
            exchange.getResponseHeaders().add("Content-Type", reply.contentType);
            exchange.sendResponseHeaders(reply.status, reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            exchange.close();
        }
    }
}
