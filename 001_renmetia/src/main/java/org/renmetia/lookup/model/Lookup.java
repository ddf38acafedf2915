package org.renmetia.lookup.model;

/**
 * Lookup Model to support lookup service e.g. enums.
 *
 */
public class Lookup {

    private int satzId;
    /**
     * Uses the same numbering as AspectCollection.aspectCollectionKey, tying each lookup row to
     * one aspect collection.
     */
    private int aspectCollectionKey;
    /**
     * For VALUE, exactly one row per collection and key gives a result; a second row makes the
     * lookup return null.
     */
    private String key;
    /**
     * For SELECT_ITEMS the key becomes the item value and this value becomes its label.
     */
    private String value;
    private int version;
    /**
     * @return
     * an int aspect collection key.
     */
    public int getAspectCollectionKey() {
        return aspectCollectionKey;
    }
    /**
     * @param aspectCollectionKey
     * an int aspect collection key.
     */
    public void setAspectCollectionKey(final int aspectCollectionKey) {
        this.aspectCollectionKey = aspectCollectionKey;
    }
    /**
     * @return
     * a String key.
     */
    public String getKey() {
        return key;
    }
    /**
     * @param key
     * a String key.
     */
    public void setKey(final String key) {
        this.key = key;
    }
    /**
     * @return
     * an int satzId.
     */
    public int getSatzId() {
        return satzId;
    }
    /**
     * @param satzId
     * an int satzId.
     */
    public void setSatzId(final int satzId) {
        this.satzId = satzId;
    }
    /**
     * @return
     * a String value.
     */
    public String getValue() {
        return value;
    }
    /**
     * @param value
     * a String value.
     */
    public void setValue(final String value) {
        this.value = value;
    }
    /**
     * @return
     * an int version.
     */
    public int getVersion() {
        return version;
    }
    /**
     * @param version
     * an int version.
     */
    public void setVersion(final int version) {
        this.version = version;
    }
}
