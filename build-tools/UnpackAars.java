// Build step of libs/: unpacks the AARs that Maven resolved.
// Args: <file with the class path of the AARs> <classes dir> <aars dir>
// Each AAR's classes.jar and libs/*.jar go into the classes dir; its res/, AndroidManifest.xml
// and R.txt go into <aars dir>/<name>/; <aars dir>/index.txt lists the names in Maven's order.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

public class UnpackAars {
    public static void main(String[] args) throws IOException {
        // The file holds one class path, joined with the platform path separator; trim drops a
        // trailing newline, and entries that do not end in .aar are ignored.
        List<String> entries = Arrays.asList(Files.readString(Path.of(args[0])).trim().split(File.pathSeparator));
        Path classes = Path.of(args[1]), aars = Path.of(args[2]);
        Path index = aars.resolve("index.txt");
        List<String> names = new ArrayList<>();
        for (String entry : entries) {
            if (!entry.endsWith(".aar")) continue;
            Path aar = Path.of(entry);
            // E.g. "foo.aar" gives the name "foo".
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            // The name is recorded before the skip check, so index.txt lists every AAR, including
            // those already unpacked.
            names.add(name);
            Path dir = aars.resolve(name);
            // An AAR is skipped only if both its folder and the marker in the classes dir exist,
            // so clearing the classes dir makes the jars get extracted again.
            if (Files.isDirectory(dir) && Files.exists(classes.resolve(".unpacked-" + name))) continue;
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unzipJar(zip.getInputStream(e), classes);
                    } else if (n.startsWith("res/") || n.equals("AndroidManifest.xml") || n.equals("R.txt")) {
                        Path out = dir.resolve(n);
                        Files.createDirectories(out.getParent());
                        try (InputStream in = zip.getInputStream(e)) {
                            Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
            // Created even for an AAR with no res, manifest or R.txt, so the folder check passes
            // on the next run.
            Files.createDirectories(dir);
            // The marker is written only after the whole AAR has been extracted.
            Files.writeString(classes.resolve(".unpacked-" + name), "");
        }
        Files.createDirectories(aars);
        Files.write(index, names);
    }

    static void unzipJar(InputStream jar, Path classes) throws IOException {
        ZipInputStream in = new ZipInputStream(jar);
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            String n = e.getName();
            // && binds tighter than ||, so entries that are skipped are folders, and META-INF
            // entries except service files and .kotlin_module files.
            if (e.isDirectory() || n.startsWith("META-INF/") && !n.startsWith("META-INF/services/")
                    && !n.endsWith(".kotlin_module")) continue;
            // Names that normalize to a path outside the classes dir, such as "../x", are skipped.
            Path out = classes.resolve(n).normalize();
            if (!out.startsWith(classes)) continue;
            Files.createDirectories(out.getParent());
            // Copies only the current entry's bytes; a later jar holding the same path replaces
            // the earlier file.
            Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
