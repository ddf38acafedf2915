/*
 * Resolves a lookup for a set of aspect key/value pairs: the aspects narrow the aspect collections
 * down to exactly one key, whose lookups are read, following aspect collection mappings to further
 * collections while none is found. In VALUE mode the result is the single value stored for key; in
 * SELECT_ITEMS mode it is a list of select items. The aspects, type and key are set through the
 * setters before getModel, which opens and closes its own session.
 */
package org.renmetia.lookup.services.impl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import javax.faces.model.SelectItem;

import org.hibernate.Query;
import org.hibernate.Session;
import org.renmetia.common.database.TransactionManager;
import org.renmetia.lookup.beans.LookupType;
import org.renmetia.lookup.model.AspectCollection;
import org.renmetia.lookup.model.AspectCollectionMapping;
import org.renmetia.lookup.model.Lookup;
import org.renmetia.lookup.services.LookupService;

public class LookupServiceImpl implements LookupService
{
	/**
	 * Insertion order sets the order of narrowing; the first entry is queried without a key
	 * restriction.
	 */
	private LinkedHashMap aspects;
	private LookupType type;
	private String key;
	/**
	 * Opened at the start of each getModel call and closed at its end; the private query helpers
	 * use it.
	 */
	private Session session;
	
	/**
	 * Returns the keys of the aspect collections that match key and value, restricted to
	 * aspectCollectionKeys when that list is non-empty. An empty list adds no restriction, so it is
	 * passed only for the first aspect.
	 * Example: with the previous keys [3, 7] and only 7 matching, the result is [7].
	 */
	private List getAspectCollectionKeys(String key, String value, List aspectCollectionKeys)
	{
		StringBuffer hqlStat = new StringBuffer();

		hqlStat.append("from AspectCollection ac " +
				"where ac.aspectKey = :aspectKey and ac.aspectValue = :aspectValue");
		
		if (aspectCollectionKeys.size()>=1)
		{
			hqlStat.append(" and ac.aspectCollectionKey in (");
			for (int i=0; i < aspectCollectionKeys.size(); i++)
			{
				if (i != 0)
				{
					hqlStat.append(",");
				}
				// The keys are Integers taken from earlier results, so their text is written
				// straight into the in-list.
				hqlStat.append(aspectCollectionKeys.get(i).toString());
			}
			hqlStat.append(")");
		}
		
		List result = 
			session.createQuery(hqlStat.toString())
				.setString("aspectKey", key)
				.setString("aspectValue", value)
				.list();
		
		List resultACK = new ArrayList();
		for (int i=0; i < result.size(); i++)
		{
			resultACK.add(
				Integer.valueOf(((AspectCollection)result.get(i)).getAspectCollectionKey()));
		}
		return resultACK;
	}
	
	private Object getLookup(String aspectCollectionKey, String key)
	{
		StringBuffer hqlStat = new StringBuffer();
		hqlStat.append(
			"from Lookup l where l.aspectCollectionKey = :aspectCollectionKey");
		
		// Only VALUE looks up one key; SELECT_ITEMS reads every row of the collection.
		if ("VALUE".equals(type.getType()))
		{
			hqlStat.append(
				" and l.key = :key");
		}
		
		Query q = session.createQuery(hqlStat.toString());
		q.setInteger("aspectCollectionKey", Integer.parseInt(aspectCollectionKey));
		
		if ("VALUE".equals(type.getType()))
		{
			q.setString("key", key);
		}
		
		List result = q.list();
		
		if ("VALUE".equals(type.getType()))
		{
			// Zero or several matching rows both count as not found, so the caller moves on to the
			// mapping.
			if (result.size()==1)
			{
				return ((Lookup)result.get(0)).getValue();
			}
			else
			{
				return null;
			}
		}
		
		if (result.size() > 0)
		{
			List selectItems = new ArrayList();
			for (int i = 0; i < result.size(); i++)
			{
				selectItems.add(new SelectItem(
					((Lookup) result.get(i)).getKey(),
					((Lookup) result.get(i)).getValue()));
			}
			return selectItems;
		}
		else
		{
			// An empty collection also yields null, so the mapping is followed for select items
			// too.
			return null;
		}
	}
	
	private String getMapping(String aspectCollectionKey)
	{
		String hqlStat = 
			"from AspectCollectionMapping acm " +
			"where acm.aspectCollectionSource = :aspectCollectionSource";
		
		List result = 
			session.createQuery(hqlStat)
				.setInteger("aspectCollectionSource", Integer.parseInt(aspectCollectionKey))
				.list();
		
		// A collection with no mapping, or with more than one, ends the chain by returning null.
		if (result.size()==1)
		{
			return String.valueOf (
					((AspectCollectionMapping)result.get(0)).getAspectCollectionTarget());
		}
		
		return null;
	}
	
	public Object getModel()
	{
		List aspectCollectionKeys = new ArrayList();
		
		if (!"VALUE".equals(type.getType()) &&
			!"SELECT_ITEMS".equals(type.getType()))
		{
			throw new IllegalArgumentException(
				"Only LookupTypes VALUE and SELECT_ITEMS are supported");
		}
		
		logAspects();
		// create session; it is closed on every path, including thrown exceptions
		session = TransactionManager.getFactory().openSession();
		
		try
		{
			// narrow the aspect collection keys by every aspect key and value; an aspect that matches
			// no collection ends the narrowing, so the empty list is rejected below
			Object[] aspectKeys = aspects.keySet().toArray(); 
			// Example: aspects country=DE then lang=de; the first pass finds [3, 7], the second
			// keeps [7]. An empty result after any pass stops the loop.
			for (int i = 0; i < aspectKeys.length && (i == 0 || !aspectCollectionKeys.isEmpty()); i++)
			{
				String aspectKey = aspectKeys[i].toString();
				String aspectValue = aspects.get(aspectKey).toString();
				aspectCollectionKeys = 
					getAspectCollectionKeys(aspectKey, aspectValue, aspectCollectionKeys);
			}

			// Rejects zero keys as well as several, since only one collection may be resolved.
			if (aspectCollectionKeys.size()!=1)
			{
				throw new IllegalArgumentException(
					"There are more than one AspectCollectionKey available. It can be existing only one."
				);
			}
		
			String aspectCollectionKey = aspectCollectionKeys.get(0).toString();
		
			// follow the aspect collection mappings until a lookup is found
			while (aspectCollectionKey != null)
			{
				Object value = getLookup(aspectCollectionKey, key);
				if (value != null)
				{
					return value;
				}
				aspectCollectionKey = getMapping(aspectCollectionKey);
			}
			
			System.out.println("There is no enumerator mapping for the key "+key);
		
			// With no lookup anywhere on the chain, the key itself is returned as the result.
			return key;
		}
		finally
		{
			session.close();
		}
	}

	private void logAspects()
	{
		if (aspects == null) return;
		Iterator it = aspects.keySet().iterator();
		while (it.hasNext())
		{
			String key = (String)it.next();
			System.out.println("key:"+key+", value:"+aspects.get(key));
		}
	}
	
	public void setAspects(LinkedHashMap aspects)
	{
		this.aspects = aspects;
	}

	public void setType(LookupType type)
	{
		this.type = type;
	}
	
	public void setKey(String key)
	{
		this.key = key;
	}

}
