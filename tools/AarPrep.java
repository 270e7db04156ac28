/*
 * Makes AAR dependencies usable by a plain Java build: each listed AAR is unpacked into its own
 * numbered folder, the classes of its jars go into the compile or test class folder, and aapt then
 * runs once over the app's and the libraries' resources. main works in order: wipe the AAR folder,
 * unpack the main AARs and then the test AARs, read library package names from their manifests,
 * wipe the generated-source folder, and build the aapt command. unpackJar only fills the service
 * buffers, and writeServices puts them on disk after every jar has been read, so each service file
 * holds the lines of all jars.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build helper, run by Maven (exec-maven-plugin) with the JDK's source launcher.
 *
 * Maven resolves AAR dependencies but puts none of them on a class path. This program
 * unzips every AAR that Maven listed, puts the classes of its classes.jar and libs/*.jar
 * into the compile (or test) class folder, and runs Debian's aapt over the app's res/
 * and the AARs' res/: R.java for the app and every library package, and the resource
 * APK that Robolectric loads.
 *
 * Arguments (key=value): aarList testAarList aarDir classesDir testClassesDir manifest
 * resDirs assetsDir frameworkRes genDir apk extraPackages [aapt]
 */
public class AarPrep {
    /**
     * This is a plain text match over the whole manifest, and only the first hit counts, so
     * <manifest package="com.example.lib"> yields com.example.lib.
     */
    private static final Pattern PACKAGE = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        Map<String, String> opts = new HashMap<>();
        for (String arg : args) {
            int eq = arg.indexOf('=');
            // Splits at the first '=' only, so a value may itself hold '='. A repeated key
            // replaces the earlier value, and an argument with no '=' makes substring throw.
            opts.put(arg.substring(0, eq), arg.substring(eq + 1));
        }
        Path aarDir = Paths.get(opts.get("aarDir"));
        // Wiped first so that no unpacked folder keeps files from an earlier run's AAR that the
        // current AAR no longer holds.
        deleteTree(aarDir);
        Files.createDirectories(aarDir);

        List<Path> aars = readList(opts.get("aarList"));
        List<Path> testAars = readList(opts.get("testAarList"));
        List<Path> unpacked = new ArrayList<>();
        Map<String, ByteArrayOutputStream> services = new TreeMap<>();
        Map<String, ByteArrayOutputStream> testServices = new TreeMap<>();
        // One counter runs over both lists, so every AAR gets its own prefixed folder even when a
        // main AAR and a test AAR share a file name.
        int index = 0;
        for (Path aar : aars) {
            unpacked.add(unpack(aar, aarDir, index++, Paths.get(opts.get("classesDir")), services));
        }
        // Test AARs only add classes and service files to the test folder. They stay out of
        // unpacked, so their manifests, res and assets never reach aapt.
        for (Path aar : testAars) {
            unpack(aar, aarDir, index++, Paths.get(opts.get("testClassesDir")), testServices);
        }
        writeServices(Paths.get(opts.get("classesDir")), services);
        writeServices(Paths.get(opts.get("testClassesDir")), testServices);

        List<String> packages = new ArrayList<>();
        for (Path dir : unpacked) {
            Path manifest = dir.resolve("AndroidManifest.xml");
            if (!Files.exists(manifest)) continue;
            Matcher m = PACKAGE.matcher(new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));
            if (m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
        }
        String extra = opts.getOrDefault("extraPackages", "");
        // With no extraPackages, the default "" splits into one empty entry, which the trim check
        // drops.
        for (String p : extra.split(":")) {
            if (!p.trim().isEmpty() && !packages.contains(p.trim())) packages.add(p.trim());
        }

