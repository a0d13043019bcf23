package org.um.feri.spin_msc_generator.generator;

import java.util.ArrayList;

import org.um.feri.spin_msc_generator.MSCDocument;
import org.um.feri.spin_msc_generator.MSCWriter;
import org.um.feri.spin_msc_generator.arguments.ArgumentsContainer;
import org.um.feri.spin_msc_generator.message.MSCMessage;
import org.um.feri.spin_msc_generator.message.RenamedMessage;
import org.um.feri.spin_msc_generator.msc_parameters.MSCCommentParameters;
import org.um.feri.spin_msc_generator.msc_parameters.MSCDocumentParameters;
import org.um.feri.spin_msc_generator.msc_parameters.MSCMessageParameters;
import org.um.feri.spin_msc_generator.msc_parameters.MSCProcessParameters;
import org.um.feri.spin_msc_generator.process.MSCProcess;

/**
 * MSCGenerator is responsible for organizing all MSC document data into full MSC document.
 *
 */
public class MSCGenerator {

	private final String toolAuthor = "Example Lab - Example Author";
	private final String toolName = "st2msc";
	private final String toolVersion = "st2msc 2.0";
	private final String toolFormat = "MSC92";
	private final String virtualName = "main";
	private int document_width;
	private int document_height;
	int width_between_processes = 100;
	int height_between_messages_factor = 100; // start y + id * height_between_messages_factor
	int comment_width = 400;
	String comment = "";
	public boolean hide_parameters = true;
	
	private int offset_y;
	private int offset_x;
	private ArrayList<RenamedMessage> rnMessageList = new ArrayList<RenamedMessage>();
	private ArgumentsContainer argContainer;
	
	private MSCWriter write;
	
	/**
	 * MSCGenerator constructor.
	 * @param _documentList list of MSC documents
	 * @param _argContainer container with parsed arguments coming in from command line
	 */
	public MSCGenerator(ArrayList<MSCDocument> _documentList, ArgumentsContainer _argContainer) {
		// Construction does all the work: createFramework writes the whole output and closes the
		// file before the constructor returns.
		argContainer = _argContainer;
		createFramework(_documentList);
	}
	
	/**
	 * MSCGenerator constructor
	 * @param _documentList list of MSC documents
	 * @param _rnMessageList list of renamed message for each MSC respectively
	 * @param _argContainer container with parsed arguments coming in from command line
	 */
	public MSCGenerator(ArrayList<MSCDocument> _documentList, ArrayList<RenamedMessage> _rnMessageList, ArgumentsContainer _argContainer) {
		// The list is stored as given; renaming is only applied when it is non-empty.
		rnMessageList = _rnMessageList;
		argContainer = _argContainer;
		createFramework(_documentList);
	}
	
	/**
	 * Based on the number of documents in the document list
	 * creates beginning and ending of the document and calls
	 * createDocument() for filling the document with data.
	 * @param _documentList list of MSC documents
	 */
	public void createFramework(ArrayList<MSCDocument> _documentList) {
		
		write = new MSCWriter(argContainer.getOutput());
		
		// A single document is written bare. Several are wrapped in one enclosing document with a
		// fixed size and the name "main". An empty list writes nothing, but the file is still
		// closed.
		if(_documentList.size() == 1) {
			createDocument(_documentList.get(0));
		} else if(_documentList.size() > 1) {
			MSCDocumentParameters documentParameters = new MSCDocumentParameters(1000, 2000, 1500, 890, toolName, toolVersion, toolAuthor, toolFormat, virtualName);
			write.write(documentParameters.getStartMSCDocument(true), false);
			for(int i=0; i < _documentList.size(); i++) {
				MSCDocument document = _documentList.get(i);
				createDocument(document);
			}
			write.write(documentParameters.getEndMSCDocument(true), false);
		}
		
		write.closeFile();
	}
	
	/**
	 * Calls getDocumentWidth(), getDocumentHeight(), starts document,
	 * writes comment, calls createProcess() and ends document.
	 * @param _document MSC document
	 */
	public void createDocument(MSCDocument _document) {
		
		String name = _document.getName();
		ArrayList<MSCProcess> processList = _document.getProcessList();
		ArrayList<MSCMessage> messageList = _document.getMessageList();
		
		hide_parameters = argContainer.getHideMessageParameters();
		comment = _document.getComment();
		
		document_width = getDocumentWidth(processList, comment);
		document_height = getDocumentHeight(messageList);

		// The page adds 400 to the width and 40 to the height, e.g. a 516 x 1300 document gives a
		// 916 x 1340 page.
		int page_width = document_width + 400;
		int page_height = document_height + 40;
		
		MSCDocumentParameters mscDocumentParam = new MSCDocumentParameters(document_width, document_height, page_width, page_height, toolName, toolVersion, toolAuthor, toolFormat, name);
		write.write(mscDocumentParam.getStartMSCDocument(false), false);
		
		if(_document.getComment().length() != 0) {
			MSCCommentParameters mscCommentParam = new MSCCommentParameters(document_width, comment_width, _document.getComment());
			write.write(mscCommentParam.getComment(), false);
		}
		
		// Receives the page height, not the document height; process lines end 350 above it.
		createProcess(processList, messageList, page_height);
		
		write.write(mscDocumentParam.getEndMSCDocument(false), false);		
	}
	
