/*
 * Holds one process record: its ID and name, its parent's ID and name, and the row where it first
 * appeared. All values are fixed at construction and exposed only through getters.
 */
package org.um.feri.spin_msc_generator.process;

public class MSCProcess {
    
    private String procID;
    private String procName;
    private String parentID;
    private String parentName;
    /**
     * Row position taken from the parser's lineID counter when the process was recorded.
     */
    private int processLineID;
    
    public MSCProcess(String _procID, String _procName, 
            String _parentID, String _parentName, int _processLineID){
        procID = _procID;
        procName = _procName;
        parentID = _parentID;
        parentName = _parentName;
        processLineID = _processLineID;
    }

    public String getProcID() {
        return procID;
    }
    
    public String getProcName(){
        return procName;
    }
    
    public String getParentID(){
        return parentID;
    }
    
    public String getParentName(){
        return parentName;
    }
    
    public int getProcessLineID(){
        return processLineID;
    }

}
