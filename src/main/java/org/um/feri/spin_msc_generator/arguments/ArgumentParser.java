/*
 * Turns command-line words into an ArgumentsContainer. parse first checks that every dash-prefixed
 * word is a known option, then that -i and -o are present as the used options require, and only
 * then walks the words, where getParameterValue stores values or flags in the container and
 * reports how many following words it consumed. Failures go through setError and are read with
 * isError and getErrorReason, which Main checks before using getArguments. Collected -vpl and -rml
 * values reach the container only after the walk.
 */
package org.um.feri.spin_msc_generator.arguments;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Main argument parser. 
 */
public class ArgumentParser
{
	/**
	 * Built once by the constructor from addSt2mscOptions; every validity and dependency check
	 * reads it.
	 */
	private ArrayList<Options>   validOptions;
	/**
	 * Accumulates accepted -vpl words across every -vpl occurrence; copied into the container only
	 * if non-empty.
	 */
	private ArrayList<String>  virtualProcessListArguments = new ArrayList<String>();
	private String             renameMessageListArguments = "";
	private ArgumentsContainer argContainer = new ArgumentsContainer(); 
	
	String[] args;
	/**
	 * Once set by setError it stays true; errorReason holds only the most recent message.
	 */
	boolean error = false;
	String  errorReason = "";
	
	public ArgumentParser()
	{
		validOptions = addSt2mscOptions();
	}
	
	/**
	 * Method is used to parse arguments given through command line.
	 */
	
	public void parse(String[] args)
	{
		this.args = args;
		
		// areArgumentsOk returns -1 when each dash-prefixed word is a known option, otherwise the
		// index of the first unknown one: for {"-i", "f", "-x"} it returns 2, giving "Argument -x
		// is not on the options list."
		int argsErrorIndex = areArgumentsOk(args);	//checking if all arguments are available
		if (argsErrorIndex == -1)
		{
			if (areDependenciesOk(args))	//checking that required input/output arguments are present
			{
				startParsing(args);
				if (virtualProcessListArguments.size() > 0)
				{
					argContainer.setVirtualProcessListArguments(virtualProcessListArguments);
				}
				if (renameMessageListArguments.length() > 0)
				{
					argContainer.setRenameMessageListArguments(renameMessageListArguments);
				}			
				// Deletion happens only when the walk recorded no error, so a rejected command
				// line leaves the file in place.
				if (!error && argContainer.getOutput().length() > 0)
				{
					new File(argContainer.getOutput()).delete();
				}
			}
			else
			{
				setError("Check dependencies.");
			}
		}
		else
		{
			setError("Argument " + args[argsErrorIndex] + " is not on the options list.");
		}
	}
	
	private void startParsing(String[] arguments)
	{
		// An option needing a value at this last index has nothing to take, so it is reported as
		// needing parameters.
		int argIndex = arguments.length - 1;
		int parResult = 0;
		
		// Value words are skipped by adding the consumed count to i: for "-i trail.st -spl",
		// getParameterValue returns 1 at i=0, i becomes 1, and the loop increment lands on "-spl".
		for (int i = 0; i < arguments.length; i++)
		{
			// A word reached here that does not start with "-" is a stray value, such as one a
			// list option refused, and ends the walk.
			if (!arguments[i].startsWith("-"))
			{
				setError("Argument " + arguments[i] + " is not a valid argument");
				break;
			}
			
			if (!isOptionValid(arguments[i]))
			{
				setError(arguments[i] + " is not a valid argument");
				break;
			}
			
			if (optionNeedsParameter(arguments[i]))
			{
				if (i < argIndex)
				{
					parResult = getParameterValue(arguments[i], arguments, i);
					// A count of 0 is accepted too; for a list option whose first word fails its
					// regex nothing is skipped, so that word is then caught as a stray value.
					if (-1 < parResult)
						i = i + parResult;
					else
						setError("Argument " + arguments[i] + " needs parameters");
				}
				else
				{
					setError("Argument " + arguments[i] + " needs parameters");
				}
			}
			else
			{
				// Flag options are set as a side effect; their -1 result is ignored.
				parResult = getParameterValue(arguments[i], arguments, i);
			}
		}
	}
	
