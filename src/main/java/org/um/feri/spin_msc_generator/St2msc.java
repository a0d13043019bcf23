/*
 * Runs one conversion from its constructor: when an input path is set, mainFunction parses the
 * Spin trail with MSCParser, keeps its process and message lists in fields, prints the lists the
 * flags request, and, when an output path is set, calls documentPreparation. That method builds
 * virtual processes and rewritten messages when -vpl specs exist, reads rename rules when -rml
 * text exists, groups everything into MSCDocuments through PrepareDocuments and passes them to
 * MSCGenerator.
 */
package org.um.feri.spin_msc_generator;

import java.util.ArrayList;

import org.um.feri.spin_msc_generator.arguments.ArgumentsContainer;
import org.um.feri.spin_msc_generator.generator.MSCGenerator;
import org.um.feri.spin_msc_generator.message.MSCMessage;
import org.um.feri.spin_msc_generator.message.MSCMessageRewriter;
import org.um.feri.spin_msc_generator.message.MessageRenamer;
import org.um.feri.spin_msc_generator.message.RenamedMessage;
import org.um.feri.spin_msc_generator.parser.MSCParser;
import org.um.feri.spin_msc_generator.process.MSCProcess;
import org.um.feri.spin_msc_generator.process.MSCProcessJoiner;
import org.um.feri.spin_msc_generator.process.MSCVirtualProcess;
import org.um.feri.spin_msc_generator.ui.UserInterface;

public class St2msc 
{
	public static String st2mscVersion = "2.1.1";
	public static String st2mscDate = "2014-03-15";
	
	ArgumentsContainer argContainer;
	
	/**
	 * Filled by mainFunction from the parser; rnMessageList is set only when rename rules are
	 * given and otherwise stays null.
	 */
	ArrayList<MSCProcess> processList;
	ArrayList<MSCMessage> messageList;
	ArrayList<MSCMessage> messageNotReceivedList;
	ArrayList<MSCDocument> mscDocuments;
	ArrayList<RenamedMessage> rnMessageList;
	
	UserInterface ui = new UserInterface();
	
	public St2msc(ArgumentsContainer argContainer)
	{
		this.argContainer = argContainer;
		
		mainFunction();
	}
	
	private void mainFunction()
	{
		// An empty input path skips everything, including output, so the listing flags do nothing
		// without -i.
		if (argContainer.getInput().compareTo("") != 0)
		{
			ui.docParsing();
			MSCParser parser = new MSCParser(argContainer.getInput());
			ui.docParsed();
			
			processList = parser.getProcessList();
			messageList = parser.getMessageList();
			messageNotReceivedList = parser.getNotReceivedMessageList();
			
			if (argContainer.getShowProcessList())
			{
				ui.detectedItems(processList.size(), messageList.size(), messageNotReceivedList.size());
				
				// The no-items notice appears only when both lists are empty; processes that
				// exchanged no messages are still listed.
				if (processList.size() == 0 && messageList.size() == 0)
					ui.noItemsFound();
				else
					ui.showProcesses(processList);
			}
			
			if (argContainer.getShowMessageList())
			{
				ui.showMessages(messageList);
			}
			
			if (argContainer.getShowUniqueMessageList())
			{
				ui.showUniqueMessages(messageList);
			}
			
			if (argContainer.getOutput().compareTo("") != 0)
			{
				documentPreparation(processList, messageList);	
			}		
		}
	}
	
	private void documentPreparation(ArrayList<MSCProcess> processList, ArrayList<MSCMessage> messageList)
	{
		// Virtual process specs are each followed by a space, so "p1,p2>p12" and "p3,p4>p34" reach
		// MSCProcessJoiner as "p1,p2>p12 p3,p4>p34 ".
		String userJoinedProcesses = "";
		ArrayList<MSCVirtualProcess> virtualList = new ArrayList<MSCVirtualProcess>();
		ArrayList<MSCMessage> newMessageList = new ArrayList<MSCMessage>();
		
		String comment = "";
		String messageRename = "";
		
		ArrayList<String> virtualPList = argContainer.getVirtualProcessListArguments();
		for (int i = 0 ; i < argContainer.getVirtualProcessListArguments().size() ; i++)
		{
			userJoinedProcesses = userJoinedProcesses + virtualPList.get(i) + " ";
		}
		
		if (argContainer.getComment().length() > 0)
		{
			comment = argContainer.getComment();
		}
		
		// With virtual specs, the joiner yields the virtual list and the new process list,
		// messages are rewritten to the new IDs, and the six-argument PrepareDocuments builds the
		// "main" document plus one document per run of consecutive virtual entries sharing a new
		// ID.
		if (argContainer.getVirtualProcessListArguments().size() != 0)
		{
			MSCProcessJoiner mpj = new MSCProcessJoiner(processList, userJoinedProcesses);
			virtualList = mpj.getVirtualProcesses();
			
			ArrayList<MSCProcess> newProcessList = mpj.getGeneratedProcessList(processList, virtualList);
			
			MSCMessageRewriter mmr = new MSCMessageRewriter(virtualList, messageList);
			newMessageList = mmr.getRewrittenMessageList();
			
			if (argContainer.getRenameMessageListArguments().length() > 0)
			{
				// messageRename ends up holding the container's full space-separated rename
				// string.
				for (int i = 0 ; i < argContainer.getRenameMessageListArguments().length() ; i++)
				{
					messageRename = argContainer.getRenameMessageListArguments();
				}
				MessageRenamer msgRenamer = new MessageRenamer(messageRename);
				rnMessageList = msgRenamer.getRenamedMessage();
				
				PrepareDocuments pd = new PrepareDocuments(newProcessList, newMessageList, processList, virtualList, messageList, comment);
				new MSCGenerator(pd.getDocumentList(), rnMessageList, argContainer);
			}
			else
			{
				PrepareDocuments pd = new PrepareDocuments(newProcessList, newMessageList, processList, virtualList, messageList, comment);
				new MSCGenerator(pd.getDocumentList(), argContainer);
			}

		}
		else
		{
			if (argContainer.getRenameMessageListArguments().length() > 0)
			{
				for (int i = 0 ; i < argContainer.getRenameMessageListArguments().length() ; i++)
				{
					messageRename = argContainer.getRenameMessageListArguments();
				}
				MessageRenamer msgRenamer = new MessageRenamer(messageRename);
				rnMessageList = msgRenamer.getRenamedMessage();
				
				PrepareDocuments pd = new PrepareDocuments(processList, messageList, comment);
				new MSCGenerator(pd.getDocumentList(), rnMessageList, argContainer);
			}
			else
			{
				PrepareDocuments pd = new PrepareDocuments(processList, messageList, comment);
				new MSCGenerator(pd.getDocumentList(), argContainer);
			}
		}
	}
}
