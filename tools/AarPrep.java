import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build helper, run by exec-maven-plugin in generate-sources as a single-file Java program.
 *
 * <p>args: aarFilesDir workDir classesDir manifest appResDir genDir resApk aapt frameworkRes
 * [assetsDir]
 *
 * <ol>
 *   <li>unzips every *.aar of aarFilesDir into workDir/NAME/
 *   <li>unzips each AAR's classes.jar and libs/*.jar into classesDir (= target/classes, which is on
 *       the compile and the test class path)
 *   <li>runs aapt once over the app's res and every AAR's res, writing R.java for the app package
 *       and for each AAR package that has resources, and the compiled resources APK for Robolectric
 * </ol>
 */
public class AarPrep {
  public static void main(String[] a) throws Exception {
    Path aarFiles = Path.of(a[0]), work = Path.of(a[1]), classes = Path.of(a[2]);
    String manifest = a[3], appRes = a[4], gen = a[5], apk = a[6], aapt = a[7], framework = a[8];

    File[] aars = aarFiles.toFile().listFiles((d, n) -> n.endsWith(".aar"));
    if (aars == null) aars = new File[0];
    Arrays.sort(aars);
    List<String> resArgs = new ArrayList<>();
    List<String> packages = new ArrayList<>();
    Pattern pkg = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"");
    for (File aar : aars) {
      Path dir = work.resolve(aar.getName().replaceAll("\\.aar$", ""));
      deleteTree(dir);
      unzip(aar.toPath(), dir, null);
      List<Path> jars = new ArrayList<>();
      if (Files.isRegularFile(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
      Path libs = dir.resolve("libs");
      if (Files.isDirectory(libs)) {
        try (var s = Files.list(libs)) {
          s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
        }
      }
      for (Path jar : jars) unzip(jar, classes, "META-INF/");
      Path res = dir.resolve("res");
      boolean hasRes = false;
      if (Files.isDirectory(res)) {
        try (var s = Files.list(res)) {
          hasRes = s.findAny().isPresent();
        }
      }
      if (hasRes) {
        Matcher m = pkg.matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
        if (!m.find()) throw new IllegalStateException("no package in manifest of " + aar);
        resArgs.add("-S");
        resArgs.add(res.toString());
        if (!packages.contains(m.group(1))) packages.add(m.group(1));
      }
    }

    Files.createDirectories(Path.of(gen));
    Files.createDirectories(Path.of(apk).getParent());
    List<String> cmd = new ArrayList<>(List.of(
        aapt, "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest, "-I", framework, "-J", gen, "-F", apk, "-S", appRes));
    if (a.length > 9) {
      cmd.add("-A");
      cmd.add(a[9]);
    }
    cmd.addAll(resArgs);
    if (!packages.isEmpty()) {
      cmd.add("--extra-packages");
      cmd.add(String.join(":", packages));
    }
    System.out.println("[aar-prep] " + aars.length + " AARs, " + packages.size() + " with res");
    System.out.println("[aar-prep] " + String.join(" ", cmd));
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    int rc = p.waitFor();
    if (rc != 0) {
      System.err.println("[aar-prep] aapt failed with exit code " + rc);
      System.exit(rc);
    }
  }

  static void unzip(Path zip, Path dest, String skipPrefix) throws IOException {
    Path root = dest.toAbsolutePath().normalize();
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        if (skipPrefix != null && e.getName().startsWith(skipPrefix)) continue;
        Path out = root.resolve(e.getName()).normalize();
        if (!out.startsWith(root)) throw new IOException("bad entry " + e.getName() + " in " + zip);
        if (e.isDirectory()) {
          Files.createDirectories(out);
        } else {
          Files.createDirectories(out.getParent());
          Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  static void deleteTree(Path dir) throws IOException {
    if (!Files.exists(dir)) return;
    try (var s = Files.walk(dir)) {
      s.sorted((x, y) -> y.getNameCount() - x.getNameCount()).forEach(p -> p.toFile().delete());
    }
  }
}
