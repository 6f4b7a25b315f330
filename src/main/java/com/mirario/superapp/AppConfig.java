/*
 * Keeps app-wide key/value settings in one shared AppConfig instance backed by Tray's
 * AppPreferences. setContext must run before any put, get or remove, because it creates the
 * preferences object all of them use. Every key is lower-cased on write and on read, so "UserId"
 * and "userid" name the same entry. Writes skip null or empty keys and only print an exception
 * rather than passing it on. Reads check contains first and otherwise return a default: -1, false
 * or "" for the one-argument forms.
 */
package com.mirario.superapp;

import android.content.Context;

import net.grandcentrix.tray.AppPreferences;

public class AppConfig{
	public static final String DATA_NAME = "configdata";
	public static final String KEY_EXTERNAL_CACHE_DIR = "external_cache_dir";
	public static final String KEY_INTERNAL_CACHE_DIR = "internal_cache_dir";

	public AppPreferences appPreferences;
	public Context mContext;

	/**
	 * Single shared instance; its preferences field stays null until setContext is called.
	 */
	public static final AppConfig instance = new AppConfig();

	public void setContext(Context context) {
		// The application context is kept so the stored reference is not tied to the lifetime of
		// an Activity or Service passed in.
		mContext = context.getApplicationContext();
		appPreferences = new AppPreferences(mContext);
	}

	/**
	 * Null or empty keys are silently ignored, and a failing write is only printed, so callers get
	 * no signal either way.
	 */
	public void putString(String key, String value) {
		if (key == null || "".equals(key))
			return;
		try {
			appPreferences.put(key.toLowerCase(), value);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The key must not be null here, since toLowerCase runs before any check, unlike the put
	 * methods.
	 */
	public String getString(String key) {
		if (appPreferences.contains(key.toLowerCase())) {
			return appPreferences.getString(key.toLowerCase(), "");
		} else {
			return "";
		}
	}

	public String getString(String key, String defaultValue) {
		if (appPreferences.contains(key.toLowerCase())) {
			return appPreferences.getString(key.toLowerCase(), defaultValue);
		} else {
			return defaultValue;
		}
	}

	public void putBoolean(String key, Boolean value) {
		if (key == null || "".equals(key))
			return;
		try {
			appPreferences.put(key.toLowerCase(), value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * An absent key and a stored false both return false.
	 */
	public Boolean getBoolean(String key) {
		if (appPreferences.contains(key.toLowerCase())) {
			return appPreferences.getBoolean(key.toLowerCase(), false);
		} else {
			return false;
		}
	}

	public Boolean getBoolean(String key, boolean defaultValue) {
		if (appPreferences.contains(key.toLowerCase())) {
			return appPreferences.getBoolean(key.toLowerCase(), defaultValue);
		} else {
			return defaultValue;
		}
	}

	public void putFloat(String key, Float value) {
		if (key == null || "".equals(key))
			return;
		try {
			appPreferences.put(key.toLowerCase(), value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * -1 marks a missing key, so a stored -1 cannot be told apart from an absent one.
	 */
	public Float getFloat(String key) {
		if (appPreferences.contains(key.toLowerCase())) {
			return appPreferences.getFloat(key.toLowerCase(), -1);
		} else {
			return -1f;
		}
	}

	public Float getFloat(String key, Float defaultValue) {
		if (appPreferences.contains(key.toLowerCase())) {
			return appPreferences.getFloat(key.toLowerCase(), defaultValue);
		} else {
			return defaultValue;
		}
	}

	public void putLong(String key, Long value) {
		if (key == null || "".equals(key))
			return;
		try {
			appPreferences.put(key.toLowerCase(), value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Long getLong(String key) {
		if (appPreferences.contains(key.toLowerCase())) {
			return appPreferences.getLong(key.toLowerCase(), -1);
		} else {
			return -1L;
		}
	}

	public Long getLong(String key, Long defaultValue) {
		if (appPreferences.contains(key.toLowerCase())) {
			return appPreferences.getLong(key.toLowerCase(), defaultValue);
		} else {
			return defaultValue;
		}
	}

	public void putInt(String key, Integer value) {
		if (key == null || "".equals(key))
			return;
		try {
			appPreferences.put(key.toLowerCase(), value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Integer getInt(String key) {
		if (appPreferences.contains(key.toLowerCase())) {
			return appPreferences.getInt(key.toLowerCase(), -1);
		} else {
			return -1;
		}
	}

	public Integer getInt(String key, Integer defaultValue) {
		if (appPreferences.contains(key.toLowerCase())) {
			return appPreferences.getInt(key.toLowerCase(), defaultValue);
		} else {
			return defaultValue;
		}
	}

	public void remove(String key) {
		// keys are stored in lower case
		appPreferences.remove(key == null ? null : key.toLowerCase());
	}
}
