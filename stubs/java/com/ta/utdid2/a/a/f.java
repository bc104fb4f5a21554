// Stand-in for a utdid string helper (com.ta.utdid2.a.a.f), written for the project's c_2.java.
package com.ta.utdid2.a.a;

public class f {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
