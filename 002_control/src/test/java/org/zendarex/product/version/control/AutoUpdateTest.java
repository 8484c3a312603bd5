/*
 * Runs AutoUpdate.execute() end to end against a JDK HttpServer on the loopback address, which
 * serves files from a temporary folder. The installed version file and the download folder live in
 * two other temporary folders. While execute blocks, a display timer answers the SWT dialogs it
 * opens by pressing buttons or links named in a queue. Each test publishes a version file and an
 * archive under FOLDER, writes the installed version, calls update() with the presses it expects,
 * then checks the dialog texts in shown, the captured standard output and the files. failWith,
 * slow and chunked change how serve answers and must be set before update() runs.
 */
package org.zendarex.product.version.control;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.zendarex.product.version.control.model.VersionInfo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Each update job through AutoUpdate.execute(), as the host starts it, against an update server on
 * 127.0.0.1; the dialogs are answered by pressing their buttons from a display timer.
 */
public class AutoUpdateTest {

	/**
	 * This matches the group, version, name and customer that update() sets, with the product name
	 * written without its space.
	 */
	private static final String FOLDER = "tools/1.0/MyProduct/acme/";

	/**
	 * One display is shared by every test and by the answering timer; it is created once before
	 * all tests and disposed after them.
	 */
	private static Display display;
	private HttpServer server;
	private String updateURL;
	/**
	 * A non-zero value is the HTTP status serve sends for every request; 0 means files are served
	 * normally.
	 */
	private int failWith = 0;
	/**
	 * slow sleeps 100 ms after each chunk so that a cancel can land mid download; chunked sends
	 * the body with no Content-Length.
	 */
	private boolean slow = false, chunked = false;
	/**
	 * served is the server's document root, install holds the installed version file and receives
	 * the unpacked files, and download is the temporary folder the update writes into.
	 */
	private Path served, install, download;
	/** the texts of the dialogs answered, in order */
	private final List<String> shown = new ArrayList<String>();
	/** the texts of every shell at each answerer tick */
	private final List<String> seen = new ArrayList<String>();
	/**
	 * This holds everything the last update() wrote to System.out, including URLs handed to the
	 * external browser.
	 */
	private String printed = "";

	@BeforeClass
	public static void openDisplay() {
		display = new Display();
	}

	@AfterClass
	public static void closeDisplay() {
		display.dispose();
	}

	@Before
	public void startServer() throws IOException {
		served = Files.createTempDirectory("served");
		install = Files.createTempDirectory("install");
		download = Files.createTempDirectory("download");
		// Port 0 lets the system pick a free port, which is read back into updateURL; a backlog of
		// 0 takes the system default.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::serve);
		server.start();
		updateURL = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		// A delay of 0 stops the server at once, without waiting for open exchanges.
		server.stop(0);
	}

	private void serve(HttpExchange exchange) throws IOException {
		// The leading slash is dropped so the path resolves inside served, and getPath returns it
		// decoded, so a request for update%202.0.zip finds the file update 2.0.zip.
		Path file = served.resolve(exchange.getRequestURI().getPath().substring(1));
		if (failWith != 0 || !Files.isRegularFile(file)) {
			// A length of -1 sends the status with no body.
			exchange.sendResponseHeaders(failWith != 0 ? failWith : 404, -1);
			exchange.close();
			return;
		}
		byte[] body = Files.readAllBytes(file);
		String name = file.toString();
		exchange.getResponseHeaders().set("Content-Type",
				name.endsWith(".txt") ? "text/plain" : name.endsWith(".xml") ? "application/xml" : "application/zip");
		// A length of 0 makes the server use chunked encoding with no Content-Length; otherwise
		// the exact size is announced.
		exchange.sendResponseHeaders(200, chunked ? 0 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			// The body goes out in 10240-byte pieces, each flushed so the client sees progress;
			// the 300 KB archive is just over 30 pieces, about 3 seconds when slow is on.
			for (int i = 0; i < body.length; i += 10240) {
				out.write(body, i, Math.min(10240, body.length - i));
				out.flush();
				if (slow) {
					Thread.sleep(100);
				}
			}
		} catch (IOException | InterruptedException clientGone) {
		}
	}

	private void publish(String path, byte[] content) throws IOException {
		Path file = served.resolve(path);
		// Parent folders are created first, so any path under FOLDER can be published.
		Files.createDirectories(file.getParent());
		Files.write(file, content);
	}

