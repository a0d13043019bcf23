/*
 * Runs Main end to end on a fixed SPIN trail and checks what it prints or writes: argument errors,
 * listings, conversion, renaming, comments and virtual-process charts, plus MSCParser pairing and
 * MessageRenamer rules called directly. run swaps System.out for a buffer and restores it in
 * finally, so an exception from Main never leaves output redirected. convert writes into a
 * per-test temporary folder and reads the MSC back, and instance cuts one INSTANCE block out of it
 * so a check applies to a single process.
 */
package org.um.feri.spin_msc_generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.um.feri.spin_msc_generator.message.MSCMessage;
import org.um.feri.spin_msc_generator.message.MessageRenamer;
import org.um.feri.spin_msc_generator.parser.MSCParser;

/**
 * Runs the program as a user does, on the trail SPIN made from src/test/resources/model.pml
 * (processes 1 Client, 2 Server, 3 Logger; channel 1 carries req, 2 ack, 3 log).
 */
public class MainTest
{
	/**
	 * Relative path, resolved against the working directory, so the tests must run from the
	 * project root.
	 */
	private static final String TRAIL = "src/test/resources/model.st";
	
	/**
	 * JUnit creates a fresh folder before each test and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	private String run(String... args)
	{
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Autoflush makes every println reach the buffer before it is read.
		System.setOut(new PrintStream(buffer, true));
		try
		{
			Main.main(args);
		}
		finally
		{
			System.setOut(out);
		}
		return buffer.toString();
	}
	
	private String convert(String... options) throws Exception
	{
		// The same file name is used on every call, so a later convert in one test overwrites the
		// earlier output.
		File msc = new File(folder.getRoot(), "model.msc");
		ArrayList<String> args = new ArrayList<String>(Arrays.asList("-i", TRAIL, "-o", msc.getPath()));
		args.addAll(Arrays.asList(options));
		run(args.toArray(new String[0]));
		return new String(Files.readAllBytes(msc.toPath()));
	}
	
	/** The lines of one instance, from its INSTANCE line to its ENDINSTANCE line. */
	private String instance(String msc, String name)
	{
		// If the name is absent, start is -1 and substring throws, which fails the test.
		int start = msc.indexOf("INSTANCE " + name + ";");
		return msc.substring(start, msc.indexOf("ENDINSTANCE", start));
	}
	
	@Test
	public void noArgumentsPointsToHelp()
	{
		String out = run();
		assertTrue(out.contains("No input parameters"));
		assertTrue(out.contains("-h"));
	}
	
	@Test
	public void helpListsOptions()
	{
		assertTrue(run("-h").contains(" - vpl"));
	}
	
	@Test
	public void listingWithoutInputFails()
	{
		// Carriage returns are dropped so the exact comparison also holds with Windows line ends.
		assertEquals("Parsing of arguments: Failed.\nCheck dependencies.\n", run("-spl").replace("\r", ""));
	}
	
	@Test
	public void unreadableOrMissingInputFailsAndKeepsTheOldOutput() throws Exception
	{
		String out = run("-i", "missing.st", "-spl");
		assertTrue(out.contains("Cannot read input file"));
		assertTrue(out.contains("Parsing of arguments: Failed."));
		// A second option right after -i leaves -i without a value.
		assertTrue(run("-i", "-o", "x.msc").contains("Argument -i needs parameters"));
		File old = folder.newFile("old.msc");
		// After a failed run, the existing output file must still be there.
		run("-o", old.getPath(), "-i", "missing.st");
		assertTrue(old.exists());
	}
	
	@Test
	public void conversionDrawsEachMessageAtBothEnds() throws Exception
	{
		String msc = convert();
		// The :init: process that starts the others is not drawn as an instance.
		assertFalse(msc.contains(":init:"));
		assertTrue(instance(msc, "Client").contains("OUT 1(req,5) TO Server;"));
		assertTrue(instance(msc, "Server").contains("IN 1(req,5) FROM Client;"));
		assertTrue(instance(msc, "Server").contains("OUT 2(ack,7) TO Client;"));
		assertTrue(instance(msc, "Client").contains("IN 2(ack,7) FROM Server;"));
		assertTrue(instance(msc, "Server").contains("OUT 3(log,5) TO Logger;"));
		assertTrue(instance(msc, "Logger").contains("IN 3(log,5) FROM Server;"));
		// trim drops the trailing line end before the last two lines are compared.
		assertTrue(msc.trim().endsWith("ENDMSC;\nENDMSCDOCUMENT;"));
	}
	
