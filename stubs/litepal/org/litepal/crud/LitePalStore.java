// Stands in for LitePal (org.litepal, guolindev): the SQLite store behind LitePal and LitePalSupport.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * One table per class listed in assets/litepal.xml. Columns are the class's non-static fields of
 * simple types; the row key is SQLite's own rowid. Values are always bound as parameters.
 */
public final class LitePalStore {

    private static Helper helper;

    private LitePalStore() {
    }

    /** Reads assets/litepal.xml and opens (or creates) the database it names. */
    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String dbName = "litepal";
        int version = 1;
        List<String> classNames = new ArrayList<>();
        try (InputStream in = app.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                if ("dbname".equals(tag)) {
                    dbName = parser.getAttributeValue(null, "value");
                } else if ("version".equals(tag)) {
                    version = Integer.parseInt(parser.getAttributeValue(null, "value").trim());
                } else if ("mapping".equals(tag)) {
                    classNames.add(parser.getAttributeValue(null, "class"));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read assets/litepal.xml", e);
        }
        if (!dbName.endsWith(".db")) {
            dbName = dbName + ".db";
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : classNames) {
            try {
                classes.add(Class.forName(name));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("litepal.xml maps a missing class: " + name, e);
            }
        }
        helper = new Helper(app, dbName, version, classes);
    }

    private static SQLiteDatabase db() {
        Helper h;
        synchronized (LitePalStore.class) {
            h = helper;
        }
        if (h == null) {
            throw new IllegalStateException("LitePal.initialize(Context) was not called");
        }
        return h.getWritableDatabase();
    }

    // ---- reads and writes ----

    public static <T> List<T> find(Class<T> type, String[] conditions) {
        String where = conditions != null && conditions.length > 0 ? conditions[0] : null;
        String[] args = whereArgs(conditions);
        List<T> result = new ArrayList<>();
        List<Field> fields = fields(type);
        try (Cursor c = db().query(quoted(type), new String[]{"rowid", "*"}, where, args, null, null, "rowid")) {
            while (c.moveToNext()) {
                T item = newInstance(type);
                for (Field f : fields) {
                    int index = c.getColumnIndex(f.getName());
                    if (index > 0) {
                        setField(item, f, c, index);
                    }
                }
                // Remember the row's key so a later save() updates instead of inserting.
                if (item instanceof LitePalSupport) {
                    ((LitePalSupport) item).baseObjId = c.getLong(0);
                }
                result.add(item);
            }
        }
        return result;
    }

    public static int delete(Class<?> type, String[] conditions) {
        String where = conditions != null && conditions.length > 0 ? conditions[0] : null;
        return db().delete(quoted(type), where, whereArgs(conditions));
    }

    public static boolean save(LitePalSupport item) {
        try {
            saveThrows(item);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    static void saveThrows(LitePalSupport item) {
        ContentValues values = values(item, false);
        SQLiteDatabase db = db();
        String table = quoted(item.getClass());
        if (item.baseObjId > 0) {
            int n = db.update(table, values, "rowid = ?", new String[]{String.valueOf(item.baseObjId)});
            if (n > 0) {
                return;
            }
        }
        long id = db.insertOrThrow(table, null, values);
        item.baseObjId = id;
    }

    public static <T extends LitePalSupport> void saveAll(Collection<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (T item : items) {
                saveThrows(item);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Writes the item's non-null fields into every row the conditions select. */
    static int updateAll(LitePalSupport item, String[] conditions) {
        // Only null fields are skipped here, so primitive fields holding 0 or false are written
        // too. LitePal leaves fields at their type's default value out of an update unless
        // setToDefault names them.
        ContentValues values = values(item, true);
        if (values.size() == 0) {
            return 0;
        }
        String where = conditions != null && conditions.length > 0 ? conditions[0] : null;
        return db().update(quoted(item.getClass()), values, where, whereArgs(conditions));
    }

    // ---- schema from the classes ----

    static String table(Class<?> type) {
        String name = type.getName();
        return name.substring(name.lastIndexOf('.') + 1).replace('$', '_');
    }

    private static String quoted(Class<?> type) {
        return '"' + table(type) + '"';
    }

    static List<Field> fields(Class<?> type) {
        List<Field> result = new ArrayList<>();
        for (Class<?> c = type; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                        || columnType(f.getType()) == null) {
                    continue;
                }
                f.setAccessible(true);
                result.add(f);
            }
        }
        return result;
    }

    /**
     * Fields of other types, such as java.util.Date or char, get no column here, so they are
     * neither stored nor read back. LitePal maps those types as well.
     */
    private static String columnType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        }
        return null;
    }

