package org.um.feri.spin_msc_generator.process;

import java.util.ArrayList;

/**
 * Folds SPIN processes into user-named virtual processes and rebuilds the process list from that
 * mapping.
 */
public class MSCProcessJoiner {
    
    private ArrayList<MSCProcess> spinProcessesList = new ArrayList<MSCProcess>();
    private ArrayList<MSCVirtualProcess> virtualProcessesList = 
            new ArrayList<MSCVirtualProcess>();
    private ArrayList<MSCVirtualProcess> virtualList = 
            new ArrayList<MSCVirtualProcess>();
    private String userVirtualProcessSelection = new String();
    
    public MSCVirtualProcess virtualProcess;
    
    //ctor
    public MSCProcessJoiner( ArrayList<MSCProcess> _spinProcesses,
            String _userVirtualProcessSelection ){
        
        // The list is kept by reference and must be set before createVirtualProcessList runs,
        // because that method looks up names in it.
        spinProcessesList = _spinProcesses;
        userVirtualProcessSelection = _userVirtualProcessSelection;   
        virtualProcessesList = createVirtualProcessList(_userVirtualProcessSelection);
    }
    
    /**
     * Input such as "1,2>A 3>B": groups are separated by spaces, each listing SPIN process IDs
     * before '>' and the virtual name after it. A token without '>' and a name, such as the empty
     * one between two spaces, is skipped. A virtual name takes the ID of its first member, so
     * "1,2>A" gives both entries new ID "1". The same name in a later group reuses that ID. Results
     * are appended to virtualList, so a second call adds to the first.
     */
    public ArrayList<MSCVirtualProcess> createVirtualProcessList(
            String _userArguments ){
        String[] argSplitSpace;
        String[] argSplitMoreThan;
        String[] argSplitComma;
        String spinProcessID = "";
        String spinProcessName = "";
        String virtualProcess = "";
        String virtualProcessID = "";
        argSplitSpace = _userArguments.split(" ");
        for (int i = 0; i < argSplitSpace.length; i++ ){
            //Split proc1,proc2,proc3>virtualProc1
            //split by '>'
            //array[0] = proc1,proc2,proc3
            //array[1] = virtualProc1
            argSplitMoreThan = argSplitSpace[i].split(">");
            if (argSplitMoreThan.length < 2)
                continue;
            //split by ','
            //array[0] = proc1
            //array[1] = proc2
            //array[2] = proc3
            argSplitComma = argSplitMoreThan[0].split(",");
            virtualProcess = argSplitMoreThan[1];
            for ( int j = 0; j < argSplitComma.length; j++ ){
                spinProcessID = argSplitComma[j];
                //look for process name in Spin process list
                spinProcessName = getSpinProcessName(spinProcessID);
                if(spinProcessName == "-1"){
                    System.err.println("Process with ID " + spinProcessID
                            + " is unknown.");
                    System.err.println("Check if it is really on the process list.");
                    // An unknown ID stops the rest of this group only. Later groups are still
                    // processed.
                    break;
                }
                //check if there is already a saved virtualProcessID
                virtualProcessID = getVirtualProcessID(virtualProcess);
                if (virtualProcessID.equals("-1")){
                    //process is not yet added in list, no virtualProcessID available
                    MSCVirtualProcess mscVirtualProcess = new MSCVirtualProcess(
                            spinProcessID,
                            spinProcessName,
                            spinProcessID,
                            virtualProcess );
                    virtualList.add(mscVirtualProcess);
                } else {
                    //process exists in list, virtualProcessID available
                    MSCVirtualProcess mscVirtualProcess = new MSCVirtualProcess(
                            spinProcessID, 
                            spinProcessName,
                            virtualProcessID,
                            virtualProcess);
                    virtualList.add(mscVirtualProcess);
                }

            }
        }
        return virtualList;
    }
    
    private String getSpinProcessName( String _processID ){
        String processName = "-1";
        //if process with given ID is not present in 
        //spinProcessesList, "-1" will be returned
        MSCProcess mscProcess;
        for (int i = 0; i < spinProcessesList.size(); i++ ){
            mscProcess = spinProcessesList.get(i);
            if ( mscProcess.getProcID().equals(_processID) ){
                processName = mscProcess.getProcName();
                break;
            }
        }
        return processName;
    }
    
