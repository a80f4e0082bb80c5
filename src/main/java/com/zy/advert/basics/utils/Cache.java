package com.zy.advert.basics.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zy.advert.basics.BaseAgent;

/**
 * Persistent string store in the SharedPreferences "zy_cache". Uses the given context, or the
 * cached Application when it is null; with neither, get gives "" and put does nothing.
 */
public class Cache {

    private static final String NAME = "zy_cache";
    private final SharedPreferences prefs;

    private Cache(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Resolves the prefs on every call (the Application may change), so each call gets its own
     * small wrapper and threads never share a half-set one.
     */
    public static Cache getInstance(Context context){
        Context ctx = context != null ? context : BaseAgent.getApp();
        return new Cache(ctx != null ? ctx.getSharedPreferences(NAME, Context.MODE_PRIVATE) : null);
    }

    public String get(String key){
        if(prefs == null){
            return "";
        }
        return prefs.getString(key, "");
    }

    public void put(String key, String value){
        if(prefs == null){
            return;
        }
        prefs.edit().putString(key, value).apply();
    }
}
