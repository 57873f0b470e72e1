// Build step of app/ (run by exec-maven-plugin before compiling), for a Maven build without
// Android's Gradle plugin:
//  1. stages src/main/java into target/src, leaving out the files named after the first arguments
//     (classes of other versions that cannot compile here);
//  2. merges the AARs' manifests into the app's;
//  3. stages the app's res/ (navigation graphs as xml + an alias, public.xml pinning the ids of the
//     committed R.java) and the AARs' res/ (rewritten for aapt 1), and runs Debian's aapt;
//  4. writes each library's R class from aapt's symbols, checks the pinned ids, and writes
//     Robolectric's test_config.properties.
// Args: <src/main> <libs aars dir> <target dir> [excluded source path relative to src/main/java]...
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

public class AndroidResources {
    /**
     * Package of the app: the committed R.java is read from the matching path under src/main/java,
     * it replaces ${applicationId} in the merged manifest, libraries that declare it get no R
     * class, and it goes into the test config.
     */
    static final String PACKAGE = "com.dravanex.application";
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    /**
     * Platform resource package passed to aapt with -I so that android: attributes, styles and
     * references in the staged resources resolve against it.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        Path main = Path.of(args[0]), aars = Path.of(args[1]), target = Path.of(args[2]);
        // Arguments after the third are the excluded source paths, written with '/' and relative
        // to src/main/java; with exactly three arguments subList(3, 3) is empty and nothing is
        // excluded.
        Set<String> excluded = new HashSet<>(Arrays.asList(args).subList(3, args.length));
        stageSources(main.resolve("java"), target.resolve("src"), excluded);

        // The order of index.txt is kept throughout: it sets the order in which library manifests
        // are merged, the order of the -S options, and the number prefix of each staged library
        // res folder.
        List<String> libs = Files.readAllLines(aars.resolve("index.txt"));
        Path manifest = target.resolve("AndroidManifest.xml");
        mergeManifests(main.resolve("AndroidManifest.xml"), libs, aars, manifest);

        Path appRes = target.resolve("res-app");
        // res-app is rebuilt from scratch on every run, so resources deleted from src/main/res do
        // not stay staged and get packaged.
        deleteTree(appRes);
        // Ids are read from the committed R.java before staging so that stageAppRes can write a
        // public.xml that asks aapt for exactly those ids.
        Map<String, Map<String, String>> pinned = readRJava(main.resolve("java/" + PACKAGE.replace('.', '/') + "/R.java"));
        stageAppRes(main.resolve("res"), appRes, pinned);

        // -m makes aapt place R.java in package folders under -J, --output-text-symbols writes the
        // R.txt read after the run, and the app's res goes in as the first -S, ahead of every
        // library.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString(), "-I", FRAMEWORK,
                "-F", target.resolve("resources.ap_").toString(),
                "-J", mkdirs(target.resolve("aapt-gen")).toString(),
                "--output-text-symbols", mkdirs(target.resolve("aapt-symbols")).toString(),
                "-S", appRes.toString()));
        Path libRes = target.resolve("res-libs");
        deleteTree(libRes);
        for (int i = 0; i < libs.size(); i++) {
            Path res = aars.resolve(libs.get(i)).resolve("res");
            // A library without a res folder adds no -S option.
            if (!Files.isDirectory(res)) continue;
            // The prefix is the library's position in index.txt, e.g. index 5 and name "core" give
            // "005-core".
            Path out = libRes.resolve(String.format("%03d-%s", i, libs.get(i)));
            stageLibraryRes(res, out);
            command.add("-S");
            command.add(out.toString());
        }
        // inheritIO sends aapt's messages to the build log; a nonzero exit stops the build before
        // any symbols are read.
        Process aapt = new ProcessBuilder(command).inheritIO().start();
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // This R.txt covers the app and every library in one merged table, so it holds the final
        // ids that the library R classes must use.
        Map<String, String> symbols = readSymbols(target.resolve("aapt-symbols/R.txt"));
        // The check runs only after aapt, since the assigned ids are not known before.
        checkPinned(pinned, symbols, appRes);
        writeLibraryRClasses(libs, aars, symbols, target.resolve("generated-sources/r"));

        // The file goes under test-classes at com/android/tools so the tests find it on the
        // classpath at that resource path.
        Path config = mkdirs(target.resolve("test-classes/com/android/tools")).resolve("test_config.properties");
        Files.writeString(config, "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_").toAbsolutePath() + "\n"
                + "android_custom_package=" + PACKAGE + "\n");
    }

    static Path mkdirs(Path dir) throws IOException {
        return Files.createDirectories(dir);
    }

    /**
     * Deletes a folder and everything under it; a missing folder is a no-op.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> walk = Files.walk(dir)) {
            // Reverse order puts every path before its parent (a/b/c sorts after a/b), so each
            // folder is already empty when it is deleted.
            for (Path p : walk.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    /** Copies the sources that changed; removes staged files whose source is gone or excluded. */
    static void stageSources(Path from, Path to, Set<String> excluded) throws IOException {
        // Collects every staged path that should exist after this run; the second walk deletes the
        // rest.
        Set<Path> wanted = new HashSet<>();
        try (Stream<Path> walk = Files.walk(from)) {
            for (Path p : walk.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Backslashes are turned into '/' so the excluded paths from the arguments match
                // on any platform.
                String rel = from.relativize(p).toString().replace('\\', '/');
                if (excluded.contains(rel)) continue;
                Path out = to.resolve(rel);
                wanted.add(out);
                // A staged copy counts as current when its modification time and size equal the
                // source's; COPY_ATTRIBUTES keeps the time equal after a copy, so the next run
                // skips the file.
                if (Files.exists(out) && Files.getLastModifiedTime(out).equals(Files.getLastModifiedTime(p))
                        && Files.size(out) == Files.size(p)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(p, out, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
        // Pruning removes staged files whose source was deleted or is now excluded; only files are
        // deleted, folders stay.
        if (!Files.exists(to)) return;
        try (Stream<Path> walk = Files.walk(to)) {
            for (Path p : walk.filter(Files::isRegularFile).collect(Collectors.toList())) {
                if (!wanted.contains(p)) Files.delete(p);
            }
        }
    }

    // ---- manifests ----

    static Document parse(Path file) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed for getAttributeNS(ANDROID_NS, "name") to find
        // android:name attributes.
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().parse(file.toFile());
    }

    static void write(Document doc, Path file) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.INDENT, "yes");
        t.transform(new DOMSource(doc), new StreamResult(file.toFile()));
    }

    /**
     * Uses the app's manifest as the base and takes only two things from each library manifest:
     * uses-permission elements and the children of its application element, keyed as
     * "tag:android:name" (e.g. "service:.Sync").
     */
    static void mergeManifests(Path appManifest, List<String> libs, Path aars, Path out) throws Exception {
        Document app = parse(appManifest);
        Element root = app.getDocumentElement();
        Element application = (Element) root.getElementsByTagName("application").item(0);
        Set<String> names = new HashSet<>();
        // Keys are seeded from the app's own manifest, so an entry the app already declares is
        // never added a second time; a library copy of it goes to mergeChildren instead.
        collectNames(root, names);
        for (String lib : libs) {
            Path m = aars.resolve(lib).resolve("AndroidManifest.xml");
            if (!Files.exists(m)) continue;
            Element libRoot = parse(m).getDocumentElement();
            for (Node n = libRoot.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (!(n instanceof Element)) continue;
                Element e = (Element) n;
                // names.add returns false for a known key, so a permission requested by several
                // manifests is inserted once; inserting before application keeps permissions ahead
                // of it.
                if (e.getTagName().equals("uses-permission") && names.add("perm:" + e.getAttributeNS(ANDROID_NS, "name"))) {
                    root.insertBefore(app.importNode(e, true), application);
                } else if (e.getTagName().equals("application")) {
                    for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
                        if (!(c instanceof Element)) continue;
                        Element ce = (Element) c;
                        String key = ce.getTagName() + ":" + ce.getAttributeNS(ANDROID_NS, "name");
                        // importNode copies the element into the app's document, which appendChild
                        // needs since the library element belongs to another document.
                        if (names.add(key)) application.appendChild(app.importNode(ce, true));
                        else mergeChildren(application, ce, key);
                    }
                }
            }
        }
        write(app, out);
        // The placeholder is replaced in the written text, so it is filled in wherever it appears,
        // in attributes or in text.
        Files.writeString(out, Files.readString(out).replace("${applicationId}", PACKAGE));
    }

