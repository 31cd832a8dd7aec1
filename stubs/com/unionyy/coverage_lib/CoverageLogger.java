// Stand-in for the coverage library: it keeps each probe it is given, in order.
package com.unionyy.coverage_lib;

import java.util.ArrayList;
import java.util.List;

public class CoverageLogger {
    private static final List<String> sProbes = new ArrayList<>();

    public static synchronized void Log(String probe) {
        sProbes.add(probe);
    }
}
