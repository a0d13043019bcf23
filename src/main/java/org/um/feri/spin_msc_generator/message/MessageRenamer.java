package org.um.feri.spin_msc_generator.message;

import java.util.ArrayList;

/**
 * Class which holds all the
 * messages and its new names.
 */
public class MessageRenamer {

    private ArrayList<RenamedMessage> rnMessageList = new ArrayList<RenamedMessage>();

    /**
     * Constructor for a class MessageRenamer
     *
     * @param userParam - parameter passed by the user
     */
    public MessageRenamer(String userParam) {
        createArrayFromParam(userParam);
    }

    /**
     * Parses the arguments from the command line and
     * creates an array of MSGRenamed messages
     *
     * @param userParam - parameter for naming
     */
    private void createArrayFromParam(String userParam) {

        String[] argSplitMoreThan = null;
        // The expected input is "old>new old2>new2". A token without '>', such as the empty one
        // between two spaces, is skipped.
        String[] argSplitSpace = userParam.split(" ");

        for (int i = 0; i < argSplitSpace.length; i++) {
            // Only the first two parts are used. For "a>b>c" the new name is b.
            argSplitMoreThan = argSplitSpace[i].split(">");
            if (argSplitMoreThan.length < 2)
                continue;
            RenamedMessage rnMessage;

            // The first rename given for a name wins. In "a>x a>y", a maps to x and the second
            // pair is only reported.
            if (!messIsOnList(argSplitMoreThan[0])) {
                rnMessage = new RenamedMessage(argSplitMoreThan[0], argSplitMoreThan[1]);
                rnMessageList.add(rnMessage);
            } else
                System.out.println("~ALREADY ON LIST~");
        }
    }

    /**
     * Checks if the message is already on
     * the list of renamed messages
     *
     * @param message - message to be checkted
     * @return boolean - true if we have the message in rnMessageList, otherwise false
     */
    private boolean messIsOnList(String message) {
        for (int i = 0; i < rnMessageList.size(); i++) {
            if (rnMessageList.get(i).getActualName().equals(message))
                return true;
        }
        return false;
    }

    /**
     * Get all renamed messages
     *
     * @return ArrayList<RenamedMessage> - ArrayList of MSG renames
     */
    public ArrayList<RenamedMessage> getRenamedMessage() {
        return rnMessageList;
    }

}
