<jsp:forward page="projects.jsf"/>
