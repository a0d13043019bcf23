package org.um.feri.spin_msc_generator.msc_parameters;

/**
 * Class for message parameter generation
 */
public class MSCMessageParameters {

    private String cifMessage = "";

    private String message = "";

    /**
     * Builds the cif position line and the message line
     *
     * @param first_par       - keyword written before the message name
     * @param second_par      - keyword written before the other process
     * @param name            - name of the message
     * @param value           - value of the message
     * @param start_x         - start of the message arrow (x coordinate)
     * @param start_y         - start of the message arrow (y coordinate)
     * @param end_x           - end of the message arrow (x coordinate)
     * @param end_y           - end of the message arrow (y coordinate)
     * @param hide_parameters - when false, the value is written in brackets after the name
     * @param environment     - appends ENV to the message
     * @param toFrom          - the other process of the message
     */
    public MSCMessageParameters(String first_par,
                                String second_par,
                                String name,
                                String value,
                                int start_x,
                                int start_y,
                                int end_x,
                                int end_y,
                                boolean hide_parameters,
                                boolean environment,
                                String toFrom) {

        this.cifMessage = "    /* CIF MESSAGE (" + start_x + ", " + start_y + ") (" + end_x + ", " + end_y + ")*/";

        // With hide_parameters false, the value appears in brackets, e.g. "    out msgA(5) to
        // P1;". With true, the value is left out entirely: "    out msgA to P1;".
        if (!hide_parameters) {
            this.message = "    " + first_par + " " + name + "(" + value + ") " + second_par + " " + toFrom;

            // environment only adds " ENV" before the closing semicolon. The toFrom text is still
            // written.
            if (environment) {
                this.message += " ENV;";
            } else {
                this.message += ";";
            }
        } else {
            this.message = "    " + first_par + " " + name + " " + second_par + " " + toFrom;

            if (environment) {
                this.message += " ENV;";
            } else {
                this.message += ";";
            }
        }
    }

    /**
     * @return String - cif position line of the message
     */
    public String getCifMessage() {
        return cifMessage;
    }

    /**
     * @return String - message line
     */
    public String getMessage() {
        return message;
    }
}
