<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<html>
<body>
<f:view>
	<h:outputText value="#{lookup['lang'][language.lang][param.key][lookupType.VALUE]}"/>
	<h:selectOneMenu>
		<f:selectItems value="#{lookup['lang'][language.lang][param.key][lookupType.SELECT_ITEMS]}"/>
	</h:selectOneMenu>
</f:view>
</body>
</html>
