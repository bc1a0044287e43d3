/*
 * Typed key-value store whose reads and writes are sent to a content provider through
 * ContentResolver.call. Each call sends a Bundle holding the namespace, the key and either the
 * value or the default, under fixed bundle keys, to the provider at providerUri, with a method
 * name for each operation and type. Getters read the answer under the key name itself and fall
 * back to the default when the call throws or the answer lacks the key. Setters print and drop any
 * failure, so the caller never learns that a write was lost.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

public class ProviderStore {

    public String namespace;
    public SharedPreferences prefs;
    public Context context;

    public ProviderStore(Context context, String namespace) {
        this.namespace = namespace;
        this.context = context;
        prefs = context.getSharedPreferences(namespace, Context.MODE_PRIVATE);
    }

    /**
     * The URI is rebuilt on every call from the package name, so BaseApplication.instance must be
     * set before any store method runs.
     */
    public static Uri providerUri() {
        return new Uri.Builder().scheme("qZlJdfVBnBkJDlygfXqccp").authority(BaseApplication.instance.getPackageName() + "bFPQfLwpZoVAEqCgRAIlhlW").build();
    }

    

    public void putBoolean(String key, Boolean value) {
        Bundle meta = new Bundle();
        meta.putString("eUSpTadYAOCdtMSvgOxPYcSXONOMbabw", namespace);
        meta.putString("qKkZvNDKoPbFQDmOzLPmGuLaTEFwsdDV", key);
        // The value is boxed: a null value is unboxed here and throws before the try, so that
        // failure reaches the caller instead of being printed.
        meta.putBoolean("lXrlRjedTbBHYBxPoAfKqTiEIihfAX", value);
        
        try{
            context.getContentResolver().call(providerUri(), "pXelZlLlGZWnIoSLUcnRQimvRmljEseCrM", null, meta);
        }
        catch (Exception exception){
            exception.printStackTrace();
        }
    }
    
    public Long getLong(String key, Long defaultValue) {
        Bundle meta = new Bundle();
        meta.putString("eUSpTadYAOCdtMSvgOxPYcSXONOMbabw", namespace);
        meta.putString("qKkZvNDKoPbFQDmOzLPmGuLaTEFwsdDV", key);
        // defaultValue must not be null, since it is unboxed here, outside the try.
        meta.putLong("vTHQRjgZfIEuzOWobhfoHMYCayarH", defaultValue);
        
        Bundle result;
        try{
            result = context.getContentResolver().call(providerUri(), "gFDpgRqQQSkQZNcOoDGiZTdKJbUOPxy", null, meta);
        }
        
        catch (Exception exception){
            exception.printStackTrace();
            return defaultValue;
        }

        try {
            if (result != null && result.containsKey(key)) {
                throw new Exception();
            }
        } catch (Exception e) {
            // This runs only when the answer holds the key. Bundle.getLong returns 0 rather than
            // the default when the stored value is not a long, so a provider that answers with an
            // int for this key yields 0.
            return result.getLong(key);
        }
        return defaultValue;
    }
    
    public boolean getBoolean(String key, Boolean defaultValue) {
        Bundle meta = new Bundle();
        meta.putString("eUSpTadYAOCdtMSvgOxPYcSXONOMbabw", namespace);
        meta.putString("qKkZvNDKoPbFQDmOzLPmGuLaTEFwsdDV", key);
        meta.putBoolean("vTHQRjgZfIEuzOWobhfoHMYCayarH", defaultValue);

        Bundle result;
        
        try{
            result = context.getContentResolver().call(providerUri(), "zEqhgciqUNlIdOYIjlfLVrYnItPWbCIHNH", null, meta);
        }
        catch (Exception exception){
            exception.printStackTrace();
            return defaultValue;
        }
        
        try{
            if (result != null && result.containsKey(key)) {
                throw new Exception();
            }
        }
        catch (Exception exception){
            // This runs only when the answer holds the key; a value of another type reads as
            // false, not as the default.
            return result.getBoolean(key);
        }
        return defaultValue;
    }
    
    public void putString(String key, String value) {
        Bundle meta = new Bundle();
        meta.putString("eUSpTadYAOCdtMSvgOxPYcSXONOMbabw", namespace);
        meta.putString("qKkZvNDKoPbFQDmOzLPmGuLaTEFwsdDV", key);
        meta.putString("lXrlRjedTbBHYBxPoAfKqTiEIihfAX", value);
        
        try{
            context.getContentResolver().call(providerUri(), "fsfEGhYbEbDFiXGxlGBYvOnfXsekuMeljLd", null, meta);
        }
        catch (Exception exception){
            exception.printStackTrace();
        }
        
    }
    
    public void putLong(String key, Long value) {
        Bundle meta = new Bundle();
        meta.putString("eUSpTadYAOCdtMSvgOxPYcSXONOMbabw", namespace);
        meta.putString("qKkZvNDKoPbFQDmOzLPmGuLaTEFwsdDV", key);
        // A null value throws on unboxing before the call, while provider failures are only
        // printed.
        meta.putLong("lXrlRjedTbBHYBxPoAfKqTiEIihfAX", value);

        try{
            context.getContentResolver().call(providerUri(), "hAHhzAEmIrCYyTaTXgLojtKRybPtuMjtpxq", null, meta);
        }
        catch (Exception exception){
            exception.printStackTrace();
        }
        }
    
    public int getInt(String key, int defaultValue) {
        Bundle meta = new Bundle();
        meta.putString("eUSpTadYAOCdtMSvgOxPYcSXONOMbabw", namespace);
        meta.putString("qKkZvNDKoPbFQDmOzLPmGuLaTEFwsdDV", key);
        meta.putInt("vTHQRjgZfIEuzOWobhfoHMYCayarH", defaultValue);
        
        Bundle result;
        try{
            result = context.getContentResolver().call(providerUri(), "gwNJhLqlpmercTTnNikRqiCUIbAiqm", null, meta);
        }
        catch (Exception exception){
            exception.printStackTrace();
            return defaultValue;
        }

            // A key that is present with a value of another type reads as 0, not as the default.
            if ( result != null &&  result.containsKey(key)) {
                return result.getInt(key);
                } else {
                return defaultValue;
                }
    }
    
    public String getString(String key, String defaultValue) {
        Bundle meta = new Bundle();
        meta.putString("eUSpTadYAOCdtMSvgOxPYcSXONOMbabw", namespace);
        meta.putString("qKkZvNDKoPbFQDmOzLPmGuLaTEFwsdDV", key);
        meta.putString("vTHQRjgZfIEuzOWobhfoHMYCayarH", defaultValue);
        
        Bundle result;
        
        try{
            result = context.getContentResolver().call(providerUri(), "dfdGTLxwemuEiyfNKVgBPYIcMcOVUeLkPjI", null, meta);
        }
        catch (Exception exception){
            exception.printStackTrace();
            return defaultValue;
        }
        
        if ( result != null && result.containsKey(key)) {
            // A key that is present with a non-string value reads as null, not as the default.
            return result.getString(key);
        } else {
            return defaultValue;
        }
    }
    
    public void putInt(String key, int value) {
        Bundle meta = new Bundle();
        meta.putString("eUSpTadYAOCdtMSvgOxPYcSXONOMbabw", namespace);
        meta.putString("qKkZvNDKoPbFQDmOzLPmGuLaTEFwsdDV", key);
        meta.putInt("lXrlRjedTbBHYBxPoAfKqTiEIihfAX", value);

        try{
            context.getContentResolver().call(providerUri(), "cgNUsXqiuupzOPeGGDrjxniSuYfbEFztPA", null, meta);
        }
        catch (Exception exception){
            exception.printStackTrace();
        }
    }

    public float getFloat(String key, float defaultValue) {
        Bundle meta = new Bundle();
        meta.putString("eUSpTadYAOCdtMSvgOxPYcSXONOMbabw", namespace);
        meta.putString("qKkZvNDKoPbFQDmOzLPmGuLaTEFwsdDV", key);
        meta.putFloat("vTHQRjgZfIEuzOWobhfoHMYCayarH", defaultValue);

        Bundle result;
        try{
            // The method name here comes from the PrefsProvider constant rather than a literal.
            result = context.getContentResolver().call(providerUri(), PrefsProvider.GET_FLOAT, null, meta);
        }
        catch (Exception exception){
            exception.printStackTrace();
            return defaultValue;
        }

        if ( result != null && result.containsKey(key)) {
            // A key that is present with a value of another type reads as 0f.
            return result.getFloat(key);
        } else {
            return defaultValue;
        }
    }
}
