// Stand-in for a utdid store factory (com.ta.utdid2.b.a.d), written for the project's c_2.java:
// opens file-backed key-value stores (b) in one directory.
package com.ta.utdid2.b.a;

import java.io.File;

public class d {

    private final String dir;

    public d(String dir) {
        this.dir = dir;
    }

    /** The store kept in the file of that name in the directory; mode is not used. */
    public b a(String name, int mode) {
        return new b(new File(dir, name));
    }
}
