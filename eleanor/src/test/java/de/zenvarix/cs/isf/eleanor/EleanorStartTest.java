/*
 * Starts Eleanor in a separate JVM, as the start script does, inside a temporary working directory
 * holding config/classpath.config, profile files and plugins/test.jar. The test then checks the
 * exit code and the merged output. The jar holds only a service file naming test activators, whose
 * classes come from the test class path. A good run must start plugins in dependency order and
 * stop them in reverse, and each refused setup must exit with 1, log a given message and start no
 * plugin.
 */
package de.zenvarix.cs.isf.eleanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.zenvarix.cs.isf.eleanor.plugin.PluginActivator;
import de.zenvarix.cs.isf.eleanor.testplugins.TestActivator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs Eleanor as the start script does, in a working directory holding the config and one plugin
 * jar made of the test activators named.
 */
public class EleanorStartTest {
	/**
	 * Plugin ids under the test plugins' package, looked for after "started " and "stopped " in
	 * the output.
	 */
	private static final String A = TestActivator.PACKAGE + ".a";
	private static final String B = TestActivator.PACKAGE + ".b";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Set by run and read by the assertions after it; a second run in one test overwrites both.
	 */
	private int exitCode;
	private String output;

	@Test
	public void startsTheDefaultProfileInDependencyOrder() throws Exception {
		run("plugins", A + "\n", ".a.Activator", ".b.Activator");
		assertEquals(output, 0, exitCode);
		// B starts before A and stops after it, though the profile names only A.
		assertTrue(output, output.indexOf("started " + B) < output.indexOf("started " + A));
		assertTrue(output, output.indexOf("stopped " + A) < output.indexOf("stopped " + B));
	}

	@Test
	public void startsTheProfileNamedOnTheCommandLine() throws Exception {
		profile("other.profile", B + "\n");
		run("plugins", A + "\n", ".a.Activator", ".b.Activator", "other.profile");
		assertEquals(output, 0, exitCode);
		assertTrue(output, output.contains("Starting profile other.profile"));

		// This second run rewrites the config, basic.profile and jar in the same folder, so only
		// the argument differs.
		run("plugins", A + "\n", ".a.Activator", ".b.Activator", "missing.profile");
		assertRefused("Could not find profile missing.profile");
	}

	@Test
	public void refusesAMissingConfigFolder() throws Exception {
		// With both arguments null, no config folder is created at all.
		run(null, null, ".a.Activator");
		assertRefused("Could not load configs");
	}

	@Test
	public void refusesAMissingClasspathDirectory() throws Exception {
		run("no/such/dir", A + "\n", ".a.Activator", ".b.Activator");
		assertRefused("Classpath does not extist");
	}

	@Test
	public void refusesAnUnknownPluginInAProfile() throws Exception {
		run("plugins", "no.such.plugin\n", ".a.Activator", ".b.Activator");
		assertRefused("Could not find plugin: no.such.plugin");
	}

	@Test
	public void refusesAMissingBasicProfile() throws Exception {
		profile("other.profile", B + "\n");
		// The config folder exists through other.profile, but basic.profile is missing.
		run("plugins", null, ".b.Activator");
		assertRefused("Could not find basic plugin profile");
	}

	@Test
	public void refusesBadDependencies() throws Exception {
		// Each run rewrites the jar, so every case changes only the activators beside B.
		run("plugins", B + "\n", ".b.Activator", ".d.Activator");
		assertRefused("not found");
		run("plugins", B + "\n", ".b.Activator", ".c.Activator");
		assertRefused("expected version2 found version1");
		run("plugins", B + "\n", ".b.Activator", ".e.Activator", ".f.Activator");
		assertRefused("Circular dependency");
		run("plugins", B + "\n", ".b.Activator", ".b.Twin");
		assertRefused("Duplictate Plugin ID");
	}

	private void assertRefused(String logged) {
		assertEquals(output, 1, exitCode);
		assertTrue(output, output.contains(logged));
		// Refusal must happen before any plugin has started.
		assertTrue(output, !output.contains("started "));
	}

	private void profile(String name, String content) throws IOException {
		File profiles = new File(folder.getRoot(), "config/profiles");
		profiles.mkdirs();
		Files.write(new File(profiles, name).toPath(), content.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * @param classpath the line of classpath.config, or null for no config folder
	 * @param basicProfile the content of basic.profile, or null for none
	 * @param activatorsAndArgument activator classes below the test plugins' package, for the
	 *        jar's service file; a last entry without a leading dot is the program argument
	 */
	private void run(String classpath, String basicProfile, String... activatorsAndArgument) throws Exception {
		File root = folder.getRoot();
		if (classpath != null) {
			new File(root, "config").mkdirs();
			Files.write(new File(root, "config/classpath.config").toPath(), (classpath + "\n").getBytes(StandardCharsets.UTF_8));
		}
		if (basicProfile != null) {
			profile("basic.profile", basicProfile);
		}
		StringBuilder services = new StringBuilder();
		// EleanorClassLoader becomes the system class loader, java.net is opened to unnamed
		// modules, and the child JVM reuses this JVM's class path.
		List<String> command = new ArrayList<>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-Djava.system.class.loader=" + EleanorClassLoader.class.getName(), "--add-opens", "java.base/java.net=ALL-UNNAMED",
				"-cp", System.getProperty("java.class.path"), Eleanor.class.getName()));
		for (String entry : activatorsAndArgument) {
			// For example, ".a.Activator" becomes PACKAGE + ".a.Activator" in the service file,
			// while "other.profile" follows the main class as the program argument.
			if (entry.startsWith(".")) {
				services.append(TestActivator.PACKAGE).append(entry).append('\n');
			} else {
				command.add(entry);
			}
		}
		// The activator classes come from the test class path; the jar only names them.
		File plugins = new File(root, "plugins");
		plugins.mkdirs();
		try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(plugins, "test.jar")))) {
			jar.putNextEntry(new ZipEntry("META-INF/services/" + PluginActivator.class.getName()));
			jar.write(services.toString().getBytes(StandardCharsets.UTF_8));
		}
		// Standard error is merged into standard output, so output holds both.
		Process process = new ProcessBuilder(command).directory(root).redirectErrorStream(true).start();
		// Output is read only after the process ends; the 60-second limit stops a hanging start
		// from blocking the test.
		assertTrue("Eleanor did not end", process.waitFor(60, TimeUnit.SECONDS));
		exitCode = process.exitValue();
		output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}
}
