/*
 * Turns a SPIN simulation trace into two lists: process records, and one MSCMessage for each send
 * that a later receive matched. The constructor fixes the SPIN major version first, then feeds
 * every file line to processLine. processLine normalizes spacing, keeps only lines whose first
 * token is a number and colon, and picks token positions by that version. Sends wait in
 * tmpMessageList until a receive with the same message name and value claims the oldest one, and
 * sends never claimed stay there. lineID is a running row counter shared by process and message
 * records, so the order in which lines arrive decides each row.
 */
package org.um.feri.spin_msc_generator.parser;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.um.feri.spin_msc_generator.message.MSCMessage;
import org.um.feri.spin_msc_generator.process.MSCProcess;

/**
 * Reads a SPIN simulation trace line by line and builds the process list and the list of matched
 * send/receive pairs. The constructor first hands the installed SPIN's version to setSpinVersion,
 * because processLine picks the token layout from the stored major version.
 */
public class MSCParser {

    /**
     * Logger.getLogger returns the same logger for the same name, so other code asking for
     * "MSCLogger" shares this one.
     */
    private Logger logger = Logger.getLogger("MSCLogger");
    
    //Internal flags and variables
    private String tokens[] = null;
    /**
     * pattern and matcher are rebuilt in processLine for each line and only test the leading
     * line-number token.
     */
    private Pattern pattern = null;
    private Matcher matcher = null;
    //Saved process details
    private MSCProcess process = null;
    private String processID = null;
    private String processName = null;
    private String processParentName = null;
    private String processParentID = null;
    //Saved message details
    private String messageProcessID = null;
    private String messageMessage = null;
    private String messageValue = null;
    //Boolean value: true for send message,
    //false for receive message
    private Boolean messageType = null;
    //Help for splitting message and value
    //index 0 always holds message data
    //index 1 always holds value data
    private String messageMessageValue[] = null;
    //Input file lines
    private String line = "";
    /**
     * Row counter stamped on every process and message record. It stays 0 until the first send or
     * receive, then grows by 1 per new process and by 1 or 3 per message.
     */
    private int lineID = 0;
    //MSC messages
    private MSCMessage tmpMessage = null;
    private MSCMessage tmpMessageFromList = null;
    private MSCMessage endMessage = null;
    /**
     * Set by the first send or receive line and never cleared, so process lines before any message
     * all get row 0.
     */
    private boolean startYsteps = false;
    /**
     * Marks that a process appeared since the last message, so the next message advances lineID by
     * 3 instead of 1.
     */
    private boolean prevIsNewProcess = false;
    //Process, message and temporary message ArrayList
    private ArrayList<MSCProcess> processList = new ArrayList<MSCProcess>();
    //Holds all sent messages, but without ID and receiver
    private ArrayList<MSCMessage> tmpMessageList = new ArrayList<MSCMessage>();
    //Holds all messages that were sent AND received
    private ArrayList<MSCMessage> messageList = new ArrayList<MSCMessage>();
    /**
     * Handle of the "spin -V" child process, whose output the constructor reads once.
     */
    Process proc;
    /**
     * Both fields are static, so setSpinVersion changes the token layout for every parser
     * instance, not only this one.
     */
    private static String[] spinFirstLineTokens = null;
    private static int spinVersionInt;

    /**
     * On IOException, whether from starting spin or from reading the file, parsing stops, the
     * error is logged, and the lists keep only what was added before the failure. If spin cannot
     * be started, the file is never opened and all three lists stay empty.
     */
    public MSCParser(String _fileName) {

        BufferedReader bufferedReader = null;

        try {
            
            // The first line printed by "spin -V" names the installed SPIN version.
            proc = Runtime.getRuntime().exec(new String[] {"spin", "-V"});
            // Only the first output line is read. The version must be stored before any
            // processLine call.
            setSpinVersion(new BufferedReader(new InputStreamReader(proc.getInputStream())).readLine());
            bufferedReader = new BufferedReader(new FileReader(_fileName));

            // Lines are handled strictly in file order, because lineID and the send/receive
            // pairing both depend on sequence.
            while ((line = bufferedReader.readLine()) != null) {
                processLine(line);
            }            
            bufferedReader.close();
            
        } catch (IOException ex) {
            logger.severe("Cannot read input file!");
            System.err.println(ex.getMessage());
        }
    }

    /**
     * Splits the line on single spaces and parses the text of the third token up to its first '.',
     * so a third token of "6.2" gives 6. A third token without '.' makes substring throw, and a
     * non-numeric prefix makes parseInt throw.
     */
    public static void setSpinVersion(String spinVersion) {
        spinFirstLineTokens = spinVersion.split(" ");
        //the [2] element of the array spinFirstLineTokens
        //is always the version number of the 
        // SPIN installation that was executed
        spinVersionInt = Integer.parseInt(spinFirstLineTokens[2].
                substring(0,spinFirstLineTokens[2].indexOf('.')));
    }

