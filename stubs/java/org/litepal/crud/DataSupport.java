// Stand-in for LitePal's DataSupport (org.litepal.crud, not served): a small ORM over Android's SQLite.
// A subclass is a table named after the class; its non-static, non-transient fields of simple types
// (String, int, long, double, float, boolean and their boxed types) are the columns. Tables are
// created on first use and gain columns (ALTER TABLE) when the class gains fields. Fields of other
// types (nested beans, lists) are not stored.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class DataSupport {

    /** Primary key column of every table; no model field uses this name. */
    private static final String ID_COLUMN = "baseobjid";

    private static final Object LOCK = new Object();

    /** The database the checked tables below belong to; a new database clears the set. */
    private static SQLiteDatabase checkedDb;
    private static final Set<Class<?>> checkedTables = new HashSet<>();

    /** Row id once this object was saved or loaded; 0 when it is not stored yet. Not a column. */
    private transient long baseObjId;

    /** Inserts this object, or updates its row when it was saved or loaded before. */
    public boolean save() {
        // Errors while creating the table or reading fields throw from here, whereas LitePal's
        // save() catches exceptions and returns false, and saveThrows() is the one that throws.
        synchronized (LOCK) {
            Class<?> type = getClass();
            SQLiteDatabase db = table(type);
            ContentValues values = new ContentValues();
            for (Field field : columns(type)) {
                put(values, field.getName(), get(field, this));
            }
            String table = quote(type.getSimpleName());
            if (baseObjId > 0 && db.update(table, values, ID_COLUMN + " = ?",
                    new String[]{String.valueOf(baseObjId)}) > 0) {
                return true;
            }
            long id = db.insert(table, ID_COLUMN, values);
            if (id == -1) {
                return false;
            }
            baseObjId = id;
            return true;
        }
    }

    /** The first stored row of the class (lowest id), or null when the table is empty. */
    public static <T> T findFirst(Class<T> modelClass) {
        synchronized (LOCK) {
            SQLiteDatabase db = table(modelClass);
            Cursor cursor = db.query(quote(modelClass.getSimpleName()), null, null, null, null, null,
                    ID_COLUMN + " ASC", "1");
            try {
                if (!cursor.moveToFirst()) {
                    return null;
                }
                return read(modelClass, cursor);
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Deletes the rows of the class. conditions[0] is an optional where clause with '?' marks,
     * the rest are its arguments. Returns the number of rows deleted.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        synchronized (LOCK) {
            SQLiteDatabase db = table(modelClass);
            String where = null;
            String[] args = null;
            if (conditions != null && conditions.length > 0) {
                where = conditions[0];
                if (conditions.length > 1) {
                    args = Arrays.copyOfRange(conditions, 1, conditions.length);
                }
            }
            return db.delete(quote(modelClass.getSimpleName()), where, args);
        }
    }

    /** The database with the table of the class created and up to date with its fields. */
    private static SQLiteDatabase table(Class<?> type) {
        SQLiteDatabase db = LitePal.getDatabase();
        if (db != checkedDb) {
            checkedDb = db;
            checkedTables.clear();
        }
        if (checkedTables.contains(type)) {
            return db;
        }
        String table = quote(type.getSimpleName());
        Set<String> existing = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(nameIndex).toLowerCase(Locale.ROOT));
            }
        } finally {
            cursor.close();
        }
        List<Field> columns = columns(type);
        if (existing.isEmpty()) {
            // LitePal names its key column id and maps a model's id field to it; here the key is
            // baseobjid, and an id field becomes an ordinary column.
            StringBuilder sql = new StringBuilder("CREATE TABLE ").append(table)
                    .append(" (").append(ID_COLUMN).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns) {
                sql.append(", ").append(quote(field.getName())).append(' ').append(sqlType(field.getType()));
            }
            db.execSQL(sql.append(')').toString());
        } else {
            for (Field field : columns) {
                if (!existing.contains(field.getName().toLowerCase(Locale.ROOT))) {
                    // Columns whose fields are gone stay here; LitePal drops them when the version
                    // in litepal.xml goes up.
                    db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + quote(field.getName())
                            + ' ' + sqlType(field.getType()));
                }
            }
        }
        checkedTables.add(type);
        return db;
    }

    /** Stored fields of the class and its superclasses below DataSupport, subclass first. */
    private static List<Field> columns(Class<?> type) {
        List<Field> result = new ArrayList<>();
        Set<String> names = new HashSet<>();
        names.add(ID_COLUMN);
        for (Class<?> c = type; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || sqlType(field.getType()) == null) {
                    continue;
                }
                // SQLite column names ignore case, so a name is used once
                if (names.add(field.getName().toLowerCase(Locale.ROOT))) {
                    field.setAccessible(true);
                    result.add(field);
                }
            }
        }
        return result;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        }
        // Any other type gives null, so the field is not stored; LitePal also stores short, byte,
        // char and java.util.Date fields.
        return null;
    }

    private static void put(ContentValues values, String key, Object value) {
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof String) {
            values.put(key, (String) value);
        } else if (value instanceof Integer) {
            values.put(key, (Integer) value);
        } else if (value instanceof Long) {
            values.put(key, (Long) value);
        } else if (value instanceof Boolean) {
            values.put(key, (Boolean) value ? 1 : 0);
        } else if (value instanceof Double) {
            values.put(key, (Double) value);
        } else if (value instanceof Float) {
            values.put(key, (Float) value);
        }
    }

    private static <T> T read(Class<T> type, Cursor cursor) {
        T object;
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            object = constructor.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("cannot create " + type.getName(), e);
        }
        for (Field field : columns(type)) {
            int index = cursor.getColumnIndex(field.getName());
            if (index < 0) {
                continue;
            }
            Class<?> t = field.getType();
            Object value;
            if (cursor.isNull(index)) {
                if (t.isPrimitive()) {
                    continue;
                }
                value = null;
            } else if (t == String.class) {
                value = cursor.getString(index);
            } else if (t == int.class || t == Integer.class) {
                value = cursor.getInt(index);
            } else if (t == long.class || t == Long.class) {
                value = cursor.getLong(index);
            } else if (t == boolean.class || t == Boolean.class) {
                value = cursor.getInt(index) != 0;
            } else if (t == double.class || t == Double.class) {
                value = cursor.getDouble(index);
            } else {
                value = cursor.getFloat(index);
            }
            try {
                field.set(object, value);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        if (object instanceof DataSupport) {
            ((DataSupport) object).baseObjId = cursor.getLong(cursor.getColumnIndex(ID_COLUMN));
        }
        return object;
    }

    private static Object get(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static String quote(String name) {
        return '"' + name + '"';
    }
}
