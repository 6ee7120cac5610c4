/*
 * Exposes the app's SharedPreferences to other processes through a ContentProvider, with the path
 * naming the action, the value type and optionally the preferences file. Reads go through query,
 * which returns a one-column cursor; writes go through update with the action put; delete with the
 * action clear removes one key or a whole file. insert and getType return null. The type segment
 * is mapped to a code through typeCodes, and a missing file segment falls back to the file named
 * default.
 */
package com.syvidor.applock.share;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SharedPrefProvider extends ContentProvider {

    static final UriMatcher uriMatcher;
    /**
     * Maps the type segment of a path to a code: long 200, integer 201, string 202, boolean 203,
     * and strings (a string set) 204.
     */
    final static HashMap<String, Integer> typeCodes;
    /**
     * Holds a fixed value until initAuthority replaces it with the package name plus
     * .applockprovider when the provider is created.
     */
    public static String authority;

    static {
        authority = "com.doit.applock.applockprovider";
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        typeCodes = new HashMap<String, Integer>();
        typeCodes.put("string", 202);
        typeCodes.put("integer", 201);
        typeCodes.put("long", 200);
        typeCodes.put("boolean", 203);
        typeCodes.put("strings", 204);
    }

    public static void initAuthority(Context applicationContext) {
        authority = applicationContext.getPackageName() + ".applockprovider";
        uriMatcher.addURI(authority, "put", 100);
        uriMatcher.addURI(authority, "get", 101);
    }

    public int delete(Uri uri, String key, String[] selectionArgs) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 2) {
            return -1;
        }
        String prefFile = segments.get(1);
        if ("clear".equals(segments.get(0))) {
            SharedPreferences pref = getContext().getSharedPreferences(prefFile, 0);
            if (key == null) {
                pref.edit().clear().commit();
            } else {
                pref.edit().remove(key).commit();
            }
        }
        return 0;
    }

    public String getType(Uri uri) {
        return null;
    }

    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    public boolean onCreate() {
        initAuthority(getContext());
        return false;
    }

    // The sort-order argument carries the default value as text
    public Cursor query(Uri uri, String[] projection, String prefKey, String[] selectionArgs, String value) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 2) {
            return null;
        }
        String action = segments.get(0);
        if (typeCodes.get(segments.get(1)) == null) {
            return null;
        }
        if (prefKey == null) {
            return null;
        }
        String getprefFile = null;
        if (segments.size() >= 3) {
            getprefFile = segments.get(2);
        }
        if (TextUtils.isEmpty(getprefFile)) {
            getprefFile = "default";
        }
        SharedPreferences pref = getContext().getSharedPreferences(getprefFile, 0);
        if (pref == null) {
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{"value"});
        int typeCode = typeCodes.get(segments.get(1)).intValue();
        if ("get".equals(action)) {
            switch (typeCode) {
                // For long and integer reads the default text must parse as a number, or
                // Long.valueOf and Integer.valueOf throw NumberFormatException.
                case 200:
                    cursor.addRow(new Object[]{
                            Long.valueOf(pref.getLong(prefKey, Long.valueOf(value).longValue()))
                    });
                    break;

                case 201:
                    cursor.addRow(new Object[]{
                            Integer.valueOf(pref.getInt(prefKey, Integer.valueOf(value).intValue()))
                    });
                    break;

                case 202:
                    cursor.addRow(new Object[]{
                            pref.getString(prefKey, value)
                    });
                    break;

                // Booleans come back as the text true or false; a null or non-matching default
                // parses as false.
                case 203:
                    cursor.addRow(new Object[]{
                            String.valueOf(pref.getBoolean(prefKey, Boolean.valueOf(value).booleanValue()))
                    });
                    break;


                // A string set gives one row per element in the set's iteration order, and no rows
                // if the key is absent.
                case 204:
                    Set<String> set = pref.getStringSet(prefKey, null);
                    if (set != null) {
                        for (Iterator<String> iterator = set.iterator(); iterator.hasNext(); ) {
                            cursor.addRow(new Object[]{iterator.next()});
                        }
                    }
                    break;
            }
        }
        return cursor;
    }

    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 2) {
            return -1;
        }
        String action = segments.get(0);
        if (typeCodes.get(segments.get(1)) == null) {
            return -2;
        }
        // Only the last key of the values is written
        String key = null;
        for (Iterator<String> iterator = contentValues.keySet().iterator(); iterator.hasNext(); ) {
            key = iterator.next();
        }

        if (key == null) {
            return -3;
        }
        String prefFile = null;
        if (segments.size() >= 3) {
            prefFile = segments.get(2);
        }
        if (TextUtils.isEmpty(prefFile)) {
            prefFile = "default";
        }
        SharedPreferences pref = getContext().getSharedPreferences(prefFile, 0);
        if (pref == null) {
            return -4;
        } else {
            SharedPreferences.Editor editor = pref.edit();
            int typeCode = typeCodes.get(segments.get(1)).intValue();
            if ("put".equals(action)) {
                switch (typeCode) {
                    // Each typed put unboxes the converted value, so the value must be present and
                    // convertible to the type named in the path.
                    case 200:
                        editor.putLong(key, contentValues.getAsLong(key).longValue());
                        editor.commit();
                        break;

                    case 201:
                        editor.putInt(key, contentValues.getAsInteger(key).intValue());
                        editor.commit();
                        break;

                    case 202:
                        String val = contentValues.getAsString(key);
                        editor.putString(key, val);
                        editor.commit();
                        break;

                    case 203:
                        editor.putBoolean(key, contentValues.getAsBoolean(key).booleanValue());
                        editor.commit();
                        break;

                    case 204:
                        // The value is one comma-joined text: "a,b,a" is stored as the set {a, b}.
                        // Entries are not trimmed, so "a, b" keeps " b" with its space.
                        String strings[] = contentValues.getAsString(key).split(",");
                        if (strings != null && strings.length != 0) {
                            editor.putStringSet(key, new HashSet<String>(Arrays.asList(strings)));
                            editor.commit();
                        } else {
                            editor.putStringSet(key, Collections.EMPTY_SET);
                            editor.commit();
                        }
                        break;
                }
            }
            return 0;
        }
    }

}
