/*
 * Declares a typed key-value contract: one put and one get for each of String, Integer, Long,
 * Float and Boolean, with every get taking a key plus a value of the same type.
 */
package com.lanrimex.smplr.smplralarm;

public interface SharedInterface1 {
   void putString(String key, String value);
   void putInt(String key, Integer value);
   void putLong(String key, Long value);
   void putFloat(String key, Float value);
   void putBoolean(String key, Boolean value);
   String getString(String key, String value);
   Integer getInt(String key, Integer value);
   Long getLong(String key, Long value);
   Float getFloat(String key, Float value);
   Boolean getBoolean(String key, Boolean value);
}
