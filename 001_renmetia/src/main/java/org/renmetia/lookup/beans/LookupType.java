package org.renmetia.lookup.beans;

/**
 * Type of a lookup; passed to LookupBean it ends the chain and asks the lookup service.
 *
 */
public enum LookupType {

    /** The value of the lookup key. */
    VALUE,
    /** Every entry of the aspect collection as select items. */
    SELECT_ITEMS;

    /**
     * @return
     * the name of the type, e.g. VALUE.
     */
    public String getType() {
        return name();
    }
}
