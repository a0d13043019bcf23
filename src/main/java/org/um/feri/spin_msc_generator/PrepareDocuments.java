package org.um.feri.spin_msc_generator;

import java.util.ArrayList;

import org.um.feri.spin_msc_generator.message.MSCMessage;
import org.um.feri.spin_msc_generator.process.MSCProcess;
import org.um.feri.spin_msc_generator.process.MSCVirtualProcess;

/**
 * Prepares MSCDocuments which are used for MSC document creation.
 * MSC document may consists of one or more MSC documents.
 * If none of the virtual processes joined, only one MSC document will be created.
 * If some of the processes joined, some MSC documents will be created.
 * 
 */
public class PrepareDocuments
{
	private ArrayList<MSCDocument> documentList = new ArrayList<MSCDocument>();
	private ArrayList<MSCMessage> processMessageList = new ArrayList<MSCMessage>();
	private String comment = "";

	/**
	 * PrepareDocument instance.
	 * 
	 * @param processList - list of detected processes
	 * @param messageList - list of detected messages
	 * @param comment - user desired comment of MSC document
	 */
	
	public PrepareDocuments(ArrayList<MSCProcess> processList, ArrayList<MSCMessage> messageList, String comment)
	{
		this.comment = comment;
		createMainDocument(processList, messageList);
	}
	
	/**
	 * PrepareDocument instance.
	 * 
	 * @param newProcessList - list of detected/new processes
	 * @param rewritenMessages - list of messages with rewriten ID from detected/new processes
	 * @param processList - list of detected processes
	 * @param virtualList - list of user asked virtual processes
	 * @param messageList - list of detected messages
	 * @param comment - user desired comment of MSC document
	 */
	
	public PrepareDocuments(ArrayList<MSCProcess> newProcessList, ArrayList<MSCMessage> rewritenMessages, ArrayList<MSCProcess> processList, ArrayList<MSCVirtualProcess> virtualList, ArrayList<MSCMessage> messageList, String comment)
	{
		this.comment = comment;
		// The main document always comes first in documentList, followed by one document per
		// virtual group.
		createMainDocument(newProcessList, rewritenMessages);
		createVirtualDocument(processList, virtualList, messageList);
	}
	
	private void createMainDocument(ArrayList<MSCProcess> newProcessList, ArrayList<MSCMessage> rewritenMessages)
	{
		String name = "main";
		MSCDocument document = new MSCDocument(newProcessList, rewritenMessages, name, comment);
		documentList.add(document);
	}
	
	private void createVirtualDocument(ArrayList<MSCProcess> processList, ArrayList<MSCVirtualProcess> virtualList, ArrayList<MSCMessage> messageList)
	{
		String tmpID = "";
		String newID = "";
		String actualID = "";
		ArrayList<MSCProcess> tmpProcessList = new ArrayList<MSCProcess>();
		String virtualProcessname = ""; 
		// Entries are grouped by runs of equal newID. virtualList must keep members of one virtual
		// process next to each other, or a group is split into several documents.
		for (int i = 0 ; i < virtualList.size() ; i ++)
		{
			MSCVirtualProcess virtualProcess = virtualList.get(i);
			actualID = virtualProcess.getActualID();
			newID = virtualProcess.getNewID();
			MSCProcess tmpProcess = getProcess(processList, actualID);
			// Same newID as the previous entry, so this process joins the open group.
			if (tmpID.equals(newID))
			{
				tmpProcessList.add(tmpProcess);
				addMessageListForProcess(messageList, actualID);
			}
			else
			{
				// The list is empty only on the first entry, so no empty document is ever created.
				if (tmpProcessList.size() != 0)
				{
					MSCDocument tmpMSCDocument = new MSCDocument(tmpProcessList, processMessageList, virtualProcessname, "");
					// A fresh list after handing the old one to a document, so no two documents
					// share one message list.
					processMessageList = new ArrayList<MSCMessage>();
					documentList.add(tmpMSCDocument);
				}
				tmpProcessList = new ArrayList<MSCProcess>();
				tmpProcessList.add(tmpProcess);
				addMessageListForProcess(messageList, actualID);
			}
			tmpID = newID;
			// The last entry also closes the final group, since no later change of newID will
			// close it. That group is the one of the last entry, so it takes its name.
			if (i == virtualList.size()-1)
			{
				addMessageListForProcess(messageList, actualID);
				MSCDocument tmpMSCDocument = new MSCDocument(tmpProcessList, processMessageList, virtualProcess.getNewName(), "");
				processMessageList = new ArrayList<MSCMessage>();
				documentList.add(tmpMSCDocument);
			}
			// The name is taken after the checks above, so a document closed on a change of newID
			// gets the name of the group it holds.
			virtualProcessname = virtualProcess.getNewName();
		}
	}
	/**
	 * Returns null when no process has actualID. The caller adds that result to the group as it
	 * is.
	 */
	private MSCProcess getProcess(ArrayList<MSCProcess> processList, String actualID)
	{
		for (int i = 0 ; i < processList.size() ; i ++)
		{
			MSCProcess tmpProcess = processList.get(i);
			if (tmpProcess.getProcID().equals(actualID))
			{
				return tmpProcess;
			}
		}
		return null;
	}
	
	/**
	 * Appends to the processMessageList field every message sent or received by actualID. Repeated
	 * calls for one process add nothing new because duplicates are skipped.
	 */
	private void addMessageListForProcess(ArrayList<MSCMessage> messageList, String actualID)
	{
		for (int i = 0 ; i < messageList.size() ; i++)
		{
			MSCMessage tmpMessage = messageList.get(i);
			if (tmpMessage.getFrom().equals(actualID) || tmpMessage.getTo().equals(actualID))
			{
				if (!checkIfMessageAlreadyInList(processMessageList, tmpMessage))
				{
					processMessageList.add(tmpMessage);
				}
			}
		}
	}
	
	/**
	 * Two messages count as the same when both receiveID and sendID match. Names and endpoints are
	 * not compared.
	 */
	private boolean checkIfMessageAlreadyInList(ArrayList<MSCMessage> messageList, MSCMessage tmpMessage)
	{
		for (int i = 0 ; i < messageList.size() ; i ++)
		{
			MSCMessage message = messageList.get(i);
			if (tmpMessage.getReceiveID() == message.getReceiveID() && tmpMessage.getSendID() == message.getSendID())
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * @return list of prepared MSC documents for MSC document creation
	 */
	
	public ArrayList<MSCDocument> getDocumentList()
	{
		return documentList;
	}
}