	boolean isOptionValid(String argument)
	{
		for (int i = 0; i < validOptions.size() ; i++)
		{
			Options option = validOptions.get(i);
			if (argument.equals(option.getOptionTypeShort()) || argument.equals(option.getOptionTypeLong()))
			{
				return true;
			}
		}
		return false;
	}
	
	boolean optionNeedsParameter(String argument)
	{
		for (int i = 0; i < validOptions.size() ; i++)
		{
			Options option = validOptions.get(i);
			if (argument.equals(option.getOptionTypeShort()) || argument.equals(option.getOptionTypeLong()))
			{
				return option.needData;
			}
		}
		return false;
	}
	
	/**
	 * Returns how many following words the option consumed, or -1 when its value is missing or
	 * unusable; flag options fall through to the final -1.
	 */
	private int getParameterValue(String argument, String[] arguments, int current)
	{
		if (argument.equals("-i") || argument.equals("-input"))
		{
			// A next word starting with "-" counts as a missing file name.
			if (arguments[current+1].startsWith("-"))
			{
				return -1;
			}
			
			File file = new File(arguments[current+1]);
			// The input file must be readable now; otherwise a notice is printed and the caller
			// records the missing-parameter error.
			if (file.canRead())
			{
				argContainer.setInput(arguments[current+1]);
				return 1;
			}
			else
			{
				System.out.println("Cannot read input file");
				return -1;
			}
		}
		
		if (argument.equals("-o") || argument.equals("-output"))
		{
			if (arguments[current+1].startsWith("-"))
			{
				return -1;
			}
			
			File file = new File(arguments[current+1]);
			// An existing output file is deleted by parse once every argument was taken, before
			// any conversion runs.
			if (file.exists())
			{
				argContainer.setOutput(arguments[current+1]);
				return 1;
			}
			else
			{
				// A new path is accepted only if the file can be created and removed again; an
				// IOException rejects it.
				try {
					file.createNewFile();
					file.delete();
					argContainer.setOutput(arguments[current+1]);
					return 1;
				}
				catch (IOException ex)
				{
					return -1;
				}
			}
		}
		
		// Takes consecutive words that pass VirtProcessRegEx, stops at the first that fails and
		// returns the count; the first word must not start with "-", while later dash-prefixed
		// words are still taken if they pass.
		if (argument.equals("-vpl") || argument.equals("-virtualprocesslist"))
		{
			boolean passVirtualRequirements = false;
			int skipStep = 0;
			VirtProcessRegEx vpre = new VirtProcessRegEx();
			for (int i = current+1 ; i < arguments.length ; i++)
			{
				if (arguments[i].startsWith("-"))
				{
					if (!passVirtualRequirements)
					{
						return -1;
					}
					else
					{
						if (!vpre.isRegExOk(arguments[i]))
						{
							return skipStep;
						}
						else
						{
							virtualProcessListArguments.add(arguments[i]);
							skipStep++;
						}
					}
				}
				else
				{
					if (!vpre.isRegExOk(arguments[i]))
					{
						return skipStep;
					}
					else
					{
						virtualProcessListArguments.add(arguments[i]);
						passVirtualRequirements = true;
						skipStep++;
					}
				}
			}
			return skipStep;
		}
		
		// Collects every following word up to the next dash-prefixed one, each padded with spaces:
		// "-c hello world -i f" stores " hello  world " and returns 2. A dash right after -c gives
		// -1.
		if (argument.equals("-c") || argument.equals("-comment"))
		{
			int skipStep = 0;
			boolean passCommentRequirements = false;
			String comment = "";
			for (int i = current+1 ; i < arguments.length ; i++)
			{
				if (arguments[i].startsWith("-"))
				{
					if (passCommentRequirements)
					{
						argContainer.setComment(comment);
						return skipStep;
					}
					else
					{
						return -1;
					}
				}
				else
				{
					passCommentRequirements = true;
					skipStep++;
					comment = comment + " " + arguments[i] + " ";
				}
			}
			argContainer.setComment(comment);
			return skipStep;
		}
		
		// Works like -vpl with RnMessageRegEx, but joins accepted words into one space-separated
		// string, so "mess1>m1 mess2>m2" stays as typed and words from a later -rml are appended.
		if (argument.equals("-rml") || argument.equals("-renamemessagelist"))
		{
			boolean passRenameRequirements = false;
			int skipStep = 0;
			RnMessageRegEx rmre = new RnMessageRegEx();
			for (int i = current + 1 ; i < arguments.length ; i++)
			{
				if (arguments[i].startsWith("-"))
				{
					if (!passRenameRequirements)
					{
						return -1;
					}
					else
					{
						if (!rmre.isRegExOk(arguments[i]))
						{
							return skipStep;
						}
						else
						{
							if (renameMessageListArguments.length() == 0)
							{
								renameMessageListArguments = arguments[i];
							}
							else
							{
								renameMessageListArguments = renameMessageListArguments + " " + arguments[i];
							}
							skipStep++;
						}
					}
				}
				else
				{
					if (!rmre.isRegExOk(arguments[i]))
					{
						return skipStep;
					}
					else
					{
						if (renameMessageListArguments.length() == 0)
						{
							renameMessageListArguments = arguments[i];
						}
						else
						{
							renameMessageListArguments = renameMessageListArguments + " " + arguments[i];
						}
						passRenameRequirements = true;
						skipStep++;
					}
				}
			}
			return skipStep;
		}
		
		if (argument.equals("-spl") || argument.equals("-showprocesslist"))
		{
			argContainer.setShowProcessList(true);
		}
		
		if (argument.equals("-sml") || argument.equals("-showmessagelist"))
		{
			argContainer.setShowMessageList(true);
		}
		
		if (argument.equals("-suml") || argument.equals("-showuniquemessagelist"))
		{
			argContainer.setShowUniqueMessageList(true);
		}
		
		if (argument.equals("-h") || argument.equals("-help"))
		{
			argContainer.setShowHelp(true);
		}
		
		if (argument.equals("-hmp") || argument.equals("-hidemessageparameters"))
		{
			argContainer.setHideMessageParameters(true);
		}
		
		return -1;
	}
	
