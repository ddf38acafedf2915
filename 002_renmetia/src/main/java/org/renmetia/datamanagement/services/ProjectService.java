/*
 * Contract for listing, loading, saving and deleting projects; the list comes as entries for
 * choosing a project.
 */
package org.renmetia.datamanagement.services;

import java.util.List;

import org.renmetia.datamanagement.model.Project;

public interface ProjectService {
	public List getProjectSelectItems();
	public void saveProject(Project project);
	public void deleteProject(Project project);
	public Project getProject(long projectSatzId);
}
