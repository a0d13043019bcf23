package org.um.feri.spin_msc_generator.msc_parameters;

/**
 * Class for comment parameter generation
 */
public class MSCCommentParameters {

    // first and second coordinate of the text (x and y position in a .cif file)
    private String cifStartText = "";

    // static way of defining the end of a comment
    private final String cifEndText = "/* CIF End Text */";

    // text of the comment
    private String comment = "";

    /**
     * Constructor for defining the comment
     *
     * @param _mscWidth     - msc width that was selected
     * @param _commentWidth - if the comment is longer than (MSCwidth - commentWidht) than
     *                      the comment starts from the beggining of the document
     * @param _comment      - selected comment from command line
     */
    public MSCCommentParameters(int _mscWidth, int _commentWidth, String _comment) {

        this.comment = _comment;

        // The comment starts at width minus comment width, so 1000 and 400 give x = 600. The
        // result goes negative if the comment width is larger. The y position 40 and the 400 x 300
        // box are fixed.
        int startComment = _mscWidth - _commentWidth;

        // creation of the start comment format
        this.cifStartText = "  /* CIF TEXT (" + startComment + ", " + 40 + ") (" + 400 + ", " + 300 + ") */";
    }

    /**
     * Creates a comment based on specific msc format
     *
     * @return StringBuffer - comment string
     */
    public StringBuffer getComment() {
        StringBuffer str = new StringBuffer();
        str.append(cifStartText + "\n");
        str.append("  /*");
        str.append(processComment(comment) + "\n");
        str.append("  */\n");
        str.append(cifEndText);
        return str;
    }

    /**
     * Static comment width and format
     *
     * @param _comment - just text string
     * @return StringBuffer - total string
     */
    private StringBuffer processComment(String _comment) {

        // line of the comment currently being built
        String tmpComment = "";

        // register for building up the comment in MSC format
        StringBuffer str = new StringBuffer();

        // split the comment string by spaces
        String[] tokens = _comment.split(" ");

        int charCounter = 0;

        // loop through the tokens, built up the comment string
        for (int i = 0; i < tokens.length; i++) {

            // charCounter adds each token's length plus one for its following space. A line is
            // flushed before the token that brings the count to 28 or more. For three 10-letter
            // words the counts are 11, 22, then 32, so the third word starts a new line.
            charCounter += tokens[i].length();

            // if the line reaches 28 characters, start a new one
            if (charCounter >= 28) {
                str = str.append("\n" + tmpComment);
                tmpComment = "    " + tokens[i];
                // This restarts the count with the carried-over token and its space. A single
                // token of 28 or more characters is never split. If it comes first, an empty line
                // is emitted before it.
                charCounter = tokens[i].length() + 1;
            }

            // if the line is shorter than 28 characters
            else {
                if (tmpComment.length() == 0)
                    tmpComment = "    " + tokens[i];
                else
                    tmpComment += " " + tokens[i];

                charCounter += 1;
            }
        }

        // An empty comment still gives a line of four spaces, because its single empty token sets
        // tmpComment to the indent.
        if (tmpComment.length() != 0) {
            str = str.append("\n" + tmpComment);
        }

        return str;
    }

}