	/**
	 * Only dash-prefixed words are checked, so values are never taken for options; returns the
	 * index of the first unknown option or -1.
	 */
	private int areArgumentsOk(String[] arguments)
	{
		int isOK = -1;
		for (int i = 0 ; i < arguments.length ; i++)
		{
			if (arguments[i].startsWith("-"))
			{
				isOK = i;
				for (int j = 0 ; j < validOptions.size() ; j++)
				{
					Options option = validOptions.get(j);
					if (arguments[i].equals(option.optionTypeShort) || arguments[i].equals(option.optionTypeLong))
					{
						/*when the argument is valid*/
						isOK = -1;
						break;
					}
				}
				if (isOK != -1)
				{
					return isOK;
				}
			}
		}
		return -1;
	}
	
	/**
	 * Gathers needInput and needOutput from every option present: with none needing input the
	 * result is true; otherwise -i must be present, and -o too when any option needs output. So
	 * "-c note -i f" fails, while "-i f -spl" passes.
	 */
	private boolean areDependenciesOk(String[] arguments)
	{
		boolean dependenciesOK = false;
		boolean input  = false;
		boolean output = false;
		boolean needInput = false;
		boolean needOutput = false;
		
		for (int i = 0 ; i < arguments.length ; i++)
		{
			for (int j = 0 ; j < validOptions.size() ; j++)
			{
				Options opt = validOptions.get(j);
				if (arguments[i].equals(opt.optionTypeLong) || arguments[i].equals(opt.optionTypeShort))
				{
					if (opt.needInput)  needInput  = true;
					if (opt.needOutput) needOutput = true;
				}
			}
			if (arguments[i].equals("-i") || arguments[i].equals("-input"))   input  = true;
			if (arguments[i].equals("-o") || arguments[i].equals("-output"))  output = true;
		}
		
		if (needInput)		//if input is needed
		{
			if (needOutput)	//if output is needed
			{
				if (input && output)
				{
					dependenciesOK = true;		//input and output files are set
				}
				else
				{
					dependenciesOK = false;		//missing input and/or output file
				}
			}
			else            //if only input is needed
			{
				if (input)
				{
					dependenciesOK = true;
				}
				else
				{
					dependenciesOK = false;
				}
			}
		}
		else    //in case that nothing (no input or output is needed)
		{
			dependenciesOK = true;
		}
		
		return dependenciesOK;
	}
	
