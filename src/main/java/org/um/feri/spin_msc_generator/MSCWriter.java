/*
 * Writes text to one output file through a single buffered writer that the constructor opens;
 * write then adds each piece with a line separator, and closeFile ends the file, so calls must
 * come in that order. Every I/O error is printed to standard error and not rethrown, so callers
 * never see an exception from here.
 */
package org.um.feri.spin_msc_generator;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Writes the generated MSC text to the output file, one piece a line.
 */
public class MSCWriter
{
	private BufferedWriter writer;
	
	/**
	 * Opens the file for writing.
	 * 
	 * @param fileName - path of the output file
	 */
	public MSCWriter(String fileName)
	{
		try
		{
			writer = new BufferedWriter(new FileWriter(fileName));
		}
		catch (IOException ex)
		{
			System.err.println(ex.getMessage());
		}
	}
	
	/**
	 * Writes the text and ends its line.
	 * 
	 * @param text - text to be written
	 * @param flush - true writes the file at once
	 */
	public void write(StringBuffer text, boolean flush)
	{
		try
		{
			writer.write(text.toString());
			writer.newLine();
			// Without a flush the text may stay in the buffer until a later flush or closeFile.
			if (flush)
			{
				writer.flush();
			}
		}
		catch (IOException ex)
		{
			System.err.println(ex.getMessage());
		}
	}
	
	/**
	 * Closes the output file.
	 */
	public void closeFile()
	{
		try
		{
			writer.close();
		}
		catch (IOException ex)
		{
			System.err.println(ex.getMessage());
		}
	}
}
