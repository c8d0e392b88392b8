// Stands in for io.grpc.k0: gRPC's Metadata under its shrunk name as the program's merged dispatcher reads it (the served grpc-api names it Metadata and keeps these members private): b_3 the number of headers, e(i) the name bytes of header i, c(key) a header's value; d is the ASCII string marshaller (its d: the valid name characters), b a header key.
package io.grpc;

import androidx.annotation.Nullable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

public final class k0 {
    public static final d d = new d();

    private final List<String> names = new ArrayList<>();
    private final List<String> values = new ArrayList<>();
    public int b_3;

    public byte[] e(int index) {
        return names.get(index).getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    }

    @Nullable
    public Object c(b<?> key) {
        int index = names.lastIndexOf(key.name);
        return index < 0 ? null : values.get(index);
    }

    public static final class d {
        public final BitSet d = new BitSet();
    }

    public static final class b<T> {
        final String name;

        public b(String name, d marshaller) {
            this.name = name.toLowerCase(java.util.Locale.ROOT);
        }
    }
}
