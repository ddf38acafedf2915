package org.renmetia.lookup.model;

/**
 * Model class to support aspect collection mapping.
 *
 */
public class AspectCollectionMapping {
    private int satzId;
    /**
     * Holds an aspect collection key; rows are searched by this field when a collection yields no
     * lookup result.
     */
    private int aspectCollectionSource;
    /**
     * Followed only when exactly one row has the given source; the target collection is then
     * tried, and its own mapping can chain further.
     */
    private int aspectCollectionTarget;
    private int version;

    /**
     *
     * @return
     * an int aspect collection source.
     */
    public int getAspectCollectionSource() {
        return aspectCollectionSource;
    }
    /**
     * @param aspectCollectionSource
     * an int aspect collection source.
     */
    public void setAspectCollectionSource(final int aspectCollectionSource) {
        this.aspectCollectionSource = aspectCollectionSource;
    }
    /**
     * @return
     * an int aspect collection target.
     */
    public int getAspectCollectionTarget() {
        return aspectCollectionTarget;
    }
    /**
     * @param aspectCollectionTarget
     * an int aspect collection target.
     */
    public void setAspectCollectionTarget(final int aspectCollectionTarget) {
        this.aspectCollectionTarget = aspectCollectionTarget;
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
