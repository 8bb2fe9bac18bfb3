// The build's resource step (run from pom.xml in generate-sources, in the project folder; args: app package).
// Stands in for the Android Gradle plugin's AAR and resource handling: puts the classes of the AARs in
// target/aars/main (target/aars/test) into target/classes (target/test-classes), adjusts their res for
// Debian's aapt (v1, API 29 framework), compiles app and library res into target/resources.ap_, writes R
// for the app and each library package (target/generated-sources/r) and Robolectric's test_config.properties.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class ResourceStep {
    static final Path T = Path.of("target").toAbsolutePath();
    static final Pattern V_QUALIFIER = Pattern.compile("-v(\\d+)(-|$)");
    static final Pattern MACRO_DEF = Pattern.compile("\\s*<macro name=\"([^\"]+)\">([^<]*)</macro>");
    static final Pattern MACRO_USE = Pattern.compile("@macro/([\\w.]+)");
    static final Pattern ANDROID_ATTR = Pattern.compile("<attr [^>]*name=\"android:[^\"]+\"[^>]*>");

    public static void main(String[] args) throws Exception {
        String appPackage = args[0];
        Path libRes = T.resolve("aar-res"), assets = T.resolve("merged-assets"), symbols = T.resolve("symbols");
        Path gen = T.resolve("generated-sources/r");
        for (Path p : List.of(libRes, assets, symbols, gen)) deleteTree(p);
        Files.createDirectories(assets);
        Files.createDirectories(symbols);

        Map<String, Set<String>> libSymbols = new TreeMap<>(); // library package -> "type name" of its R.txt
        List<Path> resDirs = new ArrayList<>();
        for (Path aar : aars("main")) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path res = libRes.resolve(name);
            String pkg = unpack(aar, T.resolve("classes"), res, assets);
            // Each material AAR's res directory is inserted at index 0, ahead of every other
            // library's, so on the aapt command line below it comes right after src/main/res.
            // Several material AARs end up in reverse sorted order.
            if (Files.isDirectory(res)) resDirs.add(name.startsWith("material-") ? 0 : resDirs.size(), res);
            // pkg is null when the AAR has no manifest package attribute; its R.txt is then
            // ignored and no R is written for it.
            if (pkg != null) {
                try (ZipFile zip = new ZipFile(aar.toFile())) {
                    ZipEntry rtxt = zip.getEntry("R.txt");
                    if (rtxt != null) {
                        Set<String> set = libSymbols.computeIfAbsent(pkg, k -> new TreeSet<>());
                        // Each non-blank R.txt line is reduced to "type name". AARs sharing a
                        // package merge into one TreeSet, so duplicates collapse and the order is
                        // sorted.
                        for (String line : new String(zip.getInputStream(rtxt).readAllBytes()).split("\n"))
                            if (!line.isBlank()) set.add(key(line));
                    }
                }
            }
        }
        // Test-scope AARs contribute only classes; passing null for res and assets skips both.
        for (Path aar : aars("test")) unpack(aar, T.resolve("test-classes"), null, null);
        // This must run before aapt, which reads the edited XML files in place.
        adjustLibraryRes(resDirs);
        // The app's assets are copied after the libraries' assets, so a file at the same relative
        // path replaces the library's copy.
        if (Files.isDirectory(Path.of("src/main/assets"))) copyTree(Path.of("src/main/assets"), assets);

        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "-0", "arsc",
                "-M", "src/main/AndroidManifest.xml", "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-S", "src/main/res"));
        for (Path res : resDirs) cmd.addAll(List.of("-S", res.toString()));
        cmd.addAll(List.of("-A", assets.toString(), "-F", T.resolve("resources.ap_").toString(),
                "-J", symbols.toString(), "--output-text-symbols", symbols.toString())); // R.txt needs -J too
        // inheritIO sends aapt's messages to the build log. A non-zero exit stops the step before
        // any R or config file is written.
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // R: the app's from aapt's R.txt; each library's with its own symbols and the app's values.
        Map<String, String> values = new LinkedHashMap<>();
        // If two lines share the same type and name, the later one wins. Library R classes take
        // their ids from here, so they match the ids in resources.ap_.
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) values.put(key(line), line);
        // Only the app's R gets final fields; the library R classes written below get plain static
        // fields.
        writeR(gen, appPackage, values.values(), "final ");
        for (Map.Entry<String, Set<String>> lib : libSymbols.entrySet()) {
            // A library that shares the app's package would write to the same R.java path and
            // overwrite the app's final R.
            if (lib.getKey().equals(appPackage)) continue;
            List<String> lines = new ArrayList<>();
            // Only symbols that appear both in the library's R.txt and in aapt's output are kept.
            // Any symbol aapt did not produce, such as one removed by adjustLibraryRes, is
            // silently dropped.
            for (String k : lib.getValue()) {
                String line = values.get(k);
                // adjustLibraryRes removes android:lStar, so aapt emits no
                // ColorStateListItem_android_lStar. The app-namespace lStar line is renamed to
                // supply that field, with lStar's index.
                if (line == null && k.equals("styleable ColorStateListItem_android_lStar")) {
                    String lStar = values.get("styleable ColorStateListItem_lStar"); // read by androidx core on API 31+
                    if (lStar != null) line = lStar.replace("ColorStateListItem_lStar", "ColorStateListItem_android_lStar");
                }
                if (line != null) lines.add(line);
            }
            writeR(gen, lib.getKey(), lines, "");
        }

        // This file is written into test-classes and names the manifest, the merged assets,
        // resources.ap_ and the app package for Robolectric.
        Path config = T.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + Path.of("src/main/AndroidManifest.xml").toAbsolutePath()
                + "\nandroid_merged_assets=" + assets + "\nandroid_resource_apk=" + T.resolve("resources.ap_")
                + "\nandroid_custom_package=" + appPackage + "\n");
    }

    static List<Path> aars(String scope) throws IOException {
        Path dir = T.resolve("aars").resolve(scope);
        if (!Files.isDirectory(dir)) return List.of();
        // Sorting makes the AAR order, and with it the -S order and overwrite order, the same on
        // every run.
        try (Stream<Path> s = Files.list(dir)) { return s.filter(p -> p.toString().endsWith(".aar")).sorted().toList(); }
    }

    /** Unpacks classes.jar and libs/*.jar into classes; res (less -vNN > 29) and assets if asked. Returns the package. */
    static String unpack(Path aar, Path classes, Path res, Path assets) throws IOException {
        // This stays null if the AAR has no AndroidManifest.xml or no package attribute.
        String pkg = null;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    unzip(zip.getInputStream(e), classes);
                } else if (n.equals("AndroidManifest.xml")) {
                    // The first package="..." in the manifest text is taken as the library's
                    // package.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(e).readAllBytes()));
                    if (m.find()) pkg = m.group(1);
                } else if (res != null && n.startsWith("res/")) {
                    // Element [1] is the resource directory name. For example, values-v31 gives
                    // 31, which is greater than 29, so the entry is skipped; values-v21 or plain
                    // values are kept.
                    Matcher v = V_QUALIFIER.matcher(n.split("/")[1]);
                    // substring(4) strips "res/", so the file lands directly under this AAR's
                    // directory in target/aar-res.
                    if (!(v.find() && Integer.parseInt(v.group(1)) > 29)) copy(zip.getInputStream(e), res.resolve(n.substring(4)));
                } else if (assets != null && n.startsWith("assets/")) {
                    // substring(7) strips "assets/". All AARs share one assets tree, so a later
                    // AAR overwrites an earlier one's file at the same path.
                    copy(zip.getInputStream(e), assets.resolve(n.substring(7)));
                }
            }
        }
        return pkg;
    }

    static void unzip(InputStream in, Path dir) throws IOException {
        // Nested jar entries are written as loose class files; each jar's META-INF/MANIFEST entry
        // is skipped.
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; )
            if (!e.isDirectory() && !e.getName().startsWith("META-INF/MANIFEST")) copy(jar, dir.resolve(e.getName()));
    }

    /** The changes aapt v1 with the API 29 framework needs in the libraries' res (shared/BUILD.md). */
    static void adjustLibraryRes(List<Path> resDirs) throws IOException {
        List<Path> xmls = new ArrayList<>();
        for (Path res : resDirs)
            try (Stream<Path> s = Files.walk(res)) { s.filter(p -> p.toString().endsWith(".xml")).forEach(xmls::add); }
        // Macros from every library share one map, so a name defined twice keeps the value read
        // last.
        Map<String, String> macros = new HashMap<>();
        for (Path p : xmls) {
            Matcher m = MACRO_DEF.matcher(Files.readString(p));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path p : xmls) {
            String s = Files.readString(p), before = s;
            // The definitions themselves are removed, together with the whitespace before them.
            s = MACRO_DEF.matcher(s).replaceAll("");
            // Up to five passes resolve macros whose value is another macro. An unknown name is
            // left unchanged, so the loop stops after five passes rather than running forever.
            for (int i = 0; i < 5 && s.contains("@macro/"); i++)
                s = MACRO_USE.matcher(s).replaceAll(m -> Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
            // In order, these remove every lStar declaration, attribute and item; turn <id> into
            // <item type="id">; make @id/ references declare the id with @+id/; and turn
            // percentage dimens into fraction items.
            s = s.replaceAll("\\s*<attr name=\"android:lStar\"\\s*/>", "")
                 .replaceAll("\\s+android:lStar=\"[^\"]*\"", "")
                 .replaceAll("\\s*<item name=\"android:lStar\">[^<]*</item>", "")
                 .replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                 .replace("=\"@id/", "=\"@+id/")
                 .replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
            // The format attribute is dropped only from <attr> tags that name an android:
            // attribute.
            s = ANDROID_ATTR.matcher(s).replaceAll(m -> Matcher.quoteReplacement(m.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
            // Unchanged files are not rewritten.
            if (!s.equals(before)) Files.writeString(p, s);
        }
    }

    /** "type name" of an R.txt line ("int attr foo 0x7f01..." or "int[] styleable Foo { ... }"). */
    static String key(String line) {
        // The line is split into at most four fields. For example, "int attr foo 0x7f010001" gives
        // "attr foo", and the brace list of an int[] line stays whole in field 3.
        String[] f = line.split(" ", 4);
        return f[1] + " " + f[2];
    }

    static void writeR(Path gen, String pkg, Collection<String> lines, String modifier) throws IOException {
        // The TreeMap emits one nested class per resource type, sorted by type name.
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : lines) {
            String[] f = line.split(" ", 4);
            // For int[], the outer braces are stripped and re-added, so "{ 0x7f01,0x7f02 }"
            // becomes "{ 0x7f01,0x7f02 }" with single spaces inside the braces.
            String value = f[0].equals("int[]") ? "{ " + f[3].replaceAll("^\\{\\s*|\\s*}$", "") + " }" : f[3];
            types.computeIfAbsent(f[1], k -> new StringBuilder()).append("        public static ").append(modifier)
                 .append(f[0]).append(' ').append(f[2]).append(" = ").append(value).append(";\n");
        }
        StringBuilder out = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        types.forEach((type, body) -> out.append("    public static final class ").append(type).append(" {\n")
                .append(body).append("    }\n"));
        Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, out.append("}\n"));
    }

    static void copy(InputStream in, Path to) throws IOException {
        Files.createDirectories(to.getParent());
        // Existing files are replaced, so the later of two sources with the same target path wins.
        Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.filter(Files::isRegularFile).toList())
                try (InputStream in = Files.newInputStream(p)) { copy(in, to.resolve(from.relativize(p).toString())); }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts children before their parent directories, so each directory is
            // empty when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }
}