	private void publish(String path, String content) throws IOException {
		publish(path, content.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * The archive is built in memory with a single entry; closing the ZipOutputStream finishes the
	 * archive, so toByteArray is read only after the try block.
	 */
	private static byte[] zip(String name, byte[] content) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			zip.putNextEntry(new ZipEntry(name));
			zip.write(content);
		}
		return bytes.toByteArray();
	}

	/** Offers version 2.0 over 1.0 as update.zip holding 300 KB of random bytes in big.bin. */
	private byte[] offerBigUpdate() throws IOException {
		installed("1.0/update.zip/false/false/false/");
		publish(FOLDER + "version.txt", "2.0/update.zip/false/false/false/\n");
		// Seed 1 gives the same bytes every run, and random bytes barely compress, so the download
		// stays large enough to be slow and to be canceled.
		byte[] big = new byte[300 * 1024];
		new Random(1).nextBytes(big);
		publish(FOLDER + "update.zip", zip("big.bin", big));
		return big;
	}

	private void installed(String version) throws IOException {
		Files.write(install.resolve("version.dat"), version.getBytes(StandardCharsets.UTF_8));
	}

	private String localVersion() throws IOException {
		return new String(Files.readAllBytes(install.resolve("version.dat")), StandardCharsets.UTF_8);
	}

	/** Runs the update as the host does, pressing the given buttons in the dialogs that open. */
	private VersionInfo update(boolean trial, String... answers) {
		// Every property the host sets is set here before execute is called.
		AutoUpdate update = new AutoUpdate();
		update.setUpdateURL(updateURL);
		update.setProductGroup("tools");
		update.setProductVersion("1.0");
		update.setProductName("My Product");
		update.setCustomerName("acme");
		update.setInstallPath(install + "/");
		update.setVersionFile("version.dat");
		update.setTemporaryPath(download + "/");
		update.setTrial(trial);
		// Answers are used in order, one for each dialog answered or button pressed.
		final Deque<String> queue = new ArrayDeque<String>(Arrays.asList(answers));
		// The runnable reschedules itself before answering, so ticks keep coming every 100 ms even
		// while a press opens a nested dialog whose loop runs inside answer.
		Runnable answerer = new Runnable() {
			public void run() {
				display.timerExec(100, this);
				answer(queue);
			}
		};
		display.timerExec(100, answerer);
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Standard output is captured during execute so that the URLs sent to the browser can be
		// checked; the finally restores it even when execute throws.
		System.setOut(new PrintStream(bytes, true));
		VersionInfo result;
		try {
			result = update.execute();
		} finally {
			System.setOut(out);
			// A delay of -1 cancels the pending timer, so no answerer runs on into the next test.
			display.timerExec(-1, answerer);
		}
		printed = bytes.toString();
		// Every answer must have been used; the message lists the dialogs seen, to show where the
		// run went another way.
		assertEquals("not pressed, dialogs " + shown, 0, queue.size());
		return result;
	}

	/**
	 * Answers the open message dialog, else presses the progress dialog's button. A press may open a
	 * dialog that runs its own loop, so the answer is taken from the queue first.
	 */
	private void answer(Deque<String> queue) {
		// The text of every shell, visible or not, is recorded at each tick, so tests can check
		// what the progress window displayed.
		for (Shell shell : display.getShells()) {
			StringBuilder text = new StringBuilder(shell.getText());
			collectTexts(shell, text);
			seen.add(text.toString());
		}
		for (Shell shell : display.getShells()) {
			// A visible shell whose data is a JFace Window is a dialog the update opened; only the
			// first one found is handled, so at most one action happens per tick.
			if (shell.isVisible() && shell.getData() instanceof Window) {
				StringBuilder text = new StringBuilder(shell.getText());
				collectTexts(shell, text);
				shown.add(text.toString());
				// With no answer left, or no matching control in this dialog, the dialog is closed
				// instead; the answer stays queued, and the size check in update then fails.
				Control control = queue.isEmpty() ? null : find(shell, queue.peek());
				if (control == null) {
					shell.close();
				} else {
					press(control, queue.poll());
				}
				return;
			}
		}
		// With no dialog open, the next answer is looked for on any visible shell, such as the
		// download progress window, which is not recorded in shown.
		for (Shell shell : display.getShells()) {
			Control control = queue.isEmpty() || !shell.isVisible() ? null : find(shell, queue.peek());
			if (control != null) {
				press(control, queue.poll());
				return;
			}
		}
	}

