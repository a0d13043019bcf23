/*
 * Maps one SPIN process ID and name to the ID and name of the group it is shown under. All fields
 * are fixed at construction.
 */
package org.um.feri.spin_msc_generator.process;

public class MSCVirtualProcess {
    
    private String actualID = "";
    private String actualName = "";
    private String newID = "";
    private String newName = "";
    
    /**
     * The constructor is package-private, so only classes in this package, such as
     * MSCProcessJoiner, can create these mappings.
     */
    MSCVirtualProcess( String _actualID,
            String _actualName,
            String _newID,
            String _newName ){
        
        actualID = _actualID;
        actualName = _actualName;
        newID = _newID;
        newName = _newName;
    }

    public String getActualID() {
        return actualID;
    }

    public String getActualName() {
        return actualName;
    }

    public String getNewID() {
        return newID;
    }

    public String getNewName() {
        return newName;
    }
}
