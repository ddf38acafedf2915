/*
 * Lets chained map lookups build a query: String arguments to get alternate between aspect key and
 * aspect value, and a LookupType argument passes the collected pairs and any pending key to the
 * LookupService and returns its model. The service must first be set with put("lookupService",
 * service). The other Map methods return fixed values and store nothing.
 */
package org.renmetia.lookup.beans;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.renmetia.lookup.services.LookupService;

/**
 * Bean implementation for lookup service.
 *
 */
public class LookupBean implements Map {

    /**
     * Holds a String still waiting for its value; if the chain ends here it becomes the lookup
     * key, e.g. get("sys").get("A").get("k").get(type) gives aspects {sys=A} and key "k".
     */
    private String key;
    /**
     * Insertion order matters, since the service narrows aspect collections in the order the pairs
     * were added.
     */
    private LinkedHashMap aspects = new LinkedHashMap();
    private LookupService lookupService;

    /** Constructor. */
    public LookupBean() { }

    /** {@inheritDoc} */
    public Object get(final Object aspect) {
        // A LookupType ends the chain: the collected pairs and pending key go to the service, then
        // both are reset, also when the service throws, so the next chain starts empty.
        if (aspect instanceof LookupType) {
            lookupService.setAspects(aspects);
            lookupService.setKey(key);
            lookupService.setType((LookupType)aspect);
            try {
                return lookupService.getModel();
            } finally {
                aspects.clear();
                key = null;
            }

        } else {
            if (aspect instanceof String) {
                if (key == null) {
                    key = (String)aspect;
                } else {
                    aspects.put(key, aspect);
                    key = null;
                }
                return this;
            } else {
                // aspects.size() + 1 is the position of the pair being built, so the third pair's
                // non-String value is reported as value 3.
                throw new IllegalArgumentException("Aspect "
                        + ((key == null) ? "key " : " value ") + (aspects.size() + 1)
                        + "is not a String.");
            }

        }

    }

    /** {@inheritDoc}
     */
    public int size() {
        // Fixed answer: the pairs collected by get are not visible through the Map queries.
        return 0;
    }

    /** {@inheritDoc}
     */
    public boolean isEmpty() {
        return false;
    }

    /** {@inheritDoc}
     */
    public boolean containsKey(final Object key) {
        return false;
    }

    /** {@inheritDoc}
     */
    public boolean containsValue(final Object value) {
        return false;
    }

    /** {@inheritDoc}
     */
    public Object put(final Object key, final Object value) {
        // The only accepted entry; any other key or value type is rejected.
        if ("lookupService".equals(key) && (value instanceof LookupService)) {
            lookupService = (LookupService) value;
            return "lookupService";
        } else {
            throw new IllegalArgumentException("Attempt to put key " + key
                    + " and value " + value
            + ". Only (\"lookupService\", Instance of LookupService) possible.");
        }
    }

    /** {@inheritDoc}
     */
    public Object remove(final Object key) {
        return null;
    }

    /** {@inheritDoc}
     */
    public void putAll(final Map m) {

    }

    /** {@inheritDoc}
     */
    public void clear() {

    }

    /** {@inheritDoc}
     */
    public Set keySet() {
        return null;
    }

    /** {@inheritDoc}
     */
    public Collection values() {
        return null;
    }

    /** {@inheritDoc}
     */
    public Set entrySet() {
        return null;
    }

}
