// Build step: writes a compile-only copy of android-all in which the platform's android.annotation.Nullable and
// NonNull are taken out. The SDK's android.jar, which an Android
// build compiles against, does not carry them either (they are source-retained in the platform), so Kotlin reads
// those members as platform types there; this jar gives the build the same view. Usage: in.jar out.jar
import org.objectweb.asm.*;
import java.io.*;
import java.util.zip.*;

/**
 * Rewrites a jar, copying each entry unchanged unless it is a class that names
 * android/annotation/Nullable or NonNull on a method, parameter or field. Arguments are the input
 * jar path, then the output jar path.
 */
public class StripPlatformNullability {
    /**
     * Matches the two JVM type descriptors exactly, so any other annotation, even one whose name
     * starts the same way, is kept.
     */
    static boolean platform(String d) {
        return d.equals("Landroid/annotation/Nullable;") || d.equals("Landroid/annotation/NonNull;");
    }

    public static void main(String[] a) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(a[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(a[1]))) {
            // Each entry gets a fresh ZipEntry carrying only its name, so the output keeps the
            // order and contents but not the stored times or compression method.
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] b = in.readAllBytes();
                out.putNextEntry(new ZipEntry(e.getName()));
                // ISO-8859-1 maps every byte to one char, so this is a cheap byte search of the
                // constant pool. Resources and classes that never mention the prefix are copied
                // byte for byte, and only the rest are parsed.
                if (!e.getName().endsWith(".class") || !new String(b, "ISO-8859-1").contains("android/annotation/N")) {
                    out.write(b);
                    continue;
                }
                // Flags 0 recompute neither frames nor max stack, which is enough because no
                // instruction is touched.
                ClassWriter w = new ClassWriter(0);
                new ClassReader(b).accept(new ClassVisitor(Opcodes.ASM9, w) {
                    @Override public MethodVisitor visitMethod(int acc, String n, String d, String s, String[] x) {
                        return new MethodVisitor(Opcodes.ASM9, super.visitMethod(acc, n, d, s, x)) {
                            @Override public AnnotationVisitor visitAnnotation(String desc, boolean v) {
                                // Returning null instead of a visitor drops the annotation, so the
                                // writer never receives it.
                                return platform(desc) ? null : super.visitAnnotation(desc, v);
                            }
                            @Override public AnnotationVisitor visitParameterAnnotation(int p, String desc, boolean v) {
                                // The parameter index p passes through unchanged for every
                                // annotation that is kept.
                                return platform(desc) ? null : super.visitParameterAnnotation(p, desc, v);
                            }
                            @Override public AnnotationVisitor visitTypeAnnotation(int r, TypePath t, String desc, boolean v) {
                                // Covers type-use forms of the two annotations, for example on a
                                // return type.
                                return platform(desc) ? null : super.visitTypeAnnotation(r, t, desc, v);
                            }
                        };
                    }
                    @Override public FieldVisitor visitField(int acc, String n, String d, String s, Object v) {
                        return new FieldVisitor(Opcodes.ASM9, super.visitField(acc, n, d, s, v)) {
                            @Override public AnnotationVisitor visitAnnotation(String desc, boolean vis) {
                                return platform(desc) ? null : super.visitAnnotation(desc, vis);
                            }
                            @Override public AnnotationVisitor visitTypeAnnotation(int r, TypePath t, String desc, boolean vis) {
                                return platform(desc) ? null : super.visitTypeAnnotation(r, t, desc, vis);
                            }
                        };
                    }
                }, 0);
                out.write(w.toByteArray());
            }
        }
    }
}
