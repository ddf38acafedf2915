package org.renmetia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * Drives the running webapp (started by the build on 127.0.0.1:18080 with the in-memory
 * database) as a browser does: one session, form posts to the pages.
 */
public class WebappIT
{
	private static final String URL = "http://127.0.0.1:18080/renmetia/";

	static
	{
		CookieHandler.setDefault(new CookieManager());
	}

	/** GET when form is null, else POST of the url-encoded form; returns the page. */
	private static String request(String page, String form) throws IOException
	{
		HttpURLConnection connection = (HttpURLConnection) new URL(URL + page).openConnection();
		if (form != null)
		{
			connection.setDoOutput(true);
			OutputStream out = connection.getOutputStream();
			out.write(form.getBytes("UTF-8"));
			out.close();
		}
		Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
		return scanner.hasNext() ? scanner.next() : "";
	}

	private static String createProject(String name) throws IOException
	{
		request("projects.jsf", null);
		request("projects.jsf", "projects_SUBMIT=1&projects:new=New");
		return request("project.jsf",
				"project_SUBMIT=1&project:name=" + name + "&project:description=d&project:save=Save");
	}

	private static String idOf(String page, String name)
	{
		Matcher matcher = Pattern.compile("<option value=\"(\\d+)\">" + name + "</option>").matcher(page);
		assertTrue(name + " listed", matcher.find());
		return matcher.group(1);
	}

	@Test
	public void projectsAreListedByName() throws IOException
	{
		createProject("Zulu");
		createProject("Yankee");
		String page = request("projects.jsf", null);
		assertTrue(page.indexOf(">Yankee<") < page.indexOf(">Zulu<"));
	}

	@Test
	public void createdProjectIsListed() throws IOException
	{
		idOf(createProject("Gamma"), "Gamma");
	}

	@Test
	public void editedProjectIsListedWithTheChange() throws IOException
	{
		String id = idOf(createProject("Kilo"), "Kilo");
		assertTrue(request("projects.jsf", "projects_SUBMIT=1&projects:list=" + id + "&projects:edit=Edit")
				.contains("value=\"Kilo\""));
		String page = request("project.jsf",
				"project_SUBMIT=1&project:name=Kilo+2&project:description=d&project:save=Save");
		idOf(page, "Kilo 2");
		assertFalse(page.contains(">Kilo<"));
	}

	@Test
	public void deletedProjectLeavesTheList() throws IOException
	{
		String id = idOf(createProject("Lima"), "Lima");
		String page = request("projects.jsf", "projects_SUBMIT=1&projects:list=" + id + "&projects:delete=Delete");
		assertTrue(page.contains("projects:list"));
		assertFalse(page.contains(">Lima<"));
	}

	@Test
	public void usedProjectStaysCurrent() throws IOException
	{
		String id = idOf(createProject("Mike"), "Mike");
		request("projects.jsf", "current_SUBMIT=1&current:menu=" + idOf(createProject("November"), "November")
				+ "&current:use=Use");
		assertTrue(request("projects.jsf", "current_SUBMIT=1&current:menu=" + id + "&current:use=Use")
				.contains(">Mike</span>"));
		assertTrue(request("projects.jsf", null).contains(">Mike</span>"));
	}
}