	/**
	 * Writes data in processes, including messages.
	 * @param _processList list of processes
	 * @param _messageList list of messages
	 * @param _page_height height of the page (document)
	 */
	public void createProcess(ArrayList<MSCProcess> _processList, ArrayList<MSCMessage> _messageList, int _page_height) {
		
		offset_x = width_between_processes;
		offset_y = 0;
		int proc_line_offset = 0;
		int head_middle = 0;
		int process_head_width = 0;
		
		String procName = "";
		String procID = "";
		
		ArrayList<MSCProcessParameters> processParametersList = new ArrayList<MSCProcessParameters>();
		
		// Heads are placed left to right from x = 100, each followed by a 100 gap.
		for(int i=0; i<_processList.size(); i++) {
			MSCProcess mscProcess = _processList.get(i);
			procName = mscProcess.getProcName();
			procID = mscProcess.getProcID();
			
			proc_line_offset = mscProcess.getProcessLineID();
			
			process_head_width = getProcessWidth(procName);
			
			// The :init: process is skipped after its width is computed, but offset_x is not
			// advanced, so it leaves no gap.
			if(procName.equals(":init:")) {
				continue;
			}
			
			if(proc_line_offset == 0) {
				offset_y = 80;
			} else {
				offset_y = 80;
			}
			
			int procEND = _page_height - 350;
			
			// Example: a first head named "P" is 132 wide, with its middle at 100 + 66 = 166; the
			// next head starts at 100 + 132 + 100 = 332.
			head_middle = offset_x + process_head_width / 2;
			
			MSCProcessParameters mscProcessParam = new MSCProcessParameters(procID, procName, offset_x, offset_y, head_middle, procEND);
			processParametersList.add(mscProcessParam);
			
			offset_x = offset_x + process_head_width + width_between_processes;
		}
		
		// This is a second pass because every head position must be known before messages are
		// written, since a message needs the x of its other end.
		for(int j=0; j<processParametersList.size(); j++) {
			MSCProcessParameters mscProcessParam = processParametersList.get(j);
			procID = mscProcessParam.getProcID();
			head_middle = mscProcessParam.getHeadMiddle();
			
			write.write(mscProcessParam.getProcessStart(), false);
			write.write(getMessages(procID, head_middle, processParametersList, _messageList, _processList), false);
			write.write(mscProcessParam.getProcessEnd(), false);
		}
	}
	
	/**
	 * Returns the width of the document based on the process list.
	 * @param _processList list of processes
	 * @param _comment comment
	 * @return pixel width of the document (MSC)
	 */
	public int getDocumentWidth(ArrayList<MSCProcess> _processList, String _comment) {
		
		String processName = "";
		// For names "A" and "BB": 40 + (132 + 100) + (144 + 100) = 516, plus 400 with a comment.
		int width = 40;
		MSCProcess process = null;
		
		for(int i=0; i < _processList.size(); i++) {
			process = _processList.get(i);
		
			processName = process.getProcName();
		
			width = width + getProcessWidth(processName) + width_between_processes;
		}
		
		if(_comment.length() != 0) {
			width += comment_width;
		}
		
		return width;
	}
	
	/**
	 * Returns the width of a process head based on its name length.
	 * @param procName process name
	 * @return process width
	 */
	private int getProcessWidth(String procName) {
		int defaultSize = 120;
		int incrementSize = 12;
		// Width is 120 plus 12 per character, e.g. "P1" gives 144 and an empty name gives 120.
		int width = defaultSize + procName.length() * incrementSize;
		
		return width;
	}
	
	/**
	 * Returns the height of the document based on the message list.
	 * @param _messageList list of messages
	 * @return pixel height of the document (MSC)
	 */
	public int getDocumentHeight(ArrayList<MSCMessage> _messageList) {
		
		// Height depends only on the largest receive ID. An empty list gives the base 800, and a
		// maximum ID of 5 gives 800 + 500 = 1300.
		int maxMessageID = 0;
		int height = 800;
		
		for(int i=0; i<_messageList.size(); i++) {
			MSCMessage mscMessage = _messageList.get(i);
			
			if(mscMessage.getReceiveID() > maxMessageID) {
				maxMessageID = mscMessage.getReceiveID();
			}
		}
		
		height += maxMessageID * height_between_messages_factor;
		
		return height;
	}
		