        Path genDir = Paths.get(opts.get("genDir"));
        deleteTree(genDir);
        Files.createDirectories(genDir);
        // -m puts each R.java under package-named folders inside -J. --auto-add-overlay lets a
        // later -S folder add resources the earlier ones lack.
        List<String> cmd = new ArrayList<>(Arrays.asList(opts.getOrDefault("aapt", "aapt"),
                "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", opts.get("manifest"), "-I", opts.get("frameworkRes")));
        // When several -S folders define a resource, aapt takes the first one, so the app's
        // folders win over every library's.
        for (String res : opts.get("resDirs").split(File.pathSeparator)) {
            if (hasFiles(Paths.get(res))) { cmd.add("-S"); cmd.add(res); }
        }
        for (Path dir : unpacked) {
            if (hasFiles(dir.resolve("res"))) { cmd.add("-S"); cmd.add(dir.resolve("res").toString()); }
        }
        String assets = opts.get("assetsDir");
        if (assets != null && hasFiles(Paths.get(assets))) { cmd.add("-A"); cmd.add(assets); }
        for (Path dir : unpacked) {
            if (hasFiles(dir.resolve("assets"))) { cmd.add("-A"); cmd.add(dir.resolve("assets").toString()); }
        }
        // Makes aapt write one more R.java per listed package, with the same ids as the app's.
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        cmd.add("-J"); cmd.add(genDir.toString());
        cmd.add("-F"); cmd.add(opts.get("apk"));
        System.out.println("[AarPrep] " + String.join(" ", cmd));
        // inheritIO shows aapt's output on this console. A nonzero exit code is passed on through
        // System.exit, so the Maven step fails too.
        Process process = new ProcessBuilder(cmd).inheritIO().start();
        int rc = process.waitFor();
        if (rc != 0) {
            System.err.println("[AarPrep] aapt failed with exit code " + rc);
            System.exit(rc);
        }
    }

    private static List<Path> readList(String file) throws IOException {
        List<Path> result = new ArrayList<>();
        if (file == null || !Files.exists(Paths.get(file))) return result;
        String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8).trim();
        // The file holds one path list joined by the platform separator. Only entries ending in
        // .aar are kept, so plain jars are skipped.
        for (String entry : text.split(File.pathSeparator)) {
            if (entry.trim().endsWith(".aar")) result.add(Paths.get(entry.trim()));
        }
        return result;
    }

    private static Path unpack(Path aar, Path aarDir, int index, Path classesDir,
                               Map<String, ByteArrayOutputStream> services) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        // For example, index 3 and appcompat-1.0.aar give the folder 03-appcompat-1.0.
        Path target = aarDir.resolve(String.format("%02d-%s", index, name));
        List<Path> jars = new ArrayList<>();
        try (ZipInputStream zip = new ZipInputStream(new BufferedInputStream(Files.newInputStream(aar)))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                Path out = target.resolve(e.getName()).normalize();
                // An entry whose normalized path leaves target, such as ../x, is skipped.
                if (!out.startsWith(target)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
                String entry = e.getName();
                if (entry.equals("classes.jar") || (entry.startsWith("libs/") && entry.endsWith(".jar"))) {
                    jars.add(out);
                }
            }
        }
        Files.createDirectories(classesDir);
        for (Path jar : jars) {
            unpackJar(jar, classesDir, services);
        }
        return target;
    }

    private static void unpackJar(Path jar, Path classesDir, Map<String, ByteArrayOutputStream> services)
            throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                String name = e.getName();
                if (e.isDirectory()) continue;
                String upper = name.toUpperCase(Locale.ROOT);
                // Each jar's manifest and signature files are dropped, matched without regard to
                // case. In the shared folder they would overwrite one another and not match the
                // mixed contents.
                if (upper.equals("META-INF/MANIFEST.MF") || upper.endsWith(".SF")
                        || upper.endsWith(".RSA") || upper.endsWith(".DSA")) continue;
                if (name.startsWith("META-INF/services/")) {
                    ByteArrayOutputStream buffer = services.computeIfAbsent(name, k -> new ByteArrayOutputStream());
                    copy(zip, buffer);
                    // The newline keeps one jar's last line apart from the next jar's first: "x.A"
                    // then "x.B" become two lines.
                    buffer.write('\n');
                    continue;
                }
                Path out = classesDir.resolve(name).normalize();
                if (!out.startsWith(classesDir)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    private static void writeServices(Path classesDir, Map<String, ByteArrayOutputStream> services)
            throws IOException {
        for (Map.Entry<String, ByteArrayOutputStream> e : services.entrySet()) {
            Path out = classesDir.resolve(e.getKey());
            Files.createDirectories(out.getParent());
            Files.write(out, e.getValue().toByteArray());
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
    }

    private static boolean hasFiles(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return false;
        try (java.util.stream.Stream<Path> files = Files.walk(dir)) {
            return files.anyMatch(Files::isRegularFile);
        }
    }

    private static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (java.util.stream.Stream<Path> files = Files.walk(dir)) {
            // Reverse order puts each child path before its parent, so every folder is already
            // empty when its turn comes. Failed deletions are ignored.
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }
}
