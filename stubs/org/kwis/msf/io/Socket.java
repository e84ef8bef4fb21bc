// Stand-in for the handset carrier platform's connection: only a class-path resource is here.
package org.kwis.msf.io;

import java.io.IOException;
import java.io.InputStream;

public class Socket {
    private String name;

    Socket(String name) {
        this.name = name;
    }

    public InputStream getInputStream() throws IOException {
        InputStream is = Socket.class.getResourceAsStream("/" + name);
        if (is == null)
            throw new IOException("no resource " + name);
        return is;
    }

    public String getPeerAddress() {
        return name;
    }

    public void recv(Message m) throws IOException {
        throw new IOException("no carrier platform");
    }
}