	/**
	 * Write messages to the MSC.
	 * 
	 * @param _procID process ID
	 * @param _head_middle middle of the process head
	 * @param _processParamList list of MSCProcessParameters
	 * @param _messageList list of messages
	 * @param _processList list of processes
	 * @return StringBuffer str messages list
	 */
	private StringBuffer getMessages(String _procID, int _head_middle, ArrayList<MSCProcessParameters> _processParamList, ArrayList<MSCMessage> _messageList, ArrayList<MSCProcess> _processList) {
		
		StringBuffer str = new StringBuffer();
		
		MSCMessage message = null;
		MSCProcessParameters processParam = null;
		MSCMessageParameters messageParam = null;
		
		int start_x = 0;
		int end_x = 0;
		// Messages are drawn at y = ID * 100 + 200, e.g. send ID 3 starts at 500.
		int yOffset = 200;
		boolean environment = false;
		
		// Each message is emitted twice overall: as OUT in its sender's block and as IN in its
		// receiver's block. Messages a process sends to itself are skipped.
		for(int i = 0; i < _messageList.size(); i++ ) {
			
			message = _messageList.get(i);
			
			// OUT messages have te be first
			if(message.getFrom().equals(_procID)) {
				
				start_x = _head_middle;
				
				if(!message.getFrom().equals(message.getTo())) {
					
					for(int j=0; j<_processParamList.size(); j++) {
						processParam = _processParamList.get(j);
					
						// otherwise message.getTo() is environment
						if(message.getTo().equals(processParam.getProcID())) {
							end_x = processParam.getHeadMiddle();
							environment = false;
							break;
						} else {
							environment = true;
							
							// An unknown target is drawn to the environment: the left edge (0)
							// when its ID is lower than this process's ID, otherwise the right
							// edge. IDs compared here must parse as integers, or
							// NumberFormatException is thrown.
							if(Integer.parseInt(_procID) > Integer.parseInt(message.getTo())) {
								end_x = 0;
							} else {
								end_x = document_width;
							}
						}
					}
					
					// Yields an empty string when the ID belongs to no listed process.
					String toFrom = getProcessName(_processList, message.getTo());

					String messageName;
					if(rnMessageList.size() != 0) {
						messageName = getRenamedMessage(message.getMessage());
					} else {
						messageName = message.getMessage();
					}
					
					messageParam = new MSCMessageParameters("OUT", "TO", messageName, message.getValue(), start_x,
										message.getSendID() * height_between_messages_factor + yOffset, end_x,
											message.getReceiveID() * height_between_messages_factor + yOffset, hide_parameters, environment, toFrom);
					
					environment = false; // just to be sure...
					str.append(messageParam.getCifMessage() + "\n");
					str.append(messageParam.getMessage() + "\n");
				}
			}
			
			if(message.getTo().equals(_procID)) {
				
				end_x = _head_middle;
				
				if(!message.getFrom().equals(message.getTo())) {
					
					for(int k=0; k<_processParamList.size(); k++) {
						processParam = _processParamList.get(k);
					
						// otherwise message.getFrom() is environment
						if(message.getFrom().equals(processParam.getProcID())) {
							start_x = processParam.getHeadMiddle();
							environment = false;
							break;
						} else {
							environment = true;
							
							// Same edge rule as for outgoing messages, using the sender's ID.
							if(Integer.parseInt(_procID) > Integer.parseInt(message.getFrom())) {
								start_x = 0;
							} else {
								start_x = document_width;
							}
						}
						
					}
					
					String toFrom = getProcessName(_processList, message.getFrom());
					
					String messageName;
					if(rnMessageList.size() != 0) {
						messageName = getRenamedMessage(message.getMessage());
					} else {
						messageName = message.getMessage();
					}
					
					messageParam = new MSCMessageParameters("IN", "FROM", messageName, message.getValue(), start_x,
										message.getSendID() * height_between_messages_factor + yOffset, end_x, 
											message.getReceiveID() * height_between_messages_factor + yOffset, hide_parameters, environment, toFrom);
					
					environment = false; // just to be sure...
					str.append(messageParam.getCifMessage() + "\n");
					str.append(messageParam.getMessage() + "\n");
				}
			}
		}
		
		return str;
	}

	/**
	 * Return renamed message.
	 * @param messageName message name
	 * @return new message name, or the given name if it is not renamed
	 */
	private String getRenamedMessage(String messageName) {
		
		for(int i=0; i<rnMessageList.size(); i++) {
			RenamedMessage renamedMessage = rnMessageList.get(i);
			
			// The first matching rename wins; names without a rule pass through unchanged.
			if(renamedMessage.getActualName().equals(messageName)) {
				return renamedMessage.getNewName();
			}
		}
		
		return messageName;
	}
	
	/**
	 * Return process name.
	 * @param _processList process list
	 * @param _procID process ID
	 * @return process name, or empty string if no process has the given ID
	 */
	private String getProcessName(ArrayList<MSCProcess> _processList, String _procID) {
		for(int i=0; i<_processList.size(); i++) {
			MSCProcess process = _processList.get(i);
			
			if(process.getProcID().equals(_procID)) {
				return process.getProcName();
			}			
		}
		return "";
	}
	
}
