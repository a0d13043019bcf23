package org.um.feri.spin_msc_generator.arguments;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checks if the renaming message arguments coming in
 * from the command line are in the correct syntax.
 *
 */
public class RnMessageRegEx {
	
	/**
	 * Check if the renaming message arguments are in the correct syntax.
	 * @param userParameters string of user arguments
	 * @return check arguments syntax
	 */
	public boolean isRegExOk(String userParameters){

		// The whole string must be one or more old>new pairs of letters, digits or underscores,
		// e.g. "send>tx recv>rx"; empty input fails.
		Pattern pattern = Pattern.compile("^(([a-zA-Z0-9_]+)[>]([a-zA-Z0-9_]+)[ ]*)+$");
		Matcher fit = pattern.matcher(userParameters);
		
		if(!fit.matches()) {
			return false;
		}
		return true;
	}
}
