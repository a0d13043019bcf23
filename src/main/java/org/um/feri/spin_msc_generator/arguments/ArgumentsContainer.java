package org.um.feri.spin_msc_generator.arguments;

import java.util.ArrayList;

/**
 * Container of arguments passed in to the main.
 *
 */
public class ArgumentsContainer {
	
	/**
	 * Fields start as empty strings, false and an empty list, so getters return these defaults for
	 * any option not set, rather than null.
	 */
	private String input = "";
	private String output = "";
	/**
	 * Unlike the other fields, this one is package-private, so classes in this package can read
	 * and assign it directly without the setter.
	 */
	String comment = "";
	private boolean showHelp = false;
	private boolean hideMessageParameters = false;
	private boolean showProcessList = false;
	private boolean showMessageList = false;
	private boolean showUniqueMessageList = false;
	private ArrayList<String> virtualProcessListArguments = new ArrayList<String>();
	private String renameMessageListArguments = "";
	
	/**
	 * Package-private constructor: only code in this package can create a container.
	 */
	ArgumentsContainer() {}
	
	/**
	 * Set input file.
	 * @param _input pml file directory
	 */
	public void setInput(String _input) {
		// No check is made here; the value is stored exactly as given.
		input = _input;
	}
	
	/**
	 * Set output file.
	 * @param _output output file directory
	 */
	public void setOutput(String _output) {
		output = _output;
	}
	
	/**
	 * Set show help flag.
	 * @param _showHelp show help flag
	 */
	public void setShowHelp(boolean _showHelp) {
		showHelp = _showHelp;
	}
	
	/**
	 * Set hide message parameters flag.
	 * @param _hideMessageParameters hide message parameters flag
	 */
	public void setHideMessageParameters(boolean _hideMessageParameters) {
		hideMessageParameters = _hideMessageParameters;
	}
	
	/**
	 * Set arguments for virtual process.
	 * @param _virtualProcessListArguments arguments for virtual process
	 */
	public void setVirtualProcessListArguments(ArrayList<String> _virtualProcessListArguments) {
		// Stores the caller's list itself, so later changes the caller makes through that list
		// show up here.
		virtualProcessListArguments = _virtualProcessListArguments;
	}
	
	/**
	 * Set arguments for renaming messages.
	 * @param _renameMessageListArguments arguments for renaming messages.
	 */
	public void setRenameMessageListArguments(String _renameMessageListArguments) {
		renameMessageListArguments = _renameMessageListArguments;
	}
	
	/**
	 * Set comment.
	 * @param _comment comment
	 */
	public void setComment(String _comment) {
		comment = _comment;
	}
	
	/**
	 * Set show process list flag.
	 * @param _showProcessList show process list flag
	 */
	public void setShowProcessList(boolean _showProcessList) {
		showProcessList = _showProcessList;
	}
	
	/**
	 * Set show message list flag.
	 * @param _showMessageList show message list flag
	 */
	public void setShowMessageList(boolean _showMessageList) {
		showMessageList = _showMessageList;
	}
	
	/**
	 * Set show unique message list flag.
	 * @param _showUniqueMessageList show unique message list flag
	 */
	public void setShowUniqueMessageList(boolean _showUniqueMessageList) {
		showUniqueMessageList = _showUniqueMessageList;
	}
	
	/**
	 * Return input pml file.
	 * @return input pml file directory
	 */
	public String getInput() {
		return input;
	}
	
	/**
	 * Return output file.
	 * @return output file directory
	 */
	public String getOutput() {
		return output;
	}
	
	/**
	 * Return comment.
	 * @return comment
	 */
	public String getComment() {
		return comment;
	}
	
	/**
	 * Return show help flag.
	 * @return show help flag
	 */
	public boolean getShowHelp() {
		return showHelp;
	}
	
	/**
	 * Return virtual process list arguments.
	 * @return virtual process list arguments
	 */
	public ArrayList<String> getVirtualProcessListArguments() {
		// Returns the stored list itself; changes made through it alter this container's state.
		return virtualProcessListArguments;
	}
	
	/**
	 * Return renaming message list arguments.
	 * @return renaming message list arguments
	 */
	public String getRenameMessageListArguments() {
		return renameMessageListArguments;
	}
	
	/**
	 * Return hide message parameters flag.
	 * @return hide message parameters flag
	 */
	public boolean getHideMessageParameters() {
		return hideMessageParameters;
	}
	
	/**
	 * Return show process list flag.
	 * @return show process list flag
	 */
	public boolean getShowProcessList() {
		return showProcessList;
	}
	
	/**
	 * Return show message list flag.
	 * @return show message list flag
	 */
	public boolean getShowMessageList() {
		return showMessageList;
	}
	
	/**
	 * Return show unique message list flag.
	 * @return show unique messsage list flag
	 */
	public boolean getShowUniqueMessageList() {
		return showUniqueMessageList;
	}
	
}
