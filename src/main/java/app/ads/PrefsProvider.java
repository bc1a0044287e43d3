package app.ads;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

/**
 * Answers ProviderStore's ContentResolver.call methods (and the float put of
 * VpnHelper.addAdRevenue) over SharedPreferences, so other processes share the main process's values.
 * A read returns a Bundle holding the value under the key's own name, or an empty Bundle when
 * the key is not stored.
 */
public class PrefsProvider extends ContentProvider {

    /** Float read for ProviderStore.getFloat. */
    public static final String GET_FLOAT = "getFloat";

    /**
     * Nothing to set up; the preferences file is opened again on each call.
     */
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Every call carries the key and the preferences file name in extras. A null extras throws
        // here.
        String key = extras.getString("qKkZvNDKoPbFQDmOzLPmGuLaTEFwsdDV");
        SharedPreferences prefs = getContext().getSharedPreferences(extras.getString("eUSpTadYAOCdtMSvgOxPYcSXONOMbabw"), Context.MODE_PRIVATE);
        Bundle result = new Bundle();
        // Each put commits before returning, so a read from any process sees the value afterwards.
        // A read fills the Bundle only when the key is stored, so the caller can tell a missing
        // key from a stored default.
        switch (method) {
            case "pXelZlLlGZWnIoSLUcnRQimvRmljEseCrM":
                prefs.edit().putBoolean(key, extras.getBoolean("lXrlRjedTbBHYBxPoAfKqTiEIihfAX")).commit();
                break;
            case "fsfEGhYbEbDFiXGxlGBYvOnfXsekuMeljLd":
                prefs.edit().putString(key, extras.getString("lXrlRjedTbBHYBxPoAfKqTiEIihfAX")).commit();
                break;
            case "hAHhzAEmIrCYyTaTXgLojtKRybPtuMjtpxq":
                prefs.edit().putLong(key, extras.getLong("lXrlRjedTbBHYBxPoAfKqTiEIihfAX")).commit();
                break;
            case "cgNUsXqiuupzOPeGGDrjxniSuYfbEFztPA":
                prefs.edit().putInt(key, extras.getInt("lXrlRjedTbBHYBxPoAfKqTiEIihfAX")).commit();
                break;
            case "dKJIVjItYMKtQVqETRkQKvFkyAWWpyd":
                prefs.edit().putFloat(key, extras.getFloat("lXrlRjedTbBHYBxPoAfKqTiEIihfAX")).commit();
                break;
            case "zEqhgciqUNlIdOYIjlfLVrYnItPWbCIHNH":
                if (prefs.contains(key)) result.putBoolean(key, prefs.getBoolean(key, false));
                break;
            case "gFDpgRqQQSkQZNcOoDGiZTdKJbUOPxy":
                if (prefs.contains(key)) result.putLong(key, prefs.getLong(key, 0L));
                break;
            case "gwNJhLqlpmercTTnNikRqiCUIbAiqm":
                if (prefs.contains(key)) result.putInt(key, prefs.getInt(key, 0));
                break;
            case "dfdGTLxwemuEiyfNKVgBPYIcMcOVUeLkPjI":
                if (prefs.contains(key)) result.putString(key, prefs.getString(key, null));
                break;
            // Float reads use the public constant that ProviderStore sends.
            case GET_FLOAT:
                if (prefs.contains(key)) result.putFloat(key, prefs.getFloat(key, 0f));
                break;
            default:
                // Any other method name is left to the base class.
                return super.call(method, arg, extras);
        }
        return result;
    }

    /**
     * Only call() is used. The URI-based operations do nothing and return null or 0.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
