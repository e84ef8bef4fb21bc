// Stand-in for the handset carrier platform's message: the query and its reply.
package org.kwis.msf.io;

public class Message {
    private String address;
    private int addressInt = -1;

    public Message(String address, byte[] data, int offset, int length) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public int getAddressInt() {
        return addressInt;
    }
}
