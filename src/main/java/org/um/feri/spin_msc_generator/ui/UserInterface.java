/*
 * Prints progress notes, counts and listings of parsed processes and messages to standard output,
 * one println per line. The class keeps no state: each method gets the counts or lists it shows as
 * arguments, so the caller decides what is shown and in which order.
 */
package org.um.feri.spin_msc_generator.ui;

import java.util.ArrayList;

import org.um.feri.spin_msc_generator.St2msc;
import org.um.feri.spin_msc_generator.message.MSCMessage;
import org.um.feri.spin_msc_generator.process.MSCProcess;

/**
 * Plain text messages and lists for the user, on standard output.
 */
public class UserInterface
{
	/**
	 * Tells that the program was started without parameters.
	 */
	public void noInputParameters()
	{
		// Version and date come from static fields of St2msc.
		System.out.println("st2msc: version " + St2msc.st2mscVersion + ", date " + St2msc.st2mscDate);
		System.out.println("No input parameters given. Use -h to show the options.");
	}
	
	/**
	 * Tells that parsing of the trail starts.
	 */
	public void docParsing()
	{
		System.out.println("Parsing of the trail: Started.");
	}
	
	/**
	 * Tells that parsing of the trail is done.
	 */
	public void docParsed()
	{
		System.out.println("Parsing of the trail: Done.");
	}
	
	/**
	 * Shows the numbers of detected items.
	 * 
	 * @param processes - number of detected processes
	 * @param messages - number of sent and received messages
	 * @param notReceivedMessages - number of sent messages that were never received
	 */
	public void detectedItems(int processes, int messages, int notReceivedMessages)
	{
		System.out.println("Detected processes: " + processes);
		System.out.println("Detected messages: " + messages);
		System.out.println("Messages not received: " + notReceivedMessages);
	}
	
	/**
	 * Tells that the trail held no processes and no messages.
	 */
	public void noItemsFound()
	{
		System.out.println("No processes and no messages found in the trail.");
	}
	
	/**
	 * Shows a line for each process.
	 * 
	 * @param processList - list of detected processes
	 */
	public void showProcesses(ArrayList<MSCProcess> processList)
	{
		System.out.println("Processes (ID name, parent ID parent name):");
		// Each line reads "ID name, parent ID parent name"; for the test trail one line is "  2
		// Server, 0 (:init::1)".
		for (int i = 0 ; i < processList.size() ; i++)
		{
			MSCProcess process = processList.get(i);
			System.out.println("  " + process.getProcID() + " " + process.getProcName() + ", " + process.getParentID() + " " + process.getParentName());
		}
	}
	
	/**
	 * Shows a line for each message.
	 * 
	 * @param messageList - list of detected messages
	 */
	public void showMessages(ArrayList<MSCMessage> messageList)
	{
		System.out.println("Messages (name value, sender ID -> receiver ID, send ID receive ID):");
		for (int i = 0 ; i < messageList.size() ; i++)
		{
			MSCMessage message = messageList.get(i);
			// Fields follow the header order; in the test trail the message on channel 3 prints as
			// "  3 log,5, 2 -> 3," followed by the send and receive IDs.
			System.out.println("  " + message.getMessage() + " " + message.getValue() + ", " + message.getFrom() + " -> " + message.getTo() + ", " + message.getSendID() + " " + message.getReceiveID());
		}
	}
	
	/**
	 * Shows each message name once, in the order first seen.
	 * 
	 * @param messageList - list of detected messages
	 */
	public void showUniqueMessages(ArrayList<MSCMessage> messageList)
	{
		// A list keeps names in first-seen order; contains scans it linearly, so the cost grows
		// with the number of messages times the number of distinct names.
		ArrayList<String> names = new ArrayList<String>();
		for (int i = 0 ; i < messageList.size() ; i++)
		{
			if (!names.contains(messageList.get(i).getMessage()))
			{
				names.add(messageList.get(i).getMessage());
			}
		}
		// Names are joined by single spaces, e.g. "Unique messages: 1 2 3"; an empty list prints
		// nothing after the colon.
		System.out.println("Unique messages: " + String.join(" ", names));
	}
}
