/*
 * Integration tests that drive the webapp over HTTP, with every request in the class sharing one
 * server session through a JVM-wide cookie manager. request either fetches a page or posts a form
 * and returns the whole response body. createProject walks from the projects list to the project
 * form and saves, and idOf reads a project's id from an option of the list page it gets back. The
 * editor tests clear the cookies, set the tree cookie to choose the expanded nodes, then post link
 * clicks to lookupEditor.jsf.
 */
package org.renmetia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URI;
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

	private static final CookieManager COOKIES = new CookieManager();

	static
	{
		// HttpURLConnection consults the default CookieHandler, so the session cookie set by the
		// first response goes back with every later request of all tests here.
		CookieHandler.setDefault(COOKIES);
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
		// The "\\A" delimiter matches only at the start of input, so next() returns the whole body
		// as one token; an empty body makes hasNext false and gives "".
		Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
		return scanner.hasNext() ? scanner.next() : "";
	}

	private static String createProject(String name) throws IOException
	{
		// The GET opens the projects page in the session before its New button is posted; the
		// returned page of the save is expected to be the project list.
		request("projects.jsf", null);
		request("projects.jsf", "projects_SUBMIT=1&projects:new=New");
		return request("project.jsf",
				"project_SUBMIT=1&project:name=" + name + "&project:description=d&project:save=Save");
	}

	private static String idOf(String page, String name)
	{
		// Group 1 captures the id, e.g. <option value="7">Gamma</option> gives "7"; the assert
		// fails when no option carries the name.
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
		int yankee = page.indexOf(">Yankee<");
		// Yankee is created after Zulu but must come first; yankee > 0 also proves it was found.
		assertTrue(yankee > 0 && yankee < page.indexOf(">Zulu<"));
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
		// Selecting the id and pressing Edit must open the form filled with the current name.
		assertTrue(request("projects.jsf", "projects_SUBMIT=1&projects:list=" + id + "&projects:edit=Edit")
				.contains("value=\"Kilo\""));
		// "Kilo+2" is the url-encoded form of "Kilo 2", the name then expected in the list.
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
		// November is made current first, so the next Use has to switch to Mike.
		request("projects.jsf", "current_SUBMIT=1&current:menu=" + idOf(createProject("November"), "November")
				+ "&current:use=Use");
		assertTrue(request("projects.jsf", "current_SUBMIT=1&current:menu=" + id + "&current:use=Use")
				.contains(">Mike</span>"));
		// A plain GET still shows Mike, so the choice is kept in the session, not only in the
		// post's response.
		assertTrue(request("projects.jsf", null).contains(">Mike</span>"));
	}

	/**
	 * Sets the cookie in which tree2's script keeps the nodes the user has expanded with their
	 * toggle, e.g. "0=x" for the root.
	 */
	private static void expand(String nodes)
	{
		// '=' and ';' are percent-encoded inside the value, e.g. "0=x;0:1=x" is sent as
		// "0%3Dx%3B0:1%3Dx"; the path makes the cookie go with the application's pages.
		HttpCookie cookie = new HttpCookie("tree", nodes.replace("=", "%3D").replace(";", "%3B"));
		cookie.setPath("/renmetia");
		cookie.setVersion(0);
		COOKIES.getCookieStore().add(URI.create(URL), cookie);
	}

	private static String click(String link) throws IOException
	{
		// Posting the hidden field with a link's client id acts as a click on that link of the
		// tree.
		return request("lookupEditor.jsf", "editor_SUBMIT=1&editor:_link_hidden_=editor:tree:" + link);
	}

	@Test
	public void editorAddsAnAspectKeyAndItsValues() throws IOException
	{
		// Removing all cookies also drops the session, so the tree starts without the nodes added
		// by earlier tests.
		COOKIES.getCookieStore().removeAll();
		expand("0=x");
		assertTrue(request("lookupEditor.jsf", null).contains("id=\"editor:tree:0:1:newKeyValueList\""));
		// A new aspect key takes position 0:1, so its addAspectValue link appears there.
		assertTrue(click("0:0:newAspectKey").contains("id=\"editor:tree:0:1:addAspectValue\""));
		click("0:1:addAspectValue");
		String page = click("0:2:addAspectValue");
		assertTrue(page.contains("id=\"editor:tree:0:3:addAspectValue\""));
		// Each added value moves the link one position down: after two adds it sits at 0:3 and no
		// longer at 0:2.
		assertFalse(page.contains("id=\"editor:tree:0:2:addAspectValue\""));
	}

	@Test
	public void editorAddsAKeyValueListAndItsValues() throws IOException
	{
		COOKIES.getCookieStore().removeAll();
		expand("0=x");
		request("lookupEditor.jsf", null);
		assertTrue(click("0:1:newKeyValueList").contains("id=\"editor:tree:0:1:0:addKeyValue\""));
		// The new list at 0:1 must itself be expanded for its addKeyValue links to be rendered.
		expand("0=x;0:1=x");
		click("0:1:0:addKeyValue");
		String page = click("0:1:1:addKeyValue");
		assertTrue(page.contains("id=\"editor:tree:0:1:2:addKeyValue\""));
		assertFalse(page.contains("id=\"editor:tree:0:1:1:addKeyValue\""));
	}
}