    /**
     * Each line can add at most one process through a "creates" line, one through a "proc" line,
     * and one message. These checks are independent, so one line may match more than one of them.
     */
    private void processLine(String _line) {
        
        // Without this, runs of spaces would create empty tokens and shift every index used below.
        _line = replaceMultiSpace(_line);

        // Blank lines, or lines that were only whitespace, are skipped.
        if (_line.length() > 0 && !_line.equals(" ")) {
            tokens = _line.split(" ");
            pattern = Pattern.compile("^(( )*[0-9]+:)$");
            matcher = pattern.matcher(tokens[0]);
            // Only lines starting like "12:" are parsed. Everything else in the trace is ignored.
            if (matcher.matches()) {
                // For "12: proc 0 (:init:) creates proc 1 (Sender)", the parent is ID "0" named
                // "(:init:)" kept as is, and the child is ID "1" named "Sender". Only the child's
                // name loses its first and last character. No duplicate check is made here.
                if (tokens.length >= 8 && tokens[4].equals("creates")) {
                    if (startYsteps){
                        lineID++;
                        prevIsNewProcess = true;
                    }
                    processParentID = tokens[2];
                    processParentName = tokens[3];
                    processID = tokens[6];
                    processName = getName(tokens[7]);
                    process = new MSCProcess(processID,
                            processName,
                            processParentID,
                            processParentName,
                            lineID);
                    processList.add(process);
                    
                }
                
                // From major version 6 on, the message token sits two positions earlier than in
                // older traces.
                if ( spinVersionInt > 5 ) {
                
                    // Registers a process named in a "proc" line the first time its ID appears,
                    // with parent fields set to "NULL". An ID of "-" is not registered.
                    if (tokens.length >= 8 && tokens[1].equals("proc")
                        && !isProcessSaved(tokens[2])
                        && !tokens[2].equals("-")) {
                        if (startYsteps){
                            lineID++;
                            prevIsNewProcess = true;
                        }
                        processParentID = "NULL";
                        processParentName = "NULL";
                        processID = tokens[2];
                        // Drops the first and last character, so "(Sender)" becomes "Sender".
                        processName = tokens[3].substring(1, tokens[3].length() - 1);
                        process = new MSCProcess(processID,
                                processName,
                                processParentID,
                                processParentName,
                                lineID);
                        processList.add(process);
                    }

                    // A message line has "[values:" at index 7, followed by a token such as
                    // "ch!5]" or "ch?5]". The '!' or '?' must come after at least one character,
                    // since indexOf must be greater than 0.
                    if (tokens.length > 8
                            && tokens[7].equals("[values:")
                            && (tokens[8].indexOf("!") > 0
                            || tokens[8].indexOf("?") > 0)) {
                        startYsteps = true;
                        // Example: a message at row 1, then a new process gets row 2, so the next
                        // message gets row 5. Without a process in between, it would get row 2.
                        if (prevIsNewProcess){
                            lineID+=3;
                            prevIsNewProcess = false;}
                        else{
                            lineID++;
                        }
                        messageProcessID = tokens[2];
                        messageMessage = getMessage(tokens[8]);
                        messageValue = getMessageValue(tokens[8]);
                        messageType = getMessageType(tokens[8]);

                        // Sends are parked without receiver. A receive builds the final record
                        // from the parked send's name, value, sender and send row, plus the
                        // receiver ID and the current row.
                        if (messageType) {
                            tmpMessage = new MSCMessage(messageMessage, messageValue, messageProcessID, lineID);
                            tmpMessageList.add(tmpMessage);
                            logger.info("Message " + messageMessage
                                    + " was sent from [" + messageProcessID + "].");
                        } else {
                            tmpMessageFromList = returnTmpListMessage(messageMessage, messageValue);
                            // A receive with no pending send of the same name and value is dropped
                            // without a record.
                            if (tmpMessageFromList != null) {
                                endMessage = new MSCMessage(tmpMessageFromList.getMessage(),
                                        tmpMessageFromList.getValue(),
                                        tmpMessageFromList.getFrom(),
                                        messageProcessID,
                                        tmpMessageFromList.getSendID(),
                                        lineID);
                                logger.info("Message " + messageMessage + " from "
                                        + tmpMessageFromList.getFrom() + " was received.");
                                messageList.add(endMessage);
                            }
                        }
                    }
                    
                } else {
                    
                    // Layout used for major versions up to 5: a "proc" line needs at least 10
                    // tokens here. Unlike the newer branch, an ID of "-" is not excluded and sends
                    // and receives are not logged.
                    if (tokens.length >= 10 && tokens[1].equals("proc")
                        && !isProcessSaved(tokens[2])) {
                        if (startYsteps){
                            lineID++;
                            prevIsNewProcess = true;
                        }
                        processParentID = "NULL";
                        processParentName = "NULL";
                        processID = tokens[2];
                        processName = tokens[3].substring(1, tokens[3].length() - 1);
                        process = new MSCProcess(processID,
                                processName,
                                processParentID,
                                processParentName,
                                lineID);
                        processList.add(process);
                    }

                    // Same message handling as above, with the message token at index 10 instead
                    // of 8.
                    if (tokens.length > 10
                            && tokens[9].equals("[values:")
                            && (tokens[10].indexOf("!") > 0
                            || tokens[10].indexOf("?") > 0)) {
                        startYsteps = true;
                        if (prevIsNewProcess){
                            lineID+=3;
                            prevIsNewProcess = false;}
                        else{
                            lineID++;
                        }
                        messageProcessID = tokens[2];
                        messageMessage = getMessage(tokens[10]);
                        messageValue = getMessageValue(tokens[10]);
                        messageType = getMessageType(tokens[10]);

                        if (messageType) {
                            tmpMessage = new MSCMessage(messageMessage, messageValue, messageProcessID, lineID);
                            tmpMessageList.add(tmpMessage);
                        } else {
                            tmpMessageFromList = returnTmpListMessage(messageMessage, messageValue);
                            if (tmpMessageFromList != null) {
                                endMessage = new MSCMessage(tmpMessageFromList.getMessage(),
                                        tmpMessageFromList.getValue(),
                                        tmpMessageFromList.getFrom(),
                                        messageProcessID,
                                        tmpMessageFromList.getSendID(),
                                        lineID);
                                messageList.add(endMessage);
                            }
                        }
                    }
                    
                }
            }
        }
    }

