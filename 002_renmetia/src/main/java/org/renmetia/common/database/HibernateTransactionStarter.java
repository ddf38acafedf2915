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
     * Begins a transaction before request values are applied, so later phases run inside it.
     */
    public void beforePhase(PhaseEvent event)
    {
        TransactionManager.getFactory().getCurrentSession().beginTransaction();
    }

    public PhaseId getPhaseId()
    {
        return PhaseId.APPLY_REQUEST_VALUES;
    }

}
