// Stand-in for the app's own server, its chat push server and S3 (none can be had here): one in-memory program
// serving the UserApiService paths (BASE and PUSH), the push WebSocket and S3 object PUT/GET.
package standin;

import com.amazonaws.regions.RegionUtils;
import com.amazonaws.regions.Regions;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BiPredicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Runs, in one process, three in-memory servers. The first is an HTTP server that passes POSTs
 * under /api/, /push/ and /pushhost/ to StandInApi. The second is a WebSocket server that sends
 * each new connection a client id, which the API can bind to a user id for later pushes. The third
 * is an S3-like object store on that HTTP port and on a separate HTTPS port that uses the built-in
 * PKCS12 key. start must run before any URL, push or store method is used, and stop shuts all
 * three down.
 */
public class StandInServer {

    static final String PUSH_PREFIX = "pushhost/";
    private static final Pattern PART_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final char[] STORE_PASS = "standin".toCharArray();
    /**
     * A self-signed EC key and certificate for 127.0.0.1 / localhost (PKCS12, password "standin"): the AWS SDK
     * always talks https to the endpoint of a region, so the S3 part also listens on https with this key.
     */
    private static final String KEYSTORE =
            "MIIEEgIBAzCCA7wGCSqGSIb3DQEHAaCCA60EggOpMIIDpTCCASwGCSqGSIb3DQEHAaCCAR0EggEZMIIBFTCCAREGCyqGSIb3DQEM"
            + "CgECoIG9MIG6MGYGCSqGSIb3DQEFDTBZMDgGCSqGSIb3DQEFDDArBBQKN1sweIA/ps/ERx/NJ2SGwfNqNgICJxACASAwDAYIKoZI"
            + "hvcNAgkFADAdBglghkgBZQMEASoEEC+e4zDOh8i6qRqdaA/W6WAEUBh1c5ht7QXfNDhnQDXLy7Ri179fkbcPKaJ1r0ngsA7pfC5E"
            + "MxamuacTd5oLTYD4qn9sdThI5EJ3zf3Whc0BxY4HS/o79whuJcddOUnIBW1hMUIwHQYJKoZIhvcNAQkUMRAeDgBzAHQAYQBuAGQA"
            + "aQBuMCEGCSqGSIb3DQEJFTEUBBJUaW1lIDE3OTc1NDgxNjUyMTkwggJxBgkqhkiG9w0BBwagggJiMIICXgIBADCCAlcGCSqGSIb3"
            + "DQEHATBmBgkqhkiG9w0BBQ0wWTA4BgkqhkiG9w0BBQwwKwQUdz41ncoJCPxqSVtSrPMFt4aFt5ICAicQAgEgMAwGCCqGSIb3DQIJ"
            + "BQAwHQYJYIZIAWUDBAEqBBAQq4R9VkyrHIw2Bo/3fkYkgIIB4GpVaO6vRp99q4YRxp2UZ6Sfa0RUt6wrUUMPs+EBKzk2mzNXQfrs"
            + "FVW7He9I1nuncSQ/M1KXhhx2lXq7j4npxkLE9pWDU4NYlkvgDt05BpGspAphIHakJ0PnW7r168VysjtgtX1xulWDuci6wUYWwEyS"
            + "1uLCbz1d5DhKiQ0E2Ezs41I5MJigJlFjkC5sBaZvmIPTE8dxoN8X8HD5sF8m3GpFhcNdA7ll2nCM03P5vW0cRD5yeIdpdDP/QFJ0"
            + "t6bp180wkNm5RZK1k6ym6+Cf0nTsM4TubxSf3EoaFnrxamNto+QZhQTttRBkijJpbDMM9486cq9v5MxNhCffprlJssQLK3cAYIV4"
            + "3MAwCLyhaDfyiMrF2dKW44za3mzjbUJYo1Agfex8DzwHCI0p+WXYFMoq820+5B/UEE1BJp1513pPsx6cI8ne9YSNVMlXj5H5j4lQ"
            + "Z37p8lRAErbpkYWj3x+Q4CxerKhJs93+gXeKhRT5BpAs9RxxCWkL7dtiEes8uu0S7jC3LXHZNvpkqWEIExsq/k+CBAvo+BXg2nGk"
            + "Z9b7J/G+qOpThL7ZXnOTahWVIZpKcK/M/O2p9a92vM8nwin+iHZhFCxGyPgPGFCR7U44t2LkRj6NqRHPiZP6W2N5HDBNMDEwDQYJ"
            + "YIZIAWUDBAIBBQAEIEov+ACYLd2XBk6KigcCngfYai021fSoLvO2AmHJNzU6BBQNdcp94Qbp0wlcEgNsPkdd5nTPvgICJxA=";

