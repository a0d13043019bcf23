package org.um.feri.spin_msc_generator.msc_parameters;

import java.util.Calendar;

/**
 * Class defines the start and end in MSC format.
 */
public class MSCDocumentParameters {

    // first line of the document in a cif format
    private String cifMSCDocument = "";

    // the page size of the document for doc counter (in a cif format)
    private String cifMSCPageSize = "";

    // document name different from the msc
    private String cifMSCDocumentName = "";

    // comment part with information about the tool
    private String cifToolVersion = "";

    // comment part with information about the name of the author
    private String cifAuthorName = "";

    // last line with information about the last modification of the document
    private String cifLastModified = "";

    // same as the document name (just different case sensitivity)
    private String cifMSC = "  MSC ";

    // an end of the msc protocol in msc format
    private final String cifEndMSC = "  ENDMSC;";

    // she endmsc document end
    private final String cifEndMSCDocument = "ENDMSCDOCUMENT;";

    // marker appended after the last modification line
    private final String mscIS = " /* MSC IS */ ";

    /**
     * Constructor which sets private variables to values selected by the user
     *
     * @param _document_width  - length of the document (A4/A3 size)
     * @param _document_height - height of the document (A4/A3 size)
     * @param _page_width      - width of the page if the selected document has more pages
     * @param _page_height     - height of the page if the selected document has more pages
     * @param _toolName        - name of the tool that we are using
     * @param _toolVersion     - version of the tool we are using
     * @param _authorName      - name of the author
     * @param _toolFormat      - information about a format that we are using
     * @param _name            - name of the document
     */
    public MSCDocumentParameters(int _document_width,
                                 int _document_height,
                                 int _page_width,
                                 int _page_height,
                                 String _toolName,
                                 String _toolVersion,
                                 String _authorName,
                                 String _toolFormat,
                                 String _name) {

        // A null or empty name falls back to "main". The same name is used in both the MSCDOCUMENT
        // line and the MSC line.
        if (_name == null || _name.equals("")) {
            _name = "main";
        }

        // The document origin is always (20, 20). Only the size comes from the caller.
        this.cifMSCDocument = "/* CIF MSCDOCUMENT (20, 20), (" + _document_width + ", " + _document_height + ") */";
        this.cifMSCPageSize = "/* CIF MscPageSize (" + _page_width + ", " + _page_height + ") */";
        this.cifMSCDocumentName = "MSCDOCUMENT " + _name;
        this.cifToolVersion = "/* CIF " + _toolName + " tool=" + _toolVersion + " format=" + _toolFormat + " cif=yes */";
        this.cifAuthorName = "/* CIF Author = " + _authorName + " */";
        // The timestamp is taken when the object is built, not when the document is written. It
        // uses Date.toString in the default time zone.
        this.cifLastModified = "/* CIF LastModified " + getDate() + " */;";
        // This replaces the initial "  MSC " value, so the written line has no leading indent.
        this.cifMSC = "MSC " + _name + ";";
    }

    /**
     * Creates the first part of the document with correct format
     *
     * @param isMainOfVirtual - check if we actually have a real document or a virtual one
     * @return StringBuffer - the first part of the document
     */
    public StringBuffer getStartMSCDocument(boolean isMainOfVirtual) {

        // With false, the output is the CIF line, "MSCDOCUMENT name;" and "MSC name;". With true,
        // the name line has no semicolon and is followed by the tool, author and last-modified
        // lines.
        StringBuffer startDocument = new StringBuffer();
        startDocument = startDocument.append(cifMSCDocument + "\n");

        if (!isMainOfVirtual)
            startDocument = startDocument.append(cifMSCDocumentName + ";\n");

        if (isMainOfVirtual) {
            startDocument = startDocument.append(cifMSCDocumentName + "\n");
            startDocument = startDocument.append(cifToolVersion + "\n");
            startDocument = startDocument.append(cifAuthorName + "\n");
            startDocument = startDocument.append(cifLastModified + mscIS + ";\n");
        }

        if (!isMainOfVirtual)
            startDocument = startDocument.append(cifMSC + "\n");

        return startDocument;
    }

    /**
     * Returns the last part of the document
     *
     * @param isMainOfVirtual - check if we have real document or virutal one
     * @return StringBuffer - the last part of the document
     */
    public StringBuffer getEndMSCDocument(boolean isMainOfVirtual) {

        StringBuffer endDocument = new StringBuffer();

        // ENDMSC is written only in the false mode, to close the MSC line opened by
        // getStartMSCDocument(false). Callers must pass the same flag to both methods.
        if (!isMainOfVirtual)
            endDocument = endDocument.append(cifEndMSC + "\n");

        // The closing keyword has no trailing newline. Callers add one if more output follows.
        endDocument = endDocument.append(cifEndMSCDocument + "");

        return endDocument;
    }

    /**
     * Gets the date in english format
     *
     * @return String - date of the last modification
     */
    private String getDate() {
        Calendar calendar = Calendar.getInstance();
        String date = calendar.getTime().toString(); //get current system date
        return date;
    }

}
