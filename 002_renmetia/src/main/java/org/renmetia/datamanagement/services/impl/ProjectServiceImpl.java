/*
 * Runs every call in the current session of the shared session factory, whose transaction the
 * phase listeners begin before the view is restored and commit after rendering.
 */
package org.renmetia.datamanagement.services.impl;

import java.util.ArrayList;
import java.util.List;

import javax.faces.model.SelectItem;

import org.renmetia.common.database.TransactionManager;
import org.renmetia.datamanagement.model.Project;
import org.renmetia.datamanagement.services.ProjectService;

public class ProjectServiceImpl implements ProjectService
{	
	public List getProjectSelectItems()
	{
		List projects = 
				TransactionManager.getFactory().getCurrentSession()
				.createQuery("from Project order by name").list();
		
		if (projects == null)
		{
			return null;
		}
		else
		{
			List projectSelectItems = new ArrayList();
			for (int i = 0; i<projects.size(); i++)
			{
				// Each entry pairs the project's satzId, boxed as a Long, with its name, keeping
				// the query's name order.
				projectSelectItems.add(
						new SelectItem(
								Long.valueOf(((Project)projects.get(i)).getSatzId()), 
								((Project)projects.get(i)).getName()));
			}
			return projectSelectItems;
		}
	}
	
	public void saveProject(Project project)
	{
		// Inserts a new project or updates one already stored.
		TransactionManager.getFactory().getCurrentSession().saveOrUpdate(project);
	}
	
	public void deleteProject(Project project)
	{
		TransactionManager.getFactory().getCurrentSession().delete(project);
	}
	
	public Project getProject(long projectSatzId)
	{
		// uniqueResult gives null when no project has that satzId.
		return (Project)
				TransactionManager.getFactory().getCurrentSession()
				.createQuery("from Project where satzId=?")
				.setLong(0, projectSatzId).uniqueResult();
	}
}
