/*
 * Prints a fixed version line and an option summary to standard output when showHelp is called;
 * both texts live in instance fields set at construction.
 */
package org.um.feri.spin_msc_generator.arguments;

/**
 * Main help class.
 *
 */
public class ArgumentHelp 
{
	String version = "st2msc: version 2.1.0, date 2012-08";
	/**
	 * Kept by hand, separate from ArgumentParser's option table.
	 */
	String options = "options:\n - i 	inputfile		Spin trail file for input.\n - o 	outputfile		Generated MSC file for output.\n - vpl	p1,p2>p12 p3,p4>p34 	Creation of virtual process from existing processes.\n - rml	mess1>m1 mess2>m2	Rename existing messages.\n - spl				Show list of detected processes.\n - sml				Show list of detected messages.\n - hmp				Hide message parameters.\n - h				Help.";
	
	/**
	 * Displays information of help.
	 */

	public void showHelp()
	{
		System.out.println(version);
		System.out.println(options);
	}
}
