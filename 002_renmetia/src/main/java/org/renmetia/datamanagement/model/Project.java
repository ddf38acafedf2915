package org.renmetia.datamanagement.model;

import java.io.Serializable;

/**
 * A project, identified by its satzId; kept in the view state, so it is Serializable.
 */
public class Project implements Serializable
{
	private long satzId;
	private String name;
	private String description;

	public long getSatzId()
	{
		return satzId;
	}

	public void setSatzId(long satzId)
	{
		this.satzId = satzId;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}
}
