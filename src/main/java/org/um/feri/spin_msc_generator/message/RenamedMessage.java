package org.um.feri.spin_msc_generator.message;

/**
 * Class which holds an old/oryginal
 * name and a new name of the message
 */
public class RenamedMessage {

    private String actualName;

    private String newName;

    /**
     * @param actualName - original name of the message
     * @param newName    - new name of the message
     */
    public RenamedMessage(String actualName, String newName) {

        // Both names are stored unchecked. MessageRenamer looks them up with equals, so matching
        // is case-sensitive.
        this.actualName = actualName;
        this.newName = newName;
    }

    /**
     * Gets the actual name of an object
     *
     * @return String - actual name
     */
    public String getActualName() {
        return actualName;
    }

    /**
     * Gets the new name of the object
     *
     * @return String - the new name
     */
    public String getNewName() {
        return newName;
    }
}
