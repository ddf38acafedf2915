package org.renmetia.common.servlets;

import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

/**
 * Class to maintain servlet persistence.
 *
 */
public class TransactionManager {

    /** Hibernate Session factory to configure DB connection. */
    private static SessionFactory factory;

    /** Constructor. */
    public TransactionManager() {
        init();
    }

    /** Initialize DB configuration sessions etc. */
    private void init() {
        try {
            Configuration config = new Configuration();
            // The factory is static, so each new TransactionManager rebuilds it and replaces the
            // one every caller gets from getFactory.
            factory = config.configure().buildSessionFactory();
        } catch (Throwable e) {
            // rethrown, so the caller sees why the configuration cannot be built
            throw e;
        }
    }

    /** destroys transaction manager. */
    public void destroy() {
        factory.close();
    }

    /** @return the session factory. */
    public static SessionFactory getFactory() {
        // Stays null until a TransactionManager has been constructed and its configuration built
        // without error.
        return factory;
    }
}
