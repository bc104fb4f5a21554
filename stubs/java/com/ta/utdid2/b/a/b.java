// Stand-in for a utdid key-value store (com.ta.utdid2.b.a.b), written for the project's c_2.java:
// a properties file whose values keep their type (String, Integer, Long, Float, Boolean), edited
// through the nested editor a, like SharedPreferences.
package com.ta.utdid2.b.a;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class b {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final File file;
    private final Map<String, Object> values = new HashMap<>();

    b(File file) {
        this.file = file;
        if (file.exists()) {
            Properties properties = new Properties();
            try (InputStream in = new FileInputStream(file)) {
                properties.load(new InputStreamReader(in, UTF8));
            } catch (IOException e) {
                return;
            }
            for (String key : properties.stringPropertyNames()) {
                Object value = decode(properties.getProperty(key));
                if (value != null) {
                    values.put(key, value);
                }
            }
        }
    }

    public synchronized long getLong(String key, long defValue) {
        Object value = values.get(key);
        return value instanceof Long ? (Long) value : defValue;
    }

    public synchronized String getString(String key, String defValue) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : defValue;
    }

    public synchronized Map<String, ?> getAll() {
        return new HashMap<>(values);
    }

    /** A new editor of this store. */
    public a a() {
        return new a();
    }

    /** Whether the backing file is on disk; false means it is gone and should be written again. */
    public boolean a_5() {
        return file.exists();
    }

    private boolean write() {
        Properties properties = new Properties();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            properties.setProperty(entry.getKey(), encode(entry.getValue()));
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            OutputStreamWriter writer = new OutputStreamWriter(out, UTF8);
            properties.store(writer, null);
            writer.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static String encode(Object value) {
        if (value instanceof Integer) {
            return "i:" + value;
        }
        if (value instanceof Long) {
            return "l:" + value;
        }
        if (value instanceof Float) {
            return "f:" + value;
        }
        if (value instanceof Boolean) {
            return "b:" + value;
        }
        return "s:" + value;
    }

    private static Object decode(String text) {
        if (text.length() < 2 || text.charAt(1) != ':') {
            return null;
        }
        String body = text.substring(2);
        try {
            switch (text.charAt(0)) {
                case 's':
                    return body;
                case 'i':
                    return Integer.valueOf(body);
                case 'l':
                    return Long.valueOf(body);
                case 'f':
                    return Float.valueOf(body);
                case 'b':
                    return Boolean.valueOf(body);
                default:
                    return null;
            }
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Editor: changes are kept until commit(); a clear (b()) applies before the puts and removes. */
    public class a {
        private final Map<String, Object> puts = new HashMap<>();
        private final Set<String> removes = new HashSet<>();
        private boolean clear;

        public a a(String key, String value) {
            return put(key, value);
        }

        public a a(String key, int value) {
            return put(key, value);
        }

        public a a(String key, long value) {
            return put(key, value);
        }

        public a a(String key, float value) {
            return put(key, value);
        }

        public a a(String key, boolean value) {
            return put(key, value);
        }

        /** Removes the key. */
        public a a(String key) {
            puts.remove(key);
            removes.add(key);
            return this;
        }

        /** Removes every key. */
        public a b() {
            clear = true;
            puts.clear();
            removes.clear();
            return this;
        }

        public boolean commit() {
            synchronized (b.this) {
                if (clear) {
                    values.clear();
                }
                for (String key : removes) {
                    values.remove(key);
                }
                values.putAll(puts);
                clear = false;
                puts.clear();
                removes.clear();
                return write();
            }
        }

        private a put(String key, Object value) {
            if (value == null) {
                return a(key);
            }
            removes.remove(key);
            puts.put(key, value);
            return this;
        }
    }
}
