/*
 * Holds one telemetry record: a database row id, a key, a category and a name that identify it,
 * and a raw byte payload.
 */
package ru.melritra.pan.pandorabt.db.entity;

public class DbTelemetry {

    public int rowId;
    public String key;
    public String category;
    public String name;
    public byte[] payload;

    /**
     * Fills the four given values and leaves rowId at the int default of 0. The payload array is
     * stored as passed, not copied.
     */
    public static DbTelemetry create(final String key, final String category, final String name, final byte[] payload) {
        final DbTelemetry item = new DbTelemetry();

        item.key = key;
        item.category = category;
        item.name = name;
        item.payload = payload;

        return item;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || DbTelemetry.class != o.getClass()) return false;

        final DbTelemetry item = (DbTelemetry) o;

        if (!key.equals(item.key)) return false;
        if (!category.equals(item.category)) return false;
        return name.equals(item.name);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal items always share a hash
        // code.
        int result = key.hashCode();
        result = 31 * result + category.hashCode();
        result = 31 * result + name.hashCode();
        return result;
    }
}
