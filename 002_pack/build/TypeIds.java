import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Build step of the pack template (run by 002_pack's pom on aapt's output folder). aapt 1 always
 * gives the type attr the first id, while the committed R.java of the pack has drawable 0x7f01 and
 * mipmap 0x7f02. The pack has no attr, so this moves the empty attr type last and the others one id
 * down: in resources.arsc (the type names and the ids of the type chunks) and in the references
 * of the binary AndroidManifest.xml.
 */
public class TypeIds {
    public static void main(String[] args) throws Exception {
        Path arscFile = Path.of(args[0], "resources.arsc");
        ByteBuffer arsc = ByteBuffer.wrap(Files.readAllBytes(arscFile)).order(ByteOrder.LITTLE_ENDIAN);
        // The walk starts after the table header, whose size is at offset 2, and steps one chunk
        // at a time until the package chunk, type 0x0200.
        int pkg = arsc.getShort(2);
        while (arsc.getShort(pkg) != 0x0200) pkg += arsc.getInt(pkg + 4);
        // The package header's type string pool; its string offsets are rotated so entry 0 (attr)
        // goes last, for example attr, drawable, mipmap becomes drawable, mipmap, attr.
        int types = pkg + arsc.getInt(pkg + 268);
        int count = arsc.getInt(types + 8);
        int offsets = types + arsc.getShort(types + 2);
        int attrOffset = arsc.getInt(offsets);
        for (int i = 0; i < count - 1; i++) arsc.putInt(offsets + 4 * i, arsc.getInt(offsets + 4 * i + 4));
        arsc.putInt(offsets + 4 * (count - 1), attrOffset);
        for (int c = pkg + arsc.getShort(pkg + 2); c < pkg + arsc.getInt(pkg + 4); c += arsc.getInt(c + 4)) {
            // Type spec (0x0202) and type (0x0201) chunks carry their id at byte 8.
            if (arsc.getShort(c) == 0x0201 || arsc.getShort(c) == 0x0202) arsc.put(c + 8, (byte) newId(arsc.get(c + 8), count));
        }
        Files.write(arscFile, arsc.array());

        Path manifestFile = Path.of(args[0], "AndroidManifest.xml");
        ByteBuffer xml = ByteBuffer.wrap(Files.readAllBytes(manifestFile)).order(ByteOrder.LITTLE_ENDIAN);
        // Typed values are 4-byte aligned, so the scan moves in steps of 4; byte 7 is the package
        // id and byte 6 the type id.
        for (int v = 0; v + 8 <= xml.limit(); v += 4) {
            // a typed value: size 8, res0 0, type reference, then the id
            if (xml.getInt(v) == 0x01000008 && (xml.get(v + 7) & 0xff) == 0x7f) xml.put(v + 6, (byte) newId(xml.get(v + 6), count));
        }
        Files.write(manifestFile, xml.array());
    }

    /**
     * With 3 types, attr 1 becomes 3, drawable 2 becomes 1 and mipmap 3 becomes 2.
     */
    private static int newId(int id, int count) {
        return id == 1 ? count : id - 1;
    }
}
