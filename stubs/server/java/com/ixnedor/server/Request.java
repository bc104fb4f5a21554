// Part of the back-end stand-in (stubs/server): the app's server is not available, so this small
// server answers its Retrofit calls from seed data kept in memory.
package com.ixnedor.server;

import java.util.Map;

/**
 * One call as a handler sees it: the form fields (and the text parts of a multipart body) in
 * params, the uploaded files of a multipart body in files, keyed by part name.
 */
public class Request {

    public final StubServer server;
    /** The path as the app sent it, without the leading slash. */
    public final String path;
    public final Map<String, String> params;
    public final Map<String, FilePart> files;

    Request(StubServer server, String path, Map<String, String> params, Map<String, FilePart> files) {
        this.server = server;
        this.path = path;
        this.params = params;
        this.files = files;
    }

    /** The field's value, or "" when it was not sent. */
    public String get(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    /** The field as a number, or def when it is missing or not a number. */
    public int getInt(String name, int def) {
        try {
            return Integer.parseInt(get(name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static class FilePart {
        public final String name;
        public final String fileName;
        public final byte[] data;

        FilePart(String name, String fileName, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.data = data;
        }
    }
}
