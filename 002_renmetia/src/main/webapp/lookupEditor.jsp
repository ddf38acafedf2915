<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t" %>
<html>
<body>
<f:view>
	<h:form id="editor">
		<t:tree2 id="tree" value="#{lookupEditor.aspectTree}" var="node">
			<f:facet name="aspectKey">
				<h:inputText value="#{node.description}"/>
			</f:facet>
			<f:facet name="aspectValue">
				<h:inputText value="#{node.description}"/>
			</f:facet>
			<f:facet name="keyValueList">
				<h:inputText value="#{node.description}"/>
			</f:facet>
			<f:facet name="keyValue">
				<h:inputText value="#{node.description}"/>
			</f:facet>
			<f:facet name="newAspectKey">
				<h:commandLink id="newAspectKey" value="New aspect key" actionListener="#{lookupEditor.newAspectKey}"/>
			</f:facet>
			<f:facet name="newAspectValue">
				<h:commandLink id="addAspectValue" value="New aspect value" actionListener="#{lookupEditor.addAspectValue}"/>
			</f:facet>
			<f:facet name="newKeyValueList">
				<h:commandLink id="newKeyValueList" value="New key value list" actionListener="#{lookupEditor.newKeyValueList}">
					<f:param name="node" value="#{node}"/>
				</h:commandLink>
			</f:facet>
			<f:facet name="newKeyValue">
				<h:commandLink id="addKeyValue" value="New key value" actionListener="#{lookupEditor.addKeyValue}">
					<f:param name="node" value="#{node}"/>
				</h:commandLink>
			</f:facet>
		</t:tree2>
	</h:form>
</f:view>
</body>
</html>
