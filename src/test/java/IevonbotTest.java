/*
 * Tests the chatbot end to end, each test in its own temporary drive folder. makeDrive points
 * Ievonbot.drive at that folder, copies the img and sound assets from the working directory's
 * drive/Ievonbot, and creates src/Answer and sqlite. Each test then writes its input files, opens
 * the window with start(), and drives it through say() and reply(), comparing the log text.
 * Sound.track is static and shared with Sound, so closeWindow closes it to stop a looping clip
 * from carrying into the next test.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;

import javax.sound.sampled.Clip;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * One test for each job, through the program's own windows and calls, each in a drive folder of its own.
 */
public class IevonbotTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	Path src;
	Ievonbot bot;

	@Before
	public void makeDrive() throws IOException {
		// Set before any Ievonbot or Brain is built, so their file paths resolve inside the
		// temporary folder.
		Ievonbot.drive = folder.getRoot().getPath();
		for (String dir : new String[] { "img", "sound" }) {
			Path to = Files.createDirectories(folder.getRoot().toPath().resolve("Ievonbot/" + dir));
			// Resolved against the working directory, so the tests must run from the project root.
			for (File f : new File("drive/Ievonbot/" + dir).listFiles()) {
				Files.copy(f.toPath(), to.resolve(f.getName()));
			}
		}
		// createDirectories returns the Answer path, and getParent turns it into Ievonbot/src.
		// Names passed to write and read are therefore relative to src, such as
		// "Answer/Answer_41.txt".
		src = Files.createDirectories(folder.getRoot().toPath().resolve("Ievonbot/src/Answer")).getParent();
		folder.newFolder("sqlite");
	}

	@After
	public void closeWindow() {
		// Stays null in tests that never call start(), such as addTaskReplacesTheTask.
		if (bot != null) {
			bot.shell.dispose();
		}
		if (Sound.track != null) {
			Sound.track.close();
		}
	}

	void write(String name, String text) throws IOException {
		Files.writeString(src.resolve(name), text);
	}

	String read(String name) throws IOException {
		return Files.readString(src.resolve(name));
	}

	void start() {
		bot = new Ievonbot();
		bot.createContents();
	}

	/** Types the phrase, presses the LEFT button, then the RIGHT one, and returns the log box. */
	String say(String phrase) {
		// Indexes follow the order in which createContents adds the widgets: 1 is the input box,
		// and 3 and 4 are the buttons. Reordering those widgets breaks every test that calls
		// say().
		Control[] c = bot.shell.getChildren();
		((Text) c[1]).setText(phrase);
		c[3].notifyListeners(SWT.Selection, new Event());
		c[4].notifyListeners(SWT.Selection, new Event());
		return bot.t_log.getText();
	}

	/** A clip starts on the sound system's own thread, so this waits up to two seconds for it. */
	boolean playing(Clip clip) throws InterruptedException {
		// Twenty tries at 100 ms each give the two-second limit.
		for (int i = 0; i < 20 && !clip.isRunning(); i++) {
			Thread.sleep(100);
		}
		return clip.isRunning();
	}

	String reply(String phrase) {
		String before = bot.t_log.getText();
		// Drops the log text that was already there, so only this exchange is compared. For
		// example, the opening "Ievonbot : Halo master\n" is cut off; this works because the log
		// only grows at its end.
		return say(phrase).substring(before.length());
	}

	@Test
	public void startShowsGreetingSavedLogAndReadsFiles() throws Exception {
		write("Log.txt", "line one\nline two\n");
		write("File Number.txt", "41");
		write("Task.txt", "Rapat/09:00/Kantor");
		start();
		assertEquals(395, bot.shell.getSize().x);
		assertEquals(768, bot.shell.getSize().y);
		assertEquals("Ievonbot : Halo master\nline one\nline two\n", bot.t_log.getText());
		assertEquals(41, bot.fileNum);
		assertEquals("Rapat/09:00/Kantor", bot.task);
		assertTrue(new File(Ievonbot.drive, "sqlite/question.db").exists());
		assertTrue(playing(Sound.track));
	}

	@Test
	public void startWithoutFilesKeepsDefaults() {
		start();
		assertEquals("Ievonbot : Halo master\n", bot.t_log.getText());
		// Without File Number.txt, the counter is expected to keep this starting value.
		assertEquals(1288729, bot.fileNum);
		assertEquals("You : Apa jadwal hari ini\nIevonbot : Tidak ada jadwal untuk hari ini \n"
				+ "Ievonbot : Anda ingin menambahkan untuk jadwal besok,master?\n", reply("Apa jadwal hari ini"));
	}

	@Test
	public void smallTalk() {
		start();
		assertEquals("You : Halo\nIevonbot : Anda butuh sesuatu,master? \n", reply("Halo"));
	}

	@Test
	public void todaysDate() {
		start();
		LocalDate today = LocalDate.now();
		assertEquals("You : Sekarang tanggal berapa?\nIevonbot : Sekarang tanggal [" + today.getDayOfMonth() + " / "
				+ today.getMonthValue() + " / " + today.getYear() + "] \n", reply("Sekarang tanggal berapa?"));
	}

	@Test
	public void todaysSchedule() throws Exception {
		write("Task.txt", "Rapat/09:00/Kantor");
		start();
		assertEquals("You : Apa jadwal hari ini\nIevonbot : Rapat/09:00/Kantor\n", reply("Apa jadwal hari ini"));
	}

	@Test
	public void addScheduleThroughAddTask() throws Exception {
		start();
		assertTrue(reply("Iya").contains("Dengan format [Nama Jadwal/Jam/Keterangan]"));
		addTask("Belajar/10:00/Rumah");
		assertEquals("You : Sudah\nIevonbot : Jadwal anda besok adalah \nIevonbot : Belajar/10:00/Rumah\n", reply("Sudah"));
	}

	@Test
	public void deleteSchedule() throws Exception {
		write("Task.txt", "Rapat/09:00/Kantor");
		start();
		assertEquals("You : Delete jadwal\nIevonbot : Jadwal sudah di Delete \n", reply("Delete jadwal"));
		assertEquals("", read("Task.txt"));
		assertTrue(reply("Apa jadwal hari ini").contains("Tidak ada jadwal untuk hari ini"));
	}

	@Test
	public void music() throws Exception {
		start();
		assertTrue(reply("Play Music").contains("Ievonbot : [3] Sayuri \n"));
		Clip bgm = Sound.track;
		assertEquals("You : Endless Tear\nIevonbot : Play BGM [Endless Tear] \n", reply("Endless Tear"));
		// Choosing a track must replace the shared clip and close the background one.
		assertNotSame(bgm, Sound.track);
		assertFalse(bgm.isOpen());
		assertTrue(playing(Sound.track));
	}

	@Test
	public void startPrograms() {
		start();
		assertTrue(reply("Aku ingin menjalankan aplikasi").contains("Ievonbot : [8] Game Dev Pack \n"));
		assertEquals("You : Paint\nIevonbot : Menjalankan aplikasi Paint... \nIevonbot : Aplikasi gagal dijalankan \n", reply("Paint"));
	}

	@Test
	public void shutdown() {
		// Checks the PATH precondition first, so a wrong environment fails with this message
		// instead of a confusing reply mismatch.
		assertTrue("stubs/bin must come first on PATH", System.getenv("PATH").startsWith(new File("stubs/bin").getAbsolutePath()));
		start();
		assertEquals("You : Shutdown\nIevonbot : Terimakasih untuk hari ini,master \nIevonbot : Sampai jumpa lagi,master \n", reply("Shutdown"));
	}

	@Test
	public void sendRecordsCarryOverRestart() throws Exception {
		write("File Number.txt", "41");
		start();
		say("Halo");
		// The first send keeps 41 and writes Answer_41; the second raises the saved number to 42,
		// which a restart must read back.
		assertEquals("41", read("File Number.txt"));
		assertEquals("Hello Files!", read("Answer/Answer_41.txt"));
		say("Halo");
		assertEquals("42", read("File Number.txt"));
		// The first window is disposed here because closeWindow only disposes the latest bot.
		bot.shell.dispose();
		start();
		assertEquals(42, bot.fileNum);
	}

	/**
	 * Fills the Add_Task window's text box (child 0), presses its button (child 1), then disposes
	 * the window.
	 */
	void addTask(String text) {
		Add_Task window = new Add_Task();
		window.createContents();
		Control[] c = window.shell.getChildren();
		((Text) c[0]).setText(text);
		c[1].notifyListeners(SWT.Selection, new Event());
		window.shell.dispose();
	}

	@Test
	public void addTaskReplacesTheTask() throws Exception {
		write("Task.txt", "Rapat/09:00/Kantor");
		addTask("Belajar/10:00/Rumah");
		assertEquals("Belajar/10:00/Rumah", read("Task.txt"));
	}

	@Test
	public void brainWithoutWindow() throws Exception {
		write("Task.txt", "Rapat/09:00/Kantor");
		Brain brain = new Brain();
		brain.readFiles();
		brain.input = "Apa jadwal hari ini";
		brain.speak();
		assertEquals("Ievonbot : Rapat/09:00/Kantor\n", brain.log);
		brain.input = "Delete jadwal";
		brain.speak();
		assertEquals("", read("Task.txt"));
		brain.input = "Apa jadwal hari ini";
		brain.speak();
		assertTrue(brain.log.startsWith("Ievonbot : Tidak ada jadwal untuk hari ini \n"));
		// Setting these fields directly fixes the date, so the expected string does not depend on
		// today.
		brain.day = "17";
		brain.month = "12";
		brain.year = "2026";
		brain.input = "Sekarang tanggal berapa?";
		brain.speak();
		assertEquals("Ievonbot : Sekarang tanggal [17 / 12 / 2026] \n", brain.log);
		brain.input = "Aku ingin menjalankan aplikasi";
		brain.launch();
		assertTrue(brain.log.contains("Ievonbot : [1] Eclipse Java IDE\n"));
	}
}
