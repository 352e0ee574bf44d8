package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The upload path that stands for Qiniu's storage (stubs/qiniu's UploadManager posts here): keeps each
 * upload's name and size under its key, and answers the key (Qiniu's own default key, the content's
 * hash, when the app gives none).
 */
final class UploadRoutes {
    private UploadRoutes() {
    }

    static void register(StubServer s) {
        s.route("qiniu/upload", req -> {
            // The token is stored but never verified, unlike Qiniu, which rejects an upload whose
            // token is invalid.
            String token = req.required("token");
            String name = req.required("file");
            byte[] content = filePart(req);
            String key = req.str("key", hash(content));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("key", key);
            row.put("name", name);
            row.put("fsize", content.length);
            row.put("token", token);
            s.db.delete("uploads", r -> key.equals(r.get("key")));
            s.db.insert("uploads", row);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("key", key);
            answer.put("hash", hash(content));
            answer.put("fsize", content.length);
            return answer;
        });
    }

    /** The bytes of the multipart part named "file". */
    static byte[] filePart(Req req) {
        String type = req.headers.getFirst("Content-Type");
        String text = new String(req.body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim();
        int at = text.indexOf("name=\"file\"");
        int start = text.indexOf("\r\n\r\n", at) + 4;
        int end = text.indexOf("\r\n" + boundary, start);
        return text.substring(start, end).getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String hash(byte[] content) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(content)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
