/*
 * Entry point: with no arguments it only calls the UI's noInputParameters; otherwise it parses the
 * arguments and either prints the failure reason or, after optional help output, hands the
 * container to St2msc, whose constructor runs the whole conversion.
 */
package org.um.feri.spin_msc_generator;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.um.feri.spin_msc_generator.arguments.ArgumentHelp;
import org.um.feri.spin_msc_generator.arguments.ArgumentParser;
import org.um.feri.spin_msc_generator.arguments.ArgumentsContainer;
import org.um.feri.spin_msc_generator.ui.UserInterface;

/**
 * Spin trail (.st file) to MSC converter.
 */
public class Main
{
	private static Logger logger = Logger.getLogger("MSCLogger");
	
	public static void main(String[] args)
	{
		UserInterface ui = new UserInterface();
		
		// Turns off every record on the shared "MSCLogger" logger, which any code asking for that
		// name receives.
		logger.setLevel(Level.OFF);
		
		if (args.length == 0)
		{
			ui.noInputParameters();
		}
		else
		{
			ArgumentParser   argParser = new ArgumentParser();
			argParser.parse(args);
			ArgumentsContainer argContainer = argParser.getArguments();
			
			if (argParser.isError())
			{
				System.out.println("Parsing of arguments: Failed.");
				System.out.println(argParser.getErrorReason());
			}
			else
			{
				if (argContainer.getShowHelp())
				{
					ArgumentHelp help = new ArgumentHelp();
					help.showHelp();
				}
				new St2msc(argContainer);
			}
		}
	}
}