    private final String host;
    private HttpServer http;
    private HttpsServer https;
    private Push push;
    private ExecutorService pool;
    /** S3 objects by key, whatever the bucket. */
    final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    final StandInApi api;

    private StandInServer(String host) {
        this.host = host;
        api = new StandInApi(this);
        objects.put("head/support.png", png(0x3f51b5));
        int[] poses = {0xe91e63, 0x009688, 0xff9800, 0x673ab7};
        for (int i = 0; i < poses.length; i++) objects.put(StandInApi.AUTH_POSES[i], png(poses[i]));
    }

    /** Starts everything on host; 0 for a port means a free one. The https port for S3 is always a free one. */
    public static StandInServer start(String host, int httpPort, int wsPort) throws IOException {
        StandInServer s = new StandInServer(host);
        s.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        });
        s.http = HttpServer.create(new InetSocketAddress(host, httpPort), 0);
        s.http.createContext("/", s::handle);
        s.http.setExecutor(s.pool);
        s.http.start();
        try {
            SSLContext ssl = ssl(true);
            s.https = HttpsServer.create(new InetSocketAddress(host, 0), 0);
            s.https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        } catch (Exception e) {
            throw new IOException("https for S3: " + e, e);
        }
        s.https.createContext("/", s::handle);
        s.https.setExecutor(s.pool);
        s.https.start();
        if (wsPort == 0) try (ServerSocket probe = new ServerSocket(0, 1, java.net.InetAddress.getByName(host))) {
            wsPort = probe.getLocalPort();
        }
        s.push = s.new Push(new InetSocketAddress(host, wsPort));
        s.push.setReuseAddr(true);
        s.push.setDaemon(true);
        s.push.start();
        try {
            if (!s.push.started.await(10, TimeUnit.SECONDS) || s.push.failure != null)
                throw new IOException("push socket did not start: " + s.push.failure);
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return s;
    }

    public String baseUrl() {
        return "http://" + host + ":" + http.getAddress().getPort() + "/";
    }

    public String pushUrl() {
        return baseUrl() + PUSH_PREFIX;
    }

    public String socketUrl() {
        return "ws://" + host + ":" + push.getPort();
    }

    /** host:port of the https listener the S3 client is sent to by the regions file. */
    public String s3Endpoint() {
        return host + ":" + https.getAddress().getPort();
    }

    public void stop() {
        try {
            push.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        http.stop(0);
        https.stop(0);
        pool.shutdownNow();
    }

    /** The code forgetPassword would have e-mailed to this address, or null. */
    public String mailedCode(String email) {
        synchronized (api) {
            return api.mailed.get(email.trim().toLowerCase());
        }
    }

    /** The operator's verdict on the verification photo a user sent with setAuth. */
    public void reviewAuth(int userId, boolean approved) {
        api.reviewAuth(userId, approved);
    }

    /** The operator's release of an app version: its notes, its download address, and whether the update is forced. */
    public void releaseVersion(int version, String notes, String url, boolean forced) {
        api.release = StandInApi.map("version", version, "content", notes, "url", url, "is_force", forced ? 1 : 0);
    }

    /** Who gives the store's verdict on a purchase that google_pay checks; until set, none is paid. */
    public void checkPurchasesWith(BiPredicate<String, String> store) {
        api.store = store;
    }

    /** The bytes stored under an S3 key, or null. */
    public byte[] storedObject(String key) {
        return objects.get(key);
    }

    /** Whether a socket connection is bound to this user (push/Push/bind). */
    public boolean isBound(int userId) {
        return push.bound.containsValue(userId);
    }

    /** The id of the account with this e-mail address, or 0. */
    public int userId(String email) {
        synchronized (api) {
            StandInApi.U u = api.byEmail(email);
            return u == null ? 0 : u.id;
        }
    }

    /**
     * Writes an aws-android-sdk-core regions file whose s3 endpoint, in every region (the app uses us-west-2), is
     * this server's https listener; used with -Dcom.amazonaws.regions.RegionUtils.fileOverride=<file>. When that
     * property already names the file, the SDK is made to read it again (it keeps the regions it has read).
     */
    public void writeS3RegionsFile(File file) throws IOException {
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<XML>\n  <Regions>\n");
        for (Regions r : Regions.values()) {
            x.append("    <Region>\n      <Name>").append(r.getName()).append("</Name>\n")
                    .append("      <Domain>amazonaws.com</Domain>\n      <Endpoint>\n")
                    .append("        <ServiceName>s3</ServiceName>\n        <Http>true</Http>\n")
                    .append("        <Https>true</Https>\n        <Hostname>").append(s3Endpoint())
                    .append("</Hostname>\n      </Endpoint>\n    </Region>\n");
        }
        x.append("  </Regions>\n</XML>\n");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(x.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (file.getPath().equals(System.getProperty("com.amazonaws.regions.RegionUtils.fileOverride"))) RegionUtils.init();
    }

    /** Makes HttpsURLConnection (which the AWS SDK uses) of this JVM trust the S3 listener's certificate. */
    public static void trustS3Certificate() throws IOException {
        try {
            HttpsURLConnection.setDefaultSSLSocketFactory(ssl(false).getSocketFactory());
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** The same trust as a PKCS12 trust store file, for -Djavax.net.ssl.trustStore of another JVM. */
    public static void writeTrustStore(File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            trustStore().store(out, STORE_PASS);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 0, wsPort = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        String host = args.length > 2 ? args[2] : "127.0.0.1";
        StandInServer s = start(host, httpPort, wsPort);
        File dir = new File(System.getProperty("java.io.tmpdir"), "standin-" + s.http.getAddress().getPort());
        dir.mkdirs();
        File regions = new File(dir, "regions.xml"), trust = new File(dir, "standin-trust.p12");
        s.writeS3RegionsFile(regions);
        writeTrustStore(trust);
        System.out.println("Stand-in server (app server, chat push server, S3) is running:");
        System.out.println("  BASE   " + s.baseUrl());
        System.out.println("  PUSH   " + s.pushUrl());
        System.out.println("  SOCKET " + s.socketUrl());
        System.out.println("  S3     https://" + s.s3Endpoint() + "/<bucket>/<key> (also plain http on the BASE port)");
        System.out.println("JVM flags for the app:");
        System.out.println("  -DBASE_HOST=" + s.baseUrl() + " -DPUSH_BASE_HOST=" + s.pushUrl() + " -DSOKET_IP=" + s.socketUrl()
                + " -Dcom.amazonaws.regions.RegionUtils.fileOverride=" + regions.getAbsolutePath()
                + " -Djavax.net.ssl.trustStore=" + trust.getAbsolutePath()
                + " -Djavax.net.ssl.trustStorePassword=standin -Djavax.net.ssl.trustStoreType=PKCS12");
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            boolean read = method.equals("GET") || method.equals("HEAD");
            if (method.equals("POST") && (path.startsWith("/api/") || path.startsWith("/push/") || path.startsWith("/" + PUSH_PREFIX))) {
                String route = path.substring(path.startsWith("/" + PUSH_PREFIX) ? PUSH_PREFIX.length() + 1 : 1);
                String json = api.call(route, params(ex, body));
                reply(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8), null);
            } else if (read && path.startsWith("/net/")) {
                // Image addresses handed out by the API; "auth/" is only there for Hmac's folder markers.
                String key = path.substring(5);
                byte[] b = objects.get(key);
                if (b == null && key.startsWith("auth/")) b = objects.get(key.substring(5));
                object(ex, key, b);
            } else if (path.indexOf('/', 1) > 0 && (read || method.equals("PUT"))) {
                // Any first path segment is taken as the bucket and then dropped, so a PUT or GET
                // against a bucket that was never created still succeeds here, unlike S3, which
                // answers such a request with NoSuchBucket.
                String key = path.substring(path.indexOf('/', 1) + 1);
                if (method.equals("PUT")) {
                    // No request signature is checked here: both the Authorization header and each
                    // chunk-signature inside an aws-chunked body are ignored, unlike S3, which
                    // rejects a request whose signature does not match with 403.
                    byte[] b = isAwsChunked(ex) ? unchunk(body) : body;
                    objects.put(key, b);
                    reply(ex, 200, null, null, md5(b));
                } else object(ex, key, objects.get(key));
            } else {
                // Methods other than GET, HEAD and PUT on an object path, such as DELETE or the
                // POST calls of a multipart upload, end here with a plain-text 404, while S3
                // supports them.
                reply(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8), null);
            }
        } catch (RuntimeException e) {
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), null);
        } finally {
            ex.close();
        }
    }

    private void object(HttpExchange ex, String key, byte[] b) throws IOException {
        if (b == null) {
            // S3's NoSuchKey error body also carries Message, Key and RequestId elements and sits
            // inside an XML declaration; this one has only the Code element.
            reply(ex, 404, "application/xml", "<Error><Code>NoSuchKey</Code></Error>".getBytes(StandardCharsets.UTF_8), null);
            return;
        }
        // The content type is guessed from the key's file name on every GET, unlike S3, which
        // returns the Content-Type that was sent with the PUT; the PUT branch above keeps only the
        // bytes.
        String type = URLConnection.guessContentTypeFromName(key);
        reply(ex, 200, type == null ? "application/octet-stream" : type, b, md5(b));
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body, String etag) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        if (etag != null) ex.getResponseHeaders().set("ETag", "\"" + etag + "\"");
        boolean head = ex.getRequestMethod().equals("HEAD");
        if (body == null || body.length == 0 || head) {
            if (head && body != null) ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(status, -1);
        } else {
            ex.sendResponseHeaders(status, body.length);
            ex.getResponseBody().write(body);
        }
    }

    /** Query, url-encoded form and multipart form fields by name. */
    static Map<String, String> params(HttpExchange ex, byte[] body) {
        Map<String, String> p = new LinkedHashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) multipart(body, m.group(1), p);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void form(String text, Map<String, String> p) {
        if (text == null || text.isEmpty()) return;
        try {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static void multipart(byte[] b, String boundary, Map<String, String> p) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), gap = {'\r', '\n', '\r', '\n'};
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
            int headEnd = indexOf(b, gap, start), next = headEnd < 0 ? -1 : indexOf(b, delim, headEnd + 4);
            if (next < 0) break;
            Matcher m = PART_NAME.matcher(new String(b, start, headEnd - start, StandardCharsets.UTF_8));
            int end = Math.max(headEnd + 4, next - 2); // the CRLF before the next delimiter
            if (m.find()) p.put(m.group(1), new String(b, headEnd + 4, end - headEnd - 4, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static boolean isAwsChunked(HttpExchange ex) {
        String enc = ex.getRequestHeaders().getFirst("Content-Encoding"), sha = ex.getRequestHeaders().getFirst("x-amz-content-sha256");
        return ex.getRequestHeaders().containsKey("x-amz-decoded-content-length")
                || (enc != null && enc.contains("aws-chunked")) || (sha != null && sha.startsWith("STREAMING-"));
    }

    /** The payload of an aws-chunked body: "<hex size>;chunk-signature=...\r\n<bytes>\r\n" ... "0;...". */
    static byte[] unchunk(byte[] b) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int pos = 0;
        while (pos < b.length) {
            int eol = indexOf(b, new byte[]{'\r', '\n'}, pos);
            if (eol < 0) break;
            String head = new String(b, pos, eol - pos, StandardCharsets.ISO_8859_1);
            int size = Integer.parseInt(head.split(";")[0].trim(), 16);
            if (size == 0) break;
            out.write(b, eol + 2, size);
            pos = eol + 2 + size + 2;
        }
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String md5(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) sb.append(String.format("%02x", x & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A 64x64 PNG of one colour (the seeded support head and verification poses). */
    static byte[] png(int rgb) {
        try {
            int size = 64;
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < size; y++) {
                    z.write(0);
                    for (int x = 0; x < size; x++) z.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        int len = data.length;
        long c = crc.getValue();
        out.write(new byte[]{(byte) (len >> 24), (byte) (len >> 16), (byte) (len >> 8), (byte) len});
        out.write(t);
        out.write(data);
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }

    // ------------------------------------------------------------------ TLS for the S3 listener

    private static KeyStore keyStore() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(new ByteArrayInputStream(Base64.getDecoder().decode(KEYSTORE)), STORE_PASS);
        return ks;
    }

    private static KeyStore trustStore() throws Exception {
        KeyStore ts = KeyStore.getInstance("PKCS12");
        ts.load(null, STORE_PASS);
        Certificate cert = keyStore().getCertificate("standin");
        ts.setCertificateEntry("standin", cert);
        return ts;
    }

    /** The JDK's own TLS (SunJSSE), whatever providers a test runner put first. */
    private static SSLContext ssl(boolean server) throws Exception {
        SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
        if (server) {
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            kmf.init(keyStore(), STORE_PASS);
            ctx.init(kmf.getKeyManagers(), null, null);
        } else {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
            tmf.init(trustStore());
            ctx.init(null, tmf.getTrustManagers(), null);
        }
        return ctx;
    }

    // ------------------------------------------------------------------ push socket

    boolean bind(String clientId, int userId) {
        return push.bind(clientId, userId);
    }

    /** A frame to every socket of the user that bound itself with push/Push/bind. */
    void push(int userId, Map<String, Object> frame) {
        push.send(userId, StandInApi.GSON.toJson(frame));
    }

    /** A type 7 notice frame of that kind: 6 (the verification verdict) shows msg, 8 (a match) carries the other user's id. */
    void pushNotice(int userId, int kind, int objectId, String msg) {
        push(userId, StandInApi.map("type", 7, "title", "Notice", "msg", msg,
                "data", StandInApi.GSON.toJson(StandInApi.map("type", kind, "ObjectId", objectId))));
    }

    private final class Push extends WebSocketServer {
        final Map<String, WebSocket> clients = new ConcurrentHashMap<>();
        final Map<String, Integer> bound = new ConcurrentHashMap<>();
        final CountDownLatch started = new CountDownLatch(1);
        volatile Exception failure;

        Push(InetSocketAddress address) {
            super(address);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            String id = UUID.randomUUID().toString().replace("-", "");
            conn.setAttachment(id);
            clients.put(id, conn);
            // The handshake frame: the app binds this id to its user with push/Push/bind.
            conn.send(StandInApi.GSON.toJson(StandInApi.map("type", "init", "msg",
                    StandInApi.GSON.toJson(StandInApi.map("client_id", id)))));
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            String id = conn.getAttachment();
            if (id != null) {
                clients.remove(id);
                bound.remove(id);
            }
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            // The app sends nothing the server has to answer (heartbeats at most).
        }

        @Override
        public void onError(WebSocket conn, Exception e) {
            if (conn == null) {
                failure = e;
                started.countDown();
            }
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        boolean bind(String clientId, int userId) {
            if (!clients.containsKey(clientId)) return false;
            bound.put(clientId, userId);
            return true;
        }

        void send(int userId, String text) {
            for (Map.Entry<String, Integer> e : bound.entrySet()) {
                WebSocket c = clients.get(e.getKey());
                if (e.getValue() == userId && c != null && c.isOpen()) c.send(text);
            }
        }
    }
}
