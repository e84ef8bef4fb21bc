/*
 * Loads appinfo.des as a Properties file on each call, so either ':' or '=' separates a key from
 * its value.
 */
package com.telteza;

import java.io.InputStream;
import java.util.Properties;

/**
 * The "key:value" lines of appinfo.des on the class path. Returns null when the resource cannot
 * be read or has no such key.
 */
public class AppProperty {
    public static String getString(String key) {
        Properties prop = new Properties();
        try {
            InputStream is = AppProperty.class.getResourceAsStream("/appinfo.des");
            // A missing resource gives a null stream, which makes load throw and the method return
            // null.
            prop.load(is);
            is.close();
        }
        catch (Exception e) {
            return null;
        }
        return prop.getProperty(key);
    }
}