	@Test
	public void optionsHideValuesRenameAndComment() throws Exception
	{
		// Values are hidden, message 1 is renamed to req, message 2 keeps its plain name, and the
		// comment words come out separated by two spaces.
		String msc = convert("-hmp", "-rml", "1>req", "-c", "made", "by", "SPIN");
		assertTrue(instance(msc, "Client").contains("OUT req TO Server;"));
		assertTrue(instance(msc, "Client").contains("IN 2 FROM Server;"));
		assertFalse(msc.contains("(req,5)"));
		assertTrue(msc.contains("/* CIF TEXT"));
		assertTrue(msc.contains("made  by  SPIN"));
	}
	
	@Test
	public void virtualProcessGetsItsOwnChart() throws Exception
	{
		// In the main chart, Client and Server merge into one instance, Both, so their mutual
		// req/ack messages vanish; a separate chart Both draws them, with messages leaving the
		// group sent to ENV.
		String msc = convert("-vpl", "1,2>Both");
		String main = msc.substring(0, msc.indexOf("MSC Both;"));
		assertTrue(main.contains("MSC main;"));
		assertTrue(instance(main, "Both").contains("OUT 3(log,5) TO Logger;"));
		assertFalse(main.contains("(req,5)"));
		String both = msc.substring(msc.indexOf("MSC Both;"));
		assertTrue(instance(both, "Client").contains("OUT 1(req,5) TO Server;"));
		assertTrue(instance(both, "Server").contains("OUT 3(log,5) TO  ENV;"));
	}
	
	@Test
	public void eachVirtualGroupIsNamedAndUnknownIdsAreLeftOut() throws Exception
	{
		String msc = convert("-vpl", "1>A", "3>L");
		assertTrue(msc.contains("MSC A;\n"));
		assertTrue(msc.contains("MSC L;\n"));
		// Chart A holds Client's messages alone: its last receive (17) sets the height 800 + 1700.
		assertTrue(msc.contains("(332, 2500) */\nMSCDOCUMENT A;"));
		// Two groups given in one argument, separated by spaces, are parsed the same as two
		// separate arguments.
		assertTrue(convert("-vpl", "1>A  3>L").contains("MSC L;\n"));
		msc = convert("-vpl", "9>X");
		// With unknown ID 9, the only chart header is the one of main, so no virtual chart is
		// written.
		assertEquals(msc.indexOf("\nMSC "), msc.lastIndexOf("\nMSC main;"));
	}
	
	@Test
	public void listsProcessesAndMessages()
	{
		String out = run("-i", TRAIL, "-spl", "-sml", "-suml");
		// Four processes, because :init: counts along with Client, Server and Logger.
		assertTrue(out.contains("Detected processes: 4"));
		assertTrue(out.contains("Detected messages: 6"));
		assertTrue(out.contains("  2 Server, 0 (:init::1)"));
		assertTrue(out.contains("  3 log,5, 2 -> 3,"));
		assertTrue(out.contains("Unique messages: 1 2 3"));
	}
	
	@Test
	public void emptyTrailHasNoItems() throws Exception
	{
		File empty = folder.newFile("empty.st");
		assertTrue(run("-i", empty.getPath(), "-spl").contains("No processes and no messages"));
	}
	
	@Test
	public void receivePairsWithOldestMatchingSend() throws Exception
	{
		File trail = folder.newFile("rules.st");
		// A sends m twice on channel 1, B receives once on channel 1 and once on channel 2, where
		// nothing was sent.
		Files.write(trail.toPath(), ("  1:\tproc  1 (A:1) m.pml:1 (state -)\t[values: 1!m,1]\n"
				+ "  2:\tproc  1 (A:1) m.pml:2 (state -)\t[values: 1!m,1]\n"
				+ "  3:\tproc  2 (B:1) m.pml:3 (state -)\t[values: 1?m,1]\n"
				+ "  4:\tproc  2 (B:1) m.pml:4 (state -)\t[values: 2?m,9]\n").getBytes());
		MSCParser parser = new MSCParser(trail.getPath());
		assertEquals(2, parser.getProcessList().size());
		ArrayList<MSCMessage> messages = parser.getMessageList();
		assertEquals(1, messages.size());
		// The receive pairs with the oldest send, step 1; the unmatched receive on channel 2 is
		// dropped, and the send at step 2 is listed as not received.
		assertEquals(1, messages.get(0).getSendID());
		assertEquals("2", messages.get(0).getTo());
		assertEquals(2, parser.getNotReceivedMessageList().get(0).getSendID());
	}
	
	@Test
	public void firstRenameOfANameWins()
	{
		// A second rule for the same name is ignored, so only a>x remains.
		MessageRenamer renamer = new MessageRenamer("a>x a>y");
		assertEquals(1, renamer.getRenamedMessage().size());
		assertEquals("x", renamer.getRenamedMessage().get(0).getNewName());
		// Extra spaces are skipped, and an entry without '>' adds no rule, which leaves two.
		assertEquals(2, new MessageRenamer(" a>x  b>y c").getRenamedMessage().size());
	}
}
