package org.um.feri.spin_msc_generator.message;

import java.util.ArrayList;

import org.um.feri.spin_msc_generator.process.MSCVirtualProcess;

/**
 * Class which changes the processes ID's in
 * the MSCMessage list, so we can join all loop procseses
 * into one process.
 */
public class MSCMessageRewriter {

    /**
     * Array of rewritten messages
     */
    private ArrayList<MSCMessage> rewrittenMessages = new ArrayList<MSCMessage>();

    /**
     * Constructor for a MSCMessageRewriter
     *
     * @param _virtualProcessList - array of virutal process for which we have to rewrite messages
     * @param _messageList        - array of all original messages in MSC format
     */
    public MSCMessageRewriter(ArrayList<MSCVirtualProcess> _virtualProcessList, ArrayList<MSCMessage> _messageList) {
        // Rewriting happens once, in the constructor. The result list is complete before the
        // object is usable.
        rewriteMessages(_virtualProcessList, _messageList);
    }

    /**
     * Rewrites all the loop message in one
     *
     * @param _virtualProcessList - array of virutal process for which we have to rewrite messages
     * @param _messageList        - array of all original messages in MSC format
     */
    private void rewriteMessages(ArrayList<MSCVirtualProcess> _virtualProcessList, ArrayList<MSCMessage> _messageList) {

        MSCMessage mscMessage;
        MSCMessage newMSCMessage;
        // The original message order is kept. Messages for which rewriteMessage returns null are
        // skipped.
        for (int i = 0; i < _messageList.size(); i++) {
            mscMessage = _messageList.get(i);
            newMSCMessage = rewriteMessage(_virtualProcessList, mscMessage);
            if (newMSCMessage != null)
                rewrittenMessages.add(newMSCMessage);
        }
    }

    /**
     * Rewrites the loop message in special format
     *
     * @param _virtualProcessList - array of virutal process for which we have to rewrite messages
     * @param _mscMessage         - message to be added
     * @return MSCMessage - changed name of the sender and receiver, or null if both end up the same
     */
    private MSCMessage rewriteMessage(ArrayList<MSCVirtualProcess> _virtualProcessList, MSCMessage _mscMessage) {

        // replace the sender and receiver IDs with the IDs of their virtual processes

        MSCMessage newMSCMessage = null;
        MSCVirtualProcess virtualProcess = null;
        String message = _mscMessage.getMessage();
        String value = _mscMessage.getValue();
        String from = _mscMessage.getFrom();
        String to = _mscMessage.getTo();
        // The send and receive IDs are copied through unchanged. Only the process names are
        // rewritten.
        int sendID = _mscMessage.getSendID();
        int receiveID = _mscMessage.getReceiveID();

        // from and to are updated during the loop. A later entry whose actual ID equals an earlier
        // new ID rewrites the name again, so list order matters.
        for (int i = 0; i < _virtualProcessList.size(); i++) {
            virtualProcess = _virtualProcessList.get(i);

            if (from.equals(virtualProcess.getActualID()))
                from = virtualProcess.getNewID();

            if (to.equals(virtualProcess.getActualID()))
                to = virtualProcess.getNewID();
        }

        // A message between two processes joined into the same virtual process becomes a
        // self-message and is dropped. For example, if proc1 and proc2 both map to one new ID, the
        // message is removed.
        if (from.equals(to))
            newMSCMessage = null;
        else {
            newMSCMessage = new MSCMessage(message, value, from, to, sendID, receiveID);
        }

        return newMSCMessage;
    }

    /**
     * Get all the rewritten messages (with changed process om ID where it arrived)
     *
     * @return ArrayList<MSCMessage> - array rewritten messages
     */
    public ArrayList<MSCMessage> getRewrittenMessageList() {
        // This returns the internal list, not a copy. Changes made by the caller show up here.
        return rewrittenMessages;
    }

}
