package org.renmetia.lookup.services.impl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import javax.faces.model.SelectItem;

import org.hibernate.Query;
import org.hibernate.Session;
import org.renmetia.common.servlets.TransactionManager;
import org.renmetia.lookup.beans.LookupType;
import org.renmetia.lookup.model.AspectCollection;
import org.renmetia.lookup.model.AspectCollectionMapping;
import org.renmetia.lookup.model.Lookup;
import org.renmetia.lookup.services.LookupService;

/**
 * Lookup service implementation.
 * Purpose: resolving issues like: The mapping of e.g. enumerators from one system to another.
 *
 */
public class LookupServiceImpl implements LookupService {

    private LinkedHashMap aspects;
    private LookupType type;
    private String key;
    private Session session;

    /**
     * Define an aspect collection minted by the amount of aspect parameters available.
     *
     * @param key
     * the current aspect key.
     * @param value
     * the current aspect value.
     * @param aspectCollectionKeys
     * a List of available aspect collection keys.
     * @return
     * a List of available aspect collection keys filtered.
     */
    private List getAspectCollectionKeys(final String key, final String value, List aspectCollectionKeys) {
        StringBuffer hqlStat = new StringBuffer();
        // Each call narrows the candidates: with aspects {sys=A, lang=de}, if sys=A matches
        // collections 3 and 5 and lang=de then matches only 5 among them, the result is [5].
        hqlStat.append("from AspectCollection ac where ac.aspectKey = :aspectKey and ac.aspectValue = :aspectValue");
        // An empty list means no filter; getModel passes one only for the first aspect, as it stops
        // narrowing once an aspect matched nothing.
        if (aspectCollectionKeys.size() >= 1) {
            hqlStat.append(" and ac.aspectCollectionKey in (");
            for (int i = 0; i < aspectCollectionKeys.size(); i++) {
                if (i != 0) {
                    hqlStat.append(",");
                }
                // Entries are the Integer keys collected below, written as digits into the query
                // text.
                hqlStat.append(aspectCollectionKeys.get(i).toString());
            }
            hqlStat.append(")");
        }
        List result = session.createQuery(hqlStat.toString())
            .setString("aspectKey", key).setString("aspectValue", value).list();
        List resultACK = new ArrayList();
        for (int i = 0; i < result.size(); i++) {
            resultACK.add(((AspectCollection)result.get(i)).getAspectCollectionKey());
        }
        return resultACK;
    }

    /**
     * Returns a value or key value collection depending on the LookupType available.
     *
     * @param aspectCollectionKey
     * the current aspect collection defining the set of aspects assigned to the key defined in the assigned lookup bean.
     * @param key
     * the lookup key.
     * @return
     * a value or key value collection depending on the LookupType available.
     */
    private Object getLookup(final String aspectCollectionKey, final String key) {
        StringBuffer hqlStat = new StringBuffer();
        hqlStat.append("from Lookup l where l.aspectCollectionKey = :aspectCollectionKey");
        // VALUE restricts the query to one lookup key; SELECT_ITEMS reads every row of the
        // collection.
        if ("VALUE".equals(type.getType())) {
            hqlStat.append(" and l.key = :key");
        }
        Query q = session.createQuery(hqlStat.toString());
        q.setInteger("aspectCollectionKey", Integer.parseInt(aspectCollectionKey));
        if ("VALUE".equals(type.getType())) {
            q.setString("key", key);
        }
        List result = q.list();
        if ("VALUE".equals(type.getType())) {
            // Zero or several rows give null, which makes getModel follow the mapping to the next
            // collection.
            if (result.size() == 1) {
                return ((Lookup)result.get(0)).getValue();
            } else {
                return null;
            }
        } else {
            // An empty result also gives null, so the caller moves on to the mapped collection.
            if (result.size() > 0) {
                List selectItems = new ArrayList();
                for (int i = 0; i < result.size(); i++) {
                    // SelectItem takes value then label: the lookup key becomes the value and the
                    // lookup value the label.
                    selectItems.add(new SelectItem(((Lookup)result.get(i)).getKey(), ((Lookup)result.get(i)).getValue()));
                }
                return selectItems;
            } else {
                return null;
            }
        }
    }

    /**
     * Follows the aspect collection mapping to its target collection.
     *
     * @param aspectCollectionKey a string representing an aspect collection key.
     * @return the mapped aspect collection key, or null if there is no single mapping.
     */
    private String getMapping(final String aspectCollectionKey) {
        String hqlStat = "from AspectCollectionMapping acm where acm.aspectCollectionSource = :aspectCollectionSource";
        List result = session.createQuery(hqlStat).setInteger("aspectCollectionSource",
                Integer.parseInt(aspectCollectionKey)).list();
        // No mapping or several mappings end the chain with null.
        if (result.size() == 1) {
            return String.valueOf(((AspectCollectionMapping)result.get(0)).getAspectCollectionTarget());
        } else {
            return null;
        }
    }

    /** @return The resulting business model object. */
    public Object getModel() {
        List aspectCollectionKeys = new ArrayList();
        // The type is checked before a session is opened, so rejection needs no cleanup.
        if (!("VALUE".equals(type.getType())) && !("SELECT_ITEMS".equals(type.getType()))) {
            throw new IllegalArgumentException("Only LookupTypes VALUE and SELECT_ITEMS are supported");
        }
        logAspects();
        // Requires a TransactionManager to have been constructed first; the finally block closes
        // the session on every path, including thrown exceptions.
        session = TransactionManager.getFactory().openSession();
        try {
            // LinkedHashMap order keeps the aspects in the order they were collected. An aspect that
            // matches no collection ends the narrowing, so the empty list is rejected below.
            Object[] aspectKeys = aspects.keySet().toArray();
            for (int i = 0; i < aspectKeys.length && (i == 0 || !aspectCollectionKeys.isEmpty()); i++) {
                String aspectKey = aspectKeys[i].toString();
                String aspectValue = aspects.get(aspectKey).toString();
                aspectCollectionKeys = getAspectCollectionKeys(aspectKey, aspectValue, aspectCollectionKeys);
            }
            // Exactly one collection must remain after narrowing; zero candidates also reach the
            // exception below.
            if (aspectCollectionKeys.size() == 1)  {
                String aspectCollectionKey = aspectCollectionKeys.get(0).toString();
                // Tries the current collection, then follows its single mapping and retries, until
                // a value is found or no single mapping exists.
                while (aspectCollectionKey != null) {
                    Object value = getLookup(aspectCollectionKey, key);
                    if (value != null) {
                        return value;
                    }
                    aspectCollectionKey = getMapping(aspectCollectionKey);
                }
                System.out.println("There is no enumerator mapping for the key " + key);
                // When no collection in the chain matches, the lookup key itself is returned.
                return key;
            } else {
                throw new IllegalArgumentException("There are more than one AspectCollectionKey available."
                        + " It can be existing only one.");
            }
        } finally {
            session.close();
        }
    }

    /** Util method printing all aspects in the console. */
    private void logAspects() {
        if (aspects == null) {
            return;
        }
        Iterator it = aspects.keySet().iterator();
        while (it.hasNext()) {
            String key = (String)it.next();
            System.out.println("key:" + key + ", value:" + aspects.get(key));
        }
    }

    /** {@inheritDoc} */
    public void setAspects(final LinkedHashMap aspects) {
        this.aspects = aspects;
    }

    /** {@inheritDoc} */
    public void setType(final LookupType type) {
        this.type = type;
    }

    /** {@inheritDoc} */
    public void setKey(final String key) {
        this.key = key;
    }
}
