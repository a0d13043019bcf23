package org.um.feri.spin_msc_generator;

import java.util.ArrayList;

import org.um.feri.spin_msc_generator.message.MSCMessage;
import org.um.feri.spin_msc_generator.process.MSCProcess;

/**
 * Holds one diagram's processes, messages, name and comment. The lists are kept by reference, so
 * later changes by the caller show up here.
 */
public class MSCDocument
{
	private ArrayList<MSCProcess> processList;
	private ArrayList<MSCMessage> messageList;
	private String comment = "";
	private String name = "";
	
	/**
	 * Constructor: MSCDocument holds information which is used to create MSC document
	 * 
	 * @param _processList - list of detected/new processes
	 * @param _messageList - list of messages
	 * @param _name - name of MSC document
	 * @param _comment - comment of MSC document
	 */
	
	public MSCDocument(ArrayList<MSCProcess> _processList, ArrayList<MSCMessage> _messageList, String _name, String _comment)
	{
		processList = _processList;
		messageList = _messageList;
		name = _name;
		comment = _comment;
	}
	
	public ArrayList<MSCProcess> getProcessList()
	{
		return processList;
	}
	
	public ArrayList<MSCMessage> getMessageList()
	{
		return messageList;
	}
	
	public String getName()
	{
		return name;
	}
	
	public String getComment()
	{
		return comment;
	}
}
