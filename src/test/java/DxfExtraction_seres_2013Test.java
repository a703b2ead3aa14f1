import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

/**
 * Runs the real window on a thread of its own, as main does, and answers its GTK file dialog
 * with xdotool. Needs an X display (xvfb-run) and xdotool.
 */
public class DxfExtraction_seres_2013Test
{
	static final Charset SJIS = Charset.forName("Shift_JIS");
	static final String PID = String.valueOf(ProcessHandle.current().pid());
	static final String[] OUTPUT = {"z0_前半1.txt", "z1_前半2.txt", "z2_中間.txt", "z3_後半.txt", "z4_ラストno.txt",
			"0_レイヤー.csv", "0_文字スタイル.csv", "1_線分.csv", "2_ポリライン.csv", "3_円.csv", "4_テキスト.csv",
			"5_マルチテキスト.csv", "6_点.csv", "7_楕円.csv"};

	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();
	@Rule
	public Timeout timeout = Timeout.seconds(90);  // an exception ends the window's thread, and syncExec then waits for ever
	static Thread ui = new Thread(DxfExtraction_seres_2013::new);
	static Display display;
	static Shell shell;
	static DxfExtraction_seres_2013 app;
	static File chosen;  // the AC1027 drawing's folder, chosen once through the window

	@BeforeClass
	public static void start() throws Exception
	{
		ui.setDaemon(true);
		ui.start();
		xdotool("search", "--sync", "--all", "--onlyvisible", "--pid", PID, "--name", "dxf");
		display = Display.findDisplay(ui);
		display.syncExec(() -> {
			shell = display.getShells()[0];
			app = control(0).getTypedListeners(SWT.Selection, DxfExtraction_seres_2013.class).findFirst().get();
		});
	}

	static Control control(int i)
	{
		return shell.getChildren()[i];  // ファイル選択, the path field, 終　了
	}

	static String field()
	{
		String[] text = new String[1];
		display.syncExec(() -> text[0] = ((Text) control(1)).getText());
		return text[0];
	}

	static int xdotool(String... args) throws Exception
	{
		String[] command = new String[args.length + 1];
		command[0] = "xdotool";
		System.arraycopy(args, 0, command, 1, args.length);
		Process p = new ProcessBuilder(command).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		assertTrue("xdotool timed out", p.waitFor(30, TimeUnit.SECONDS));
		return p.exitValue();
	}

	/** Presses ファイル選択 and waits for the GTK dialog of this process, which has no title. */
	static void openDialog() throws Exception
	{
		display.asyncExec(() -> control(0).notifyListeners(SWT.Selection, new Event()));
		xdotool("search", "--sync", "--all", "--onlyvisible", "--pid", PID, "--name", "^$", "windowfocus", "--sync");
	}

	static void waitForTheDialogToClose() throws Exception
	{
		long end = System.currentTimeMillis() + 30000;
		while (xdotool("search", "--all", "--onlyvisible", "--pid", PID, "--name", "^$") == 0)
		{
			assertTrue("the dialog stays open", System.currentTimeMillis() < end);
			Thread.sleep(200);
		}
	}

	/** Writes the test drawing into a folder of its own, each text in edits replaced by the one after it. */
	static File drawing(String folder, Charset charset, String... edits) throws Exception
	{
		String text = new String(DxfExtraction_seres_2013Test.class.getResourceAsStream("/drawing.dxf").readAllBytes(),
				StandardCharsets.UTF_8);
		for (int i = 0; i < edits.length; i += 2) text = text.replace(edits[i], edits[i + 1]);
		File dxf = new File(tmp.getRoot(), folder + "/plan.dxf");
		dxf.getParentFile().mkdir();
		Files.write(dxf.toPath(), text.getBytes(charset));
		return dxf;
	}

	/** Chooses the drawing in the dialog and returns once widgetSelected has written its files. */
	static void choose(File dxf) throws Exception
	{
		openDialog();
		xdotool("key", "ctrl+l", "sleep", "0.5", "type", "--delay", "20", dxf.getPath());
		xdotool("sleep", "1.5", "key", "Return");  // the location field takes a moment to accept it
		waitForTheDialogToClose();
		long end = System.currentTimeMillis() + 60000;
		while (!field().equals(dxf.getPath()) && System.currentTimeMillis() < end) Thread.sleep(200);
		assertEquals(dxf.getPath(), field());
	}

	static File chosen() throws Exception
	{
		if (chosen == null)
		{
			// The polyline gets 300 vertices.
			StringBuilder vertices = new StringBuilder("10.0\n 20\n5.0\n");
			for (int v = 3; v <= 300; v++) vertices.append(" 10\n").append(v).append("\n 20\n0\n");
			File dxf = drawing("new", StandardCharsets.UTF_8, "        2\n", "      300\n", "10.0\n 20\n5.0\n", vertices.toString());
			choose(dxf);
			chosen = dxf.getParentFile();
		}
		return chosen;
	}

	static List<String> read(File folder, String name) throws Exception
	{
		return Files.readAllLines(new File(folder, name).toPath(), SJIS);
	}

	@Test
	public void startOpensTheWindow()
	{
		String[] seen = new String[3];
		display.syncExec(() -> {
			seen[0] = shell.getText();
			seen[1] = ((Button) control(0)).getText();
			seen[2] = ((Button) control(2)).getText();
		});
		assertEquals(Arrays.asList("dxfファイルからデータ抽出", "ファイル選択", "終　了"), Arrays.asList(seen));
	}

