/*
 * Builds one Hibernate session factory from the default configuration when the class loads, shared
 * through getFactory.
 */
package org.renmetia.common.database;

import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

public class TransactionManager
{

    private static SessionFactory factory = 
            new Configuration().configure().buildSessionFactory();
    
    public static SessionFactory getFactory()
    {
        return factory;
    }
}
