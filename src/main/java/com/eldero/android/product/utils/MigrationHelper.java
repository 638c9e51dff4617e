/*
 * Migrates greenDAO tables across a schema change in three ordered phases: save each listed table
 * to a _TEMP copy, have the listener drop and recreate the tables, then insert the shared columns
 * back and drop the copies. Saving has to finish before the drop, or there would be nothing left
 * to copy. Tables that are not listed are not saved, so they keep no rows through the listener's
 * drop and recreate.
 */
package com.eldero.android.product.utils;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Schema upgrade that keeps the rows of the given DAOs' tables: each is copied aside, all tables are
 * dropped and created anew, and the columns the old and new tables share are copied back.
 */
public final class MigrationHelper {

    private static final String TEMP_SUFFIX = "_TEMP";

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<DaoConfig> configs = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            // DaoConfig provides the table name and the property list that the save and restore
            // phases read.
            configs.add(new DaoConfig(db, daoClass));
        }
        for (DaoConfig config : configs) {
            saveTable(db, config.tablename);
        }
        listener.onDropAllTables(db, true);
        // ifNotExists is false because the drop has just run; with greenDAO's generated create, a
        // table that somehow survived would make creation throw.
        listener.onCreateAllTables(db, false);
        for (DaoConfig config : configs) {
            restoreTable(db, config);
        }
    }

    private static void saveTable(Database db, String table) {
        String temp = table + TEMP_SUFFIX;
        // Removes a _TEMP table left over from an earlier run, so CREATE TABLE AS does not fail.
        db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
        // A table that is new in this schema has nothing to keep, so no copy is made and
        // restoreTable returns early for it.
        if (tableExists(db, table)) {
            // CREATE TABLE AS copies the rows and column names but no keys or constraints, which
            // is enough because the copy only feeds the insert.
            db.execSQL("CREATE TABLE \"" + temp + "\" AS SELECT * FROM \"" + table + "\"");
        }
    }

    private static void restoreTable(Database db, DaoConfig config) {
        String temp = config.tablename + TEMP_SUFFIX;
        if (!tableExists(db, temp)) {
            return;
        }
        List<String> oldColumns = columns(db, temp);
        List<String> into = new ArrayList<>();
        List<String> from = new ArrayList<>();
        for (Property property : config.properties) {
            // Columns are matched by exact name, so a renamed column counts as dropped plus added
            // and its old values are not copied.
            if (oldColumns.contains(property.columnName)) {
                into.add("\"" + property.columnName + "\"");
                from.add("\"" + property.columnName + "\"");
            } else if (property.type.isPrimitive()) {
                // A new NOT NULL column of a primitive field starts at 0.
                into.add("\"" + property.columnName + "\"");
                // For example, a new int field gets 0 in every restored row, while a new String
                // field is left out and stays NULL.
                from.add("0");
            }
        }
        // With no shared columns nothing is inserted, yet the copy is still dropped below.
        if (!into.isEmpty()) {
            db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + join(into) + ") SELECT "
                    + join(from) + " FROM \"" + temp + "\"");
        }
        db.execSQL("DROP TABLE \"" + temp + "\"");
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table});
        try {
            // COUNT(*) always returns one row, so the test is on its value.
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> columns(Database db, String table) {
        // LIMIT 0 returns no rows, so this reads only the column names.
        Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null);
        try {
            return new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        } finally {
            cursor.close();
        }
    }

    private static String join(List<String> parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(part);
        }
        return builder.toString();
    }
}
