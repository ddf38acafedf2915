/*
 * Checks lookups through LookupBean against rows loaded once for the whole class. Collection 1
 * (lang=de) holds color and weight and maps to collection 2, which holds shape; collections 3 and
 * 4 share sys=A and hold color under different regions. Each test walks a chain of string keys
 * through the bean's nested maps as EL does and ends it with a LookupType, which runs the lookup.
 * The tests only read the rows, so their order does not matter.
 */
package org.renmetia.lookup.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.List;
import java.util.Map;

import javax.faces.model.SelectItem;

import org.hibernate.Session;
import org.hibernate.stat.Statistics;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.renmetia.common.database.TransactionManager;
import org.renmetia.lookup.model.AspectCollection;
import org.renmetia.lookup.model.AspectCollectionMapping;
import org.renmetia.lookup.model.Lookup;
import org.renmetia.lookup.services.impl.LookupServiceImpl;

/**
 * Lookups through LookupBean with LookupServiceImpl handed in as faces-config does, on the
 * in-memory database of the test configuration.
 */
public class LookupBeanTest
{
	/** Request-scoped in the application: a new one for each test. */
	private LookupBean bean = new LookupBean();

	@Before
	public void handInService()
	{
		// The service is set through put, as the managed property of faces-config does.
		bean.put("lookupService", new LookupServiceImpl());
	}

	@BeforeClass
	public static void loadRows()
	{
		// Its own session and commit make the rows visible to the sessions the lookups open later.
		Session session = TransactionManager.getFactory().openSession();
		session.beginTransaction();
		// collection 1 (lang=de) maps to collection 2, which has no aspects of its own
		session.save(aspect(1, "lang", "de"));
		session.save(lookup(1, "color", "Farbe"));
		session.save(lookup(1, "weight", "Gewicht"));
		AspectCollectionMapping mapping = new AspectCollectionMapping();
		mapping.setAspectCollectionSource(1);
		mapping.setAspectCollectionTarget(2);
		session.save(mapping);
		session.save(lookup(2, "shape", "Form"));
		// collections 3 and 4 share sys=A and differ in region
		session.save(aspect(3, "sys", "A"));
		session.save(aspect(3, "region", "north"));
		session.save(lookup(3, "color", "Rot"));
		session.save(aspect(4, "sys", "A"));
		session.save(aspect(4, "region", "south"));
		session.save(lookup(4, "color", "Blau"));
		session.getTransaction().commit();
		session.close();
	}

	private static AspectCollection aspect(int collection, String key, String value)
	{
		AspectCollection aspect = new AspectCollection();
		aspect.setAspectCollectionKey(collection);
		aspect.setAspectKey(key);
		aspect.setAspectValue(value);
		return aspect;
	}

	private static Lookup lookup(int collection, String key, String value)
	{
		Lookup lookup = new Lookup();
		lookup.setAspectCollectionKey(collection);
		lookup.setKey(key);
		lookup.setValue(value);
		return lookup;
	}

	/** Evaluates the chain as EL does: bean[s1][s2]...[type]. */
	private Object evaluate(LookupType type, String... chain)
	{
		Map map = bean;
		for (int i = 0; i < chain.length; i++)
		{
			// Each string key returns the next map, e.g. "lang","de","color" then VALUE is
			// bean.get("lang").get("de").get("color").get(VALUE).
			map = (Map) map.get(chain[i]);
		}
		return map.get(type);
	}

	@Test
	public void valueOfKey()
	{
		assertEquals("Farbe", evaluate(LookupType.VALUE, "lang", "de", "color"));
	}

	@Test
	public void selectItemsOfCollection()
	{
		// the page asks the same bean for the value first
		assertEquals("Farbe", evaluate(LookupType.VALUE, "lang", "de", "color"));
		List items = (List) evaluate(LookupType.SELECT_ITEMS, "lang", "de", "color");
		assertEquals(2, items.size());
		// Collection 1 has two entries; the second is weight with its label Gewicht.
		SelectItem item = (SelectItem) items.get(1);
		assertEquals("weight", item.getValue());
		assertEquals("Gewicht", item.getLabel());
	}

	@Test
	public void twoAspectPairsNarrowToOneCollection()
	{
		// sys=A alone matches 3 and 4; region=south leaves only 4, whose color is Blau.
		assertEquals("Blau", evaluate(LookupType.VALUE, "sys", "A", "region", "south", "color"));
	}

	@Test
	public void keyMissingInCollectionIsReadThroughMapping()
	{
		// Collection 1 has no shape, so it is read from collection 2 through the mapping.
		assertEquals("Form", evaluate(LookupType.VALUE, "lang", "de", "shape"));
	}

	@Test
	public void keyHeldByNoCollectionGivesTheKey()
	{
		// No collection has size, so the key itself is returned.
		assertEquals("size", evaluate(LookupType.VALUE, "lang", "de", "size"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void aspectsMatchingNoSingleCollectionAreRejected()
	{
		// sys=A matches both 3 and 4, so no single collection is found.
		evaluate(LookupType.VALUE, "sys", "A", "color");
	}

	@Test(expected = IllegalArgumentException.class)
	public void aspectMatchingNoCollectionIsNotSkipped()
	{
		// region=south alone would narrow to collection 4
		evaluate(LookupType.VALUE, "lang", "fr", "region", "south", "color");
	}

	@Test
	public void failedLookupLeavesNoAspectsForTheNextChain()
	{
		try
		{
			evaluate(LookupType.VALUE, "sys", "A", "color");
			fail();
		}
		catch (IllegalArgumentException e)
		{
		}
		// The same bean must start the new chain without the aspects of the failed one.
		assertEquals("Farbe", evaluate(LookupType.VALUE, "lang", "de", "color"));
	}

	@Test
	public void lookupClosesItsSession()
	{
		Statistics statistics = TransactionManager.getFactory().getStatistics();
		statistics.setStatisticsEnabled(true);
		// Clearing after enabling makes the close count cover this lookup alone.
		statistics.clear();
		evaluate(LookupType.VALUE, "lang", "de", "color");
		assertEquals(1, statistics.getSessionCloseCount());
	}
}
