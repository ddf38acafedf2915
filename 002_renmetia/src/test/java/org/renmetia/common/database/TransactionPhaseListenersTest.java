package org.renmetia.common.database;

import static org.junit.Assert.assertFalse;

import org.hibernate.Session;
import org.hibernate.StaleStateException;
import org.junit.Test;
import org.renmetia.datamanagement.model.Project;

/**
 * The phase listeners as the lifecycle calls them, on the in-memory database of the test
 * configuration.
 */
public class TransactionPhaseListenersTest
{
	@Test
	public void transactionLeftByARequestWithoutRenderIsRolledBack()
	{
		HibernateTransactionStarter starter = new HibernateTransactionStarter();
		starter.beforePhase(null);
		Session left = TransactionManager.getFactory().getCurrentSession();
		// the next request on this thread
		starter.beforePhase(null);
		assertFalse(left.isOpen());
		TransactionManager.getFactory().getCurrentSession().getTransaction().rollback();
	}

	@Test(expected = StaleStateException.class)
	public void failedCommitIsRethrown()
	{
		new HibernateTransactionStarter().beforePhase(null);
		// saved after another user deleted it
		Project project = new Project();
		project.setSatzId(4711);
		TransactionManager.getFactory().getCurrentSession().saveOrUpdate(project);
		new HibernateTransactionCommitter().afterPhase(null);
	}
}