	/**
	 * Method for setting error reason.
	 * 
	 * @param errorReason information of parsing error
	 */
	private void setError(String errorReason)
	{
		error = true;
		this.errorReason = errorReason;
	}
	
	/**
	 * Method for obtaining error status of argument parser.
	 * 
	 * @return true if error occurred in parameter parsing, else false
	 */
	
	public boolean isError()
	{
		return error;
	}
	
	/**
	 * Method for obtaining error reason of argument parser.
	 * 
	 * @return String describing error reason
	 */
	
	public String getErrorReason()
	{
		return errorReason;
	}
	
	/**
	 * One table row: short and long spellings, whether values follow (needData), and whether the
	 * option requires -i (needInput) or -o (needOutput) on the command line. The outer class reads
	 * the fields directly.
	 */
	private static class Options
	{
		private String optionTypeShort;
		private String optionTypeLong;
		private boolean needData;
		private boolean needInput;
		private boolean needOutput;
		
		private Options(String optionTypeShort, String optionTypeLong, boolean needData, boolean needInput, boolean needOutput)
		{
			this.optionTypeShort = optionTypeShort;
			this.optionTypeLong  = optionTypeLong;
			this.needData   = needData;
			this.needInput  = needInput;
			this.needOutput = needOutput;
		}
		
		private String getOptionTypeShort()
		{
			return optionTypeShort;
		}
		
		private String getOptionTypeLong()
		{
			return optionTypeLong;
		}
	}
	
	/**
	 * Rows tie each option to its requirements: -o requires -i, -spl requires only -i, and -vpl,
	 * -rml, -hmp and -c require both.
	 */
	private ArrayList<Options> addSt2mscOptions()
	{
		ArrayList<Options> st2mscOptions = new ArrayList<Options>();
		st2mscOptions.add(new Options("-i",   "-input",               true,  false, false));
		st2mscOptions.add(new Options("-o",   "-output",              true,  true,  false));
		st2mscOptions.add(new Options("-h",   "-help",                false, false, false));
		st2mscOptions.add(new Options("-v",   "-verbose",             false, false, false));
		st2mscOptions.add(new Options("-vpl", "-virtualprocesslist",  true,  true,  true ));
		st2mscOptions.add(new Options("-rml", "-renamemessagelist",   true,  true,  true ));
		st2mscOptions.add(new Options("-spl", "-showprocesslist",     false, true,  false));
		st2mscOptions.add(new Options("-sml", "-showmessagelist",     false, true,  false));
		st2mscOptions.add(new Options("-suml","-showuniquemessagelist",false,true,  false));
		st2mscOptions.add(new Options("-hmp", "-hidemessageparameters",false, true, true));
		st2mscOptions.add(new Options("-c",   "-comment",             true,  true,  true ));
		return st2mscOptions;
	}
	
	/**
	 * Method for obtaining ArgumentsContainer of argument parser.
	 * 
	 * @return ArgumentsContainer class
	 */
	
	public ArgumentsContainer getArguments()
	{
		return argContainer;
	}
}