    private String getVirtualProcessID( String _virtualName ){
        String virtualID = "-1";
        //if process with given name is not present in
        //virtualList, "-1" will be returned
        MSCVirtualProcess virtualProcess;
        for ( int i = 0; i < virtualList.size(); i++ ){
            virtualProcess = virtualList.get(i);
            if ( virtualProcess.getNewName().equals(_virtualName) ){
                virtualID = virtualProcess.getNewID();
                break;
            }
        }
        return virtualID;
    }

    public ArrayList<MSCVirtualProcess> getVirtualProcesses() {
        return virtualProcessesList;
    }
    
    /**
     * Unmapped processes pass through unchanged. Each virtual process appears once, at the
     * position of its first member in _processList, and takes that member's parent and lineID.
     * Example: processes 0, 1, 2 with "1,2>A" give 0, then A with ID "1".
     */
    public ArrayList<MSCProcess> getGeneratedProcessList( ArrayList<MSCProcess> _processList,
            ArrayList<MSCVirtualProcess> _virtualList ){
        
        //ArrayList to hold the new process list
        ArrayList<MSCProcess> getGeneratedProcessListProcessList = new ArrayList<MSCProcess>();
        //Single process from _processList
        MSCProcess getGeneratedProcessListSingleProcess;
        //Single process if exists in virtual list
        //else NULL
        MSCVirtualProcess getGeneratedProcessListVirtualProcess;
        for ( int i = 0; i < _processList.size(); i++ ){
            getGeneratedProcessListSingleProcess = _processList.get(i);
            getGeneratedProcessListVirtualProcess = procesExistsInVirtualList(getGeneratedProcessListSingleProcess,
                    _virtualList);
            if ( getGeneratedProcessListVirtualProcess == null ){
                //Process is not in virtual list, adding it to the new list
                getGeneratedProcessListProcessList.add(getGeneratedProcessListSingleProcess);
            } else {
                //Process is in virtual list, adding it to the new list if
                //ID is not present in the new list
                if ( !processExistsInProcessList(getGeneratedProcessListVirtualProcess,
                        getGeneratedProcessListProcessList)){
                    MSCProcess newProcess = new MSCProcess( getGeneratedProcessListVirtualProcess.getNewID(),
                            getGeneratedProcessListVirtualProcess.getNewName(),
                            getGeneratedProcessListSingleProcess.getParentID(),
                            getGeneratedProcessListSingleProcess.getParentName(),
                            getGeneratedProcessListSingleProcess.getProcessLineID());
                    getGeneratedProcessListProcessList.add(newProcess);
                }
            }
        }
        return getGeneratedProcessListProcessList;
    }
    
    /**
     * Returns the first virtual entry whose actual ID equals the process ID, or null.
     */
    private MSCVirtualProcess procesExistsInVirtualList( MSCProcess _process,
            ArrayList<MSCVirtualProcess> _virtualList ){
        
        MSCVirtualProcess processExistsInVirutalListVirtualProcess = null;
        for ( int i = 0; i < _virtualList.size(); i++ ){
            processExistsInVirutalListVirtualProcess = _virtualList.get(i);
            if ( processExistsInVirutalListVirtualProcess.getActualID().equals(_process.getProcID())){
                break;
            }
            processExistsInVirutalListVirtualProcess = null;
        }
        return processExistsInVirutalListVirtualProcess;
    }
    
    /**
     * Matches on the virtual new ID, so later members of an already added virtual process are
     * skipped.
     */
    private boolean processExistsInProcessList( MSCVirtualProcess _virtualProcess,
            ArrayList<MSCProcess> _processList ){
        
        MSCProcess processExistsInProcessListSingleProcess;
        for ( int i = 0; i < _processList.size(); i++ ){
            processExistsInProcessListSingleProcess = _processList.get(i);
            if ( processExistsInProcessListSingleProcess.getProcID().equals(_virtualProcess.getNewID())){
                return true;
            }
        }
        return false;
    }
}
