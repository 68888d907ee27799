/*
 * Keeps a fixed list of excluded type bytes, and isAllowed returns false only for a type found in
 * that list.
 */
package ru.melritra.pan.pandorabt.db;

import java.util.ArrayList;

public class DbHelper {

    public static final ArrayList<Byte> excludedTypes = new ArrayList<Byte>() {{add((byte) 0x14); }};

    public static boolean isAllowed(byte type) {
        return !excludedTypes.contains(type);
    }
}