	/**
	 * Label and link texts are appended depth first, one per line, so tests can search dialog
	 * contents with contains.
	 */
	private static void collectTexts(Composite parent, StringBuilder text) {
		for (Control control : parent.getChildren()) {
			if (control instanceof Label) {
				text.append('\n').append(((Label) control).getText());
			} else if (control instanceof Link) {
				text.append('\n').append(((Link) control).getText());
			} else if (control instanceof Composite) {
				collectTexts((Composite) control, text);
			}
		}
	}

	/** The button with that label, or the link whose text holds it. */
	private static Control find(Composite parent, String label) {
		// A button must match its label exactly, but a link only has to contain it, so a word
		// inside a link's markup is enough to find it.
		for (Control control : parent.getChildren()) {
			if (control instanceof Button && label.equals(((Button) control).getText())
					|| control instanceof Link && ((Link) control).getText().contains(label)) {
				return control;
			}
			Control inside = control instanceof Composite ? find((Composite) control, label) : null;
			if (inside != null) {
				return inside;
			}
		}
		return null;
	}

	/** Presses the button, or follows the link to its href. */
	private static void press(Control control, String label) {
		Event event = new Event();
		if (control instanceof Link) {
			// A link's Selection event carries its target in event.text; (?s) lets the match cross
			// lines, the greedy leading .* picks the last href, and text with no href is left
			// whole.
			event.text = ((Link) control).getText().replaceAll("(?s).*href=\"([^\"]*)\".*", "$1");
		}
		// notifyListeners calls the Selection listeners directly, as a real click would.
		control.notifyListeners(SWT.Selection, event);
	}

	@Test
	public void noNewerVersionAsksNothingAndReturnsTheRemoteVersion() throws IOException {
		// Local and remote versions are equal, so no dialog opens, yet execute still returns the
		// remote line, skipping the # line before it.
		installed("2.0/update.zip/false/false/false/");
		publish(FOLDER + "version.txt", "# latest\n2.0/update.zip/false/false/false/\n");
		VersionInfo remote = update(false);
		assertEquals("2.0/update.zip/false/false/false/", remote.toString());
		assertTrue(shown.isEmpty());
	}

	@Test
	public void offeredUpdateInstallsOnlyWhenAccepted() throws IOException {
		installed("1.0/update.zip/false/false/false/");
		publish(FOLDER + "version.txt", "2.0/update 2.0.zip/true/false/false/Fixes\n");
		publish(FOLDER + "update 2.0.zip", zip("lib/core.txt", "v2".getBytes(StandardCharsets.UTF_8)));

		// Cancel on the offer leaves the files and the version line untouched; the second run,
		// with OK, installs and copies the remote line into version.dat.
		update(false, "Cancel");
		assertTrue(shown.get(0).contains(NLS_Constants.AutoUpdate_4 + " " + NLS_Constants.AutoUpdate_5));
		assertTrue(shown.get(0).contains("Local version : 1.0"));
		assertFalse(Files.exists(install.resolve("lib")));
		assertEquals("1.0/update.zip/false/false/false/", localVersion());

		update(false, "OK");
		assertEquals("v2", new String(Files.readAllBytes(install.resolve("lib/core.txt")), StandardCharsets.UTF_8));
		assertEquals("2.0/update 2.0.zip/true/false/false/Fixes", localVersion());
		// The downloaded archive is removed from the temporary folder after installing.
		assertEquals(0, download.toFile().list().length);
	}

	@Test
	public void downloadWithoutContentLengthInstallsTheWholeFile() throws IOException {
		byte[] big = offerBigUpdate();
		// With chunked on, the size of the download is not announced; seen must not contain "(-",
		// so no progress text showed a negative number.
		chunked = slow = true;
		update(false, "OK");
		assertArrayEquals(big, Files.readAllBytes(install.resolve("big.bin")));
		assertEquals("2.0/update.zip/false/false/false/", localVersion());
		assertFalse(seen.toString().contains("(-"));
	}

	@Test
	public void essentialUpdateTellsTheUserThenInstalls() throws IOException {
		installed("1.0/update.zip/false/false/false/");
		// The essential flag is true: a single dialog informs rather than asks, and its OK leads
		// straight to the install.
		publish(FOLDER + "version.txt", "2.0/update.zip/false/false/true/\n");
		publish(FOLDER + "update.zip", zip("README.txt", "v2".getBytes(StandardCharsets.UTF_8)));
		update(false, "OK");
		assertEquals(1, shown.size());
		assertTrue(shown.get(0).contains(NLS_Constants.AutoUpdate_14));
		assertTrue(Files.exists(install.resolve("README.txt")));
		assertEquals("2.0/update.zip/false/false/true/", localVersion());
	}

