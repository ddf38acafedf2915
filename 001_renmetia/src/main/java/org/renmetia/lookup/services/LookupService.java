package org.renmetia.lookup.services;

import java.util.LinkedHashMap;

import org.renmetia.lookup.beans.LookupType;

/**
 * Lookup service interface.
 * Typical usage:
 * lookupService.setAspects(getAspects());
 * lookupService.setType(LookupType.VALUE);
 * lookupService.setKey("activeKey"); etc.
 *
 */
public interface LookupService {

    /**
     * @param aspects a LinkedHashMap with aspect key & values.
     */
    void setAspects(LinkedHashMap aspects);

    /**
     * @param type LookupType enum to define the type of lookup e.g. VALUE or SELECT_ITEMS.
     */
    void setType(LookupType type);

    /** @return The resulting business model object. */
    Object getModel();

    /** @param key  String lookup key. */
    void setKey(String key);

}
