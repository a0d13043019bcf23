package org.um.feri.spin_msc_generator.message;

/**
 * Class for an MSC Message.
 * A message is defined by a:
 * String message - message identificator (i.e. msgA),
 * String value - value of the message (i.e. int value_of_msgA)
 * String from - message is sent from
 * String to - message has arrived to
 * int sendID - unique sending ID for an event
 * int receiveID - unique receiving ID for an event
 */
public class MSCMessage {

    /**
     * Name of the message
     */
    private String message;

    /**
     * Value of the message
     */
    private String value;

    /**
     * Name of the process from on which the message was sent from
     */
    private String from;

    /**
     * Name of the process on which the message has arrived
     */
    private String to;

    /**
     * Unique send identifier for an event
     */
    private int sendID;

    /**
     * Unique receive identifier for an event
     */
    private int receiveID;

    /**
     * Constructor for a MSCMessage class
     *
     * @param _message - message identifier
     * @param _value   - message value
     * @param _from    - process name where the message is sent from
     * @param _sendID  - unique send identifier of the message
     */
    public MSCMessage(String _message, String _value, String _from, int _sendID) {
        // This form leaves to null and receiveID at 0. No setter exists, so a message built here
        // keeps those values for its whole life.
        message = _message;
        value = _value;
        from = _from;
        sendID = _sendID;
    }

    /**
     * Constructor for a MSCMessage class
     *
     * @param _message   - message identifier
     * @param _value     - message value
     * @param _from      - process name where the message is sent from
     * @param _to        - process name where the message has arrived
     * @param _sendID    - unique send identifier of the event
     * @param _receiveID - unique receive identifier of the event
     */
    public MSCMessage(String _message, String _value, String _from, String _to, int _sendID, int _receiveID) {
        // No argument is checked. Null or empty names are stored exactly as given.
        message = _message;
        value = _value;
        from = _from;
        to = _to;
        sendID = _sendID;
        receiveID = _receiveID;
    }

    /**
     * Get the message identifier
     *
     * @return String - message identifier in MSC protocol
     */
    public String getMessage() { return message; }

    /**
     * Get the value of the messege
     *
     * @return String - value of the message
     */
    public String getValue() { return value; }

    /**
     * Get the process identifier on which the message was sent from
     *
     * @return String - process identifier
     */
    public String getFrom() { return from; }

    /**
     * Get the process identifier on which the message has arrived
     *
     * @return String - process identifier
     */
    public String getTo() { return to; }

    /**
     * Get the unique send identifier of a message
     *
     * @return int - unique send identifier
     */
    public int getSendID() { return sendID; }

    /**
     * Get the unique receive identifier of a message
     *
     * @return int - unique receive identifier
     */
    public int getReceiveID() { return receiveID; }

}
