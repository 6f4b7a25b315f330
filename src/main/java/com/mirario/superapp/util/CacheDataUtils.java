/*
 * Stores one object in a file with Java serialization and reads it back. Every failure becomes
 * null or false after the stack trace is printed.
 */
package com.mirario.superapp.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CacheDataUtils {
    // 读取序列化缓存，不存在或读取失败时返回 null
    public static Object readCacheData(String dir, String name) {
        File file = new File(dir, name);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream fin = new FileInputStream(file);
             ObjectInputStream in = new ObjectInputStream(fin)) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Creates or overwrites the file; the object graph must be serializable, otherwise writeObject
     * throws and the method returns false.
     */
    public static boolean writeCacheData(String dir, String name, Object obj) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, name)))) {
            out.writeObject(obj);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