	@Test
	public void choosingADrawingWritesItsFilesInItsFolder() throws Exception
	{
		File folder = chosen();
		for (String name : OUTPUT) assertTrue(name, new File(folder, name).isFile());
		assertEquals(Arrays.asList("48"), read(folder, "z4_ラストno.txt"));  // $HANDSEED 30 (hex)
		List<String> head = read(folder, "z0_前半1.txt");
		assertEquals("$HANDSEED", head.get(head.size() - 2));
		List<String> tail = read(folder, "z3_後半.txt");
		assertEquals("EOF", tail.get(tail.size() - 1));
		List<String> polyline = read(folder, "2_ポリライン.csv");
		assertEquals("1,0.000000,0.000000,,,,,i,頂点の座標x,y", polyline.get(1));
		assertEquals("300,300.000000,0.000000", polyline.get(polyline.size() - 1));
		assertEquals("1,4.000000,4.000000,0.000000,0,0,null,0", read(folder, "6_点.csv").get(2));
	}

	@Test
	public void oldDrawingsAreReadAsShiftJisAndNewOnesAsUtf8() throws Exception
	{
		File old = drawing("old", SJIS, "AC1027", "AC1015");
		assertEquals(1015, app.fileRead0(old.getPath()));
		assertEquals(1027, app.fileRead0(new File(chosen(), "plan.dxf").getPath()));
		choose(old);
		for (File folder : new File[] {old.getParentFile(), chosen()})
		{
			assertEquals("2,壁,1,CONTINUOUS,25,0", read(folder, "0_レイヤー.csv").get(3));
			assertTrue(read(folder, "4_テキスト.csv").get(2).contains(",\"寸法,"));
		}
	}

	@Test
	public void cancellingTheDialogReadsAndWritesNothing() throws Exception
	{
		String before = field();
		openDialog();
		xdotool("key", "Escape");
		waitForTheDialogToClose();
		Thread.sleep(500);
		assertTrue(ui.isAlive());
		assertEquals(before, field());
		assertFalse(new File("z0_前半1.txt").exists());
	}

	@Test
	public void exitEndsTheProgramWithStatusZero() throws Exception
	{
		Process child = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "DxfExtraction_seres_2013")
				.redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectError(ProcessBuilder.Redirect.DISCARD).start();
		String pid = String.valueOf(child.pid());
		// Moved below this process's window, which also sits at 0,0.
		xdotool("search", "--sync", "--all", "--onlyvisible", "--pid", pid, "--name", "dxf", "windowmove", "--sync", "0", "300",
				"mousemove", "--window", "%1", "425", "115", "click", "1");
		assertTrue(child.waitFor(30, TimeUnit.SECONDS));
		assertEquals(0, child.exitValue());
	}

	@Test
	public void rowsFollowTheLayerTableAndKeepTheirPlaceInTheFile() throws Exception
	{
		// Lines on 壁, 0 and 無い in the file; the table holds 0 then 壁, and no 無い.
		List<String> rows = read(chosen(), "1_線分.csv");
		assertEquals(4, rows.size());
		assertTrue(rows.get(2), rows.get(2).startsWith("2,5.000000,") && rows.get(2).endsWith(",0"));
		assertTrue(rows.get(3), rows.get(3).startsWith("1,1.000000,") && rows.get(3).endsWith(",1,null,壁"));
	}

	@Test
	public void missingLayerPrintFlagAndEmptyStyleFieldsTakeTheirDefaults() throws Exception
	{
		assertEquals("1,0,7,CONTINUOUS,-3,1", read(chosen(), "0_レイヤー.csv").get(2));
		List<String> styles = read(chosen(), "0_文字スタイル.csv");
		assertEquals("1,Standard,0.000000,1.000000,0.000000,2.500000,txt,null,ＭＳ ゴシック,34", styles.get(2));
		assertEquals("2,null,0.000000,1.000000,0.000000,0.200000,ltypeshp.shx,null,null,0", styles.get(3));
	}

	@Test
	public void recordsEndOnlyAtAThreeCharacterZeroLine() throws Exception
	{
		// The TEXT has " 71" with the value "     0" before its codes 72, 11, 21 and 73.
		assertEquals("1,1.000000,1.000000,0.000000,2.500000,\"寸法,\"\"A\"\"\",0.000000,1.000000,0.000000,Standard,1,"
				+ "2.000000,3.000000,0.000000,2,0,0,null,壁", read(chosen(), "4_テキスト.csv").get(2));
	}

	@Test
	public void memorClearsWhatThePreviousTypeLeft() throws Exception
	{
		// The first LINE has colour 1; the first CIRCLE has none.
		assertTrue(read(chosen(), "3_円.csv").get(2).endsWith(",0,0,null,0"));
	}

	@Test
	public void textRowsAreAsWideAsTheirHeaderWhenTheStringHoldsACommaOrAQuote() throws Exception
	{
		// The TEXT string is 寸法,"A" and the MTEXT string 説明,注; commas inside quotes do not count.
		for (String name : new String[] {"4_テキスト.csv", "5_マルチテキスト.csv"})
		{
			List<String> rows = read(chosen(), name);
			for (String row : rows) assertEquals(row, rows.get(0).split(",").length, row.split(",(?=([^\"]*\"[^\"]*\")*[^\"]*$)", -1).length);
		}
	}
}
