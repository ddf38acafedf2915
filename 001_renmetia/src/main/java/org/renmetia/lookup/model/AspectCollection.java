package org.renmetia.lookup.model;

/**
 * Model class to support aspect collection.
 *
 */
public class AspectCollection {

    private int satzId;
    /**
     * Several rows share one collection key, one row per aspect pair; the service narrows
     * candidate keys by matching one pair at a time.
     */
    private int aspectCollectionKey;
    /**
     * The query compares aspectKey and aspectValue by exact equality with the strings collected in
     * LookupBean.
     */
    private String aspectKey;
    private String aspectValue;
    private int version;

    /**
     *
     * @return
     * an int aspect collection key.
     */
    public int getAspectCollectionKey() {
        return aspectCollectionKey;
    }
    /**
     *
     * @param aspectCollectionKey
     * an int aspect collection key.
     */
    public void setAspectCollectionKey(final int aspectCollectionKey) {
        this.aspectCollectionKey = aspectCollectionKey;
    }
    /**
     * @return
     * a String aspect key.
     */
    public String getAspectKey() {
        return aspectKey;
    }
    /**
     * @param aspectKey
     * a String aspect key.
     */
    public void setAspectKey(final String aspectKey) {
        this.aspectKey = aspectKey;
    }
    /**
     * @return
     * a String aspect value.
     */
    public String getAspectValue() {
        return aspectValue;
    }
    /**
     * @param aspectValue
     * a String aspect value.
     */
    public void setAspectValue(final String aspectValue) {
        this.aspectValue = aspectValue;
    }
    /**
     * @return
     * an int satz id.
     */
    public int getSatzId() {
        return satzId;
    }
    /**
     * @param satzId
     * an int satz id.
     */
    public void setSatzId(final int satzId) {
        this.satzId = satzId;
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
