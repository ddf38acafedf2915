package org.renmetia.datamanagement.listener;

import javax.faces.application.Application;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ValueChangeEvent;
import javax.faces.event.ValueChangeListener;

import org.renmetia.datamanagement.model.Project;
import org.renmetia.datamanagement.services.ProjectService;

public class ProjectChangeListener implements ValueChangeListener
{

	/**
	 * Replaces the #{project} bean with the project of the newly chosen satzId (the event's new
	 * value; the model is not updated yet), loaded through hibernateProjectService. A satzId with
	 * no stored row puts null into the bean.
	 */
	public void processValueChange(ValueChangeEvent event)
			throws AbortProcessingException
	{
		FacesContext context = FacesContext.getCurrentInstance();
		Application app = context.getApplication();
		ValueBinding projectVb = app.createValueBinding("#{project}");
		ValueBinding projectServiceVb = app.createValueBinding("#{hibernateProjectService}");
		// reload the project through the project service
		Project project = ((ProjectService)projectServiceVb.getValue(context)).getProject(((Long)event.getNewValue()).longValue());
		projectVb.setValue(context, project);
	}
}