    /**
     * Linear search by ID over processList. It stops a "proc" line from adding an ID already added
     * by either kind of line.
     */
    private boolean isProcessSaved(String id) {
        MSCProcess checkProcess;
        for (int i = 0; i < processList.size(); i++) {
            checkProcess = processList.get(i);
            if (checkProcess.getProcID().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Strips leading spaces, then replaces each run of spaces and each run of tabs with one space.
     * For example, "   12:\tproc" becomes "12: proc".
     */
    private String replaceMultiSpace(String _line) {
        
        if( _line.startsWith(" ")){
            _line = _line.replaceFirst("[ ]+", "");
        }
        
        _line = _line.replaceAll("([ ]+)|([\t]+)", " ");

        return _line;
    }

    /**
     * Removes the first and last character, for example the parentheses around a name. It throws
     * if the text is shorter than 2 characters.
     */
    private String getName(String _procName) {
        _procName = _procName.substring(1, _procName.length() - 1);
        return _procName;
    }

    /**
     * Drops the last character, then splits at '!' if present, else at '?'. It returns the part
     * before the split, so "ch!5]" gives "ch".
     */
    private String getMessage(String _messageValue) {
        _messageValue = _messageValue.substring(0, _messageValue.length() - 1);
        if (_messageValue.contains("!")) {
            messageMessageValue = _messageValue.split("!");
            _messageValue = messageMessageValue[0];
        } else {
            messageMessageValue = _messageValue.split("\\?");
            _messageValue = messageMessageValue[0];
        }
        return _messageValue;
    }

    /**
     * Same trimming and split as getMessage, but returns the second part: "ch?5]" gives "5". Only
     * the text up to the next '!' or '?' is kept.
     */
    private String getMessageValue(String _messageValue) {
        _messageValue = _messageValue.substring(0, _messageValue.length() - 1);
        if (_messageValue.contains("!")) {
            messageMessageValue = _messageValue.split("!");
            _messageValue = messageMessageValue[1];
        } else {
            messageMessageValue = _messageValue.split("\\?");
            _messageValue = messageMessageValue[1];
        }
        return _messageValue;
    }

    /**
     * A '!' anywhere means send, and otherwise it is a receive. The method also overwrites the
     * messageType field.
     */
    private boolean getMessageType(String _messageValue) {
        if (_messageValue.contains("!")) {
            messageType = true;
        } else {
            messageType = false;
        }
        return messageType;
    }

    /**
     * Scans from the oldest pending send and removes and returns the first one with an equal name
     * and value. Two sends of "ch!5" are therefore claimed in the order they were sent. It returns
     * null when none matches.
     */
    private MSCMessage returnTmpListMessage(String _message, String _value) {
        MSCMessage tmpListMessage = null;
        for (int i = 0; i < tmpMessageList.size(); i++) {
            tmpListMessage = tmpMessageList.get(i);
            if ((tmpListMessage.getMessage().equals(_message))
                    && (tmpListMessage.getValue().equals(_value))) {
                tmpMessageList.remove(i);
                break;
            }
            tmpListMessage = null;
        }
        return tmpListMessage;
    }

    /**
     * Returns the parser's own list object, so changes made by a caller are seen by later calls.
     */
    public ArrayList<MSCProcess> getProcessList() {
        return processList;
    }

    public ArrayList<MSCMessage> getMessageList() {
        return messageList;
    }

    /**
     * Sends that no receive claimed, in send order, each still without receiver or message ID.
     */
    public ArrayList<MSCMessage> getNotReceivedMessageList() {
        return tmpMessageList;
    }
}
