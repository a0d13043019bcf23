package org.um.feri.spin_msc_generator.msc_parameters;

/**
 * Class for process parameter generation
 */
public class MSCProcessParameters {

    // variable used for defining the top-left corner of the process (x coordinate)
    int coord_x = 0;

    // variable used for defining the top-left corner of the process (y coordinate)
    int coord_y = 0;

    // variable based on this and the process_width defines the next process position
    int head_width = 0;

    // variable used for defining the height of the process line (in a MSC document)
    int head_height = 0;

    // variable used for defining the width of the process rectangle
    int proc_width = 0;

    // variable used for defining the height of the process rectangle
    int proc_height = 0;

    // variable used for defining the end of instance
    int doc_height = 0;

    // middle interval for the head in the x axis
    int head_middle = 0;

    // unique identifier of the process (i.e. proc0)
    String procID = "";

    // actual name of the Process
    public String procName = "";

    // first part of the process in a cif format (short text)
    private String cifInstance = "";

    // first part of the process (long text)
    private String instance = "  INSTANCE";

    // end of the process (long text)
    private final String endInstance = "  ENDINSTANCE";

    /**
     * Constructor which sets the important variables for process format
     *
     * @param _procID      - unique identifier of the process (i.e. proc0)
     * @param _procName    - actual name of the Process
     * @param _coord_x     - left-top corner of the process rectangle (x coordinate)
     * @param _coord_y     - left-top corner of the process rectangle (y coordinate)
     * @param _head_middle - middle interval of the rectangle in x direction
     * @param _doc_height  - variable used for defining the end of instance
     */
    public MSCProcessParameters(String _procID, String _procName, int _coord_x, int _coord_y, int _head_middle, int _doc_height) {

        // Coordinates and doc_height are stored as given. Nothing is checked or clamped.
        this.procID = _procID;
        this.procName = _procName;
        this.coord_x = _coord_x;
        this.coord_y = _coord_y;
        this.doc_height = _doc_height;
        this.head_middle = _head_middle;

        // compute width of the Process
        int process_width = calcProcessWidth(_procName);
        this.head_width = process_width;
        // Every process box has the same height of 150. Only its width depends on the name.
        int process_height = 150;

        // The layout is corner, then box size, then line length. For "P1" at (100, 50) with
        // doc_height 800 this gives (100, 50), (148, 150), (0, 800).
        this.cifInstance = "  /* CIF INSTANCE (" + coord_x + ", " + coord_y + "), " + "(" + process_width + ", " + process_height + "), (0, " + doc_height + ") */";
    }

    /**
     * Calculates the width of total process box by the
     * length of the process name.
     * Every character in name adds a particular value to the length.
     *
     * @param procName - actual name of the Process (only characters)
     * @return int - total length of the process
     */
    private int calcProcessWidth(String procName) {

        // The width is 120 plus 14 per character, so a 6-character name gives 204. A null name
        // throws NullPointerException.
        int defaultSize = 120;

        int incrementSize = 14;

        // width of the Process line is based on the starting position of Process name
        // increase by a particular number because of the length of the process name
        int width = defaultSize + (procName.length() * incrementSize);

        return width;
    }

    /**
     * Gets the beggining of the process in the reqired msc format
     *
     * @return StringBuffer - starting process format
     */
    public StringBuffer getProcessStart() {

        StringBuffer str = new StringBuffer();

        str.append(cifInstance + "\n");

        // The start line uses procName, not procID. procName is public, but the box width in
        // cifInstance was fixed at construction and does not follow later changes.
        str.append(instance + " " + procName + ";");

        return str;
    }

    /**
     * Gets the end part of the process in the selected format
     *
     * @return StringBuffer - end of the process
     */
    public StringBuffer getProcessEnd() {

        StringBuffer str = new StringBuffer();

        // The end part ends with a newline, while getProcessStart does not. Callers rely on this
        // when joining lines.
        str.append(endInstance + ";\n");

        return str;
    }

    /**
     * Gets the width of a process head
     *
     * @return int - width of a head
     */
    public int getHeadWidth() {
        return head_width;
    }

    /**
     * Get unique identifier of the process
     *
     * @return String - identifier
     */
    public String getProcID() {
        return procID;
    }

    /**
     * Get middle point of the head of process
     *
     * @return int - middle point of the head
     */
    public int getHeadMiddle() {
        // head_middle is returned as passed to the constructor. It is not derived from the
        // computed width.
        return head_middle;
    }
}