    /**
     * The table gets no id column here. LitePal's own tables always carry an auto-increment id
     * primary key, so a condition on id only works here if the model declares an id field of its
     * own, and save() never fills that field.
     */
    static String createSql(Class<?> type) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table(type)).append("\" (");
        List<Field> fields = fields(type);
        if (fields.isEmpty()) {
            sql.append("\"_empty\" INTEGER");
        }
        for (int i = 0; i < fields.size(); i++) {
            Field f = fields.get(i);
            if (i > 0) {
                sql.append(", ");
            }
            sql.append('"').append(f.getName()).append("\" ").append(columnType(f.getType()));
        }
        return sql.append(')').toString();
    }

    // ---- values in and out ----

    private static ContentValues values(Object item, boolean skipNulls) {
        ContentValues values = new ContentValues();
        for (Field f : fields(item.getClass())) {
            Object v;
            try {
                v = f.get(item);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            String key = f.getName();
            if (v == null) {
                if (!skipNulls) {
                    values.putNull(key);
                }
            } else if (v instanceof String) {
                values.put(key, (String) v);
            } else if (v instanceof Boolean) {
                values.put(key, ((Boolean) v) ? 1 : 0);
            } else if (v instanceof Double || v instanceof Float) {
                values.put(key, ((Number) v).doubleValue());
            } else {
                values.put(key, ((Number) v).longValue());
            }
        }
        return values;
    }

    private static void setField(Object item, Field f, Cursor c, int index) {
        Class<?> t = f.getType();
        try {
            if (c.isNull(index)) {
                if (!t.isPrimitive()) {
                    f.set(item, null);
                }
            } else if (t == String.class) {
                f.set(item, c.getString(index));
            } else if (t == int.class || t == Integer.class) {
                f.set(item, c.getInt(index));
            } else if (t == long.class || t == Long.class) {
                f.set(item, c.getLong(index));
            } else if (t == short.class || t == Short.class) {
                f.set(item, c.getShort(index));
            } else if (t == boolean.class || t == Boolean.class) {
                f.set(item, c.getInt(index) != 0);
            } else if (t == double.class || t == Double.class) {
                f.set(item, c.getDouble(index));
            } else if (t == float.class || t == Float.class) {
                f.set(item, c.getFloat(index));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String[] whereArgs(String[] conditions) {
        if (conditions == null || conditions.length < 2) {
            return null;
        }
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }

    /** Uses the no-argument constructor, or else the shortest one with default arguments. */
    @SuppressWarnings("unchecked")
    private static <T> T newInstance(Class<T> type) {
        try {
            Constructor<?> best = null;
            for (Constructor<?> c : type.getDeclaredConstructors()) {
                if (best == null || c.getParameterTypes().length < best.getParameterTypes().length) {
                    best = c;
                }
            }
            best.setAccessible(true);
            Class<?>[] params = best.getParameterTypes();
            Object[] args = new Object[params.length];
            for (int i = 0; i < params.length; i++) {
                args[i] = defaultValue(params[i]);
            }
            return (T) best.newInstance(args);
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + type.getName(), e);
        }
    }

    private static Object defaultValue(Class<?> t) {
        if (!t.isPrimitive()) {
            return null;
        }
        if (t == boolean.class) {
            return false;
        }
        if (t == char.class) {
            return '\0';
        }
        if (t == long.class) {
            return 0L;
        }
        if (t == float.class) {
            return 0f;
        }
        if (t == double.class) {
            return 0d;
        }
        if (t == short.class) {
            return (short) 0;
        }
        if (t == byte.class) {
            return (byte) 0;
        }
        return 0;
    }

    private static final class Helper extends SQLiteOpenHelper {
        private final List<Class<?>> classes;

        Helper(Context context, String name, int version, List<Class<?>> classes) {
            super(context, name, null, version);
            this.classes = classes;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            for (Class<?> type : classes) {
                db.execSQL(createSql(type));
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // A local cache only: rebuild the tables.
            for (Class<?> type : classes) {
                // Every stored row is lost when the version changes. LitePal instead migrates
                // tables on a version bump, adding and removing columns while keeping the existing
                // data.
                db.execSQL("DROP TABLE IF EXISTS \"" + table(type) + "\"");
            }
            onCreate(db);
        }
    }
}
