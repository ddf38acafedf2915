/*
 * Wraps every request that passes this filter in one Hibernate transaction on the current session
 * of a statically shared session factory. The factory is built in init, or on the first request if
 * init has not set it, and is closed in destroy.
 */
package org.renmetia.common.servlets;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

public class TransactionManager implements Filter
{
	private static SessionFactory factory;
	
	public static SessionFactory getFactory()
	{
		return factory;
	}

	public void init(FilterConfig filterConfig) throws ServletException
	{
		factory = new Configuration().configure().buildSessionFactory();
	}

	public void doFilter(
			ServletRequest request, 
			ServletResponse response,
			FilterChain chain) 		throws IOException, ServletException
	{
		try 
		{
			if (factory == null)
			{
				factory = new Configuration().configure().buildSessionFactory();
			}

			// Begun before the chain so that all work done downstream joins this transaction; the
			// commit only runs when the chain returns normally.
			factory.getCurrentSession().beginTransaction();
			chain.doFilter(request, response);
			factory.getCurrentSession().getTransaction().commit();
		}
		catch (RuntimeException | IOException | ServletException e) 
		{
			// Rolls back, then rethrows so the container still sees the error.
			factory.getCurrentSession().getTransaction().rollback();
			throw e;
		}
		

	}

	public void destroy()
	{
		factory.close();
	}

}
