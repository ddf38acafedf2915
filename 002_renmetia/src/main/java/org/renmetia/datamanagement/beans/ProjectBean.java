/*
 * Backing bean for editing projects: it holds the project being edited, the satzId the view
 * selects, and a cached list of project choices, and its action methods return navigation
 * outcomes. The name and description accessors read and write straight through to project, so
 * createProject or editProject must have set it first.
 */
package org.renmetia.datamanagement.beans;

import java.util.List;

import org.renmetia.datamanagement.model.Project;
import org.renmetia.datamanagement.services.ProjectService;

public class ProjectBean
{
	private List projects;
	private ProjectService projectService;
	private Project project;
	private long satzId;
	
	public void setProject(Project project)
	{
		this.project = project;
	}
	
	public Project getProject() throws Throwable
	{
		return project;
	}
	
	public ProjectService getProjectService()
	{
		return projectService;
	}

	public void setProjectService(ProjectService projectService)
	{
		this.projectService = projectService;
	}
	
	public String getDescription()
	{
		return project.getDescription();
	}
	
	public void setDescription(String description)
	{
		project.setDescription(description);
	}
	
	public String getName()
	{
		return project.getName();
	}
	
	public void setName(String name)
	{
		project.setName(name);
	}

	public long getSatzId()
	{
		return satzId;
	}

	public void setSatzId(long satzId)
	{
		this.satzId = satzId;
	}

	public List getProjects()
	{
		// Loaded once and then cached; only deleteProject refreshes it.
		if (projects==null)
		{
			projects = projectService.getProjectSelectItems();
		}
		return projects;
	}
	
	public void setProjects(List projects)
	{
		this.projects = projects;
	}

	public String createProject()
	{
		project = new Project();
		return "createProject";
	}

	public String editProject()
	{
		project = projectService.getProject(satzId);
		return "editProject";	
	}

	public String saveProject()
	{
		projectService.saveProject(project);
		return "back";
	}

	public String deleteProject()
	{
		// satzId must already hold the row chosen in the view.
		project = projectService.getProject(satzId);
		projectService.deleteProject(project);
		projects = projectService.getProjectSelectItems();
		// A null outcome keeps the current view, which then shows the refreshed list.
		return null;
	}

	public String useProject()
	{
		return null;	
	}	
}