    /**
     * Builds the same keys as mergeManifests ("perm:" plus name, or tag plus ":" plus name); if
     * the two formats differed, duplicates would not be detected.
     */
    static void collectNames(Element root, Set<String> names) {
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element)) continue;
            Element e = (Element) n;
            if (e.getTagName().equals("uses-permission")) names.add("perm:" + e.getAttributeNS(ANDROID_NS, "name"));
            if (e.getTagName().equals("application")) {
                for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
                    if (c instanceof Element) names.add(((Element) c).getTagName() + ":" + ((Element) c).getAttributeNS(ANDROID_NS, "name"));
                }
            }
        }
    }

    /** A component declared twice (Firebase's discovery service): its meta-data are joined. */
    static void mergeChildren(Element application, Element extra, String key) {
        // Finds the first application child with the same key and appends copies of every element
        // child of the extra declaration to it; if no child matches, nothing is added.
        for (Node c = application.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (!(c instanceof Element)) continue;
            Element existing = (Element) c;
            if (!key.equals(existing.getTagName() + ":" + existing.getAttributeNS(ANDROID_NS, "name"))) continue;
            for (Node m = extra.getFirstChild(); m != null; m = m.getNextSibling()) {
                if (m instanceof Element) existing.appendChild(application.getOwnerDocument().importNode(m, true));
            }
            return;
        }
    }

    // ---- resources ----

    /** type -> (R field name -> id) of the committed R.java. */
    static Map<String, Map<String, String>> readRJava(Path rJava) throws IOException {
        // LinkedHashMap keeps the order of R.java, so public.xml and the mismatch list follow that
        // order.
        Map<String, Map<String, String>> result = new LinkedHashMap<>();
        Map<String, String> current = null;
        Pattern cls = Pattern.compile("public static final class (\\w+)");
        // Only int fields with a hex value match, e.g. "public static int app_name = 0x7f0e001b;"
        // puts app_name -> 0x7f0e001b into the current class's map; int[] styleable arrays are not
        // read.
        Pattern field = Pattern.compile("public static int (\\w+) = (0x[0-9a-fA-F]+);");
        for (String line : Files.readAllLines(rJava)) {
            Matcher m = cls.matcher(line);
            if (m.find()) {
                current = new LinkedHashMap<>();
                result.put(m.group(1), current);
                continue;
            }
            m = field.matcher(line);
            // A field line seen before any nested class line is dropped because current is still
            // null.
            if (m.find() && current != null) current.put(m.group(1), m.group(2));
        }
        return result;
    }

    /** Resources the app defines: type -> (R field name -> resource name). */
    static Map<String, Map<String, String>> definedResources(Path res) throws Exception {
        // The map goes from R field name to resource name because dots in value names become
        // underscores in R, e.g. style "Theme.App" is field Theme_App.
        Map<String, Map<String, String>> defined = new HashMap<>();
        try (DirectoryStream<Path> dirs = Files.newDirectoryStream(res)) {
            for (Path dir : dirs) {
                // The type is the folder name without qualifiers, e.g. "drawable-hdpi" gives
                // "drawable".
                String type = dir.getFileName().toString().split("-")[0];
                try (DirectoryStream<Path> files = Files.newDirectoryStream(dir)) {
                    for (Path f : files) {
                        // Everything from the first dot is cut, so "icon.9.png" gives "icon".
                        String name = f.getFileName().toString().replaceFirst("\\..*$", "");
                        if (!type.equals("values")) {
                            defined.computeIfAbsent(type, k -> new HashMap<>()).put(name, name);
                            continue;
                        }
                        NodeList items = parse(f).getDocumentElement().getChildNodes();
                        for (int i = 0; i < items.getLength(); i++) {
                            if (!(items.item(i) instanceof Element)) continue;
                            Element e = (Element) items.item(i);
                            // For value files the tag is the type, except for <item type="...">
                            // and the two typed array tags, which count as "array" like R does.
                            String t = e.getTagName().equals("item") ? e.getAttribute("type") : e.getTagName();
                            if (t.equals("string-array") || t.equals("integer-array")) t = "array";
                            String n = e.getAttribute("name");
                            defined.computeIfAbsent(t, k -> new HashMap<>()).put(n.replace('.', '_'), n);
                        }
                    }
                }
            }
        }
        return defined;
    }

    static void stageAppRes(Path res, Path out, Map<String, Map<String, String>> pinned) throws Exception {
        // values is created up front so the two generated files can be written even when the app
        // has no values folder.
        Files.createDirectories(out.resolve("values"));
        StringBuilder navigation = new StringBuilder();
        try (Stream<Path> walk = Files.walk(res)) {
            for (Path p : walk.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = res.relativize(p).toString();
                // A navigation graph is copied into xml/ and gets an alias item, e.g.
                // navigation/nav_graph.xml becomes xml/nav_graph.xml plus <item type="navigation"
                // name="nav_graph">@xml/nav_graph</item>.
                if (rel.startsWith("navigation")) {
                    String name = p.getFileName().toString().replace(".xml", "");
                    rel = "xml/" + p.getFileName();
                    navigation.append("    <item type=\"navigation\" name=\"").append(name).append("\">@xml/").append(name).append("</item>\n");
                }
                Path target = out.resolve(rel);
                Files.createDirectories(target.getParent());
                Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // The staged copy holds navigation graphs under xml/, so navigation names are added below
        // only for graphs that are both pinned and aliased.
        Map<String, Map<String, String>> defined = definedResources(out);
        for (String n : pinned.getOrDefault("navigation", Map.of()).keySet()) {
            if (navigation.indexOf("name=\"" + n + "\"") >= 0) defined.computeIfAbsent("navigation", k -> new HashMap<>()).put(n, n);
        }
        StringBuilder ids = new StringBuilder();
        StringBuilder pub = new StringBuilder();
        for (Map.Entry<String, Map<String, String>> type : pinned.entrySet()) {
            for (Map.Entry<String, String> field : type.getValue().entrySet()) {
                String name = field.getKey();
                // Every pinned id is also declared as an id item, so its public entry has a
                // resource to pin even when no layout declares it.
                if (type.getKey().equals("id")) {
                    ids.append("    <item type=\"id\" name=\"").append(name).append("\"/>\n");
                } else {
                    // Other types are pinned only when the app defines them, and the field name is
                    // turned back into the resource name that <public> needs, e.g. Theme_App into
                    // Theme.App.
                    name = defined.getOrDefault(type.getKey(), Map.of()).get(name);
                    if (name == null) continue;
                }
                // E.g. string app_name pinned to 0x7f0e001b gives <public type="string"
                // name="app_name" id="0x7f0e001b"/>.
                pub.append("    <public type=\"").append(type.getKey()).append("\" name=\"").append(name)
                        .append("\" id=\"").append(field.getValue()).append("\"/>\n");
            }
        }
        // Navigation aliases share this file with the id items.
        Files.writeString(out.resolve("values/generated_ids.xml"), "<resources>\n" + ids + navigation + "</resources>\n");
        Files.writeString(out.resolve("values/public.xml"), "<resources>\n" + pub + "</resources>\n");
    }

    /** Library res were written for aapt2; these rewrites let aapt 1 read them. */
    static void stageLibraryRes(Path res, Path out) throws IOException {
        // Non-XML files are copied unchanged; each XML file is rewritten as one string by the
        // replacements below and written back as UTF-8.
        try (Stream<Path> walk = Files.walk(res)) {
            for (Path p : walk.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path target = out.resolve(res.relativize(p).toString());
                Files.createDirectories(target.getParent());
                if (!p.toString().endsWith(".xml")) {
                    Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
                    continue;
                }
                String s = Files.readString(p, StandardCharsets.UTF_8);
                // <id name="x"/> and the empty paired form below both become <item type="id"
                // name="x"/>.
                s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                s = s.replaceAll("<id name=\"([^\"]+)\">\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // A format is dropped from any attr that redeclares an android: attribute, in
                // either attribute order, e.g. <attr name="android:textColor" format="color"/>
                // becomes <attr name="android:textColor"/>.
                s = s.replaceAll("(<attr name=\"android:[^\"]+\") format=\"[^\"]*\"", "$1");
                s = s.replaceAll("<attr format=\"[^\"]*\" (name=\"android:[^\"]+\")", "<attr $1");
                // Every "@id/ reference becomes "@+id/, so the reference also declares the id.
                s = s.replaceAll("\"@id/", "\"@+id/");
                // A dimen whose value ends in % becomes a fraction item, e.g. <dimen
                // name="w">50%</dimen> becomes <item type="dimen" format="fraction"
                // name="w">50%</item>.
                s = s.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                Files.writeString(target, s, StandardCharsets.UTF_8);
            }
        }
    }

    /** "type name" -> value ("0x7f..." or "{ ... }" for styleable arrays) from an R.txt. */
    static Map<String, String> readSymbols(Path rTxt) throws IOException {
        Map<String, String> symbols = new LinkedHashMap<>();
        // A missing R.txt gives an empty map.
        if (!Files.exists(rTxt)) return symbols;
        for (String line : Files.readAllLines(rTxt)) {
            // At most four parts, so a styleable value keeps its spaces: "int[] styleable Foo {
            // 0x1, 0x2 }" gives key "styleable Foo" and value "{ 0x1, 0x2 }"; shorter lines are
            // skipped.
            String[] parts = line.split(" ", 4);
            if (parts.length == 4) symbols.put(parts[1] + " " + parts[2], parts[3]);
        }
        return symbols;
    }

    static void checkPinned(Map<String, Map<String, String>> pinned, Map<String, String> symbols, Path appRes) throws Exception {
        List<String> wrong = new ArrayList<>();
        // Recomputed from the staged res-app; like the pinned map, it is keyed by R field name.
        Map<String, Map<String, String>> defined = definedResources(appRes);
        for (Map.Entry<String, Map<String, String>> type : pinned.entrySet()) {
            for (Map.Entry<String, String> field : type.getValue().entrySet()) {
                String actual = symbols.get(type.getKey() + " " + field.getKey());
                // Ids, navigation aliases and resources the app defines are checked; other pinned
                // fields, and fields aapt did not emit, are ignored.
                boolean ownResource = type.getKey().equals("id") || type.getKey().equals("navigation")
                        || defined.getOrDefault(type.getKey(), Map.of()).containsKey(field.getKey());
                // Hex is compared without regard to case, since the same id may be written in
                // either case.
                if (ownResource && actual != null && !actual.equalsIgnoreCase(field.getValue())) {
                    wrong.add(type.getKey() + "." + field.getKey() + ": R.java " + field.getValue() + ", compiled " + actual);
                }
            }
        }
        // All mismatches are gathered first, so one failed run reports every one, e.g.
        // "string.app_name: R.java 0x7f0e001b, compiled 0x7f0e001c".
        if (!wrong.isEmpty()) throw new IllegalStateException("Pinned resource ids differ:\n" + String.join("\n", wrong));
    }

    static void writeLibraryRClasses(List<String> libs, Path aars, Map<String, String> symbols, Path out) throws Exception {
        // The output is cleared, so R classes of libraries that were removed do not remain.
        deleteTree(out);
        Map<String, Set<String>> byPackage = new TreeMap<>();
        for (String lib : libs) {
            Path rTxt = aars.resolve(lib).resolve("R.txt");
            Path manifest = aars.resolve(lib).resolve("AndroidManifest.xml");
            // A library's own R.txt supplies only the symbol names; the values come from the
            // merged table, so the ids match the packaged resources.
            if (!Files.exists(rTxt) || !Files.exists(manifest)) continue;
            String pkg = parse(manifest).getDocumentElement().getAttribute("package");
            // No R class is written for the app's own package, and libraries that share a package
            // get one R class with the union of their symbols.
            if (pkg.isEmpty() || pkg.equals(PACKAGE)) continue;
            byPackage.computeIfAbsent(pkg, k -> new TreeSet<>()).addAll(readSymbols(rTxt).keySet());
        }
        for (Map.Entry<String, Set<String>> entry : byPackage.entrySet()) {
            Map<String, StringBuilder> classes = new TreeMap<>();
            for (String key : entry.getValue()) {
                String value = symbols.get(key);
                // Names that the merged table lacks are left out.
                if (value == null) continue;
                String[] typeName = key.split(" ");
                // A value starting with "{" becomes an array field, e.g. "int[] Foo = { 0x1, 0x2
                // }", which is valid Java initializer syntax.
                String decl = value.startsWith("{") ? "int[] " + typeName[1] + " = " + value : "int " + typeName[1] + " = " + value;
                classes.computeIfAbsent(typeName[0], k -> new StringBuilder())
                        .append("    public static ").append(decl).append(";\n");
            }
            // TreeMap and TreeSet keep packages, nested classes and fields sorted, so the
            // generated files are the same across runs.
            StringBuilder java = new StringBuilder("package " + entry.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> c : classes.entrySet()) {
                java.append("  public static final class ").append(c.getKey()).append(" {\n").append(c.getValue()).append("  }\n");
            }
            java.append("}\n");
            Path file = out.resolve(entry.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, java.toString());
        }
    }
}
