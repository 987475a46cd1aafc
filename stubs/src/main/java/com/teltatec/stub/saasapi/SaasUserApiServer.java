// Stand-in for the SaaS user API, which cannot be had here: an HTTPS server on localhost.
package com.teltatec.stub.saasapi;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class SaasUserApiServer {

    private final int port;
    private final Path trustStore;
    private final String trustStorePassword;
    private final UserApiHandler handler;
    private HttpsServer server;
    private ExecutorService executor;

    public SaasUserApiServer(Properties settings) {
        port = Integer.parseInt(settings.getProperty("port", "443").trim());
        trustStore = Paths.get(settings.getProperty("trustStore", "saas-api-truststore.p12")).toAbsolutePath();
        trustStorePassword = settings.getProperty("trustStorePassword", "changeit");
        String accountId = required(settings, "accountId");
        byte[] key = Base64.getDecoder().decode(required(settings, "apiKey").trim());
        HmacRequestCheck check = new HmacRequestCheck(accountId, required(settings, "token"), key);
        handler = new UserApiHandler(accountId, required(settings, "applicationId"), check);
    }

    private static String required(Properties settings, String name) {
        String value = settings.getProperty(name);
        if (value == null || value.isBlank()) {
            throw new IllegalArgumentException("missing setting: " + name);
        }
        return value;
    }

    /** Makes a fresh certificate, writes the truststore, starts serving; returns the bound port. */
    public synchronized int start() throws Exception {
        if (server != null) {
            throw new IllegalStateException("already started");
        }
        String password = UUID.randomUUID().toString();
        Path dir = Files.createTempDirectory("saas-api-cert");
        Path keyFile = dir.resolve("server.p12");
        Path certFile = dir.resolve("server.cer");
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try {
            keytool("-genkeypair", "-alias", "localhost", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
                    "-dname", "CN=localhost", "-ext", "SAN=dns:localhost", "-storetype", "PKCS12",
                    "-keystore", keyFile.toString(), "-storepass", password, "-keypass", password);
            keytool("-exportcert", "-alias", "localhost", "-storetype", "PKCS12", "-keystore", keyFile.toString(),
                    "-storepass", password, "-file", certFile.toString());
            if (trustStore.getParent() != null) {
                Files.createDirectories(trustStore.getParent());
            }
            Files.deleteIfExists(trustStore);
            keytool("-importcert", "-noprompt", "-alias", "localhost", "-file", certFile.toString(),
                    "-storetype", "PKCS12", "-keystore", trustStore.toString(), "-storepass", trustStorePassword);
            try (InputStream in = Files.newInputStream(keyFile)) {
                keyStore.load(in, password.toCharArray());
            }
        } finally {
            Files.deleteIfExists(keyFile);
            Files.deleteIfExists(certFile);
            Files.deleteIfExists(dir);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password.toCharArray());
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(kmf.getKeyManagers(), null, null);

        // This binds only to the loopback address, so only local clients can reach it, unlike the
        // hosted service, which is reached over the network.
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext));
        server.createContext("/", handler);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            executor.shutdownNow();
            executor = null;
        }
    }

    private static void keytool(String... args) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/keytool"));
        command.addAll(List.of(args));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        process.getOutputStream().close();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int exit = process.waitFor();
        if (exit != 0) {
            throw new IOException("keytool " + args[0] + " failed (" + exit + "): " + output.trim());
        }
    }

    public static void main(String[] args) throws Exception {
        Properties settings = new Properties();
        try (Reader in = Files.newBufferedReader(Paths.get(args[0]), StandardCharsets.UTF_8)) {
            settings.load(in);
        }
        SaasUserApiServer server = new SaasUserApiServer(settings);
        int port = server.start();
        System.out.println("SaaS user API stand-in on https://localhost:" + port + ", truststore " + server.trustStore);
        Thread.currentThread().join();
    }
}
