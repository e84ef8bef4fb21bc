// Stand-in for the handset carrier platform's connection lookup, which no Android phone has:
// "resource:/NAME" reads NAME from the class path, and anything else finds nothing.
package org.kwis.msf.io;

import java.io.IOException;

public class URL {
    public static Socket find(String url) throws IOException {
        if (url.startsWith("resource:/"))
            return new Socket(url.substring("resource:/".length()));
        throw new IOException("no carrier platform for " + url);
    }
}
