package org.renmetia.common.database;

import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.faces.event.PhaseListener;

/**
 * Commits the current session's transaction after the render phase; if the commit throws, it is
 * rolled back and the error is rethrown.
 */
public class HibernateTransactionCommitter implements PhaseListener
{
    public void afterPhase(PhaseEvent event)
    {
        try
        {
            TransactionManager.getFactory().getCurrentSession().getTransaction()
                    .commit();
        }
        catch (Throwable t)
        {
            TransactionManager.getFactory().getCurrentSession().getTransaction().rollback();
            throw t;
        }

    }

    public void beforePhase(PhaseEvent event)
    {
        // Begins a transaction only when none is active, so one started in an earlier phase is
        // kept.
        if (!TransactionManager.getFactory().getCurrentSession().getTransaction().isActive())
        {
            TransactionManager.getFactory().getCurrentSession().beginTransaction();
        }
    }

    public PhaseId getPhaseId()
    {
        return PhaseId.RENDER_RESPONSE;
    }
}
