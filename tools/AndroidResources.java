// Android resource step of the Maven build, run by maven-antrun-plugin as a JDK single-file program:
//   java tools/AndroidResources.java <projectDir> <appPackage> <framework-res.apk> [own library package ...]
// 1. unpacks every AAR that maven-dependency-plugin copied to target/aar-files/ into target/aars/<name>/
//    and extracts its classes.jar (+ libs/*.jar) into target/classes (first entry of every Maven classpath);
//    test-only AARs (in target/aar-files-test/ but not in aar-files/) go to target/test-classes;
// 2. copies the AARs' res/ to target/aar-res/<name>/ and rewrites what Debian's aapt v1 + API-29
//    framework-res cannot read (see sanitize());
// 3. runs aapt: src/main/res + all AAR res -> target/resources.ap_ + the app's R.java (final ids), and
//    writes for every library package a stub R whose nested classes extend the app's (see below);
// 4. writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidResources {
    static final int FRAMEWORK_API = 29; // Debian bookworm android-framework-res = Android 10
    // framework attrs newer than API 29 that AAR resources reference; aapt names any new one it meets
    static final String NEWER_ANDROID_ATTRS = "lStar";

    /**
     * Arguments are the project dir, the app package and framework-res.apk, then optional library
     * packages that get a stub R even when no AAR manifest names them.
     */
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath();
        String appPackage = args[1];
        Path frameworkRes = Paths.get(args[2]);
        // fail() exits the JVM, so nothing below runs without the framework apk.
        if (!Files.isRegularFile(frameworkRes))
            fail(frameworkRes + " missing: apt-get install -y aapt android-framework-res");
        Path t = base.resolve("target");
        Path classes = t.resolve("classes");
        Files.createDirectories(classes);

        // 1. unpack AARs
        List<Path> aars;
        // target/aar-files must exist, because Files.list throws NoSuchFileException otherwise.
        try (Stream<Path> s = Files.list(t.resolve("aar-files"))) {
            // Sorted so that the -S order, the package list and the order in which jars overwrite
            // each other in target/classes are the same on every run.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path out = t.resolve("aars").resolve(name);
            Path stamp = out.resolve(".stamp");
            // An AAR is up to date when its stamp is at least as new as the AAR. The stamp is
            // written last, so an interrupted unpack is redone in full.
            if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0)
                continue;
            // Removes what an older unpack of this AAR left behind.
            deleteTree(out);
            unzip(aar, out, e -> e.equals("classes.jar") || e.equals("AndroidManifest.xml")
                    || e.startsWith("res/") || e.startsWith("assets/") || (e.startsWith("libs/") && e.endsWith(".jar")));
            List<Path> jars = new ArrayList<>();
            if (Files.exists(out.resolve("classes.jar"))) jars.add(out.resolve("classes.jar"));
            if (Files.isDirectory(out.resolve("libs")))
                try (Stream<Path> s = Files.list(out.resolve("libs"))) { s.forEach(jars::add); }
            // META-INF/*.kotlin_module: where kotlinc finds the libraries' top-level functions (viewModelScope, ...)
            for (Path jar : jars) unzip(jar, classes, e -> !e.startsWith("META-INF/") || e.endsWith(".kotlin_module"));
            Files.writeString(stamp, "");
        }

        // 1b. AARs only tests depend on: classes into target/test-classes, no resources
        Path testAarFiles = t.resolve("aar-files-test");
        if (Files.isDirectory(testAarFiles)) {
            // Test-only is decided by file name: an AAR that is also in aar-files is handled only
            // above.
            Set<String> mainNames = aars.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
            List<Path> testOnly;
            try (Stream<Path> s = Files.list(testAarFiles)) {
                testOnly = s.filter(p -> p.toString().endsWith(".aar") && !mainNames.contains(p.getFileName().toString()))
                        .sorted().collect(Collectors.toList());
            }
            Path testClasses = t.resolve("test-classes");
            for (Path aar : testOnly) {
                Path out = t.resolve("aars-test").resolve(aar.getFileName().toString().replaceFirst("\\.aar$", ""));
                Path stamp = out.resolve(".stamp");
                if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0)
                    continue;
                deleteTree(out);
                unzip(aar, out, e -> e.equals("classes.jar") || (e.startsWith("libs/") && e.endsWith(".jar")));
                if (Files.exists(out.resolve("classes.jar"))) unzip(out.resolve("classes.jar"), testClasses, e -> !e.startsWith("META-INF/"));
                // out does not exist yet when the AAR has no classes.jar and no libs/ jar, and the
                // stamp needs it.
                Files.createDirectories(out);
                Files.writeString(stamp, "");
            }
        }

        // 2. collect library packages and res dirs
        Path aarRes = t.resolve("aar-res");
        // Rebuilt from target/aars on every run: sanitize() rewrites these copies in place, so it
        // never sees its own output, and the res of removed AARs goes away.
        deleteTree(aarRes);
        List<String> packages = new ArrayList<>();
        List<String> resArgs = new ArrayList<>();
        Pattern pkgAttr = Pattern.compile("package=\"([^\"]+)\"");
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dir = t.resolve("aars").resolve(name);
            Path manifest = dir.resolve("AndroidManifest.xml");
            if (!Files.exists(manifest)) continue;
            Matcher m = pkgAttr.matcher(Files.readString(manifest));
            // Takes the first package= attribute of the manifest; a package named by two AARs gets
            // one stub R.
            if (m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
            Path res = dir.resolve("res");
            if (!Files.isDirectory(res)) continue;
            // An empty res dir gets no -S.
            try (Stream<Path> s = Files.list(res)) { if (s.findAny().isEmpty()) continue; }
            copyTree(res, aarRes.resolve(name));
            resArgs.add("-S");
            resArgs.add(aarRes.resolve(name).toString());
        }
        if (Files.isDirectory(aarRes)) sanitize(aarRes);

        // 3. aapt
        Path rDir = t.resolve("generated-sources/r");
        deleteTree(rDir);
        Files.createDirectories(rDir);
        // aapt takes the first match among the -S dirs, left to right, so src/main/res comes first
        // and wins over the AARs; --auto-add-overlay adds what exists only in later dirs.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", base.resolve("src/main/res").toString()));
        cmd.addAll(resArgs);
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        cmd.addAll(List.of("-I", frameworkRes.toString(), "-J", rDir.toString(),
                "-F", t.resolve("resources.ap_").toString()));
        Process p;
        try {
            p = new ProcessBuilder(cmd).inheritIO().start();
        } catch (IOException e) {
            // fail() never returns; the throw only lets the compiler see p as assigned.
            throw fail("cannot run aapt (" + e.getMessage() + "): apt-get install -y aapt android-framework-res");
        }
        if (p.waitFor() != 0) throw fail("aapt failed: " + String.join(" ", cmd));
        // Library R classes. aapt --extra-packages would write a full copy of the app R.java per library
        // package (46 x 2.5 MB here, +12 s of javac). Instead: make the app's R.<type> classes non-final and
        // give every library package a stub whose R.<type> classes extend them. Library bytecode
        // (getstatic androidx/appcompat/R$attr.x) resolves the field through the superclass (JVMS 5.4.3.2);
        // source code referencing androidx.appcompat.R.attr.x compiles to the same inherited constant.
        Path appR = rDir.resolve(appPackage.replace('.', '/')).resolve("R.java");
        // Only the nested R.<type> classes match, since the outer class has no static, so they
        // become extendable; their fields stay final constants.
        String r = Files.readString(appR).replace("public static final class ", "public static class ");
        // The framework attrs dropped above (NEWER_ANDROID_ATTRS) leave library code without its styleable
        // index (androidx.core reads R.styleable.ColorStateListItem_android_lStar): give each such index the
        // one of the same-named library attr, which the resources never set either, as on an older device.
        for (String attr : NEWER_ANDROID_ATTRS.split("\\|")) {
            // Example: ColorStateListItem_lStar = 3 gives ColorStateListItem_android_lStar = 3. An
            // index that is already defined is not added twice.
            Matcher lm = Pattern.compile("public static final int (\\w+)_" + attr + " = (\\w+);").matcher(r);
            StringBuilder add = new StringBuilder();
            while (lm.find())
                if (!r.contains(" " + lm.group(1) + "_android_" + attr + " ="))
                    add.append("        public static final int ").append(lm.group(1)).append("_android_").append(attr)
                            .append(" = ").append(lm.group(2)).append(";\n");
            // Looked up in its non-final form, after the replacement above. The new fields go
            // right after this opening line, and nothing is added if the class is missing.
            int at = r.indexOf("public static class styleable {");
            if (add.length() > 0 && at >= 0) r = r.substring(0, r.indexOf('\n', at) + 1) + add + r.substring(r.indexOf('\n', at) + 1);
        }
        Files.writeString(appR, r);
        List<String> types = new ArrayList<>();
        // The stub R gets one nested class per type of the app R (attr, id, styleable, ...).
        Matcher tm = Pattern.compile("public static class (\\w+)").matcher(r);
        while (tm.find()) types.add(tm.group(1));
        // Command-line packages come after those of the manifests, without duplicates.
        for (int i = 3; i < args.length; i++) if (!packages.contains(args[i])) packages.add(args[i]);
        for (String pkg : packages) {
            if (pkg.equals(appPackage)) continue;
            // the source tree holds its own R for some library packages (generated once, checked in)
            if (Files.exists(t.resolve("included-src").resolve(pkg.replace('.', '/')).resolve("R.java"))) continue;
            // The nested classes extend the fully named app R because a bare R here is this stub
            // itself. Their private constructors and final keep them from being created or
            // extended.
            StringBuilder b = new StringBuilder("/* generated by tools/AndroidResources.java */\npackage ")
                    .append(pkg).append(";\n\npublic final class R {\n    private R() {}\n");
            for (String ty : types)
                b.append("    public static final class ").append(ty).append(" extends ").append(appPackage)
                        .append(".R.").append(ty).append(" { private ").append(ty).append("() {} }\n");
            Path out = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, b.append("}\n").toString());
        }

        // 4. Robolectric "build system API" config (read by RobolectricTestRunner / DefaultManifestFactory)
        Path cfg = t.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        // These are absolute paths, as base is made absolute at the start.
        Files.writeString(cfg, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + t.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + appPackage + "\n");
        // Each res dir adds two arguments: -S and its path.
        System.out.println("[android-resources] " + aars.size() + " AARs, " + resArgs.size() / 2
                + " res dirs, " + packages.size() + " library R packages");
    }

    /** Rewrites AAR resources that aapt v1 (Android 10) with an API-29 framework rejects. */
    static void sanitize(Path aarRes) throws IOException {
        // Works in place on the copies in target/aar-res; the files in target/aars are left
        // untouched.
        List<Path> files;
        try (Stream<Path> s = Files.walk(aarRes)) { files = s.collect(Collectors.toList()); }
        // a) resource dirs qualified for a newer API than the framework (values-v31, color-v34, ...)
        Pattern ver = Pattern.compile("-v(\\d+)(?:$|-)");
        for (Path f : files) {
            // Only type dirs, aar-res/<aar>/<dir>, are checked: values-v31 and color-night-v34 are
            // deleted, while drawable-v21 and values-v29 stay. Entries of a deleted dir no longer
            // exist and are passed over.
            if (!Files.isDirectory(f) || f.getParent().getParent() == null || !f.getParent().getParent().equals(aarRes)) continue;
            Matcher m = ver.matcher(f.getFileName().toString());
            if (m.find() && Integer.parseInt(m.group(1)) > FRAMEWORK_API) deleteTree(f);
        }
        // Walked again because the list above still holds the deleted files.
        try (Stream<Path> s = Files.walk(aarRes)) {
            files = s.filter(f -> Files.isRegularFile(f) && f.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        // b) <macro> (aapt2-only, material >= 1.8): inline each @macro/x and drop the definitions
        Map<String, String> macros = new HashMap<>();
        // Only macros with a plain-text body match. The leading whitespace goes with the
        // definition, so no blank line is left.
        Pattern macro = Pattern.compile("\\s*<macro name=\"([^\"]+)\">([^<]*)</macro>");
        for (Path f : files) {
            String s = Files.readString(f);
            if (!s.contains("<macro")) continue;
            Matcher m = macro.matcher(s);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
            // One map serves all AARs, so a name defined twice keeps the value from the file read
            // last. All definitions are collected before any reference is replaced below.
            Files.writeString(f, macro.matcher(s).replaceAll(""));
        }
        Pattern macroRef = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
        Pattern idTag = Pattern.compile("<id name=\"([^\"]+)\"\\s*/>");
        Pattern attrTag = Pattern.compile("<attr\\b[^>]*>");
        // More names go into NEWER_ANDROID_ATTRS separated by |, because the string is pasted into
        // this alternation and split on | for R. The three forms are a layout attribute, a
        // styleable attr declaration and a style item, each with its leading whitespace.
        Pattern newerAttr = Pattern.compile(
                "\\s+android:(?:" + NEWER_ANDROID_ATTRS + ")=\"[^\"]*\""
                + "|\\s*<attr name=\"android:(?:" + NEWER_ANDROID_ATTRS + ")\"\\s*/>"
                + "|\\s*<item name=\"android:(?:" + NEWER_ANDROID_ATTRS + ")\">[^<]*</item>");
        for (Path f : files) {
            // o keeps the text as read, and the file is written only if a rewrite changed it.
            // Macro references are resolved at most five levels deep, and an unknown name is left
            // as written.
            String s = Files.readString(f), o = s;
            for (int i = 0; i < 5 && s.contains("@macro/"); i++) // macros may point at macros
                s = macroRef.matcher(s).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
            // c) <id name="x"/> -> <item type="id" name="x"/>
            s = idTag.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
            // d) <attr format="..." name="android:x"/> inside declare-styleable: aapt v1 calls it a redefinition
            s = attrTag.matcher(s).replaceAll(r -> Matcher.quoteReplacement(
                    r.group().contains("name=\"android:") ? r.group().replaceAll("\\s+format=\"[^\"]*\"", "") : r.group()));
            // e0) fraction dimens: aapt v1 only takes them in the <item type="dimen"> form
            s = s.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
            // e) references to framework attrs newer than API 29
            s = newerAttr.matcher(s).replaceAll("");
            // f) aapt2 accepts @id/x before (or without) any @+id/x; aapt v1 does not: declare it where used
            if (!f.getParent().getFileName().toString().startsWith("values"))
                s = s.replace("=\"@id/", "=\"@+id/");
            if (!s.equals(o)) Files.writeString(f, s);
        }
    }

    /**
     * Extracts the entries for which want is true, overwriting existing files; .class files pass
     * through jetify().
     */
    static void unzip(Path zip, Path dest, java.util.function.Predicate<String> want) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !want.test(e.getName())) continue;
                Path out = dest.resolve(e.getName()).normalize();
                // Entries whose normalized path lies outside dest, such as ../x, are skipped.
                if (!out.startsWith(dest)) continue;
                Files.createDirectories(out.getParent());
                if (e.getName().endsWith(".class")) Files.write(out, jetify(in.readAllBytes()));
                else Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // Support-library classes that some AARs (SmartRefreshLayout 2.0.x) were compiled against, and the
    // androidx classes that replace them (what Gradle's Jetifier does at build time).
    static final Map<String, String> JETIFIER = new LinkedHashMap<>();
    static {
        // Only the listed classes are renamed; any other android/support name stays as it is.
        for (String a : "ColorInt ColorRes FloatRange IdRes NonNull Nullable RestrictTo".split(" "))
            JETIFIER.put("android/support/annotation/" + a, "androidx/annotation/" + a);
        JETIFIER.put("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout");
        JETIFIER.put("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout");
        for (String a : "Fragment FragmentActivity FragmentManager".split(" "))
            JETIFIER.put("android/support/v4/app/" + a, "androidx/fragment/app/" + a);
        JETIFIER.put("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat");
        for (String a : "NestedScrollingChild NestedScrollingChildHelper NestedScrollingParent NestedScrollingParentHelper ScrollingView ViewCompat".split(" "))
            JETIFIER.put("android/support/v4/view/" + a, "androidx/core/view/" + a);
        JETIFIER.put("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager");
        JETIFIER.put("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView");
        JETIFIER.put("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
    }
    /**
     * The match stops at $ and ;, so android/support/v7/widget/RecyclerView$Adapter becomes
     * androidx/recyclerview/widget/RecyclerView$Adapter, and descriptors keep their L...; form.
     */
    static final Pattern SUPPORT = Pattern.compile("android/support/[A-Za-z0-9_/]+");

    /** The class with the support-library names of its constant pool replaced by their androidx names. */
    static byte[] jetify(byte[] c) throws IOException {
        // ISO-8859-1 maps each byte to one char, so this finds the ASCII name in the raw bytes.
        // Classes without it are returned as they are.
        if (!new String(c, java.nio.charset.StandardCharsets.ISO_8859_1).contains("android/support/")) return c;
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(c));
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(b);
        // Copies the magic (4 bytes) and the minor and major version (2 bytes each).
        out.writeLong(in.readLong());
        // constant_pool_count: entries are numbered 1 to n-1.
        int n = in.readUnsignedShort();
        out.writeShort(n);
        for (int i = 1; i < n; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            int size;
            switch (tag) {
                // For CONSTANT_Utf8, readUTF and writeUTF use the same length-prefixed modified
                // UTF-8 as the class file, so a renamed string is written with its new length.
                case 1:
                    Matcher m = SUPPORT.matcher(in.readUTF());
                    StringBuffer sb = new StringBuffer();
                    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(JETIFIER.getOrDefault(m.group(), m.group())));
                    out.writeUTF(m.appendTail(sb).toString());
                    continue;
                // Long and Double take two pool slots, hence i++.
                case 5: case 6: size = 8; i++; break;
                // Integer, Float, the three member refs, NameAndType, Dynamic and InvokeDynamic
                // each take 4 bytes.
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: size = 4; break;
                // MethodHandle is one kind byte and a 2-byte index.
                case 15: size = 3; break;
                // Class, String, MethodType, Module and Package are one 2-byte index; an unknown
                // tag is also read this way.
                default: size = 2;
            }
            out.write(in.readNBytes(size));
        }
        // Everything after the pool refers to constants by index, and entries keep their
        // positions, so it is copied unchanged.
        out.write(in.readAllBytes());
        return b.toByteArray();
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            // Files.walk gives a directory before its contents, so each target dir exists before
            // files are copied into it.
            for (Path p : (Iterable<Path>) s::iterator) {
                Path q = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(q);
                else Files.copy(p, q, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts a/b before a, so each directory is empty when it is deleted. A
            // missing p is a no-op.
            for (Path q : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(q);
        }
    }

    /**
     * Exits with status 1 and never returns; the return type lets callers write throw fail(...)
     * where the compiler needs the branch to end.
     */
    static RuntimeException fail(String msg) {
        System.err.println("[android-resources] " + msg);
        System.exit(1);
        return new IllegalStateException(msg);
    }
}