	@Test
	public void executableUpdateShowsTheDownloadLinkForTheBrowser() throws IOException {
		installed("1.0/setup.exe/false/false/false/");
		publish(FOLDER + "version.txt", "2.0/setup.exe/false/false/false/\n");
		// An executable is not installed; the answers accept the offer, follow the link, then
		// close the last dialog, and the link's target reaches printed through the browser.
		update(false, "OK", "DOWNLOAD", "OK");
		String link = updateURL + "/" + FOLDER + "setup.exe";
		assertTrue(shown.get(1).contains("href=\"" + link + "\""));
		assertTrue(printed.contains(link));
		assertEquals("1.0/setup.exe/false/false/false/", localVersion());
	}

	@Test
	public void trialBuildOpensTheDownloadPage() throws IOException {
		installed("1.0/trial.zip/false/false/false/");
		// A trial build reads TRIAL/version.xml, and its message attribute is the page that is
		// opened and printed.
		publish(FOLDER + "TRIAL/version.xml", "<updateInfo version=\"2.0\" fileName=\"trial.zip\" restart=\"false\""
				+ " clean=\"false\" essential=\"false\" message=\"http://127.0.0.1/trial/download\"/>");
		assertNotNull(update(true, "OK", "OK"));
		assertTrue(shown.get(0).contains(NLS_Constants.LABEL_TRIAL_UPDATE_INFO));
		assertTrue(shown.get(1).contains(NLS_Constants.LABEL_EXIT_GOTO_DOWNLOAD));
		assertTrue(printed.contains("http://127.0.0.1/trial/download"));
	}

	@Test
	public void canceledDownloadIsDeletedAndNothingInstalled() throws IOException {
		offerBigUpdate();
		slow = true;
		// The answers accept the offer, press Cancel on the progress window, which shown does not
		// record, then confirm the stop question in shown[1] and close the notice in shown[2].
		update(false, "OK", "Cancel", "OK", "OK");
		assertTrue(shown.get(1).contains(NLS_Constants.AutoUpdate_0));
		assertTrue(shown.get(2).contains(NLS_Constants.AutoUpdate_13));
		assertEquals(0, download.toFile().list().length);
		assertFalse(Files.exists(install.resolve("big.bin")));
		assertEquals("1.0/update.zip/false/false/false/", localVersion());
	}

	@Test
	public void unreachableOrFailingServerGivesNoVersion() throws IOException {
		publish(FOLDER + "version.txt", "2.0/update.zip/false/false/false/\n");
		// Status 500 on the version file, and then a port with nothing listening, must both give
		// null without opening any dialog.
		failWith = 500;
		assertNull(update(false));
		// The socket is closed when the try block ends, leaving a local port that nothing listens
		// on.
		try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			updateURL = "http://127.0.0.1:" + closed.getLocalPort();
		}
		assertNull(update(false));
		assertTrue(shown.isEmpty());
	}

	@Test
	public void failedDownloadOrInstallShowsAnError() throws IOException {
		publish(FOLDER + "version.txt", "2.0/missing.zip/false/false/false/\n");
		// No version.dat exists, so the offer shows the local version as unknown, and the missing
		// archive gets a 404 and an error dialog; shown keeps growing across both runs, so the
		// second run's error is at index 3.
		update(false, "OK", "OK");
		assertTrue(shown.get(0).contains("Local version : unknown"));
		assertTrue(shown.get(1).contains(NLS_Constants.AutoUpdate_8));

		publish(FOLDER + "version.txt", "2.0/broken.zip/false/false/false/\n");
		publish(FOLDER + "broken.zip", "not a zip");
		update(false, "OK", "OK");
		assertTrue(shown.get(3).contains(NLS_Constants.AutoUpdate_11));
		// A broken archive installs nothing and writes no version.dat.
		assertFalse(Files.exists(install.resolve("version.dat")));
	}

	@Test
	public void versionManagementMainPrintsTheRemoteVersion() throws IOException {
		// Attributes that are absent come back as false and an empty message in the printed line.
		publish(FOLDER + "version.xml", "<updateInfo version=\"2.0\" fileName=\"update.zip\"/>");
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			VersionManagement.main(new String[] { updateURL, "/" + FOLDER });
		} finally {
			System.setOut(out);
		}
		assertEquals("2.0/update.zip/false/false/false/", bytes.toString().trim());
	}
}
