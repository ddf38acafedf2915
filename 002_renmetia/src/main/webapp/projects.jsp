<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<html>
<body>
<f:view>
	<h:form id="projects">
		<h:selectOneListbox id="list" value="#{projectBean.satzId}" size="10">
			<f:selectItems value="#{projectBean.projects}"/>
		</h:selectOneListbox>
		<h:commandButton id="new" value="New" action="#{projectBean.createProject}" immediate="true"/>
		<h:commandButton id="edit" value="Edit" action="#{projectBean.editProject}"/>
		<h:commandButton id="delete" value="Delete" action="#{projectBean.deleteProject}"/>
	</h:form>
	<h:form id="current">
		Current project:
		<h:selectOneMenu id="menu" value="#{project.satzId}">
			<f:valueChangeListener type="org.renmetia.datamanagement.listener.ProjectChangeListener"/>
			<f:selectItems value="#{projectBean.projects}"/>
		</h:selectOneMenu>
		<h:commandButton id="use" value="Use" action="#{projectBean.useProject}"/>
		<h:outputText id="name" value="#{project.name}"/>
	</h:form>
	<a href="lookup.jsf?key=color">Lookup</a>
	<a href="lookupEditor.jsf">Lookup editor</a>
</f:view>
</body>
</html>
