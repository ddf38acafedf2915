package org.renmetia.common.database;

import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.faces.event.PhaseListener;

public class HibernateTransactionStarter implements PhaseListener
{

    public void afterPhase(PhaseEvent event)
    {
    }

    /**
     * Begins a transaction before the view is restored, so every later phase of the request runs
     * inside it. A transaction that an earlier request on this thread left active, because it ended
     * without the render phase that commits it, is rolled back first.
     */
    public void beforePhase(PhaseEvent event)
    {
        if (TransactionManager.getFactory().getCurrentSession().getTransaction().isActive())
        {
            TransactionManager.getFactory().getCurrentSession().getTransaction().rollback();
        }
        TransactionManager.getFactory().getCurrentSession().beginTransaction();
    }

    public PhaseId getPhaseId()
    {
        return PhaseId.RESTORE_VIEW;
    }

}
