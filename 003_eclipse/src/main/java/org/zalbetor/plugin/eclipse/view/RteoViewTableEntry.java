/*
 * Holds a name and a description for one table row; toString returns the name, so the view
 * displays and sorts rows by it.
 */
package org.zalbetor.plugin.eclipse.view;

public class RteoViewTableEntry 
{
	private String _name;
	private String _description;
	public RteoViewTableEntry(String $traceName, String $traceDescription)
	{
		_name        = $traceName;
		_description = $traceDescription;
	}
	public String toString()
	{
		return _name;
	}
	public String getName() 
	{
		return _name;
	}
	public String getDescription() 
	{
		return _description;
	}
}
