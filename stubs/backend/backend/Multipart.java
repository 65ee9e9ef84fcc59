// Part of the stand-in for the app's server (stubs/backend), not the real server: see ShipBackend.
package backend;

import java.nio.charset.StandardCharsets;

/** Reads the first file part (and its file name) of a multipart/form-data body: part of the backend stand-in. */
final class Multipart {
    private Multipart() {
    }

    static void read(byte[] raw, String contentType, ShipBackend.Call call) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        int start = text.indexOf(boundary);
        while (start >= 0) {
            int headersEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf(boundary, start + boundary.length());
            if (headersEnd < 0 || next < 0) return;
            String headers = text.substring(start, headersEnd);
            int name = headers.indexOf("filename=\"");
            if (name >= 0) {
                call.fileName = headers.substring(name + 10, headers.indexOf('"', name + 10));
                String content = text.substring(headersEnd + 4, next - 2);
                call.file = content.getBytes(StandardCharsets.ISO_8859_1);
                return;
            }
            start = next;
        }
    }
}
