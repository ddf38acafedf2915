<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<html>
<body>
<f:view>
	<h:form id="project">
		<t:saveState value="#{projectBean.project}"/>
		Name: <h:inputText id="name" value="#{projectBean.name}"/>
		Description: <h:inputText id="description" value="#{projectBean.description}"/>
		<h:commandButton id="save" value="Save" action="#{projectBean.saveProject}"/>
	</h:form>
</f:view>
</body>
</html>
