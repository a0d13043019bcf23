package org.um.feri.spin_msc_generator.arguments;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checks if the virtual process list arguments coming in
 * from the command line are in the correct syntax.
 *
 */
public class VirtProcessRegEx {
	
	/**
	 * Check if the virtual process list arguments are in the correct syntax.
	 * @param userParameters string of user arguments
	 * @return check arguments syntax
	 */
	public boolean isRegExOk(String userParameters){

		// Requires one or more id,id>name groups, with digits only before '>' and no spaces around
		// commas, e.g. "1,2>env 3>main".
		Pattern pattern = Pattern.compile("^(([0-9]+,)*([0-9]+)[>]([a-zA-Z0-9_]+)[ ]*)+$");
		Matcher fit = pattern.matcher(userParameters);
		
		if(!fit.matches()) {
			return false;
		}
		return true;
	}
}
